/*
 * Holds a summary reply whose three values sit directly on the response object rather than in a
 * datas wrapper, parsed by xUtils through JsonResponseParser.
 */
package com.cn.mitebex.bluebird.moudles.work.bean;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class WorkTopEntry extends BaseResponse {

    public int followUp;
    public int todayInStore;
    public String todayPerformance;

    @Override
    public String toString() {
        return "WorkTopEntry{" +
                "followUp=" + followUp +
                ", todayInStore=" + todayInStore +
                ", todayPerformance='" + todayPerformance + '\'' +
                '}';
    }
}
