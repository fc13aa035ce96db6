/*
 * Builds the xUtils RequestParams for each backend call of the app, one static builder per
 * endpoint. Most builders put the call's fields into a JSONObject, create RequestParams for the
 * given URL, pass it through getQueryParamsMap and then attach the JSON text as the "info"
 * parameter. getQueryParamsMap may first redirect the URL to the server named in the system
 * property "bluebird.server". It then adds a signed request number and time to the query string
 * and a "saas" body value. User id, store, role and saas are read from the UserConfig singleton at
 * build time, so that singleton must already hold the logged-in user for builders that read it.
 */
package com.cn.mitebex.bluebird.net;

import com.cn.mitebex.bluebird.net.response.AccountVcodeResponse;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.utils.ToolBox;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;

/**
 * Holds no fields and no state of its own; every builder reads and writes only the RequestParams
 * it creates. A JSONException from put is printed and swallowed, so a failed put leaves that key
 * out and the request is still returned.
 */
public class URLtransformParams_POST {
    /**
     * Login request: the phone and password go inside "info" exactly as given, with no hashing or
     * encoding done here.
     */
    public static RequestParams AccountLogin(String strURL, String usePhone, String userPwd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", usePhone);
            jsonObject.put("password", userPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams(strURL);

        // Signing runs before "info" is added. The signature only covers req_no and req_time,
        // never the JSON payload.
        params = getQueryParamsMap(params);

        // The payload travels as one string parameter named "info", for example
        // {"phone":"...","password":"..."}; the server is expected to parse it as JSON.
        params.addParameter("info", jsonObject.toString());

        return params;
    }

    /**
     * Asks for a verification code for the phone; the only JSON field is "phone".
     */
    public static RequestParams getAccountVcode(String strURL, String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams(strURL);

        params = getQueryParamsMap(params);

        params.addParameter("info", jsonObject.toString());


        return params;
    }

    /**
     * checkCode
     *
     * @param strURL
     * @param accountVcodeResponse
     * @return
     */
    public static RequestParams checkAccountVcode(String strURL, AccountVcodeResponse accountVcodeResponse, String phone) {
        // The code and its id come from the AccountVcodeResponse the caller passes in, so that
        // object must be non-null here or the getters throw before the request is built.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("vcode", accountVcodeResponse.getVcode());
            jsonObject.put("vcodeid", accountVcodeResponse.getVcodeid());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams(strURL);

        params = getQueryParamsMap(params);

        params.addParameter("info", jsonObject.toString());
        return params;
    }


    /**
     * Password reset request with the same two keys as AccountLogin, "phone" and "password", sent
     * to a different URL.
     */
    public static RequestParams setNewPwd(String strURL, String pwd, String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("password", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams(strURL);

        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());

        return params;
    }

    /**
     * 获取日程安排列表
     *
     * @param strURL
     * @return
     */
    public static RequestParams getSheduleList(String strURL, String curDate, String userId) {
        // Schedule list for one user and one date. Both values are passed through as strings, so
        // the date format is whatever the caller supplies.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", userId);
            jsonObject.put("date", curDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams(strURL);

        params = getQueryParamsMap(params);

        params.addParameter("info", jsonObject.toString());


        return params;
    }

    /**
     * 获取日程安排详细
     *
     * @param strURL
     * @param id
     * @return
     */
    public static RequestParams getSheduleDetail(String strURL, String id) {
        // Single schedule lookup by id; the user id is not added, unlike most later builders.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams(strURL);

        params = getQueryParamsMap(params);

        params.addParameter("info", jsonObject.toString());

        return params;
    }

    /**
     * Contact-record submission. The user id is taken from UserConfig rather than from a
     * parameter, and the key "contactRsult" is sent with that exact spelling.
     */
    public static RequestParams submitRecord(String strURL, String scheduleId, String memberId, String content, String contactRsult) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            // Without a schedule id the record is sent with no "scheduleid" key at all, rather
            // than with an empty value.
            if (!StringUtil.isEmpty(scheduleId)) {
                jsonObject.put("scheduleid", scheduleId);
            }
            jsonObject.put("memberid", memberId);
            jsonObject.put("contactRecord", content);
            jsonObject.put("contactRsult", contactRsult);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams(strURL);

        params = getQueryParamsMap(params);

        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 完成日程
     *
     * @param strURL
     * @param id
     * @return
     */
    public static RequestParams getSheduleComplete(String strURL, String id) {
        // Marks a schedule complete. The payload has the same shape as getSheduleDetail
        // ({"id":id}), so the URL alone decides the action.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams(strURL);

        params = getQueryParamsMap(params);

        params.addParameter("info", jsonObject.toString());


        return params;
    }

    /**
     * 获取消息来源列表
     *
     * @param strURL
     * @return
     */
    public static RequestParams getMsgResource(String strURL) {
        // No JSON payload here, so the request carries only the signing query parameters and the
        // "saas" body value.
        RequestParams params = new RequestParams(strURL);

        params = getQueryParamsMap(params);

        return params;
    }

    /**
     * 提交新客户资料
     *
     * @param strURL
     * @return
     */
    public static RequestParams submitNewUserMsg(String strURL, String customerName, String mobile, String weixin, String sex, String infosource, int isTellin, String customerType, String id, String remark) {
        // Customer create-or-update payload. Required fields are always written, and each optional
        // one is skipped when empty or equal to its sentinel.
        JSONObject jsonObject = new JSONObject();
        try {
            // "id" is included only when the caller passes a non-empty id; otherwise the payload
            // has no "id" key.
            if (!StringUtil.isEmpty(id)) {
                jsonObject.put("id", id);
            }
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            // The store comes from the logged-in user's info, not from a parameter, so
            // getUserinfo() must return a user here.
            jsonObject.put("store", UserConfig.getInstance().getUserinfo().getStore());
            jsonObject.put("customerName", customerName);
            jsonObject.put("mobile", mobile);
            if (!StringUtil.isEmpty(weixin)) {
                jsonObject.put("weixin", weixin);
            }
            jsonObject.put("sex", sex);
            jsonObject.put("infosource", infosource);
            // -1 is the sentinel for "not set". For example, isTellin = 0 sends "isTellin":0, but
            // -1 leaves the key out.
            if (isTellin != -1) {
                jsonObject.put("isTellin", isTellin);
            }
            if (!StringUtil.isEmpty(customerType)) {
                jsonObject.put("customerType", customerType);
            }
            if (!StringUtil.isEmpty(remark)) {
                jsonObject.put("remark", remark);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams(strURL);

        params = getQueryParamsMap(params);

        params.addParameter("info", jsonObject.toString());

        return params;
    }

    /**
     * URL避免中文　特殊字符　需要对其进行转义
     *
     * @param str
     * @return
     */
    public static String transEncode(String str) {
        // Percent-encodes a string as UTF-8 form data. For example, "a b" becomes "a+b" and a
        // Chinese character becomes its three %XX bytes; it returns null if the encoder throws
        // UnsupportedEncodingException.
        String strEncoder = null;
        try {
            strEncoder = URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return strEncoder;
    }

    /**
     * 提交工作日程信息
     *
     * @param url
     * @param title            标题
     * @param memberid         会员id
     * @param theme            题目
     * @param eventTime        活动时间
     * @param remindTime       提醒时间
     * @param advanceTimeType  提前提醒时间
     * @param eventType        事件类型 1 提醒打电话 2 约见体验 3 活动
     * @param description      描述
     * @return
     */
    public static RequestParams submitWorkSchedule(String url, String title, String memberid, String theme, String eventTime, String remindTime, int advanceTimeType, int eventType, String description) {
        // Schedule creation payload. Description, title, theme and memberid are optional strings;
        // the times and both int types are always sent.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!StringUtil.isEmpty(description)) {
                jsonObject.put("description", description);
            }
            if (!StringUtil.isEmpty(title)) {
                jsonObject.put("title", title);
            }
            if (!StringUtil.isEmpty(theme)) {
                jsonObject.put("theme", theme);
            }
            if (!StringUtil.isEmpty(memberid)) {
                jsonObject.put("memberid", memberid);
            }
            // The user id and store come from UserConfig, as in submitNewUserMsg.
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("store", UserConfig.getInstance().getUserinfo().getStore());
            jsonObject.put("remindTime", remindTime);
            jsonObject.put("eventTime", eventTime);
            // eventType and advanceTimeType are written as JSON numbers, not strings, because they
            // are passed in as ints.
            jsonObject.put("eventType", eventType);
            jsonObject.put("advanceTimeType", advanceTimeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * Paged member search. The keyword is optional and page/num are sent unchanged, so the caller
     * decides whether paging starts at 0 or 1.
     */
    public static RequestParams selectMember(String url, String keyword, int page, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!StringUtil.isEmpty(keyword)) {
                jsonObject.put("keyword", keyword);
            }
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            // The role is read from a public field of the user info object rather than through a
            // getter.
            jsonObject.put("role", UserConfig.getInstance().getUserinfo().role);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 获取课程明白
     *
     * @param url
     * @param id
     * @return
     */
    public static RequestParams getCourseContent(String url, String id) {
        // Course content lookup with the id only; no user id is added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams(url);

        params = getQueryParamsMap(params);

        params.addParameter("info", jsonObject.toString());

        return params;
    }

    /**
     * 获取当天日程　及　预约　及　入会人数
     *
     * @param url
     * @return
     */
    public static RequestParams getWorkTodaySat(String url) {
        // Today's statistics need only the current user id, which comes from UserConfig.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams(url);

        params = getQueryParamsMap(params);

        params.addParameter("info", jsonObject.toString());

        return params;
    }

    /**
     * 获取每日日程　及　预约　及　入会人数列表
     *
     * @param url
     * @param date 时间
     * @param type 类型
     * @param page
     * @param num
     * @return
     */
    public static RequestParams getPerDetail(String url, String date, String type, int page, int num) {
        // Paged per-day detail list. The date and type are forwarded as strings, and all five keys
        // are always present.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            jsonObject.put("date", date);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 获取课程排期列表
     *
     * @param url
     * @param customerStatus 状态
     * @param sex            性别
     * @param orderName      排序
     * @param orderType      排序方式
     * @param page
     * @param num
     * @return
     */
    public static RequestParams getShipRankList(String url, String customerStatus, String sex, String orderName, String orderType, int page, int num) {
        // Member ranking list. orderType is always written, even when empty, while customerStatus,
        // sex and orderName are added only when non-empty.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            // Unlike orderName, orderType is not checked, so an empty or null orderType is passed
            // to put as it is.
            jsonObject.put("orderType", orderType);
            if (!StringUtil.isEmpty(customerStatus)) {
                jsonObject.put("customerStatus", customerStatus);
            }
            if (!StringUtil.isEmpty(sex)) {
                jsonObject.put("sex", sex);
            }
            if (!StringUtil.isEmpty(orderName)) {
                jsonObject.put("orderName", orderName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 获取教练课程排期列表
     *
     * @param url
     * @param customerStatus 状态
     * @param sex            性别
     * @param orderName      排序
     * @param orderType      排序方式
     * @param page
     * @param num
     * @return
     */
    public static RequestParams getCoachManagerList(String url, String store, String customerStatus, String sex, String orderName, String orderType, int page, int num) {
        // Same filters as getShipRankList plus an optional store chosen by the caller instead of
        // the logged-in user's store.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            jsonObject.put("orderType", orderType);
            if (!StringUtil.isEmpty(customerStatus)) {
                jsonObject.put("customerStatus", customerStatus);
            }
            if (!StringUtil.isEmpty(sex)) {
                jsonObject.put("sex", sex);
            }
            if (!StringUtil.isEmpty(orderName)) {
                jsonObject.put("orderName", orderName);
            }
            // An empty store leaves the key out, so the server sees no store filter rather than an
            // empty one.
            if (!StringUtil.isEmpty(store)) {
                jsonObject.put("store", store);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * Paged list limited to the logged-in user's store; the caller supplies only the paging
     * values.
     */
    public static RequestParams getTodayIntoStoreList(String url, int page, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            jsonObject.put("store", UserConfig.getInstance().getUserinfo().getStore());
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 获取会所门店列表
     *
     * @param url
     * @param page
     * @param num
     * @return
     */
    public static RequestParams getStoreList(String url, int page, int num) {
        // Paged store list with the user id only and no store filter.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 获取预约课程列表
     *
     * @param url
     * @param page
     * @param num
     * @param courseName 名字
     * @return
     */
    public static RequestParams getAppointCourseList(String url, int page, int num, String courseName, int courseType) {
        // Paged course list. courseType is always sent as a number, and the name filter is added
        // only when non-empty.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!StringUtil.isEmpty(courseName)) {
                jsonObject.put("courseName", courseName);
            }
            // Zero is a normal courseType value here; unlike isTellin in submitNewUserMsg, no
            // sentinel suppresses the key.
            jsonObject.put("courseType", courseType);
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 获取预约课程价格列表
     *
     * @param url
     * @param page
     * @param num
     * @param id   课程id
     * @return
     */
    public static RequestParams getAppointCoursePriceList(String url, int page, int num, String id) {
        // Paged price list for the course id given; the id is sent even when empty.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 选定课程
     *
     * @param url
     * @param id      课程id
     * @param priceId 价格id
     * @return
     */
    public static RequestParams getCheckOrderCourseInfo(String url, String id, String priceId) {
        // Sends the chosen course id and price id together with the user id to confirm a
        // selection.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("priceId", priceId);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 提交课程订单
     *
     * @param url
     * @param store        门店
     * @param coursePrice  课程价格
     * @param price        付费总金额
     * @param classTime    上课时间
     * @param members      上课学员信息
     * @param maxOrderNum  最大座位数
     * @param classesNum   次数
     * @param orderType    订单状态
     * @param course       课程id
     * @return
     */
    public static RequestParams submitOrderCourse(String url, String store, String coursePrice, String price, String classTime, String members, int maxOrderNum, int classesNum, String orderType, String course) {
        // Course order payload. Most values are strings already formatted by the caller, for
        // example members and prices.
        JSONObject jsonObject = new JSONObject();
        try {
            // Two store keys are sent: "userStore" is the logged-in user's store and "store" is
            // the caller's choice, which may differ.
            jsonObject.put("userStore", UserConfig.getInstance().getUserinfo().getStore());
            jsonObject.put("store", store);
            jsonObject.put("coursePrice", coursePrice);
            jsonObject.put("price", price);
            jsonObject.put("classTime", classTime);
            jsonObject.put("members", members);
            jsonObject.put("orderType", orderType);
            jsonObject.put("course", course);
            // Zero means no seat limit was given, so "maxOrderNum" is omitted; any other value,
            // including negatives, is sent.
            if (maxOrderNum != 0) {
                jsonObject.put("maxOrderNum", maxOrderNum);
            }
            jsonObject.put("classesNum", classesNum);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 获取课程的排期
     *
     * @param url
     * @param coursePrice
     * @param member
     * @param classesNum
     * @return
     */
    public static RequestParams getCourseInfoList(String url, String coursePrice, String member, int classesNum) {
        // Schedule lookup for one course price and member.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member", member);
            jsonObject.put("classesNum", classesNum);
            // The coursePrice argument is sent under the key "course", not "coursePrice".
            jsonObject.put("course", coursePrice);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 查询可预约学员列表
     *
     * @param url
     * @param keyword     名字
     * @param course      课程
     * @param store       会所id
     * @param orderid     付费订单id
     * @param courseType  课程类型 2 教练课程
     * @param classesNum  次数
     * @param page
     * @param num
     * @return
     */
    public static RequestParams getOrderCourseMemberList(String url, String keyword, String course, String store, String orderid, int classesNum, int courseType, int page, int num) {
        // Paged list of members who can be booked. Keyword and orderid are optional, the rest
        // always sent.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!StringUtil.isEmpty(keyword)) {
                jsonObject.put("keyword", keyword);
            }
            // The store here is the caller's argument, not the UserConfig store.
            jsonObject.put("store", store);
            jsonObject.put("course", course);
            jsonObject.put("classesNum", classesNum);
            jsonObject.put("courseType", courseType);
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            // Without an orderid the key is absent, which the server can tell apart from an empty
            // id.
            if (!StringUtil.isEmpty(orderid)) {
                jsonObject.put("orderid", orderid);
            }
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 获取　新客　动态　张望　ｓｑｕｒｅ　列表
     *
     * @param url
     * @return
     */
    public static RequestParams getMemberStatus(String url) {
        // Like getMsgResource, this sends only the signing fields and "saas", with no "info".
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        return params;
    }

    /**
     * 获取会员资料
     *
     * @param url
     * @param memberid
     * @return
     */
    public static RequestParams getMemberDetail(String url, String memberid) {
        // The member id travels under the key "member"; the same key is used by the following
        // member builders.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member", memberid);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 获取会员卡课程列表
     *
     * @param url
     * @param memberid
     * @return
     */
    public static RequestParams getMemberShipCourse(String url, String memberid) {
        // Same payload as getMemberDetail ({"member":id,"userid":...}); only the URL differs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member", memberid);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 获取会员签约列表
     *
     * @param url
     * @param memberid
     * @param page
     * @param num
     * @return
     */
    public static RequestParams getMemberShipContractList(String url, String memberid, int page, int num) {
        // Paged contract list for one member; page and num are numbers in the JSON.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member", memberid);
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 获取会员卡列表
     *
     * @param url
     * @param memberid
     * @param page
     * @param num
     * @return
     */
    public static RequestParams getMemberShipList(String url, String memberid, int page, int num) {
        // Same payload shape as getMemberShipContractList; the endpoint alone selects membership
        // cards.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member", memberid);
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 获取会员课程购买列表
     *
     * @param url
     * @param memberid
     * @param page
     * @param num
     * @return
     */
    public static RequestParams getCourseList(String url, String memberid, int page, int num) {
        // Paged list of courses bought by one member, with the same keys as the two builders
        // above.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member", memberid);
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 获取会员卡详细
     *
     * @param url
     * @param memberid
     * @param id       membership 列表
     * @return
     */
    public static RequestParams getMemberShipDetail(String url, String memberid, String id) {
        // Card detail needs both the member id and the card id from the membership list.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member", memberid);
            jsonObject.put("id", id);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 获取课程徽考
     *
     * @param url
     * @param id  课程购买列表　的　　course_member_keys　id
     * @return
     */
    public static RequestParams getCourseDetail(String url, String id) {
        // Detail lookup by the id taken from a course purchase list entry, plus the user id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 瞬间签到时  得到最后签约的合同
     *
     * @param url
     * @param memberid 会员id
     * @return
     */
    public static RequestParams getCustomerToSign(String url, String memberid) {
        // Fetches the last signed contract for a member before the signing step.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member", memberid);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 瞬间签到
     *
     * @param url
     * @return
     */
    public static RequestParams toCustomerSigning(String url, String id, String birthday, String memberShipType, String memberType, String idtype, String idcode, String remark) {
        // Signing payload. Birthday, membership types and ID details are always sent, and the id
        // and remark only when non-empty.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
            jsonObject.put("store", UserConfig.getInstance().getUserinfo().getStore());
            jsonObject.put("birthday", birthday);
            jsonObject.put("memberShipType", memberShipType);
            jsonObject.put("memberType", memberType);
            jsonObject.put("idtype", idtype);
            jsonObject.put("idcode", idcode);
            // As in submitNewUserMsg, an empty id leaves the key out.
            if (!StringUtil.isEmpty(id)) {
                jsonObject.put("id", id);
            }
            if (!StringUtil.isEmpty(remark)) {
                jsonObject.put("remark", remark);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * Paged customer record list for the logged-in user's store.
     */
    public static RequestParams getCustomerRecordList(String url, String keyword, int page, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only null is filtered here, so an empty keyword "" is still sent, unlike the isEmpty
            // checks elsewhere.
            if (keyword != null) {
                jsonObject.put("keyword", keyword);
            }
            jsonObject.put("page", page);
            jsonObject.put("num", num);
            jsonObject.put("store", UserConfig.getInstance().getUserinfo().getStore());
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * 意見反饋
     *
     * @param url
     * @param content
     * @param contact
     * @return
     */
    public static RequestParams submitFaceback(String url, String content, String contact) {
        // Feedback payload. Contact is optional and content is always sent.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!StringUtil.isEmpty(contact)) {
                jsonObject.put("contact", contact);
            }
            jsonObject.put("content", content);
            jsonObject.put("userid", UserConfig.getInstance().getUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params = getQueryParamsMap(params);
        params.addParameter("info", jsonObject.toString());
        return params;
    }

    /**
     * With the system property "bluebird.server" set (e.g. "http://127.0.0.1:18080", the backend
     * stand-in), the scheme and host of the URL are replaced by it; otherwise the URL stays as it is.
     */
    private static String serverUrl(String url) {
        // Read on every call, so changing the system property at runtime affects requests built
        // after the change.
        String server = System.getProperty("bluebird.server");
        // A null URL, an unset property or an empty property all return the URL unchanged.
        if (url == null || server == null || server.isEmpty()) {
            return url;
        }
        return server.replaceAll("/+$", "") + url.replaceFirst("^[a-zA-Z]+://[^/]*", "");
    }

    /**
     * 生成请求编号和请求时间并签名，作为查询参数附加，同时添加 saas 参数
     *
     * @param params
     * @return
     */
    private static RequestParams getQueryParamsMap(RequestParams params) {
        // The URI is rewritten before any parameters are added, so every builder that calls this
        // method follows the override.
        params.setUri(serverUrl(params.getUri()));
        Map<String, Object> map = new HashMap<>();

        // req_no is the current millisecond count followed by a four-digit random suffix.
        // Math.random() is in [0,1), so (int)(r*9000+1000) ranges from 1000 to 9999; r = 0.5 gives
        // 5500.
        map.put("req_no", "" + System.currentTimeMillis() + (int) (Math.random() * 9000 + 1000));
        // req_time comes from a second clock read, so it can be a millisecond later than the time
        // prefix in req_no.
        map.put("req_time", "" + System.currentTimeMillis());

        // The signature is computed over a map that holds only req_no and req_time; "sign" is
        // added to the map after signing, so it is not part of its own input.
        String strSign = ToolBox.getSign(map);

        map.put("sign", strSign);

        // The "tag_sign" header marks the request as signed; its value is always "1".
        params.addHeader("tag_sign", "1");
        // The signature, request number, time and "md5" sign type all travel in the query string,
        // while "info" is added later by the caller.
        params.addQueryStringParameter("sign", String.valueOf(map.get("sign")));
        params.addQueryStringParameter("req_no", String.valueOf(map.get("req_no")));
        params.addQueryStringParameter("req_time", String.valueOf(map.get("req_time")));
        params.addQueryStringParameter("sign_type", "md5");
        // saas always appears as a body parameter; a null value is replaced by an empty string so
        // the key is never missing.
        if (UserConfig.getInstance().getUserinfo().getSaas() != null) {
            params.addBodyParameter("saas", UserConfig.getInstance().getUserinfo().getSaas());
        } else {
            params.addBodyParameter("saas", "");
        }
        return params;
    }

    /**
     * POST
     *
     * @param params
     * @return
     */
    private static RequestParams getQueryParamsMaps(RequestParams params) {
        // Unlike getQueryParamsMap, this variant signs over all existing query-string parameters
        // plus req_no and req_time, and puts the results in the body rather than the query string.
        Map<String, Object> map = new HashMap<>();
        // Each query value is converted with String.valueOf before signing, so a null value
        // becomes the text "null".
        List<KeyValue> listkv = params.getQueryStringParams();
        for (KeyValue kv : listkv) {
            map.put(kv.key, String.valueOf(kv.value));
        }

        // Same req_no format as getQueryParamsMap: the milliseconds followed by a four-digit
        // suffix from 1000 to 9999.
        map.put("req_no", "" + System.currentTimeMillis() + (int) (Math.random() * 9000 + 1000));
        map.put("req_time", "" + System.currentTimeMillis());

        // Because existing query parameters go into the signed map, any parameter added after this
        // call is not covered by the signature.
        String strSign = ToolBox.getSign(map);
        params.addBodyParameter("sign", strSign);
        params.addBodyParameter("sign_type", "md5");
        params.addBodyParameter("req_no", String.valueOf(map.get("req_no")));
        params.addBodyParameter("req_time", String.valueOf(map.get("req_time")));
        return params;
    }

}
