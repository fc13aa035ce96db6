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

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One course of the member.
     */
    public static class DatasBean {

        private String id;
        public String courseType;
        public String courseName;
        public String coachName;
        /**
         * 0 N天后到期, 1 (blank), 2 未开始, 3 已过期, 4 已完成.
         */
        public int status;
        public int courseNum;
        public int expiryday;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "DatasBean{" +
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
}
