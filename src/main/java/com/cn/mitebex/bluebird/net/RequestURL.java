/*
 * Endpoint addresses for the server API; nearly all are formed by appending a path to the base
 * URL. The fields are interface constants built only from string literals, so they are
 * compile-time constants and get inlined into the classes that read them. Changing URL therefore
 * means recompiling those callers. Several names share one path, so choosing a different constant
 * does not always change the address that is hit.
 */
package com.cn.mitebex.bluebird.net;

public interface RequestURL {
    /**
     * The base ends in a slash, so each path below is appended without a leading slash; for
     * example, ACCOUNT_LOGIN becomes the base followed by account/login.
     */
    String URL = "https://club.example/";
    String APPRAISE_COURSE = URL + "appraise/course";      //课程评价
    String RETRIEVE_RECOVERY = URL + "account/recovery";   //找回密码
    String STEPCOUNT = URL + "exerciseRecord/upload";           //上传运动步数数据
    String MYMEMBERSHIPTYPE = URL + "account/mymembershiptype";          //我的课程
    String RANKING = URL + "rank/ranking";                       //排行榜
    /**
     * MESSAGE_CENTER, MESSAGE_SUBMIT, MESSAGE_STATE, DEL_MESSAGE and CATEGORYNEWS all resolve to
     * the same account/expend address.
     */
    String MESSAGE_CENTER = URL + "account/expend";                     //消息中心
    String MESSAGE_SUBMIT = URL + "account/expend";                     //提交消息
    String MESSAGE_STATE = URL + "account/expend";                    //标记消息
    String DEL_MESSAGE = URL + "account/expend";                      //删除消息
    /**
     * Identical to URL itself, with no path added.
     */
    String URL_DATAONHUMANBODY = URL;                 //展示数据
    String SNIFFERDATA = URL + "account/getLastTestDate";                          //获取最后测试时间
    /**
     * Not derived from URL: it uses a separate host over plain http and ends in its own trailing
     * slash.
     */
    String URL_TAKEEXTRCISE = "http://exercise.example/api/v1/afit/";
    /**
     * Unlike most endpoints here, this one ends in a slash, so it reads as a prefix rather than a
     * complete address.
     */
    String SHARE = URL + "share/";
    /**
     * RANKING and RANKLIST point at different paths under rank/, and ACCOUNT_RANK further down
     * uses customer/memberList instead.
     */
    String RANKLIST = URL + "rank/ranktype";                         //排行榜
    String COACH_INFO = URL + "coach/info";                          //教练信息
    String COURSE_INFO = URL + "course/info";                        //课堂信息
    String CONTRAST = URL + "account/contrast";                      //和上次对比
    String CONTRAST_INBODY = URL + "syntestdata/contrast";                      //InBody数据对比
    String TRAINRECORD = URL + "store/trainrecord";                            //训练记录
    String CATEGORYNEWS = URL + "account/expend";                       //消息标记已读

    //account模块接口地址
    String ACCOUNT_LOGIN = URL + "account/login";                             //登陆
    /**
     * The three forgot-password paths share the account/forgetPassword prefix and differ only in
     * their last segment.
     */
    String ACCOUNT_CODE_CHECK = URL + "account/forgetPassword/validateVcode";              //验证验证码
    String ACCOUNT_FORGET_PWD_VCODE = URL + "account/forgetPassword/validateMobileAndSendVcode";  //验证手机获取验证码
    String ACCOUNT_VCODE = URL + "account/vcode";                            //获取验证码
    /**
     * The ACCOUNT_ name prefix is used in every group below, whatever the path; this one, for
     * example, sits under coach/.
     */
    String ACCOUNT_STORE_SELET = URL + "coach/businessStore";        //门店及课程列表
    String ACCOUNT_NEW_PWD = URL + "account/forgetPassword/save";                //保存新密码
    String ACCOUNT_UPDATEINFO = URL + "account/updateinfo";                   //更新用户信息
    String ACCOUNT_UPDATE = URL + "account/update";                      //更新性别
    String ACCOUNT_EXPENDING = URL + "account/expending";                  //消息

    //schedule模块接口地址
    String ACCOUNT_SCHEDULE_LIST = URL + "schedule/scheduleList";                      //课程列表
    /**
     * Same path as ACCOUNT_SCHEDULE_CORSE_DETAIL below; both name schedule/workScheduleDetail.
     */
    String ACCOUNT_SCHEDULE_WORK_DETAIL = URL + "schedule/workScheduleDetail";               //工作详情列表
    /**
     * coach/memberList here is a different path from the customer/memberList used by ACCOUNT_RANK.
     */
    String ACCOUNT_COACH_MANNAGER_LIST = URL + "coach/memberList";                    //已上私教课程的学员
    String ACCOUNT_SELECT_MEMBER = URL + "schedule/getMembersByUserid";                 //选择会员
    String ACCOUNT_RESOURCE = URL + "customer/infosourceAndCustomerTypeList";         //信息来源与会员类型
    String ACCOUNT_ADD_USER = URL + "customer/save";                              //添加到待上门
    String ACCOUNT_ADD_NEW_RECORD = URL + "schedule/addContactRecord";                   //添加联系记录
    String ACCOUNT_SCHEDULE_DETAIL = URL + "schedule/contactPlanDetail";                 //联系计划详情
    String ACCOUNT_SUBMIT_RECORD = URL + "schedule/submitContactRecord";                 //提交联系记录
    String ACCOUNT_SCHEDULE_COMPLETE = URL + "schedule/completeWorkSchedule";               //完成工作日程

    //coach模块接口地址
    String ACCOUNT_SUBMIT_SCHEDULE = URL + "schedule/saveSchedule";                   //提交日程
    String ACCOUNT_ORDER_COURSE_MEMBERLIST = URL + "coach/getOrderCourseMemberList";        //已排学员列表
    String ACCOUNT_SCHEDULE_CORSE_DETAIL = URL + "schedule/workScheduleDetail";            //工作日程详情
    String ACCOUNT_APPOINT_COURSE_PRICE_LIST = URL + "coach/coursePriceList";                //已排上课列表

    /**
     * From here on, the addresses under the coach heading mix the coach/, schedule/, account/,
     * customer/ and work/ prefixes.
     */
    String ACCOUNT_ORDER_COURSE_INFO = URL + "coach/checkOrderCourseInfo";          //私教已排上课列表
    String ACCOUNT_APPOINT_COURSE_LIST = URL + "coach/orderCourseList";                 //已排上课列表
    String ACCOUNT_SEARCH_BYCOACH = URL + "coach/getMembersByCoach";            //教练个人会员列表
    String ACCOUNT_SUBMIT_COURSE_MSG = URL + "coach/saveOrderCourse";                 //保存订课信息
    String ACCOUNT_COURSE_ORDER_DETAIL = URL + "schedule/courseOrderDetail";             //订课课程详细
    String ACCOUNT_COACHCLASS = URL + "account/coachclass";              //获取教练的上课信息
    String ACCOUNT_MEMBERSHIP_COURSE = URL + "customer/memberShipCourse";                //会籍课程类型,用于选择会籍后显示课程列表数据;
    String ACCOUNT_COURSE_DETAIL = URL + "customer/courseDetail";                   //课程详情,根据购买的课程id获取相关数据;
    String ACCOUNT_COURSE_LIST = URL + "customer/buyCourseList";                  //购买课程列表
    String ACCOUNT_MEMBERSHIP_DETAIL = URL + "customer/buyMembershipDetail";           //购买会籍详情,根据会籍id获取会籍相关信息;
    String ACCOUNT_MEMBERSHIP_LIST = URL + "customer/buyMembershipList";              //购买会籍列表页
    String ACCOUNT_TODAY_INTOSTORE = URL + "work/todayInStore";                    //今日到店列表
    String ACCOUNT_INTOSTORED_LIST = URL + "customer/inStoreRecordList";               //入店记录列表

    String ACCOUNT_FOLLOWUP_LIST = URL + "work/followUp";                          //待跟进列表信息
    String ACCOUNT_RANK = URL + "customer/memberList";                            //排行榜
    String ACCOUNT_MEMBER_DETAIL = URL + "customer/memberDetail";                    //顾问业绩（会员详情页）
    String ACCOUNT_PER_DETAIL = URL + "work/advisorPerformanceList";                 //顾问业绩详情列表
    String ACCOUNT_COURSEINFO_LIST = URL + "coach/getBuyCourseTypeList";              //购买课程类型列表
    String ACCOUNT_WORK_TOYDAYSTAT = URL + "work/todayStat";                       //今日顾问统计信息数据
    String ACCOUNT_COURSE_CONTENT = URL + "coach/myCourseDetail";                  //教练上课排课

    String ACCOUNT_CUSTOMER_RECORD = URL + "customer/getMemberShipTypeByStore";                 //获取会籍类型列表
    String ACCOUNT_FEEDBACK = URL + "account/saveFeedback";                      //意见反馈
    String ACCOUNT_MEMBERS_CONTRACT_LIST = URL + "customer/contactRecordList";                //获取会员联系记录列表
    String ACCOUNT_MEMBERSTATUS = URL + "customer/memberStatus";                        //今日状态
    String ACCOUNT_CUSTOMER_SIGNING = URL + "customer/signing";                            //会员签约
    String ACCOUNT_CUSTOMER_TOSIGN = URL + "customer/toSign";                               //会员入店

}
