/*
 * Plain mutable holder for a member's purchase, buy type, name, photo and sex.
 */
package com.cn.mitebex.bluebird.moudles.add.entry;

public class MemberInfo {
    public String member;
    public String courseBuy;
    public int buyType;
    public String userName;
    public String headPhoto;
    public String sex;
}
