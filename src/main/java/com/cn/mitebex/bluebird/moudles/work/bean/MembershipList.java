package com.cn.mitebex.bluebird.moudles.work.bean;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Memberships of a member, under the key "datas".
 */
@HttpResponse(parser = JsonResponseParser.class)
public class MembershipList extends BaseResponse {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One membership card of the member.
     */
    public static class DatasBean {

        private String id;
        private String membershipName;
        /**
         * 0 已退费, 1 已转让, 2 已转卡, 3 已过期, 4 N天后到期, 5 请假, 6 挂起, 7 未开卡, 8 正常.
         */
        private int status;
        private String expiryDate;
        /**
         * 0/2 day card, 1/3 count card, 4 stored value.
         */
        private int cardType;
        private int validity;
        private int days;
        private int times;
        private double surplusAmount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMembershipName() {
            return membershipName;
        }

        public void setMembershipName(String membershipName) {
            this.membershipName = membershipName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public int getValidity() {
            return validity;
        }

        public void setValidity(int validity) {
            this.validity = validity;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public double getSurplusAmount() {
            return surplusAmount;
        }

        public void setSurplusAmount(double surplusAmount) {
            this.surplusAmount = surplusAmount;
        }

        @Override
        public String toString() {
            return "DatasBean{" +
                    "id='" + id + '\'' +
                    ", membershipName='" + membershipName + '\'' +
                    ", status=" + status +
                    ", expiryDate='" + expiryDate + '\'' +
                    ", cardType=" + cardType +
                    ", validity=" + validity +
                    ", days=" + days +
                    ", times=" + times +
                    ", surplusAmount=" + surplusAmount +
                    '}';
        }
    }
}
