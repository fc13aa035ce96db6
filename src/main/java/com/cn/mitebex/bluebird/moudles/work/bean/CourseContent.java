/*
 * Response type for a course introduction: the envelope inherited from BaseResponse plus a single
 * DataBean object, not a list. Nothing here parses or converts the fields, so apart from duration
 * they stay text as sent.
 */
package com.cn.mitebex.bluebird.moudles.work.bean;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * Course introduction, under the key "data".
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CourseContent extends BaseResponse {

    /**
     * No initializer, so this is null unless the parser sets it; check for null before reading its
     * fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Course introduction fields; duration is in minutes, 0 when unknown.
     */
    public static class DataBean {

        public String courseImage;
        public String courseName;
        public String courseType;
        public String memo;
        public int duration;
        /**
         * Strings, unlike duration, so they are shown as text and cannot be summed or compared as
         * numbers.
         */
        public String calorie;
        public String motionType;
        public String strength;
    }
}
