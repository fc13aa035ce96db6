/*
 * Plain mutable holder pairing a member with a purchase and its buy type.
 */
package com.cn.mitebex.bluebird.moudles.add.entry;

public class MembersBean {
    public String member;
    public String coachBuy;
    public int buyType;
}
