/*
 * Holds the reply for one membership card: xUtils parses the body through JsonResponseParser into
 * this class, and the card's fields land in the nested datas object. Unlike the course reply,
 * amounts come in as doubles and no key is renamed, so the field names are taken as the JSON keys.
 */
package com.cn.mitebex.bluebird.moudles.work.bean;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class MemberShipDetail extends BaseResponse {

    /**
     * Null when the reply has no datas object, so callers need to check it before reading its
     * fields.
     */
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * fastjson fills these public fields by name; keys missing from the reply leave numbers at 0
     * and strings null.
     */
    public static class DatasBean {

        /**
         * par, received, expense and surplusAmount are doubles, so a decimal JSON number such as
         * 99.5 keeps its fraction.
         */
        public double par;
        public String endDate;
        /**
         * cardType holds a numeric code while cardTypeId holds a string id; both are stored as
         * received and never checked against each other.
         */
        public int cardType;
        public String id;
        public int status;
        public String buyTime;
        public double received;
        public String membershiptypeid;
        public double expense;
        public String membershipName;
        /**
         * times, days and validity are plain ints with no relation enforced here; nothing in this
         * class computes endDate from startDate and any of them.
         */
        public int times;
        public String voucherName;
        public String salesperson;
        public int days;
        public String storeName;
        public int validity;
        public double surplusAmount;
        public String cardTypeId;
        public String visibleStore;
        public String startDate;
        /**
         * remark and timeLimit have no accessors and are read as public fields; timeLimit is a
         * string, not a number.
         */
        public String remark;
        public String timeLimit;

        /**
         * Plain accessors with no conversion or validation; the setters accept any value, negative
         * amounts included.
         */
        public double getPar() {
            return par;
        }

        public void setPar(double par) {
            this.par = par;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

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

        public String getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(String buyTime) {
            this.buyTime = buyTime;
        }

        public double getReceived() {
            return received;
        }

        public void setReceived(double received) {
            this.received = received;
        }

        public String getMembershiptypeid() {
            return membershiptypeid;
        }

        public void setMembershiptypeid(String membershiptypeid) {
            this.membershiptypeid = membershiptypeid;
        }

        public double getExpense() {
            return expense;
        }

        public void setExpense(double expense) {
            this.expense = expense;
        }

        public String getMembershipName() {
            return membershipName;
        }

        public void setMembershipName(String membershipName) {
            this.membershipName = membershipName;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public String getVoucherName() {
            return voucherName;
        }

        public void setVoucherName(String voucherName) {
            this.voucherName = voucherName;
        }

        public String getSalesperson() {
            return salesperson;
        }

        public void setSalesperson(String salesperson) {
            this.salesperson = salesperson;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public int getValidity() {
            return validity;
        }

        public void setValidity(int validity) {
            this.validity = validity;
        }

        /**
         * Kept exactly as received; this class does not recompute it from the other amounts.
         */
        public double getSurplusAmount() {
            return surplusAmount;
        }

        public void setSurplusAmount(double surplusAmount) {
            this.surplusAmount = surplusAmount;
        }

        public String getCardTypeId() {
            return cardTypeId;
        }

        public void setCardTypeId(String cardTypeId) {
            this.cardTypeId = cardTypeId;
        }

        public String getVisibleStore() {
            return visibleStore;
        }

        public void setVisibleStore(String visibleStore) {
            this.visibleStore = visibleStore;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }
}
