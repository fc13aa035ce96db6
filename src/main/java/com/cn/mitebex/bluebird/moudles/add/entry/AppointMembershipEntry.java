/*
 * Response body for a list of members that can be booked, parsed by JsonResponseParser through the
 * xUtils HttpResponse annotation. It holds a total count and a list of DatasBean rows, and each
 * row is a record with public fields that adapters read directly.
 */
package com.cn.mitebex.bluebird.moudles.add.entry;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 预约会员列表实体类
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AppointMembershipEntry extends BaseResponse {
    private int total;
    private List<DatasBean> datas;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One member row; SelectedMemberAdapter reads name, sex and headPhoto straight from these
     * fields.
     */
    public static class DatasBean {
        public String sex;
        public String name;
        public String mobile;
        public String id;
        public String status;
        public String member;
        public String headPhoto;
        public boolean isSelected;
        public String buyType;

        /**
         * Starts at -1 when not set; it is separate from the String buyType above.
         */
        public int buytype = -1;


        // 一对多课程id
        public String courseId;

        /**
         * Covers every field except the int buytype.
         */
        @Override
        public String toString() {
            return "DatasBean{" +
                    "sex='" + sex + '\'' +
                    ", name='" + name + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", id='" + id + '\'' +
                    ", status='" + status + '\'' +
                    ", member='" + member + '\'' +
                    ", headPhoto='" + headPhoto + '\'' +
                    ", isSelected=" + isSelected +
                    ", buyType='" + buyType + '\'' +
                    ", courseId='" + courseId + '\'' +
                    '}';
        }
    }
}
