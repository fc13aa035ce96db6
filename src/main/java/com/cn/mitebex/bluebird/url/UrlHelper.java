/*
 * Holds the base address and a full request address built from it. The fields are not final, so
 * ACCOUNT_VCODE keeps the BASE_URL it saw at class initialization.
 */
package com.cn.mitebex.bluebird.url;

/**
 * UrlHelper
 *
 * 配置网络请求的url
 */

public class UrlHelper {
    public static String BASE_URL = "http://192.168.1.214:1780/guigongInterface-employee/";

    // 获得验证码的请求地址，随机码和随机码url
    public static String ACCOUNT_VCODE = BASE_URL + "account/vcode";
}
