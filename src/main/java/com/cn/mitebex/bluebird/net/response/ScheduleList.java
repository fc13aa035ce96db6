/*
 * Holds one day's schedule as a list of EventsBean rows filled by JsonResponseParser. A row has
 * the same item fields as ScheduleDetail.DetailBean, plus eventType and remindTime. For the member
 * it keeps only the id and name, without phone, card, photo, status or sex. eventType sorts the
 * rows into work schedules, contact plans and course orders.
 */
package com.cn.mitebex.bluebird.net.response;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Schedule list of one day, under the key "events".
 */
@HttpResponse(parser = JsonResponseParser.class)
public class ScheduleList extends BaseResponse {

    /**
     * Null until set; the getter returns the list itself, not a copy.
     */
    private List<EventsBean> events;

    public List<EventsBean> getEvents() {
        return events;
    }

    public void setEvents(List<EventsBean> events) {
        this.events = events;
    }

    /**
     * One schedule entry. eventType: 0 work schedule, 1 contact plan, 2/3/4 course order.
     */
    public static class EventsBean {

        private String id;
        /**
         * A primitive that stays 0 until set, which reads as a work schedule. Course orders use
         * three codes (2, 3 and 4), so a course check must accept all three.
         */
        private int eventType;
        private String title;
        private String theme;
        private String eventTime;
        /**
         * Kept as text beside advanceTimeType; nothing here derives one from the other.
         */
        private String remindTime;
        /**
         * Uses the same 0..6 reminder codes as ScheduleDetail.DetailBean.
         */
        private int advanceTimeType;
        private String description;
        private String memberid;
        /**
         * A primitive that stays 0 until set.
         */
        private int status;
        private String memberName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns 0 for a row whose eventType was never set.
         */
        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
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

        public String getRemindTime() {
            return remindTime;
        }

        public void setRemindTime(String remindTime) {
            this.remindTime = remindTime;
        }

        public int getAdvanceTimeType() {
            return advanceTimeType;
        }

        public void setAdvanceTimeType(int advanceTimeType) {
            this.advanceTimeType = advanceTimeType;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getMemberid() {
            return memberid;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        /**
         * Prints every field; null text fields appear as the text null.
         */
        @Override
        public String toString() {
            return "EventsBean{" +
                    "id='" + id + '\'' +
                    ", eventType=" + eventType +
                    ", title='" + title + '\'' +
                    ", theme='" + theme + '\'' +
                    ", eventTime='" + eventTime + '\'' +
                    ", remindTime='" + remindTime + '\'' +
                    ", advanceTimeType=" + advanceTimeType +
                    ", description='" + description + '\'' +
                    ", memberid='" + memberid + '\'' +
                    ", status=" + status +
                    ", memberName='" + memberName + '\'' +
                    '}';
        }
    }
}
