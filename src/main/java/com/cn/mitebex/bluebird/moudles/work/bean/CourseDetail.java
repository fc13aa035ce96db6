/*
 * Holds the reply for one course record: the HttpResponse annotation has xUtils parse the body
 * through JsonResponseParser into this class, and the record's fields sit in the nested datas
 * object.
 */
package com.cn.mitebex.bluebird.moudles.work.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class CourseDetail extends BaseResponse {

    /**
     * Null when the reply carries no datas object, so callers need to check it before reading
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
     * The fields are public and named after the JSON keys, so fastjson fills them directly; int
     * fields missing from the reply stay 0 and String fields stay null.
     */
    public static class DatasBean {

        /**
         * Dates, price, received and buyTime are kept as raw strings and are never parsed here, so
         * any formatting or arithmetic falls to the caller.
         */
        public String salesStores;
        public String id;
        public String courseType;
        public String courseName;
        public String startDate;
        public String endDate;
        public String courseId;
        public String remark;
        public String voucherType;
        public String price;
        public String levelName;
        public String coachName;
        public String buyTime;
        public String received;
        /**
         * The ints below are stored as received; nothing in this class derives or checks one from
         * another, e.g. totalCourseNum is not computed from courseNum and givingcourseNum.
         */
        public int expiryday;
        public int status;
        public String salesperson;
        public int salesStoreNum;
        public int courseNum;
        public int givingcourseNum;
        @JSONField(name = "switch")
        public int switchX;
        public int buyNum;
        public int givingNum;
        public int buycourseNum;
        public int totalCourseNum;
        public int buyType;
        public String storeName;

        /**
         * Only some fields have accessors; salesStores, courseType, price, coachName, storeName
         * and the others without them are read as public fields.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(String buyTime) {
            this.buyTime = buyTime;
        }

        public int getExpiryday() {
            return expiryday;
        }

        public void setExpiryday(int expiryday) {
            this.expiryday = expiryday;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCourseNum() {
            return courseNum;
        }

        public void setCourseNum(int courseNum) {
            this.courseNum = courseNum;
        }

        public int getGivingcourseNum() {
            return givingcourseNum;
        }

        public void setGivingcourseNum(int givingcourseNum) {
            this.givingcourseNum = givingcourseNum;
        }

        /**
         * Returns the value parsed from the JSON "switch" key.
         */
        public int getSwitchX() {
            return switchX;
        }

        public void setSwitchX(int switchX) {
            this.switchX = switchX;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public int getGivingNum() {
            return givingNum;
        }

        public void setGivingNum(int givingNum) {
            this.givingNum = givingNum;
        }

        public int getBuycourseNum() {
            return buycourseNum;
        }

        public void setBuycourseNum(int buycourseNum) {
            this.buycourseNum = buycourseNum;
        }

        public int getTotalCourseNum() {
            return totalCourseNum;
        }

        public void setTotalCourseNum(int totalCourseNum) {
            this.totalCourseNum = totalCourseNum;
        }

        public int getBuyType() {
            return buyType;
        }

        public void setBuyType(int buyType) {
            this.buyType = buyType;
        }
    }
}
