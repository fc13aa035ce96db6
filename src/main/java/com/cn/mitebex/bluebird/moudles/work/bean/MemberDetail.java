/*
 * Carries one customer's detail answer, which JsonResponseParser fills with a MemberInfoBean and a
 * list of ContactRecord rows. ContactRecord is also the row type of MemberContractList, whose
 * DatasBean extends it, so a field added to it appears in both answers. MemberInfoBean mixes
 * private fields behind accessors with public fields, and several public fields also have
 * accessors, so a value written either way lands in the same field.
 */
package com.cn.mitebex.bluebird.moudles.work.bean;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Customer detail (key "memberInfo") and its contact records (key "contactRecord").
 */
@HttpResponse(parser = JsonResponseParser.class)
public class MemberDetail extends BaseResponse {

    private MemberInfoBean memberInfo;
    /**
     * Null until set; the getter returns this list itself, not a copy.
     */
    private List<ContactRecord> contactRecord;

    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfoBean memberInfo) {
        this.memberInfo = memberInfo;
    }

    public List<ContactRecord> getContactRecord() {
        return contactRecord;
    }

    public void setContactRecord(List<ContactRecord> contactRecord) {
        this.contactRecord = contactRecord;
    }

    /**
     * Customer data; the edit screen writes the public fields back before saving.
     */
    public static class MemberInfoBean {

        public String id;
        public String name;
        public String mobile;
        public String sex;
        public String weixin;
        public String infosource;
        public String remark;
        /**
         * A primitive, so it is false until set; its accessors are isIsTellIn and setIsTellIn,
         * built on the full field name isTellIn.
         */
        public boolean isTellIn;
        public String customerType;
        /**
         * Relative path, appended to the user's saas.
         */
        public String headPhoto;
        /**
         * "新客户", "签约客户" or "正式会员".
         */
        private String status;
        public String birthday;
        private String membershiptype;
        /**
         * Days, shown with "天".
         */
        private int validity;
        /**
         * memberType and membershiptype are separate fields with separate accessors, so setting
         * one leaves the other untouched.
         */
        private String memberType;
        /**
         * membershipstatus, cardid, storeName, advisor and joinTime have no accessors and are
         * reached only as public fields.
         */
        public String membershipstatus;
        public String cardid;
        public String storeName;
        public String advisor;
        public String joinTime;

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

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getInfosource() {
            return infosource;
        }

        public void setInfosource(String infosource) {
            this.infosource = infosource;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isIsTellIn() {
            return isTellIn;
        }

        public void setIsTellIn(boolean isTellIn) {
            this.isTellIn = isTellIn;
        }

        public String getCustomerType() {
            return customerType;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getMembershiptype() {
            return membershiptype;
        }

        public void setMembershiptype(String membershiptype) {
            this.membershiptype = membershiptype;
        }

        /**
         * Returns 0 when validity was never set, so the screen would show zero days rather than a
         * blank.
         */
        public int getValidity() {
            return validity;
        }

        public void setValidity(int validity) {
            this.validity = validity;
        }

        public String getMemberType() {
            return memberType;
        }

        public void setMemberType(String memberType) {
            this.memberType = memberType;
        }
    }

    /**
     * One contact record.
     */
    public static class ContactRecord {

        /**
         * Every ContactRecord field is public and none has accessors.
         */
        public String contactPerson;
        public String contactTime;
        /**
         * "0" marks an invalid contact; "1" a valid one.
         */
        public String result;
        /**
         * The result above is text, so test it with "1".equals(result), which also copes with a
         * null result, rather than with ==.
         */
        public String contactContent;

        /**
         * Null fields print as the text null, for example result='null'.
         */
        @Override
        public String toString() {
            return "ContactRecord{" +
                    "contactPerson='" + contactPerson + '\'' +
                    ", contactTime='" + contactTime + '\'' +
                    ", result='" + result + '\'' +
                    ", contactContent='" + contactContent + '\'' +
                    '}';
        }
    }
}
