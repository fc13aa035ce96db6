/*
 * Shared key names for the marker header, the payload field and the request-signing fields. The
 * GET builder puts the JSON payload under INFO, sets HEADER to VALUE and appends the four signing
 * keys.
 */
package com.cn.mitebex.bluebird.net;

/**
 * 所有请求的URL节点
 */
public class LinkURL {
    public final static String TOKEN = "token";
    public final static String HEADER = "tag_sign";
    public final static String VALUE = "1";

    public final static String INFO = "info";

    public final static String REQ_NO = "req_no";
    public final static String REQ_TIME = "req_time";
    public final static String SIGN_TYPE = "sign_type";
    public final static String SIGN = "sign";

    public final static String REQ_TOKEN = "req_token";

    public final static String SAAS = "saas";
    public final static String FROM_TYPE = "from_type";
}
