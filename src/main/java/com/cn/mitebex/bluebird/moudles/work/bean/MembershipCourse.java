/*
 * Holds a member's cards, courses and store visits in one answer filled by JsonResponseParser.
 * MembershipBean and InStoreRecordBean also serve as row types elsewhere: MembershipList and
 * IntoStoredList extend them, so a field added here appears in those answers too. Status and
 * card-type values arrive as bare integers whose meanings are given in the field comments.
 */
package com.cn.mitebex.bluebird.moudles.work.bean;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Memberships (key "membership"), courses (key "course") and store visits (key "inStoreRecord") of a member.
 */
@HttpResponse(parser = JsonResponseParser.class)
public class MembershipCourse extends BaseResponse {

    /**
     * Each list stays null until set, and each getter returns the stored list itself rather than a
     * copy.
     */
    private List<MembershipBean> membership;
    private List<CourseBean> course;
    /**
     * The same row type is the base of IntoStoredList's rows.
     */
    private List<InStoreRecordBean> inStoreRecord;

    public List<MembershipBean> getMembership() {
        return membership;
    }

    public void setMembership(List<MembershipBean> membership) {
        this.membership = membership;
    }

    public List<CourseBean> getCourse() {
        return course;
    }

    public void setCourse(List<CourseBean> course) {
        this.course = course;
    }

    public List<InStoreRecordBean> getInStoreRecord() {
        return inStoreRecord;
    }

    public void setInStoreRecord(List<InStoreRecordBean> inStoreRecord) {
        this.inStoreRecord = inStoreRecord;
    }

    /**
     * One membership card of the member.
     */
    public static class MembershipBean {

        /**
         * Every MembershipBean field is private and reached through the accessors below.
         */
        private String id;
        private String membershipName;
        /**
         * 0 已退费, 1 已转让, 2 已转卡, 3 已过期, 4 N天后到期, 5 请假, 6 挂起, 7 未开卡, 8 正常.
         */
        private int status;
        /**
         * Kept as the text sent; nothing here parses it into a date.
         */
        private String expiryDate;
        /**
         * 0/2 day card, 1/3 count card, 4 stored value.
         */
        private int cardType;
        /**
         * validity, days and times are primitives that stay 0 until set, so 0 cannot be told apart
         * from a missing value.
         */
        private int validity;
        private int days;
        private int times;
        /**
         * A double, so sums carry binary rounding; for example 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double surplusAmount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMembershipName() {
            return membershipName;
        }

        public void setMembershipName(String membershipName) {
            this.membershipName = membershipName;
        }

        /**
         * An unset status is 0, which the code table above maps to 已退费 rather than to a neutral
         * state.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        /**
         * The day and count kinds each have two codes (0/2 and 1/3), so a check for one kind must
         * test both values.
         */
        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public int getValidity() {
            return validity;
        }

        public void setValidity(int validity) {
            this.validity = validity;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public double getSurplusAmount() {
            return surplusAmount;
        }

        public void setSurplusAmount(double surplusAmount) {
            this.surplusAmount = surplusAmount;
        }

        @Override
        public String toString() {
            return "MembershipBean{" +
                    "id='" + id + '\'' +
                    ", membershipName='" + membershipName + '\'' +
                    ", status=" + status +
                    ", expiryDate='" + expiryDate + '\'' +
                    ", cardType=" + cardType +
                    ", validity=" + validity +
                    ", days=" + days +
                    ", times=" + times +
                    ", surplusAmount=" + surplusAmount +
                    '}';
        }
    }

    /**
     * One course of the member.
     */
    public static class CourseBean {

        /**
         * id is private with accessors, while the other CourseBean fields are public and read
         * directly.
         */
        private String id;
        public String courseType;
        public String courseName;
        public String coachName;
        /**
         * 0 N天后到期, 1 (blank), 2 未开始, 3 已过期, 4 已完成.
         */
        public int status;
        /**
         * courseNum and expiryday stay 0 until set.
         */
        public int courseNum;
        public int expiryday;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * An unset status is 0, which the table above maps to N天后到期.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "CourseBean{" +
                    "id='" + id + '\'' +
                    ", courseType='" + courseType + '\'' +
                    ", courseName='" + courseName + '\'' +
                    ", coachName='" + coachName + '\'' +
                    ", status=" + status +
                    ", courseNum=" + courseNum +
                    ", expiryday=" + expiryday +
                    '}';
        }
    }

    /**
     * One store visit.
     */
    public static class InStoreRecordBean {

        /**
         * All three fields are text; status here is a String, unlike the int status of
         * MembershipBean and CourseBean.
         */
        public String time;
        public String status;
        public String storeName;

        /**
         * Null fields print as the text null.
         */
        @Override
        public String toString() {
            return "InStoreRecordBean{" +
                    "time='" + time + '\'' +
                    ", status='" + status + '\'' +
                    ", storeName='" + storeName + '\'' +
                    '}';
        }
    }
}
