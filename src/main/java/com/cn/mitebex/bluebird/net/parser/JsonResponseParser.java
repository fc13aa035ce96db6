/*
 * Turns a response body into an instance of the requested class: it logs the raw text at debug
 * level, then parses it with fastjson. checkResponse is empty, so no status check runs before
 * parsing.
 */
package com.cn.mitebex.bluebird.net.parser;

import com.alibaba.fastjson.JSON;
import com.cn.mitebex.bluebird.utils.LOG;

import java.lang.reflect.Type;

import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

public class JsonResponseParser implements ResponseParser {
    private static final String TAG = "JsonObject";
    @Override
    public void checkResponse(UriRequest request) throws Throwable {

    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String s) throws Throwable {
        LOG.DEBUG(TAG, "接口返回的数据-------->" + s);
        return JSON.parseObject(s, resultClass);
    }

}
