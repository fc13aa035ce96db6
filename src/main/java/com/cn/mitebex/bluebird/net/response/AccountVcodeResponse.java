/*
 * Result type for the verification-code request. The HttpResponse annotation sends its body
 * through JsonResponseParser, where fastjson fills vcode and vcodeid by matching JSON keys through
 * these setters.
 */
package com.cn.mitebex.bluebird.net.response;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class AccountVcodeResponse extends BaseResponse {

    private String vcode;
    private String vcodeid;

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getVcodeid() {
        return vcodeid;
    }

    public void setVcodeid(String vcodeid) {
        this.vcodeid = vcodeid;
    }
}
