/*
 * Response type for the bookable-course list: the envelope inherited from BaseResponse plus a list
 * of DatasBean rows, whose fields are public and read directly.
 */
package com.cn.mitebex.bluebird.moudles.add.entry;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 课程列表实体类: bookable courses under the key "datas".
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CourseListEntry extends BaseResponse {

    /**
     * No initializer, so this is null unless the parser sets it; check for null before iterating.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One course; priceNum == 1 means priceId is the only price.
     */
    public static class DatasBean {

        public String id;
        public String courseName;
        public String courseType;
        public String courseImage;
        public int priceNum;
        public String priceId;
    }
}
