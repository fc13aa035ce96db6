/*
 * Wraps each backend endpoint the app calls in one method. Each method picks a fixed URL, has a
 * static builder on URLtransformParams_POST turn the caller's arguments into xUtils RequestParams,
 * logs the request under one tag, and sends an asynchronous POST. The four account methods hand
 * the request to a shared JsonBean_POST helper, and every other method posts straight through
 * x.http(). Results reach the caller only through the CommonCallback passed in, whose type
 * argument names the bean the reply is read into, so no method returns data. The class keeps no
 * state between calls apart from the shared helper, so ordering such as sending a code before
 * checking it is up to the callers.
 */
package com.cn.mitebex.bluebird.net;

import android.content.Context;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.moudles.add.entry.AppointCourseBean;
import com.cn.mitebex.bluebird.moudles.add.entry.AppointMembershipEntry;
import com.cn.mitebex.bluebird.moudles.add.entry.CourseListEntry;
import com.cn.mitebex.bluebird.moudles.add.entry.CoursePriceList;
import com.cn.mitebex.bluebird.moudles.add.entry.MemberListEntry;
import com.cn.mitebex.bluebird.moudles.add.entry.OrderCourseInfo;
import com.cn.mitebex.bluebird.moudles.add.entry.ResourceSortsEntry;
import com.cn.mitebex.bluebird.moudles.schedule.entry.CourseOrderDetail;
import com.cn.mitebex.bluebird.moudles.work.bean.CourseContent;
import com.cn.mitebex.bluebird.moudles.work.bean.CourseDetail;
import com.cn.mitebex.bluebird.moudles.work.bean.CourseList;
import com.cn.mitebex.bluebird.moudles.work.bean.CustomerList;
import com.cn.mitebex.bluebird.moudles.work.bean.CustomerStatusList;
import com.cn.mitebex.bluebird.moudles.work.bean.FollowupList;
import com.cn.mitebex.bluebird.moudles.work.bean.IntoStoreList;
import com.cn.mitebex.bluebird.moudles.work.bean.IntoStoredList;
import com.cn.mitebex.bluebird.moudles.work.bean.MemberContractList;
import com.cn.mitebex.bluebird.moudles.work.bean.MemberDetail;
import com.cn.mitebex.bluebird.moudles.work.bean.MemberShipDetail;
import com.cn.mitebex.bluebird.moudles.work.bean.MembershipCourse;
import com.cn.mitebex.bluebird.moudles.work.bean.MembershipList;
import com.cn.mitebex.bluebird.moudles.work.bean.SignContractEntry;
import com.cn.mitebex.bluebird.moudles.work.bean.StoreList;
import com.cn.mitebex.bluebird.moudles.work.bean.WorkPerList;
import com.cn.mitebex.bluebird.moudles.work.bean.WorkTopEntry;
import com.cn.mitebex.bluebird.net.response.AccountVcodeResponse;
import com.cn.mitebex.bluebird.net.response.ScheduleDetail;
import com.cn.mitebex.bluebird.net.response.ScheduleList;
import com.cn.mitebex.bluebird.net.response.UserDataInfo;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;

import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Every public method is void. The ones that post through x.http() return as soon as the request
 * is queued, and the outcome reaches the caller later through the callback's success or error
 * path. The only fields are the helper objects and a log tag, so an instance carries nothing from
 * one request to the next.
 */
public class DataService {

    /**
     * Helper held by this instance and used by the four account methods: verification code, login,
     * code check and password save. Each of these builds its params here, then delegates the
     * sending to this object and passes the caller's callback along unchanged.
     */
    private JsonBean_POST Pbean = new JsonBean_POST();
    private JsonBean_GET Gbean = new JsonBean_GET();
    /**
     * Log tag used by every request trace written here, so filtering on it shows all outgoing URLs
     * and, for most calls, their parameters.
     */
    private final static String TAG = "requestJSON";



    /** ********************************************账户管理********************************************* */

    /**
     * *****************************************
     * 一、 账户管理
     * *****************************************
     */
    /** 1获取账户验证码  */
    public void getVcodeAccount_GG(Context context, CommonCallback<AccountVcodeResponse> commonCallback, String phone)
    {
        // Sends the phone number to the recovery endpoint, and the reply is read as
        // AccountVcodeResponse. checkCodeAccount_GG takes an AccountVcodeResponse as input, so the
        // value obtained here is the kind that step expects.
        String requesturl = "https://club-service.example/account/forgetPassword/validateMobileAndSendVcode";
        RequestParams params = URLtransformParams_POST.getAccountVcode(requesturl,phone);
        LOG.INFO(TAG, "获取验证码requesturl------->" + requesturl + "\n获取验证码params------->" + params.getQueryStringParams());
        // Unlike most methods in this class, the request is sent through the JsonBean_POST helper
        // rather than through x.http() directly.
        Pbean.getAccountVcodehttp(params, commonCallback);
    }
    /** 2登陆  */
    public void LoginAccount_GG(Context context, CommonCallback<UserDataInfo> commonCallback,String userPhone,String userPwd)
    {
        // Login endpoint. The phone and password become the params built on the next line, and the
        // reply is read as UserDataInfo.
        String requesturl = "https://club-service.example/account/login";
        RequestParams params = URLtransformParams_POST.AccountLogin(requesturl, userPhone, userPwd);
        // Only the URL is logged, not the params built from the phone and password, so neither
        // value appears in the trace.
        LOG.INFO(TAG, "登陆requesturl------->" + requesturl);
        Pbean.AccountLogin(params, commonCallback);
    }

    /** 3忘记密码验证码验证  */
    public void checkCodeAccount_GG(Context context, CommonCallback<BaseResponse> commonCallback, AccountVcodeResponse accountVcodeResponse,String phone)
    {
        // Second recovery step. It sends the phone together with the reply object from
        // getVcodeAccount_GG, and the builder takes whatever it needs from that earlier reply.
        String requesturl = "https://club-service.example/account/forgetPassword/validateVcode";
        RequestParams params = URLtransformParams_POST.checkAccountVcode(requesturl, accountVcodeResponse, phone);
        LOG.INFO(TAG, "验证码验证------->" + requesturl + "\n验证码验证params------->" + params.getQueryStringParams());
        // AccountCheckCode is the helper's sender for BaseResponse replies. updatePwd below also
        // sends through it.
        Pbean.AccountCheckCode(params, commonCallback);
    }

    /** 4设置新密码  */
    public void updatePwd(Context context, CommonCallback<BaseResponse> commonCallback, String pwd,String phone)
    {
        // Final recovery step. Judging by the arguments passed to setNewPwd, only the new password
        // and the phone number are sent.
        String requesturl = "https://club-service.example/account/forgetPassword/save";
        RequestParams params = URLtransformParams_POST.setNewPwd(requesturl, pwd, phone);
        // As with login, only the URL is logged, so the new password does not appear in the trace.
        LOG.INFO(TAG, "设置新密码------->" + requesturl);
        // Sends through the same AccountCheckCode call as the code check, because both expect a
        // BaseResponse.
        Pbean.AccountCheckCode(params, commonCallback);
    }


    /** ********************************************日程管理********************************************* */

    /**
     * *****************************************
     * 二、 日程管理
     * *****************************************
     */
    /** 1获取日程列表  */
    public void getScheduleList(Context context, CommonCallback<ScheduleList> commonCallback, String date, String userId) {
        // Lists the schedule for one date and user. The date string is passed on unchanged, so its
        // format must already be what the server accepts.
        String requesturl = "https://club-service.example/schedule/scheduleList";
        RequestParams params = URLtransformParams_POST.getSheduleList(requesturl, date, userId);
        LOG.INFO(TAG, "日程列表------->" + requesturl + "\n日程列表params------->" + params.getQueryStringParams());
        // From here on, requests go straight to the asynchronous POST in xUtils. The callback's
        // type argument decides what the reply is parsed into.
        x.http().post(params, commonCallback);
    }
    /** 2根据不同的type获取日程详情  */
    public void getScheduleDetail(Context context, CommonCallback<ScheduleDetail> commonCallback, String id, int eventType) {
        // Starts as null and is set by the eventType branches below.
        String requesturl = null;
        // eventType chooses the endpoint: 0 and 2 both go to workScheduleDetail, and 1 goes to
        // contactPlanDetail. For example, getScheduleDetail(ctx, cb, "42", 1) posts id "42" to
        // contactPlanDetail.
        if(eventType == 0){
            requesturl= "https://club-service.example/schedule/workScheduleDetail";
        }else if(eventType == 1){
            requesturl= "https://club-service.example/schedule/contactPlanDetail";
        }else if(eventType == 2){
            requesturl= "https://club-service.example/schedule/workScheduleDetail";
        }
        // All branches share this one builder because only the id is sent.
        RequestParams params = URLtransformParams_POST.getSheduleDetail(requesturl, id);
        LOG.INFO(TAG, "日程详情------->" + requesturl + "\n日程详情params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 2.1获取预约课程详情  */
    public void getScheduleCourseDetail(Context context, CommonCallback<CourseOrderDetail> commonCallback, String id){
        // Booked-course entries use their own endpoint and their own reply type,
        // CourseOrderDetail, instead of the eventType switch above.
        String requesturl = "https://club-service.example/schedule/courseOrderDetail";
        // Reuses the schedule-detail builder because this endpoint also takes just the id.
        RequestParams params = URLtransformParams_POST.getSheduleDetail(requesturl,id);
        LOG.INFO(TAG, "预约课程详情------->" + requesturl + "\n预约课程详情params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 3提交联系纪录  */
    public void subMitRecord(Context context, CommonCallback<BaseResponse> commonCallback, String scheduleId, String memberId, String content, String contactRsult) {
        // The URL is chosen below according to whether a schedule id was given.
        String requesturl;
        // If StringUtil.isEmpty reports scheduleId as non-empty, the record goes to
        // submitContactRecord; otherwise it goes to addContactRecord. For example, an id of "7"
        // selects submitContactRecord, and "" selects addContactRecord.
        if(!StringUtil.isEmpty(scheduleId)){
            requesturl= "https://club-service.example/schedule/submitContactRecord";
        }else {
            requesturl= "https://club-service.example/schedule/addContactRecord";
        }
        // The same builder runs for both endpoints. It receives scheduleId as given, along with
        // memberId, content and the contact result, whichever URL was picked.
        RequestParams params = URLtransformParams_POST.submitRecord(requesturl, scheduleId, memberId, content, contactRsult);
        LOG.INFO(TAG, "提交联系记录------->" + requesturl + "\n提交联系记录params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 4标记完成日程  */
    public void completeSchedule(Context context, CommonCallback<BaseResponse> commonCallback, String scheduleId) {
        // Marks one schedule done by its id. The reply is read only as a BaseResponse.
        String requesturl = "https://club-service.example/schedule/completeWorkSchedule";
        RequestParams params = URLtransformParams_POST.getSheduleComplete(requesturl, scheduleId);
        LOG.INFO(TAG, "标记完成日程------->" + requesturl + "\n标记完成params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }



    /**
     * *****************************************
     * 三、 新增计划日程
     * *****************************************
     */
    /** 1获取信息来源和客户分类  */
    public void getResourceSorts(Context context, CommonCallback<ResourceSortsEntry> commonCallback) {
        // Fetches the info-source list and the customer-type list in one call. The builder takes
        // no caller arguments beyond the URL.
        String requesturl = "https://club-service.example/customer/infosourceAndCustomerTypeList";
        RequestParams params = URLtransformParams_POST.getMsgResource(requesturl);
        LOG.INFO(TAG, "获取信息来源和客户分类------->" + requesturl + "\n获取信息来源和客户分类params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 2获取信息来源和客户分类（同1）  */
    public void saveAddNewUser(Context context, CommonCallback<ResourceSortsEntry> commonCallback) {
        // Posts the same request to the same endpoint as getResourceSorts and returns the same
        // ResourceSortsEntry. No customer data is sent here; submitNewUserMsg is the method that
        // posts a new customer.
        String requesturl = "https://club-service.example/customer/infosourceAndCustomerTypeList";
        RequestParams params = URLtransformParams_POST.getMsgResource(requesturl);
        LOG.INFO(TAG, "获取信息来源和客户分类------->" + requesturl + "\n获取信息来源和客户分类params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 2.1新增客户  */
    public void submitNewUserMsg(Context context, CommonCallback<BaseResponse> commonCallback, String customerName, String mobile, String weixin
            , String sex, String infosource, int isTellin
            , String customerType, String id, String remark) {
        // Posts the new-customer form.
        String requesturl = "https://club-service.example/customer/save";
        // The nine values are handed to the builder in the same order as this method's parameters.
        // Most of them are plain strings, so a reordering in either signature would compile and
        // send values under the wrong fields.
        RequestParams params = URLtransformParams_POST.submitNewUserMsg(requesturl, customerName, mobile, weixin
                , sex, infosource, isTellin
                , customerType, id, remark);
        LOG.INFO(TAG, "新增客户------->" + requesturl + "\n新增客户params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 3新增计划日程  */
    public void submitSchedule(Context context, CommonCallback<BaseResponse> commonCallback, String title, String memberid, String theme, String eventTime
            , String remindTime, int advanceTimeType, int eventType, String description) {
        // Saves a planned schedule entry. eventTime and remindTime are strings passed as given,
        // and the int codes advanceTimeType and eventType are not checked here.
        String requesturl = "https://club-service.example/schedule/saveSchedule";
        RequestParams params = URLtransformParams_POST.submitWorkSchedule(requesturl, title, memberid, theme, eventTime
                , remindTime, advanceTimeType, eventType, description);
        LOG.INFO(TAG, "新增计划日程------->" + requesturl + "\n新增计划日程params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 4选择会员  */
    public void getMemberList(Context context, CommonCallback<MemberListEntry> commonCallback, String keyword, int page, int num) {
        String requesturl = "https://club-service.example/schedule/getMembersByUserid";
        // selectMember builds keyword and paging params. getMemberByCoachList reuses the same
        // builder against the coach endpoint, so both member searches are paged the same way.
        RequestParams params = URLtransformParams_POST.selectMember(requesturl, keyword, page, num);
        LOG.INFO(TAG, "选择会员------->" + requesturl + "\n选择会员params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }


    /** ********************************************会籍工作********************************************* */


        /*
         * *****************************************
         * 三、 会籍工作
         * *****************************************
         */

    /** 1会籍工作首页今日统计  */
    public void getWorkTop(Context context, CommonCallback<WorkTopEntry> commonCallback)
    {
        // Requests today's statistics for the work home page. No caller arguments are sent.
        String requesturl = "https://club-service.example/work/todayStat";
        RequestParams params = URLtransformParams_POST.getWorkTodaySat(requesturl);
        LOG.INFO(TAG, "会籍工作首页今日统计------->" + requesturl + "\n会籍工作首页今日统计params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }

    /** 2会籍销售业绩  */
    public void getPerDetail(Context context, CommonCallback<WorkPerList> commonCallback, String date, String type , int page, int num)
    {
        String requesturl = "https://club-service.example/work/advisorPerformanceList";
        // date and type filter the performance list, and page and num are passed on unchanged for
        // paging.
        RequestParams params = URLtransformParams_POST.getPerDetail(requesturl, date, type , page, num);
        LOG.INFO(TAG, "会籍销售业绩------->" + requesturl + "\n会籍销售业绩params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }

    /** 3客户管理-今日进店记录列表  */
    public void getTodayIntoStore(Context context, CommonCallback<IntoStoreList> commonCallback, int page, int num)
    {
        String requesturl = "https://club-service.example/work/todayInStore";
        // Requests the paged list of today's store visits.
        RequestParams params = URLtransformParams_POST.getTodayIntoStoreList(requesturl, page, num);
        LOG.INFO(TAG, "客户管理-今日进店记录列表------->" + requesturl + "\n客户管理-今日进店记录列表params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 4客户管理-今日今日跟进列表  */
    public void getFollowUp(Context context, CommonCallback<FollowupList> commonCallback, int page, int num)
    {
        String requesturl = "https://club-service.example/work/followUp";
        // Reuses the store-visit builder because this call takes the same two paging numbers. Only
        // the URL and the reply type differ.
        RequestParams params = URLtransformParams_POST.getTodayIntoStoreList(requesturl, page, num);
        LOG.INFO(TAG, "客户管理-今日今日跟进列表------->" + requesturl + "\n客户管理-今日今日跟进列表params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }

    /** ********************************************客户管理********************************************* */

        /*
         * *****************************************
         * 三、 客户管理
         * *****************************************
         */
    /** 1客户管理-门店选择  */
    public void getStoreSelect(Context context, CommonCallback<StoreList> commonCallback, int page, int num)
    {
        // Although it sits under customer management, this method posts to the coach businessStore
        // endpoint, paged by page and num.
        String requesturl = "https://club-service.example/coach/businessStore";
        RequestParams params = URLtransformParams_POST.getStoreList(requesturl, page, num);
        LOG.INFO(TAG, "客户管理-门店选择------->" + requesturl + "\n客户管理-门店选择params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }

    /** 2客户管理-我的客户  */

    public void getRankList(Context context, CommonCallback<MemberListEntry> commonCallback, String customerStatus, String sex, String orderName, String orderType, int page, int num)
    {
        String requesturl = "https://club-service.example/customer/memberList";
        // customerStatus and sex filter the list, orderName and orderType choose the sort, and
        // page and num do the paging. All values are passed through unchanged.
        RequestParams params = URLtransformParams_POST.getShipRankList(requesturl, customerStatus , sex, orderName, orderType, page, num);
        LOG.INFO(TAG, "客户管理-客户列表------->" + requesturl + "\n客户管理-客户列表params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 教练管理-客户列表  */
    public void getCoachManagerList(Context context, CommonCallback<MemberListEntry> commonCallback, String store, String customerStatus, String sex, String orderName, String orderType, int page, int num)
    {
        String requesturl = "https://club-service.example/coach/memberList";
        // Takes the same filters as the customer list above, plus a store argument, and sends them
        // to the coach endpoint. The reply is read into the same MemberListEntry type.
        RequestParams params = URLtransformParams_POST.getCoachManagerList(requesturl, store , customerStatus, sex, orderName, orderType, page, num);
        LOG.INFO(TAG, "教练管理-客户列表------->" + requesturl + "\n教练管理-客户列表params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 3客户管理-会员状态  */
    public void getMemberStatus(Context context, CommonCallback<CustomerStatusList> commonCallback)
    {
        // Fetches the member status list. No caller arguments are sent.
        String requesturl = "https://club-service.example/customer/memberStatus";
        RequestParams params = URLtransformParams_POST.getMemberStatus(requesturl);
        LOG.INFO(TAG, "客户管理-会员状态------->" + requesturl + "\n客户管理-会员状态params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 4客户管理-客户详情  */
    public void getMemberDetail(Context context, CommonCallback<MemberDetail> commonCallback, String memberid)
    {
        // Fetches the detail for one member id. The list calls that follow take the same id, most
        // of them with paging added.
        String requesturl = "https://club-service.example/customer/memberDetail";
        RequestParams params = URLtransformParams_POST.getMemberDetail(requesturl, memberid);
        LOG.INFO(TAG, "客户管理-客户详情------->" + requesturl + "\n客户管理-客户详情params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 5客户管理--联系记录  */
    public void getMemberShipContractList(Context context, CommonCallback<MemberContractList> commonCallback,
                                          String memberid, int page, int num)
    {
        String requesturl = "https://club-service.example/customer/contactRecordList";
        // Shares the getMemberShipList builder with the membership list below, because both send
        // memberid, page and num.
        RequestParams params = URLtransformParams_POST.getMemberShipList(requesturl, memberid ,page, num);
        LOG.INFO(TAG, "客户管理-联系记录------->" + requesturl + "\n客户管理-联系记录params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 6客户管理-会籍课程  */
    public void getMemberCourse(Context context, CommonCallback<MembershipCourse> commonCallback, String memberid)
    {
        // Not paged: only the member id is sent.
        String requesturl = "https://club-service.example/customer/memberShipCourse";
        RequestParams params = URLtransformParams_POST.getMemberShipCourse(requesturl, memberid);
        LOG.INFO(TAG, "客户管理-会籍课程------->" + requesturl + "\n客户管理-会籍课程params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 7客户管理--会籍列表  */
    public void getMemberShipList(Context context, CommonCallback<MembershipList> commonCallback,
                                           String memberid, int page, int num)
    {
        String requesturl = "https://club-service.example/customer/buyMembershipList";
        // Uses the same builder as the contact-record list above, with the same three values.
        RequestParams params = URLtransformParams_POST.getMemberShipList(requesturl, memberid ,page, num);
        LOG.INFO(TAG, "客户管理-会籍列表------->" + requesturl + "\n客户管理-会籍列表params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }

    /** 8客户管理--课程列表  */
    public void getCourseList(Context context, CommonCallback<CourseList> commonCallback,
                              String memberid, int page, int num)
    {
        String requesturl = "https://club-service.example/customer/buyCourseList";
        // The getCourseList builder is also used by the store-visit record list below.
        RequestParams params = URLtransformParams_POST.getCourseList(requesturl, memberid ,page, num);
        LOG.INFO(TAG, "客户管理-课程列表------->" + requesturl + "\n客户管理-课程列表params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 9客户管理--进店记录列表  */
    public void getIntoStoredList(Context context, CommonCallback<IntoStoredList> commonCallback,
                              String memberid, int page, int num)
    {
        String requesturl = "https://club-service.example/customer/inStoreRecordList";
        // Reuses the course-list builder because the parameters are the same member id and paging
        // numbers.
        RequestParams params = URLtransformParams_POST.getCourseList(requesturl, memberid ,page, num);
        LOG.INFO(TAG, "客户管理-进店记录列表------->" + requesturl + "\n客户管理-进店记录列表params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 10客户管理-会籍详情  */
    public void getMemberShipDetail(Context context, CommonCallback<MemberShipDetail> commonCallback, String memberid, String buyId)
    {
        String requesturl = "https://club-service.example/customer/buyMembershipDetail";
        // Needs both the member id and the id of the specific membership purchase.
        RequestParams params = URLtransformParams_POST.getMemberShipDetail(requesturl, memberid, buyId);
        LOG.INFO(TAG, "客户管理-会籍详情------->" + requesturl + "\n客户管理-会籍详情params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 11客户管理-课程详情  */
    public void getCourseDetail(Context context, CommonCallback<CourseDetail> commonCallback, String buyId)
    {
        // Looks up the course detail by purchase id alone, unlike the membership detail above,
        // which also needs the member id.
        String requesturl = "https://club-service.example/customer/courseDetail";
        RequestParams params = URLtransformParams_POST.getCourseDetail(requesturl, buyId);
        LOG.INFO(TAG, "客户管理-课程详情------->" + requesturl + "\n客户管理-课程详情params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }

        /*
         * *****************************************
         * 五、 签约
         * *****************************************
         */

    /** 1客户管理-签约页面  */
    public void getCustomerToSign(Context context, CommonCallback<SignContractEntry> commonCallback, String memberid)
    {
        // Loads the signing data for one member, read as SignContractEntry.
        String requesturl = "https://club-service.example/customer/toSign";
        RequestParams params = URLtransformParams_POST.getCustomerToSign(requesturl, memberid);
        LOG.INFO(TAG, "客户管理-签约页面------->" + requesturl + "\n客户管理-签约页面params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }

    /** 2客户管理-提交签约  */
    public void toCustomerSigning(Context context, CommonCallback<BaseResponse> commonCallback, String id, String birthday
            , String memberShipType, String memberType, String idtype, String idcode, String remark)
    {
        String requesturl = "https://club-service.example/customer/signing";
        // Passes the seven form values to the builder in this method's parameter order. All of
        // them are strings, so the compiler would not catch a swapped order.
        RequestParams params = URLtransformParams_POST.toCustomerSigning(requesturl,
                id, birthday, memberShipType, memberType, idtype, idcode, remark);
        LOG.INFO(TAG, "客户管理-签约页面------->" + requesturl + "\n客户管理-签约页面params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }

        /** ********************************************签约录课********************************************* */

        /*
         * *****************************************
         * 三、 签约录课
         * *****************************************
         */
    /** 1客户管理-签约录课会员搜索  */
    public void getCustomerRecordList(Context context, CommonCallback<CustomerList> commonCallback, String keyWord, int page, int num)
    {
        String requesturl = "https://club-service.example/customer/getMemberShipTypeByStore";
        // Searches by keyword with paging, and the reply is read as CustomerList.
        RequestParams params = URLtransformParams_POST.getCustomerRecordList(requesturl, keyWord, page, num);
        LOG.INFO(TAG, "客户管理-签约页面------->" + requesturl + "\n客户管理-签约页面params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }



    /** ********************************************预约课程********************************************* */
        /*
         * *****************************************
         * 一、 预约课程
         * *****************************************
         */
    /** 1选择预约会员  */
    public void getMemberByCoachList(Context context, CommonCallback<MemberListEntry> commonCallback, String keyword, int page, int num)
    {
        String requesturl = "https://club-service.example/coach/getMembersByCoach";
        // Uses the same builder as getMemberList; only the endpoint differs.
        RequestParams params = URLtransformParams_POST.selectMember(requesturl, keyword, page, num);
        LOG.INFO(TAG, "私教选择会员------->" + requesturl + "\n私教选择会员params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 2预约课程列表  */
    public void getAppointCourseList(Context context, CommonCallback<CourseListEntry> commonCallback,int page, int num, String courseName, int courseType)
    {
        String requesturl = "https://club-service.example/coach/orderCourseList";
        // The argument order is page, then num, then the course-name filter, then the int course
        // type. It differs from the other paged calls, which put paging last.
        RequestParams params = URLtransformParams_POST.getAppointCourseList(requesturl, page, num, courseName, courseType);
        LOG.INFO(TAG, "预约课程列表择------->" + requesturl + "\n预约课程列表params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 3预约课程价格  */
    public void getAppointCoursePriceList(Context context, CommonCallback<CoursePriceList> commonCallback,int page, int num, String id)
    {
        // Requests the price list for one course id, paged by page and num.
        String requesturl = "https://club-service.example/coach/coursePriceList";
        RequestParams params = URLtransformParams_POST.getAppointCoursePriceList(requesturl, page, num, id);
        LOG.INFO(TAG, "预约课程价格------->" + requesturl + "\n预约课程价格params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 4课程预约列表  */
    public void getCourseInfo(Context context, CommonCallback<AppointCourseBean> commonCallback, String coursePrice, String member, int classesNum)
    {
        String requesturl = "https://club-service.example/coach/getBuyCourseTypeList";
        // Sends a course price, a member and a class count, and reads the reply as
        // AppointCourseBean.
        RequestParams params = URLtransformParams_POST.getCourseInfoList(requesturl, coursePrice, member, classesNum);
        LOG.INFO(TAG, "课程预约列表------->" + requesturl + "\n课程预约列表params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 5预约课程会员列表  */
    public void getOrderCourseMemberList(Context context, CommonCallback<AppointMembershipEntry> commonCallback, String keyword, String course,
                                         String store, String orderid, int classesNum,
                                         int courseType, int page, int num)
    {
        String requesturl = "https://club-service.example/coach/getOrderCourseMemberList";
        // Passes the nine values in declared order: keyword through courseType, then page and num.
        RequestParams params = URLtransformParams_POST.getOrderCourseMemberList(requesturl, keyword, course,
                store, orderid, classesNum,
                courseType, page, num);
        LOG.INFO(TAG, "预约课程会员列表------->" + requesturl + "\n预约课程会员列表params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 6预约课程信息核对  */
    public void getAppoinCourseInfo(Context context, CommonCallback<OrderCourseInfo> commonCallback,String id,String priceId)
    {
        String requesturl = "https://club-service.example/coach/checkOrderCourseInfo";
        // Sends the course id and the price id to checkOrderCourseInfo. submitCourseInfo below is
        // the call that posts to saveOrderCourse.
        RequestParams params = URLtransformParams_POST.getCheckOrderCourseInfo(requesturl,id,priceId);
        LOG.INFO(TAG, "预约课程信息核对------->" + requesturl + "\n预约课程信息核对params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
    /** 7预约课程信息提交  */
    public void submitCourseInfo(Context context, CommonCallback<BaseResponse> commonCallback, String store, String coursePrice, String price,
                                 String classTime,String members, int maxOrderNum, int classesNum,
                                 String orderType,String course)
    {
        String requesturl = "https://club-service.example/coach/saveOrderCourse";
        // Forwards the booking fields in declared order. maxOrderNum and classesNum are the only
        // ints; the rest are strings, so their order must match the builder's exactly.
        RequestParams params = URLtransformParams_POST.submitOrderCourse(requesturl, store, coursePrice, price,
                classTime,members, maxOrderNum, classesNum,
                orderType, course);
        LOG.INFO(TAG, "预约课程信息提交------->" + requesturl + "\n预约课程信息核对params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }


    /** ********************************************我的课程********************************************* */

          /*
         * *****************************************
         * 一、 我的课程
         * *****************************************
         */
    /* 1 教练管理-课程详情  */
    public void getCourseContent(Context context, CommonCallback<CourseContent> commonCallback,
                                 String id)
    {
        // Fetches one course's detail by id from the coach myCourseDetail endpoint.
        String requesturl = "https://club-service.example/coach/myCourseDetail";
        RequestParams params = URLtransformParams_POST.getCourseContent(requesturl, id);
        LOG.INFO(TAG, "我的课程详情------->" + requesturl + "\n我的课程详情params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }

    /** 2 意见反馈  */
    public void submitOpinion(Context context, CommonCallback<BaseResponse> commonCallback,
                              String opnion, String contact)
    {
        String requesturl = "https://club-service.example/account/saveFeedback";
        // Sends the feedback text and the contact string. The reply is read only as a
        // BaseResponse.
        RequestParams params = URLtransformParams_POST.submitFaceback(requesturl,opnion,contact);
        LOG.INFO(TAG, "我的意见反馈------->" + requesturl + "\n我的意见反馈params------->" + params.getQueryStringParams());
        x.http().post(params, commonCallback);
    }
}
