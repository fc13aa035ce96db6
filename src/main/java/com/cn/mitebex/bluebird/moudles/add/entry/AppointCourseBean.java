package com.cn.mitebex.bluebird.moudles.add.entry;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Courses a member can book with, under the key "datas".
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AppointCourseBean extends BaseResponse {

    /**
     * Null until the parser or setDatas fills it.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One bought, given or free course of a member.
     */
    public static class DatasBean {

        /**
         * id goes through the accessors; the other fields are read directly.
         */
        private String id;
        /**
         * 0 购买课, 1 赠送课, 2 免费课.
         */
        public int buyType;
        /**
         * An int, so it reads as 0 when never set.
         */
        public int surplusNum;
        public String buyDate;
        /**
         * isSelected is local selection state for the list.
         */
        public boolean isSelected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
