/*
 * Holds one schedule item's detail, filled by JsonResponseParser into a single DetailBean.
 * DetailBean joins the item's own fields (title, theme, time, description, status, reminder) with
 * the linked member's name, phone, card, photo, status and sex. The status and advanceTimeType
 * codes are listed on the class comment.
 */
package com.cn.mitebex.bluebird.net.response;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * Detail of one work schedule or contact plan, under the key "detail".
 */
@HttpResponse(parser = JsonResponseParser.class)
public class ScheduleDetail extends BaseResponse {

    /**
     * Null until set, so it must be checked before any of its fields are read.
     */
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * status: 0 未开始, 2 已完成, 3 未完成; advanceTimeType 0..6 (不提醒 .. 提前1天).
     */
    public static class DetailBean {

        /**
         * Every DetailBean field is private and reached through the accessors below.
         */
        private String id;
        private String memberid;
        private String memberName;
        private String memberPhone;
        private String memberCard;
        /**
         * Relative path, appended to the user's saas.
         */
        private String memberPhoto;
        /**
         * memberStatus is text, unlike the int status further down.
         */
        private String memberStatus;
        private String sex;
        private String title;
        private String theme;
        /**
         * Kept as the text sent; nothing here parses it.
         */
        private String eventTime;
        private String description;
        /**
         * A primitive that stays 0 until set, which the table reads as 未开始. Only 0, 2 and 3 are
         * named for status.
         */
        private int status;
        /**
         * Also 0 until set, which the table reads as 不提醒.
         */
        private int advanceTimeType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMemberid() {
            return memberid;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberPhone() {
            return memberPhone;
        }

        public void setMemberPhone(String memberPhone) {
            this.memberPhone = memberPhone;
        }

        public String getMemberCard() {
            return memberCard;
        }

        public void setMemberCard(String memberCard) {
            this.memberCard = memberCard;
        }

        public String getMemberPhoto() {
            return memberPhoto;
        }

        public void setMemberPhoto(String memberPhoto) {
            this.memberPhoto = memberPhoto;
        }

        public String getMemberStatus() {
            return memberStatus;
        }

        public void setMemberStatus(String memberStatus) {
            this.memberStatus = memberStatus;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public String getEventTime() {
            return eventTime;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Stores any int with no range check, so a value outside 0, 2 and 3 is kept as it is.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getAdvanceTimeType() {
            return advanceTimeType;
        }

        /**
         * No range check, so a value outside 0..6 is kept as it is.
         */
        public void setAdvanceTimeType(int advanceTimeType) {
            this.advanceTimeType = advanceTimeType;
        }
    }
}
