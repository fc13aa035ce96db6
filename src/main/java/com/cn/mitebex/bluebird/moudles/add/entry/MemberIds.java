/*
 * Plain mutable holder for a member's ids, name, photo and selection flag.
 */
package com.cn.mitebex.bluebird.moudles.add.entry;

public class MemberIds {
    public String member;
    public String courseId;
    public String name;
    public String headerPhoto;

    public boolean select;

}
