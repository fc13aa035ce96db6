package com.cn.mitebex.bluebird.moudles.schedule.entry;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Detail of a course order (key "data") and its members (key "members").
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CourseOrderDetail extends BaseResponse {

    /**
     * Null until set, independently of members.
     */
    private DataBean data;
    private List<MembersBean> members;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<MembersBean> getMembers() {
        return members;
    }

    public void setMembers(List<MembersBean> members) {
        this.members = members;
    }

    /**
     * status: 0 待上课, 2 已完成, 4 待消费.
     */
    public static class DataBean {

        /**
         * Relative path, appended to the user's saas.
         */
        public String courseImage;
        /**
         * An unset status stays 0 and so reads as 待上课. Codes other than 0, 2 and 4 have no label.
         */
        public int status;
        public String courseName;
        public String courseType;
        public String classStore;
        /**
         * An int, so it reads as 0 when never set.
         */
        public int classNum;
        /**
         * Kept as text, as sent.
         */
        public String classTime;
        /**
         * Shown as sent; not parsed.
         */
        public String price;
    }

    /**
     * One member booked on the course.
     */
    public static class MembersBean {

        private String name;
        public String headPhoto;
        /**
         * Text as sent; it is not mapped to a fixed set here.
         */
        public String sex;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
