/*
 * Response type for a customer list: the envelope inherited from BaseResponse plus a list of
 * DatasBean rows. Each row mixes private fields behind getters and setters with public fields that
 * have no accessors (member, headPhoto, contactDate), so code reads those directly.
 */
package com.cn.mitebex.bluebird.moudles.add.entry;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 会员列表实体类: customer rows under the key "datas".
 */
@HttpResponse(parser = JsonResponseParser.class)
public class MemberListEntry extends BaseResponse {

    /**
     * No initializer, so this is null unless the parser sets it; check for null as well as for an
     * empty list before use.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One customer row. Both id and member are kept; screens read one or the other.
     */
    public static class DatasBean {

        private String id;
        /**
         * Public and without a getMember or setMember, unlike id; code reads and writes the field
         * itself.
         */
        public String member;
        private String name;
        /**
         * Customer status text, e.g. "新客户".
         */
        private String status;
        private String mobile;
        private String sex;
        /**
         * Relative path, appended to the user's saas.
         */
        public String headPhoto;
        /**
         * Last contact date, shown when sorting by contact time.
         */
        public String contactDate;

        /**
         * Plain accessors over the private fields; the public fields below them have none.
         */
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * Prints every field, public ones included, so a logged row shows all the data it was
         * parsed with.
         */
        @Override
        public String toString() {
            return "DatasBean{" +
                    "id='" + id + '\'' +
                    ", member='" + member + '\'' +
                    ", name='" + name + '\'' +
                    ", status='" + status + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", sex='" + sex + '\'' +
                    ", headPhoto='" + headPhoto + '\'' +
                    ", contactDate='" + contactDate + '\'' +
                    '}';
        }
    }
}
