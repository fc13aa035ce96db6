package com.cn.mitebex.bluebird.moudles.work.bean;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Customers to follow up: total count and one page under the key "datas".
 */
@HttpResponse(parser = JsonResponseParser.class)
public class FollowupList extends BaseResponse {

    /**
     * Total count reported by the server; it may differ from the size of datas.
     */
    private int total;
    /**
     * One page of rows; its size says nothing about total.
     */
    private List<DatasBean> datas;

    /**
     * An int, so it reads as 0 when never set, even if datas holds rows.
     */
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
     * One customer to follow up. Both id and member are kept; screens read one or the other.
     */
    public static class DatasBean {

        /**
         * id and member are filled separately; neither is copied from the other.
         */
        public String id;
        public String member;
        private String name;
        /**
         * Public and text, so leading zeros are kept. name and sex go through accessors instead.
         */
        public String mobile;
        private String sex;
        /**
         * Relative path, appended to the user's saas.
         */
        public String headPhoto;
        /**
         * 0 新指派, 1 新增客户, 2 还剩 days 天, 3 正常.
         */
        public int status;
        /**
         * Read only with status 2, where the label is 还剩 days 天; for example, days 3 gives 还剩 3 天.
         * For other statuses it is whatever was sent, or 0 if unset.
         */
        public int days;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * Prints every field, status and days included, for logging.
         */
        @Override
        public String toString() {
            return "DatasBean{" +
                    "id='" + id + '\'' +
                    ", member='" + member + '\'' +
                    ", name='" + name + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", sex='" + sex + '\'' +
                    ", headPhoto='" + headPhoto + '\'' +
                    ", status=" + status +
                    ", days=" + days +
                    '}';
        }
    }
}
