package com.cn.mitebex.bluebird.moudles.add.entry;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Booking form data: the course (key "course") and the stores it can be booked in (key "stores").
 */
@HttpResponse(parser = JsonResponseParser.class)
public class OrderCourseInfo extends BaseResponse {

    /**
     * A single object, not a list; null until set.
     */
    private CourseBean course;
    /**
     * Null until set, independently of course.
     */
    private List<StoresBean> stores;

    public CourseBean getCourse() {
        return course;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public List<StoresBean> getStores() {
        return stores;
    }

    public void setStores(List<StoresBean> stores) {
        this.stores = stores;
    }

    /**
     * courseType is "私教课" or "团体课".
     */
    public static class CourseBean {

        /**
         * Compared as text, so the exact strings in the comment above must match.
         */
        public String courseType;
        public String courseName;
        public String coachName;
        /**
         * A double: fine for showing, but sums may pick up rounding error.
         */
        public double price;
        /**
         * An int, so it reads as 0 when never set.
         */
        public int maxOrderNum;
    }

    /**
     * One store the course can be booked in.
     */
    public static class StoresBean {

        private String id;
        /**
         * Public and also reachable through getStoreName; both read the same field.
         */
        public String storeName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
