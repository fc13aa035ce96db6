/*
 * Gathers shared constants: two integer codes, string keys for the login phone and the
 * verification message, keys for three kinds of search history, the success code "200" kept as a
 * string for string comparison, and an action string for switching the title.
 */
package com.cn.mitebex.bluebird.bean;

public class Contans {

    public final static int RES_CODE = 1000;


    public final static int RES_SELECT_STORE_CODE = 1001;
    //返回验证码message信息
    public final static String codeMsg = "account_code";
    //用户登录账号
    public final static String phone = "account_phone";
    //请求成功
    public final static String reqSucess = "200";
    //请求获取验证 tag = 0
    public final static String reqGetCode = "0";
    //查卡
    public final static String HIS_SEARCH = "history_search";
    public final static String HIS_SEARCH_CARD = "history_search_card";
    public final static String HIS_SEARCH_MEMBER = "history_search_member";
    public final static String HIS_SEARCH_COURSE = "history_search_course";

    //切换
    public final static String UPDATE_RIGHT_TITLE = "update.right.title.action";
}
