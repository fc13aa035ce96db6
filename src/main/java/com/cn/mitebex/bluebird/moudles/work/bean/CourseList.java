package com.cn.mitebex.bluebird.moudles.work.bean;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Courses of a member, under the key "datas".
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CourseList extends BaseResponse {

    /**
     * Each row has exactly the fields of MembershipCourse.CourseBean, so a change there changes
     * this response too.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One bought course of the member; the same row as in memberShipCourse.
     */
    public static class DatasBean extends MembershipCourse.CourseBean {
    }
}
