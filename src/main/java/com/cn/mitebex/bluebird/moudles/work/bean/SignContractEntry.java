package com.cn.mitebex.bluebird.moudles.work.bean;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Data for signing a customer: the customer (key "memberInfo"), ID types (key "idtypes") and member types (key "membertypes").
 */
@HttpResponse(parser = JsonResponseParser.class)
public class SignContractEntry extends BaseResponse {

    private MemberInfoBean memberInfo;
    private List<TypeBean> idtypes;
    private List<TypeBean> membertypes;

    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfoBean memberInfo) {
        this.memberInfo = memberInfo;
    }

    public List<TypeBean> getIdtypes() {
        return idtypes;
    }

    public void setIdtypes(List<TypeBean> idtypes) {
        this.idtypes = idtypes;
    }

    public List<TypeBean> getMembertypes() {
        return membertypes;
    }

    public void setMembertypes(List<TypeBean> membertypes) {
        this.membertypes = membertypes;
    }

    /**
     * The customer to sign.
     */
    public static class MemberInfoBean {

        private String id;
        private String name;
        private String sex;
        private String mobile;
        private String infosource;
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

    /**
     * One choice: id and display name.
     */
    public static class TypeBean {

        private String id;
        private String name;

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
    }
}
