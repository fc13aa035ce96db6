/*
 * Sends a prebuilt xUtils GET request for the verification code and reports the parsed
 * AccountVcodeResponse, or a failure, through the callback.
 */
package com.cn.mitebex.bluebird.net;

import com.cn.mitebex.bluebird.net.response.AccountVcodeResponse;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JsonBean_GET {
    //获取验证码
    public void getAccountVcodehttp(RequestParams params, Callback.CommonCallback<AccountVcodeResponse> callBack) {
        x.http().get(params, callBack);
    }
}
