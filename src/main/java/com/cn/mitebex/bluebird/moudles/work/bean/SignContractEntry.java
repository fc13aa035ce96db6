/*
 * Carries what a signing form needs in one answer: the customer to sign plus two option lists for
 * ID type and member type. Both lists use ResourceSortsEntry.SortBean rows, so code written for
 * one handles the other. JsonResponseParser fills all three fields.
 */
package com.cn.mitebex.bluebird.moudles.work.bean;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.moudles.add.entry.ResourceSortsEntry;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Data for signing a customer: the customer (key "memberInfo"), ID types (key "idtypes") and member types (key "membertypes").
 */
@HttpResponse(parser = JsonResponseParser.class)
public class SignContractEntry extends BaseResponse {

    /**
     * MemberInfoBean here is this class's own nested type, not MemberDetail.MemberInfoBean, which
     * has the same simple name but more fields; an import of the wrong one will not compile
     * against these getters. Stays null until set.
     */
    private MemberInfoBean memberInfo;
    private List<ResourceSortsEntry.SortBean> idtypes;
    /**
     * Same row type as idtypes; both getters return the stored lists themselves, not copies.
     */
    private List<ResourceSortsEntry.SortBean> membertypes;

    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfoBean memberInfo) {
        this.memberInfo = memberInfo;
    }

    public List<ResourceSortsEntry.SortBean> getIdtypes() {
        return idtypes;
    }

    public void setIdtypes(List<ResourceSortsEntry.SortBean> idtypes) {
        this.idtypes = idtypes;
    }

    public List<ResourceSortsEntry.SortBean> getMembertypes() {
        return membertypes;
    }

    public void setMembertypes(List<ResourceSortsEntry.SortBean> membertypes) {
        this.membertypes = membertypes;
    }

    /**
     * The customer to sign.
     */
    public static class MemberInfoBean {

        /**
         * id, name, sex, mobile and infosource are private and reached through the accessors
         * below.
         */
        private String id;
        private String name;
        private String sex;
        private String mobile;
        private String infosource;
        /**
         * remark is public and has no accessors, so it is reached only as a field.
         */
        public String remark;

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getInfosource() {
            return infosource;
        }

        public void setInfosource(String infosource) {
            this.infosource = infosource;
        }
    }
}
