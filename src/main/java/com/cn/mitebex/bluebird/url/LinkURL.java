/*
 * Plain string constants with no logic. Each value except HEADER and VALUE is its own name in
 * lower case, so renaming a constant does not change the key it carries.
 */
package com.cn.mitebex.bluebird.url;

public class LinkURL {
    // 公共header tag
    public static final String HEADER = "tag_sign";

    public static final String SIGN = "sign";
    public static final String TOKEN = "token";

    public static final String SAAS = "saas";
    public static final String REQ_TIME = "req_time";
    public static final String REQ_NO = "req_no";
    public static final String REQ_TOKEN = "req_token";
    public static final String SIGN_TYPE = "sign_type";
    public static final String VALUE = "1";

    public static final String FROM_TYPE = "from_type";
    public static final String INFO = "info";
}
