/*
 * Thin wrappers that pass caller-built RequestParams to the xUtils HTTP manager as POST requests.
 * All four methods make the same call. They differ only in the callback's type parameter, which
 * tells xUtils which response class to parse the body into. The URL and any signing fields must
 * already be in the params.
 */
package com.cn.mitebex.bluebird.net;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.response.AccountVcodeResponse;
import com.cn.mitebex.bluebird.net.response.ScheduleList;
import com.cn.mitebex.bluebird.net.response.UserDataInfo;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JsonBean_POST {

    //获取验证码
    public void getAccountVcodehttp(RequestParams params, Callback.CommonCallback<AccountVcodeResponse> callBack) {
        x.http().post(params, callBack);
    }

    //登陆
    public void AccountLogin(RequestParams params, Callback.CommonCallback<UserDataInfo> callBack) {
        x.http().post(params, callBack);
    }

    //验证验证码
    public void AccountCheckCode(RequestParams params, Callback.CommonCallback<BaseResponse> callBack) {
        x.http().post(params, callBack);
    }

    //获取日程列表
    public void getScheduleList(RequestParams params, Callback.CommonCallback<ScheduleList> callBack) {
        x.http().post(params, callBack);
    }

}
