package com.cn.mitebex.bluebird.moudles.work.bean;

/**
 * Type of the userDetailInfo field in UserDetailMsgActivity; no members are used.
 */
public class UserDetailInfo {

}
