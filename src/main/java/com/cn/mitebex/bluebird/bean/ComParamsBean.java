/*
 * Holds six request parameters as strings: two signature values, a signature type, a request time,
 * a request number and a saas value. Each has a getter and a setter, and nothing is validated or
 * given a default, so every field stays null until it is set.
 */
package com.cn.mitebex.bluebird.bean;

public class ComParamsBean {

    private String tag_sign;
    private String sign;
    private String sign_type;
    private String req_time;
    private String req_no;
    private String saas;

    public String getTag_sign() {
        return tag_sign;
    }

    public void setTag_sign(String tag_sign) {
        this.tag_sign = tag_sign;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public String getReq_time() {
        return req_time;
    }

    public void setReq_time(String req_time) {
        this.req_time = req_time;
    }

    public String getReq_no() {
        return req_no;
    }

    public void setReq_no(String req_no) {
        this.req_no = req_no;
    }

    public String getSaas() {
        return saas;
    }

    public void setSaas(String saas) {
        this.saas = saas;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as 'null'.
        return "ComParamsBean{" +
                "tag_sign='" + tag_sign + '\'' +
                ", sign='" + sign + '\'' +
                ", sign_type='" + sign_type + '\'' +
                ", req_time='" + req_time + '\'' +
                ", req_no='" + req_no + '\'' +
                ", saas='" + saas + '\'' +
                '}';
    }
}
