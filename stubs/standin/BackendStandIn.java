// Stand-in for the club's backend server (club-service.example), written for this project: a plain
// Java program on the JDK's HTTP server, bound to 127.0.0.1, with its data in memory, seeded at start.
// It answers every POST path that net/DataService sends, in the envelope the app's beans expect.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BackendStandIn {

    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String NEW = "新客户", SIGNED = "签约客户";

    private static HttpServer server;
    private static final Map<String, List<JSONObject>> db = new HashMap<>();
    private static final Map<String, String> lastCodes = new HashMap<>();
    private static final Random random = new Random();
    private static int seq;
    /** Guards the data; start/stop use the class lock, so stopping never waits on a request that waits on them. */
    private static final Object LOCK = new Object();

    /** args[0]: the port (default 18080). */
    public static void main(String[] args) throws IOException {
        String base = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("[standin] listening on " + base + "  (run the app with -Dbluebird.server=" + base + ")");
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port) with freshly seeded data; returns "http://127.0.0.1:<port>". */
    public static synchronized String start(int port) throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        synchronized (LOCK) {
            seed(base + "/files/");
        }
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The last verification code issued for the phone, or null. */
    public static String lastCode(String phone) {
        synchronized (LOCK) {
            return lastCodes.get(phone);
        }
    }

    /** A copy of one table: staff, stores, customers, contacts, events, memberships, packages, visits, payments, feedback, ... */
    public static List<JSONObject> rows(String table) {
        synchronized (LOCK) {
            return JSON.parseArray(JSON.toJSONString(t(table)), JSONObject.class);
        }
    }

    /** A copy of one record of a table by its id, or null. */
    public static JSONObject row(String table, String id) {
        synchronized (LOCK) {
            JSONObject r = find(table, id);
            return r == null ? null : JSON.parseObject(JSON.toJSONString(r));
        }
    }

    // ------------------------------------------------------------------ transport

    private static void serve(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), params);
        form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String path = ex.getRequestURI().getPath();
        JSONObject answer;
        synchronized (LOCK) {
            try {
                JSONObject info = params.containsKey("info") ? JSON.parseObject(params.get("info")) : null;
                answer = route(path, info == null ? new JSONObject() : info);
            } catch (RuntimeException e) {
                answer = o("code", "400", "msg", "请求有误: " + e.getMessage());
            }
        }
        int status = 200;
        if (answer == null) {
            status = 404;
            answer = o("code", "404", "msg", "没有这个接口: " + path);
        }
        byte[] body = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Query string and x-www-form-urlencoded body (sign, req_no, req_time, sign_type, saas, info). */
    private static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static JSONObject route(String path, JSONObject i) {
        switch (path) {
            case "/account/login": return login(i);
            case "/account/forgetPassword/validateMobileAndSendVcode": return sendVcode(i);
            case "/account/forgetPassword/validateVcode": return checkVcode(i);
            case "/account/forgetPassword/save": return savePassword(i);
            case "/account/saveFeedback": return saveFeedback(i);
            case "/schedule/scheduleList": return scheduleList(i);
            case "/schedule/workScheduleDetail":
            case "/schedule/contactPlanDetail": return scheduleDetail(i);
            case "/schedule/courseOrderDetail": return courseOrderDetail(i);
            case "/schedule/submitContactRecord": return contactRecord(i, true);
            case "/schedule/addContactRecord": return contactRecord(i, false);
            case "/schedule/completeWorkSchedule": return completeSchedule(i);
            case "/schedule/saveSchedule": return saveSchedule(i);
            case "/schedule/getMembersByUserid": return pickMembers(i, false);
            case "/coach/getMembersByCoach": return pickMembers(i, true);
            case "/work/todayStat": return todayStat(i);
            case "/work/advisorPerformanceList": return performance(i);
            case "/work/todayInStore": return todayInStore(i);
            case "/work/followUp": return followUp(i);
            case "/coach/businessStore": return ok("datas", page(t("stores"), i));
            case "/customer/memberList": return memberList(i, false);
            case "/coach/memberList": return memberList(i, true);
            case "/customer/memberStatus": return ok("datas", t("memberStatuses"));
            case "/customer/infosourceAndCustomerTypeList": return ok("infosources", t("infosources"), "customerTypes", t("customerTypes"));
            case "/customer/save": return saveCustomer(i);
            case "/customer/memberDetail": return memberDetail(i);
            case "/customer/contactRecordList": return ok("datas", page(contactsOf(s(i, "member")), i));
            case "/customer/memberShipCourse": return memberShipCourse(i);
            case "/customer/buyMembershipList": return ok("datas", page(membershipRows(s(i, "member")), i));
            case "/customer/buyCourseList": return ok("datas", page(packageRows(s(i, "member")), i));
            case "/customer/inStoreRecordList": return ok("datas", page(visitRows(s(i, "member")), i));
            case "/customer/buyMembershipDetail": return membershipDetail(i);
            case "/customer/courseDetail": return packageDetail(i);
            case "/customer/toSign": return toSign(i);
            case "/customer/signing": return signing(i);
            case "/customer/getMemberShipTypeByStore": return membershipTypes(i);
            case "/coach/orderCourseList": return courseList(i);
            case "/coach/coursePriceList": return coursePrices(i);
            case "/coach/getBuyCourseTypeList": return ok("datas", usablePackages(s(i, "member"), find("prices", s(i, "course")), i.getIntValue("classesNum")));
            case "/coach/getOrderCourseMemberList": return orderCourseMembers(i);
            case "/coach/checkOrderCourseInfo": return checkOrderCourse(i);
            case "/coach/saveOrderCourse": return saveOrderCourse(i);
            case "/coach/myCourseDetail": return courseContent(i);
            default: return null;
        }
    }

    // ------------------------------------------------------------------ account

    private static JSONObject login(JSONObject i) {
        JSONObject u = first("staff", "phone", s(i, "phone"));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!u.getString("password").equals(s(i, "password"))) {
            return fail("密码错误");
        }
        JSONObject r = ok("msg", "登录成功");
        for (String k : Arrays.asList("userid", "username", "phone", "store", "saas", "role", "employeeType", "post", "headurl", "sex")) {
            r.put(k, u.get(k));
        }
        return r;
    }

    private static JSONObject sendVcode(JSONObject i) {
        String phone = s(i, "phone");
        if (first("staff", "phone", phone) == null) {
            return o("code", "0", "title", "提示", "msg", "该手机号未注册，请联系门店管理员");
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        JSONObject v = add("vcodes", "id", nextId("v"), "phone", phone, "vcode", code,
                "expires", System.currentTimeMillis() + 10 * 60 * 1000L, "verified", false);
        lastCodes.put(phone, code);
        System.out.println("[standin] verification code for " + phone + ": " + code);
        return ok("msg", "验证码已发送", "vcodeid", v.getString("id"));
    }

    private static JSONObject checkVcode(JSONObject i) {
        JSONObject v = find("vcodes", s(i, "vcodeid"));
        if (v == null || !v.getString("phone").equals(s(i, "phone"))) {
            return fail("验证码无效，请重新获取");
        }
        if (System.currentTimeMillis() > v.getLongValue("expires")) {
            return fail("验证码已过期，请重新获取");
        }
        if (!v.getString("vcode").equals(s(i, "vcode"))) {
            return fail("验证码错误");
        }
        v.put("verified", true);
        return ok("msg", "验证成功");
    }

    private static JSONObject savePassword(JSONObject i) {
        String phone = s(i, "phone"), password = s(i, "password");
        JSONObject u = first("staff", "phone", phone);
        if (u == null) {
            return fail("该手机号未注册");
        }
        boolean verified = false;
        for (JSONObject v : where("vcodes", "phone", phone)) {
            verified |= v.getBooleanValue("verified");
        }
        if (!verified) {
            return fail("请先验证手机验证码");
        }
        if (password.length() < 6 || password.length() > 24) {
            return fail("密码长度为6-24位");
        }
        u.put("password", password);
        t("vcodes").removeAll(where("vcodes", "phone", phone));
        return ok("msg", "密码修改成功，请重新登录");
    }

    private static JSONObject saveFeedback(JSONObject i) {
        JSONObject u = staff(i);
        if (u == null) {
            return fail("用户不存在");
        }
        if (s(i, "content").trim().isEmpty()) {
            return fail("反馈内容不能为空");
        }
        add("feedback", "id", nextId("f"), "userid", u.getString("userid"), "content", s(i, "content"),
                "contact", s(i, "contact"), "time", LocalDateTime.now().format(SECONDS));
        return ok("msg", "感谢您的反馈");
    }

    // ------------------------------------------------------------------ schedule

    private static JSONObject scheduleList(JSONObject i) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : sort(where("events", "userid", s(i, "userid")), "eventTime", false)) {
            if (e.getString("eventTime").startsWith(s(i, "date"))) {
                JSONObject r = o("id", e.get("id"), "eventType", e.get("eventType"), "eventTime", e.get("eventTime"),
                        "status", e.get("status"), "title", e.get("title"), "theme", e.get("theme"),
                        "description", e.get("description"), "advanceTimeType", e.get("advanceTimeType"),
                        "remindTime", e.get("remindTime"), "memberid", e.get("memberid"), "memberName", memberNames(e));
                JSONObject course = find("courses", e.getString("course"));
                if (course != null) {
                    r.put("title", course.get("courseName"));
                    r.put("theme", course.get("courseType"));
                    r.put("courseName", course.get("courseName"));
                    r.put("courseType", course.get("courseType"));
                    r.put("classTime", e.get("eventTime"));
                    r.put("storeName", name("stores", e.getString("store"), "storeName"));
                }
                rows.add(r);
            }
        }
        return ok("events", rows);
    }

    private static JSONObject scheduleDetail(JSONObject i) {
        JSONObject e = find("events", s(i, "id"));
        if (e == null || e.getIntValue("eventType") > 1) {
            return fail("日程不存在");
        }
        JSONObject d = o("id", e.get("id"), "title", e.get("title"), "theme", e.get("theme"), "eventTime", e.get("eventTime"),
                "description", e.get("description"), "status", e.get("status"), "advanceTimeType", e.get("advanceTimeType"));
        JSONObject c = find("customers", e.getString("memberid"));
        if (c != null) {
            d.putAll(o("memberid", c.get("id"), "memberName", c.get("name"), "memberPhone", c.get("mobile"),
                    "memberCard", c.get("cardid"), "memberPhoto", c.get("headPhoto"), "memberStatus", c.get("status"), "sex", c.get("sex")));
        }
        return ok("detail", d);
    }

    private static JSONObject courseOrderDetail(JSONObject i) {
        JSONObject e = find("events", s(i, "id"));
        if (e == null || e.getIntValue("eventType") < 2) {
            return fail("预约不存在");
        }
        JSONObject course = find("courses", e.getString("course"));
        List<JSONObject> members = new ArrayList<>();
        for (JSONObject m : e.getJSONArray("members").toJavaList(JSONObject.class)) {
            JSONObject c = find("customers", m.getString("member"));
            if (c != null) {
                members.add(o("name", c.get("name"), "headPhoto", c.get("headPhoto"), "sex", c.get("sex")));
            }
        }
        return ok("data", o("courseImage", course.get("courseImage"), "courseName", course.get("courseName"),
                "courseType", course.get("courseType"), "classStore", name("stores", e.getString("store"), "storeName"),
                "classNum", e.get("classesNum"), "classTime", e.get("eventTime"), "price", e.getString("price"),
                "status", e.get("status")), "members", members);
    }

    private static JSONObject contactRecord(JSONObject i, boolean forSchedule) {
        JSONObject u = staff(i), c = find("customers", s(i, "memberid"));
        if (u == null) {
            return fail("用户不存在");
        }
        if (c == null) {
            return fail("客户不存在");
        }
        String text = s(i, "contactRecord"), result = s(i, "contactRsult");
        if (text.trim().isEmpty() || text.length() > 500) {
            return fail("联系记录为1-500字");
        }
        if (!result.equals("1") && !result.equals("0")) {
            return fail("请选择联系结果");
        }
        if (forSchedule) {
            JSONObject e = find("events", s(i, "scheduleid"));
            if (e == null || e.getIntValue("eventType") != 1) {
                return fail("联系计划不存在");
            }
            e.put("status", 2);
        }
        add("contacts", "id", nextId("r"), "member", c.getString("id"), "userid", u.getString("userid"),
                "contactPerson", u.getString("username"), "contactTime", LocalDateTime.now().format(MINUTES),
                "contactContent", text, "result", result, "scheduleid", forSchedule ? s(i, "scheduleid") : null);
        c.put("followUpTime", LocalDateTime.now().plusDays(7).format(MINUTES));
        return ok("msg", "提交成功");
    }

    private static JSONObject completeSchedule(JSONObject i) {
        JSONObject e = find("events", s(i, "id"));
        if (e == null || e.getIntValue("eventType") > 1) {
            return fail("日程不存在");
        }
        e.put("status", 2);
        return ok("msg", "已标记为完成");
    }

    private static JSONObject saveSchedule(JSONObject i) {
        JSONObject u = staff(i);
        if (u == null) {
            return fail("用户不存在");
        }
        int type = i.getIntValue("eventType");
        String eventTime = minutes(s(i, "eventTime"));
        if (type != 0 && type != 1) {
            return fail("日程类型有误");
        }
        if (eventTime == null) {
            return fail("请选择时间");
        }
        if (type == 0 && s(i, "title").trim().isEmpty()) {
            return fail("标题不能为空");
        }
        if (type == 1 && find("customers", s(i, "memberid")) == null) {
            return fail("请选择会员");
        }
        if (type == 1 && s(i, "theme").isEmpty()) {
            return fail("请选择主题");
        }
        add("events", "id", nextId("e"), "userid", u.getString("userid"), "store", s(i, "store"), "eventType", type,
                "title", s(i, "title"), "theme", s(i, "theme"), "memberid", i.getString("memberid"), "eventTime", eventTime,
                "remindTime", s(i, "remindTime"), "advanceTimeType", i.getIntValue("advanceTimeType"),
                "description", s(i, "description"), "status", 0);
        return ok("msg", "保存成功");
    }

    // ------------------------------------------------------------------ work

    private static JSONObject todayStat(JSONObject i) {
        JSONObject u = staff(i);
        String store = u == null ? "" : u.getString("store");
        return ok("todayPerformance", performanceSum(s(i, "userid"), LocalDate.now().toString()),
                "followUp", followList(s(i, "userid"), store).size(), "todayInStore", todayVisits(store).size());
    }

    private static JSONObject performance(JSONObject i) {
        String date = s(i, "date").isEmpty() ? LocalDate.now().toString() : s(i, "date");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : sort(t("payments"), "time", true)) {
            if (p.getString("time").startsWith(date) && (s(i, "type").equals("1") || p.getString("userid").equals(s(i, "userid")))) {
                rows.add(o("time", p.get("time"), "name", name("customers", p.getString("member"), "name"),
                        "memberShipName", p.get("memberShipName"), "amount", p.get("amount"), "paymentType", p.get("paymentType")));
            }
        }
        return ok("todayPerformance", performanceSum(s(i, "userid"), date), "datas", page(rows, i));
    }

    private static String performanceSum(String userid, String date) {
        double sum = 0;
        for (JSONObject p : where("payments", "userid", userid)) {
            if (p.getString("time").startsWith(date)) {
                sum += p.getIntValue("paymentType") == 3 ? -p.getDoubleValue("amount") : p.getDoubleValue("amount");
            }
        }
        return String.format("%.2f", sum);
    }

    private static JSONObject todayInStore(JSONObject i) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject v : todayVisits(s(i, "store"))) {
            JSONObject c = find("customers", v.getString("member"));
            rows.add(o("id", c.get("id"), "member", c.get("id"), "name", c.get("name"), "sex", c.get("sex"),
                    "headPhoto", c.get("headPhoto"), "inStoreTime", v.get("time"), "status", c.get("status")));
        }
        return ok("total", rows.size(), "datas", page(rows, i));
    }

    private static List<JSONObject> todayVisits(String store) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : sort(where("visits", "store", store), "time", true)) {
            if (v.getString("time").startsWith(LocalDate.now().toString())) {
                out.add(v);
            }
        }
        return out;
    }

    private static JSONObject followUp(JSONObject i) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : followList(s(i, "userid"), s(i, "store"))) {
            int status = 3, days = 0;
            if (contactsOf(c.getString("id")).isEmpty() && c.getBooleanValue("assigned")) {
                status = 0;
            } else if (contactsOf(c.getString("id")).isEmpty() && NEW.equals(c.getString("status"))) {
                status = 1;
            } else {
                for (JSONObject m : membershipRows(c.getString("id"))) {
                    if (m.getIntValue("status") == 4) {
                        status = 2;
                        days = m.getIntValue("days");
                    }
                }
            }
            rows.add(o("id", c.get("id"), "member", c.get("id"), "name", c.get("name"), "mobile", c.get("mobile"),
                    "sex", c.get("sex"), "headPhoto", c.get("headPhoto"), "status", status, "days", days));
        }
        return ok("total", rows.size(), "datas", page(rows, i));
    }

    /** The advisor's customers in the store whose follow-up time is today or earlier. */
    private static List<JSONObject> followList(String userid, String store) {
        List<JSONObject> out = new ArrayList<>();
        String end = LocalDate.now().toString() + " 23:59";
        for (JSONObject c : sort(where("customers", "advisor", userid), "followUpTime", false)) {
            if (c.getString("store").equals(store) && c.getString("followUpTime").compareTo(end) <= 0) {
                out.add(c);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ customers

    private static JSONObject memberRow(JSONObject c) {
        List<JSONObject> contacts = contactsOf(c.getString("id"));
        return o("id", c.get("id"), "member", c.get("id"), "name", c.get("name"), "mobile", c.get("mobile"),
                "sex", c.get("sex"), "status", c.get("status"), "headPhoto", c.get("headPhoto"),
                "contactDate", contacts.isEmpty() ? "" : contacts.get(0).getString("contactTime"));
    }

    /** schedule/getMembersByUserid (the sales customers, plus the coached ones when role holds 1) and coach/getMembersByCoach. */
    private static JSONObject pickMembers(JSONObject i, boolean coach) {
        String userid = s(i, "userid"), role = s(i, "role"), keyword = s(i, "keyword");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : sort(t("customers"), "createTime", true)) {
            boolean mine = coach ? userid.equals(c.getString("coach"))
                    : userid.equals(c.getString("advisor")) || (role.contains("1") && userid.equals(c.getString("coach")));
            if (mine && (c.getString("name").contains(keyword) || c.getString("mobile").contains(keyword))) {
                rows.add(memberRow(c));
            }
        }
        return ok("datas", page(rows, i));
    }

    /** customer/memberList and coach/memberList: filter by status ids, sex (and store), sort by followUpTime or contactTime. */
    private static JSONObject memberList(JSONObject i, boolean coach) {
        List<String> statuses = new ArrayList<>();
        for (String id : s(i, "customerStatus").split(",")) {
            if (!id.isEmpty()) {
                statuses.add(name("memberStatuses", id, "name"));
            }
        }
        boolean byContact = s(i, "orderName").equals("contactTime");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : t("customers")) {
            if (!s(i, "userid").equals(c.getString(coach ? "coach" : "advisor"))
                    || (!statuses.isEmpty() && !statuses.contains(c.getString("status")))
                    || (!s(i, "sex").isEmpty() && !s(i, "sex").equals(c.getString("sex")))
                    || (coach && !s(i, "store").isEmpty() && !s(i, "store").equals(c.getString("store")))) {
                continue;
            }
            JSONObject r = memberRow(c);
            r.put("sortKey", byContact ? r.getString("contactDate") : c.getString("followUpTime"));
            rows.add(r);
        }
        rows = sort(rows, "sortKey", !s(i, "orderType").equals("asc"));
        for (JSONObject r : rows) {
            r.remove("sortKey");
        }
        return ok("datas", page(rows, i));
    }

    private static JSONObject saveCustomer(JSONObject i) {
        JSONObject u = staff(i);
        if (u == null) {
            return fail("用户不存在");
        }
        String id = s(i, "id");
        JSONObject c = id.isEmpty() ? null : find("customers", id);
        if (!id.isEmpty() && c == null) {
            return fail("客户不存在");
        }
        if ((c == null || i.containsKey("customerName")) && s(i, "customerName").trim().isEmpty()) {
            return fail("请输入客户姓名");
        }
        if ((c == null || i.containsKey("mobile")) && !s(i, "mobile").matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        if ((c == null || i.containsKey("sex")) && !s(i, "sex").equals("男") && !s(i, "sex").equals("女")) {
            return fail("请选择性别");
        }
        if ((c == null || i.containsKey("infosource")) && find("infosources", s(i, "infosource")) == null) {
            return fail("请选择信息来源");
        }
        if (i.containsKey("customerType") && find("customerTypes", s(i, "customerType")) == null) {
            return fail("客户分类不存在");
        }
        JSONObject same = first("customers", "mobile", s(i, "mobile"));
        if (same != null && same != c) {
            return fail("该手机号已存在");
        }
        if (c == null) {
            String now = LocalDateTime.now().format(MINUTES);
            c = add("customers", "id", nextId("c"), "status", NEW, "store", s(i, "store").isEmpty() ? u.getString("store") : s(i, "store"),
                    "advisor", u.getString("userid"), "coach", "", "weixin", "", "customerType", "", "remark", "", "isTellIn", false,
                    "headPhoto", "", "birthday", "", "cardid", "", "membershiptype", "", "memberType", "", "joinTime", "",
                    "createTime", now, "followUpTime", now, "assigned", false);
        }
        String[][] keys = {{"customerName", "name"}, {"mobile", "mobile"}, {"weixin", "weixin"}, {"sex", "sex"},
                {"infosource", "infosource"}, {"customerType", "customerType"}, {"remark", "remark"}};
        for (String[] k : keys) {
            if (i.containsKey(k[0])) {
                c.put(k[1], s(i, k[0]));
            }
        }
        if (i.containsKey("isTellin")) {
            c.put("isTellIn", i.getIntValue("isTellin") == 1);
        }
        return ok("msg", id.isEmpty() ? "添加成功" : "保存成功");
    }

    private static JSONObject memberDetail(JSONObject i) {
        JSONObject c = find("customers", s(i, "member"));
        if (c == null) {
            return fail("客户不存在");
        }
        JSONObject card = null;
        int validity = 0;
        for (JSONObject m : membershipRows(c.getString("id"))) {
            int days = m.getIntValue("status") == 7 ? m.getIntValue("validity") : m.getIntValue("days");
            if (card == null || days > validity) {
                card = m;
                validity = days;
            }
        }
        String cardStatus = card == null ? "" : CARD_STATUS[card.getIntValue("status")];
        JSONObject info = o("id", c.get("id"), "name", c.get("name"), "status", c.get("status"), "sex", c.get("sex"),
                "mobile", c.get("mobile"), "weixin", c.get("weixin"), "headPhoto", c.get("headPhoto"), "birthday", c.get("birthday"),
                "membershiptype", name("membershipTypes", c.getString("membershiptype"), "name"), "validity", validity,
                "membershipstatus", cardStatus, "cardid", c.get("cardid"), "storeName", name("stores", c.getString("store"), "storeName"),
                "advisor", name("staff", c.getString("advisor"), "username"), "joinTime", c.get("joinTime"),
                "infosource", name("infosources", c.getString("infosource"), "name"), "isTellIn", c.getBooleanValue("isTellIn"),
                "customerType", name("customerTypes", c.getString("customerType"), "name"),
                "memberType", name("memberTypes", c.getString("memberType"), "name"), "remark", c.get("remark"));
        return ok("memberInfo", info, "contactRecord", contactsOf(c.getString("id")));
    }

    /** The member's contact records, newest first, in the shape of MemberDetail.ContactRecord. */
    private static List<JSONObject> contactsOf(String member) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : sort(where("contacts", "member", member), "contactTime", true)) {
            out.add(o("contactPerson", r.get("contactPerson"), "contactTime", r.get("contactTime"),
                    "contactContent", r.get("contactContent"), "result", r.get("result")));
        }
        return out;
    }

    private static JSONObject memberShipCourse(JSONObject i) {
        String member = s(i, "member");
        if (find("customers", member) == null) {
            return fail("客户不存在");
        }
        return ok("membership", membershipRows(member), "course", packageRows(member), "inStoreRecord", visitRows(member));
    }

    private static final String[] CARD_STATUS = {"已退费", "已转让", "已转卡", "已过期", "即将到期", "请假", "挂起", "未开卡", "正常"};

    /** Memberships in the MembershipBean shape; status 8 (正常) becomes 3 (expired) or 4 (expires within 30 days) by date. */
    private static List<JSONObject> membershipRows(String member) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : sort(where("memberships", "member", member), "buyTime", true)) {
            out.add(o("id", m.get("id"), "membershipName", m.get("membershipName"), "cardType", m.get("cardType"),
                    "status", cardStatus(m), "expiryDate", m.get("endDate"), "validity", m.get("validity"),
                    "days", daysLeft(m.getString("endDate")), "times", m.get("times"), "surplusAmount", m.get("surplusAmount")));
        }
        return out;
    }

    private static int cardStatus(JSONObject m) {
        int status = m.getIntValue("status");
        if (status != 8 || m.getString("endDate").isEmpty()) {
            return status;
        }
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(m.getString("endDate")));
        return days < 0 ? 3 : days <= 30 ? 4 : 8;
    }

    private static JSONObject membershipDetail(JSONObject i) {
        JSONObject m = find("memberships", s(i, "id"));
        if (m == null || !m.getString("member").equals(s(i, "member"))) {
            return fail("会籍不存在");
        }
        JSONObject d = m.clone();
        d.putAll(o("status", cardStatus(m), "days", daysLeft(m.getString("endDate")), "cardTypeId", String.valueOf(m.get("cardType")),
                "storeName", name("stores", m.getString("store"), "storeName"),
                "salesperson", name("staff", m.getString("salesperson"), "username")));
        return ok("datas", d);
    }

    private static List<JSONObject> visitRows(String member) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : sort(where("visits", "member", member), "time", true)) {
            out.add(o("time", v.get("time"), "status", v.get("status"), "storeName", name("stores", v.getString("store"), "storeName")));
        }
        return out;
    }

    private static JSONObject toSign(JSONObject i) {
        JSONObject c = find("customers", s(i, "member"));
        if (c == null) {
            return fail("客户不存在");
        }
        return ok("memberInfo", o("id", c.get("id"), "name", c.get("name"), "sex", c.get("sex"), "mobile", c.get("mobile"),
                "infosource", name("infosources", c.getString("infosource"), "name"), "remark", c.get("remark")),
                "idtypes", t("idTypes"), "membertypes", t("memberTypes"));
    }

    private static JSONObject signing(JSONObject i) {
        if (staff(i) == null) {
            return fail("用户不存在");
        }
        JSONObject c = find("customers", s(i, "id"));
        if (c == null) {
            return fail("客户不存在");
        }
        if (!NEW.equals(c.getString("status"))) {
            return fail("该客户已签约");
        }
        if (minutes(s(i, "birthday") + " 00:00") == null || s(i, "birthday").compareTo(LocalDate.now().toString()) >= 0) {
            return fail("请选择正确的生日");
        }
        if (find("membershipTypes", s(i, "memberShipType")) == null) {
            return fail("请选择会籍意向");
        }
        if (find("memberTypes", s(i, "memberType")) == null) {
            return fail("请选择会员类型");
        }
        if (find("idTypes", s(i, "idtype")) == null || s(i, "idcode").trim().isEmpty()) {
            return fail("请填写证件信息");
        }
        c.putAll(o("status", SIGNED, "birthday", s(i, "birthday").substring(0, 10), "membershiptype", s(i, "memberShipType"),
                "memberType", s(i, "memberType"), "idtype", s(i, "idtype"), "idcode", s(i, "idcode"),
                "signTime", LocalDateTime.now().format(MINUTES)));
        if (i.containsKey("remark")) {
            c.put("remark", s(i, "remark"));
        }
        return ok("msg", "签约成功");
    }

    private static JSONObject membershipTypes(JSONObject i) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : t("membershipTypes")) {
            if (m.getJSONArray("stores").contains(s(i, "store")) && m.getString("name").contains(s(i, "keyword"))) {
                rows.add(o("id", m.get("id"), "name", m.get("name"), "type", m.get("type")));
            }
        }
        return ok("datas", page(rows, i));
    }

    // ------------------------------------------------------------------ courses

    /** Bought course packages in the CourseBean shape: 4 used up, 3 expired, 2 not started, 0 ends within 30 days, 1 normal. */
    private static List<JSONObject> packageRows(String member) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : sort(where("packages", "member", member), "buyDate", true)) {
            JSONObject course = find("courses", b.getString("course"));
            out.add(o("id", b.get("id"), "courseType", course.get("courseType"), "courseName", course.get("courseName"),
                    "coachName", course.get("coachName"), "status", packageStatus(b), "courseNum", b.get("surplusNum"),
                    "expiryday", daysLeft(b.getString("endDate"))));
        }
        return out;
    }

    private static int packageStatus(JSONObject b) {
        if (b.getIntValue("surplusNum") <= 0) {
            return 4;
        }
        if (b.getString("endDate").compareTo(LocalDate.now().toString()) < 0) {
            return 3;
        }
        if (b.getString("startDate").compareTo(LocalDate.now().toString()) > 0) {
            return 2;
        }
        return daysLeft(b.getString("endDate")) <= 30 ? 0 : 1;
    }

    /** The screen knows buyType 0 (bought) and 1 (given or free); of the lessons left, the given ones are taken last. */
    private static JSONObject packageDetail(JSONObject i) {
        JSONObject b = find("packages", s(i, "id"));
        if (b == null) {
            return fail("课程不存在");
        }
        int givingLeft = Math.min(b.getIntValue("givingNum"), b.getIntValue("surplusNum"));
        JSONObject course = find("courses", b.getString("course")), price = find("prices", b.getString("priceId"));
        JSONObject d = o("id", b.get("id"), "courseId", course.get("id"), "courseType", course.get("courseType"),
                "courseName", course.get("courseName"), "price", price.getString("price"), "salesStores", storeNames(price),
                "salesStoreNum", price.getJSONArray("stores").size(), "levelName", course.get("levelName"),
                "coachName", course.get("coachName"), "startDate", b.get("startDate"), "endDate", b.get("endDate"),
                "buyTime", b.get("buyDate"), "storeName", name("stores", b.getString("store"), "storeName"),
                "voucherType", b.get("voucherType"), "received", b.getString("received"),
                "salesperson", name("staff", b.getString("salesperson"), "username"), "remark", b.get("remark"),
                "buyType", Math.min(b.getIntValue("buyType"), 1), "status", packageStatus(b), "expiryday", daysLeft(b.getString("endDate")),
                "courseNum", b.get("surplusNum"), "givingcourseNum", givingLeft, "buycourseNum", b.getIntValue("surplusNum") - givingLeft,
                "totalCourseNum", b.getIntValue("buyNum") + b.getIntValue("givingNum"), "buyNum", b.get("buyNum"),
                "givingNum", b.get("givingNum"), "switch", 0);
        return ok("datas", d);
    }

    private static JSONObject courseList(JSONObject i) {
        int type = i.getIntValue("courseType");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : t("courses")) {
            boolean typeOk = type == 0 || (type == 2 && c.getString("courseType").equals("私教课"))
                    || (type == 3 && c.getString("courseType").equals("团体课"));
            if (typeOk && c.getString("courseName").contains(s(i, "courseName"))) {
                List<JSONObject> prices = where("prices", "course", c.getString("id"));
                rows.add(o("id", c.get("id"), "courseName", c.get("courseName"), "courseType", c.get("courseType"),
                        "courseImage", c.get("courseImage"), "priceNum", prices.size(),
                        "priceId", prices.isEmpty() ? "" : prices.get(0).get("id")));
            }
        }
        return ok("datas", page(rows, i));
    }

    /** Price rows carry the course id as their id, so both booking paths send the same id on. */
    private static JSONObject coursePrices(JSONObject i) {
        if (find("courses", s(i, "id")) == null) {
            return fail("课程不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : where("prices", "course", s(i, "id"))) {
            rows.add(o("id", p.get("course"), "priceId", p.get("id"), "price", p.get("price"), "salesStores", storeNames(p)));
        }
        return ok("datas", page(rows, i));
    }

    /** The member's packages of the price's course that are running and still hold classesNum lessons (AppointCourseBean rows). */
    private static List<JSONObject> usablePackages(String member, JSONObject price, int classesNum) {
        List<JSONObject> out = new ArrayList<>();
        if (price == null) {
            return out;
        }
        for (JSONObject b : sort(where("packages", "member", member), "buyDate", false)) {
            int status = packageStatus(b);
            if (b.getString("course").equals(price.getString("course")) && (status == 0 || status == 1)
                    && b.getIntValue("surplusNum") >= Math.max(1, classesNum)) {
                out.add(o("id", b.get("id"), "buyType", b.get("buyType"), "surplusNum", b.get("surplusNum"), "buyDate", b.get("buyDate")));
            }
        }
        return out;
    }

    private static JSONObject orderCourseMembers(JSONObject i) {
        JSONObject price = find("prices", s(i, "course"));
        List<JSONObject> rows = new ArrayList<>();
        if (price != null && price.getJSONArray("stores").contains(s(i, "store"))) {
            for (JSONObject c : t("customers")) {
                String keyword = s(i, "keyword");
                if ((c.getString("name").contains(keyword) || c.getString("mobile").contains(keyword))
                        && !usablePackages(c.getString("id"), price, i.getIntValue("classesNum")).isEmpty()) {
                    rows.add(o("id", c.get("id"), "member", c.get("id"), "name", c.get("name"), "mobile", c.get("mobile"),
                            "sex", c.get("sex"), "status", c.get("status"), "headPhoto", c.get("headPhoto"), "buyType", "", "courseId", ""));
                }
            }
        }
        return ok("total", rows.size(), "datas", page(rows, i));
    }

    private static JSONObject checkOrderCourse(JSONObject i) {
        JSONObject price = find("prices", s(i, "priceId"));
        if (price == null || !price.getString("course").equals(s(i, "id"))) {
            return fail("课程价格不存在");
        }
        JSONObject c = find("courses", price.getString("course"));
        List<JSONObject> stores = new ArrayList<>();
        for (Object id : price.getJSONArray("stores")) {
            stores.add(o("id", id, "storeName", name("stores", (String) id, "storeName")));
        }
        return ok("course", o("courseName", c.get("courseName"), "courseType", c.get("courseType"), "coachName", c.get("coachName"),
                "price", price.get("price"), "maxOrderNum", c.get("maxOrderNum")), "stores", stores);
    }

    private static JSONObject saveOrderCourse(JSONObject i) {
        JSONObject u = staff(i), price = find("prices", s(i, "coursePrice"));
        if (u == null) {
            return fail("用户不存在");
        }
        if (price == null || !price.getString("course").equals(s(i, "course"))) {
            return fail("课程价格不存在");
        }
        JSONObject course = find("courses", s(i, "course"));
        if (!price.getJSONArray("stores").contains(s(i, "store"))) {
            return fail("该门店不能预约此课程");
        }
        String classTime = minutes(s(i, "classTime"));
        if (classTime == null) {
            return fail("请选择上课时间");
        }
        int classesNum = Math.max(1, i.getIntValue("classesNum"));
        JSONArray members = s(i, "members").isEmpty() ? new JSONArray() : JSON.parseArray(s(i, "members"));
        if (members.isEmpty()) {
            return fail("请选择约课会员");
        }
        if (members.size() > course.getIntValue("maxOrderNum")) {
            return fail("超过最大预约人数");
        }
        List<JSONObject> used = new ArrayList<>();
        for (JSONObject m : members.toJavaList(JSONObject.class)) {
            JSONObject b = find("packages", m.getString("coachBuy"));
            boolean usable = false;
            for (JSONObject p : usablePackages(m.getString("member"), price, classesNum)) {
                usable |= b != null && p.getString("id").equals(b.getString("id"));
            }
            if (!usable) {
                return fail(name("customers", m.getString("member"), "name") + "的课程剩余节数不足");
            }
            used.add(b);
        }
        for (JSONObject b : used) {
            b.put("surplusNum", b.getIntValue("surplusNum") - classesNum);
        }
        add("events", "id", nextId("o"), "userid", u.getString("userid"), "store", s(i, "store"),
                "eventType", s(i, "orderType").equals("1") ? 3 : 2, "eventTime", classTime, "course", course.getString("id"),
                "priceId", price.getString("id"), "price", s(i, "price"), "classesNum", classesNum,
                "maxOrderNum", Math.max(1, i.getIntValue("maxOrderNum")), "members", members, "status", 0);
        return ok("msg", "预约成功");
    }

    private static JSONObject courseContent(JSONObject i) {
        JSONObject c = find("courses", s(i, "id"));
        if (c == null) {
            return fail("课程不存在");
        }
        return ok("data", o("courseImage", c.get("courseImage"), "courseName", c.get("courseName"), "courseType", c.get("courseType"),
                "memo", c.get("memo"), "duration", c.get("duration"), "calorie", c.get("calorie"),
                "motionType", c.get("motionType"), "strength", c.get("strength")));
    }

    private static String storeNames(JSONObject price) {
        StringBuilder sb = new StringBuilder();
        for (Object id : price.getJSONArray("stores")) {
            sb.append(sb.length() == 0 ? "" : "、").append(name("stores", (String) id, "storeName"));
        }
        return sb.toString();
    }

    private static String memberNames(JSONObject e) {
        List<String> ids = new ArrayList<>();
        if (e.get("members") != null) {
            for (JSONObject m : e.getJSONArray("members").toJavaList(JSONObject.class)) {
                ids.add(m.getString("member"));
            }
        } else if (e.get("memberid") != null) {
            ids.add(e.getString("memberid"));
        }
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            sb.append(sb.length() == 0 ? "" : "、").append(name("customers", id, "name"));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ helpers

    private static JSONObject o(Object... kv) {
        JSONObject r = new JSONObject(true);
        for (int k = 0; k < kv.length; k += 2) {
            r.put((String) kv[k], kv[k + 1]);
        }
        return r;
    }

    private static JSONObject ok(Object... kv) {
        JSONObject r = o("code", "200", "msg", "成功");
        r.putAll(o(kv));
        return r;
    }

    private static JSONObject fail(String msg) {
        return o("code", "300", "msg", msg);
    }

    private static List<JSONObject> t(String table) {
        List<JSONObject> rows = db.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            db.put(table, rows);
        }
        return rows;
    }

    private static JSONObject add(String table, Object... kv) {
        JSONObject r = o(kv);
        t(table).add(r);
        return r;
    }

    private static List<JSONObject> where(String table, String key, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : t(table)) {
            if (value != null && value.equals(r.getString(key))) {
                out.add(r);
            }
        }
        return out;
    }

    private static JSONObject first(String table, String key, String value) {
        List<JSONObject> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JSONObject find(String table, String id) {
        return first(table, "id", id);
    }

    private static String name(String table, String id, String field) {
        JSONObject r = find(table, id);
        return r == null ? "" : r.getString(field);
    }

    private static JSONObject staff(JSONObject info) {
        return find("staff", s(info, "userid"));
    }

    private static String s(JSONObject info, String key) {
        Object v = info.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static String nextId(String prefix) {
        return prefix + (++seq);
    }

    /** Stable sort by a string field; with desc, records added later come first among equals. */
    private static List<JSONObject> sort(List<JSONObject> rows, final String key, final boolean desc) {
        List<JSONObject> out = new ArrayList<>(rows);
        if (desc) {
            Collections.reverse(out);
        }
        out.sort(new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = String.valueOf(a.get(key)).compareTo(String.valueOf(b.get(key)));
                return desc ? -c : c;
            }
        });
        return out;
    }

    /** info.page (1-based) and info.num (page size); an empty list past the end. */
    private static List<JSONObject> page(List<JSONObject> rows, JSONObject info) {
        int num = info.getIntValue("num") > 0 ? info.getIntValue("num") : 10;
        int from = (Math.max(1, info.getIntValue("page")) - 1) * num;
        return from >= rows.size() ? new ArrayList<JSONObject>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + num)));
    }

    /** "yyyy-MM-dd HH:mm" from a time that starts with it, or null. */
    private static String minutes(String time) {
        try {
            return LocalDateTime.parse(time.substring(0, 16), MINUTES).format(MINUTES);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int daysLeft(String date) {
        return date == null || date.isEmpty() ? 0 : (int) Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date)));
    }

    private static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    private static String at(int offset, String time) {
        return day(offset) + " " + time;
    }

    // ------------------------------------------------------------------ seed

    private static void seed(String saas) {
        db.clear();
        lastCodes.clear();
        seq = 100;
        add("staff", "id", "u1", "userid", "u1", "phone", "13800138000", "password", "123456", "username", "林晓", "post", "会籍顾问",
                "sex", "女", "headurl", "", "store", "s1", "saas", saas, "role", "0,1", "employeeType", 1);
        add("stores", "id", "s1", "storeName", "蓝鸟健身人民广场店");
        add("stores", "id", "s2", "storeName", "蓝鸟健身徐家汇店");
        String[][] lists = {
                {"infosources", "is1", "朋友介绍", "is2", "地推活动", "is3", "网络推广", "is4", "自行到店"},
                {"customerTypes", "ct1", "普通客户", "ct2", "意向客户", "ct3", "重点客户"},
                {"memberStatuses", "ms1", "新客户", "ms2", "签约客户", "ms3", "未激活会员", "ms4", "正式会员"},
                {"idTypes", "it1", "身份证", "it2", "护照", "it3", "驾驶证", "it4", "军官证", "it5", "士官证", "it6", "其他"},
                {"memberTypes", "mb1", "个人会员", "mb2", "家庭会员", "mb3", "企业会员"}};
        for (String[] list : lists) {
            for (int k = 1; k < list.length; k += 2) {
                add(list[0], "id", list[k], "name", list[k + 1]);
            }
        }
        add("membershipTypes", "id", "mt1", "name", "年卡", "type", "期限卡", "stores", new JSONArray(Arrays.<Object>asList("s1", "s2")));
        add("membershipTypes", "id", "mt2", "name", "季卡", "type", "期限卡", "stores", new JSONArray(Arrays.<Object>asList("s1")));
        add("membershipTypes", "id", "mt3", "name", "50次卡", "type", "次数卡", "stores", new JSONArray(Arrays.<Object>asList("s1", "s2")));
        add("membershipTypes", "id", "mt4", "name", "储值卡2000元", "type", "储值卡", "stores", new JSONArray(Arrays.<Object>asList("s2")));

        customer("c1", "王小明", "男", "13900000001", NEW, "s1", "", "is1", "ct2", true, at(-1, "15:20"), at(0, "09:00"), false);
        customer("c2", "李娜", "女", "13900000002", NEW, "s1", "", "is2", "ct1", false, at(-2, "10:00"), at(0, "10:00"), true);
        customer("c3", "张伟", "男", "13900000003", SIGNED, "s1", "", "is3", "ct2", false, at(-20, "14:00"), at(3, "10:00"), false)
                .putAll(o("birthday", "1990-05-12", "membershiptype", "mt1", "memberType", "mb1", "idtype", "it1", "idcode", "310101199005120011"));
        customer("c4", "刘芳", "女", "13900000004", "正式会员", "s1", "u1", "is4", "ct3", false, at(-345, "09:30"), at(0, "11:00"), false)
                .putAll(o("birthday", "1988-11-03", "membershiptype", "mt1", "memberType", "mb1", "cardid", "BB100004", "joinTime", day(-345)));
        customer("c5", "陈强", "男", "13900000005", "正式会员", "s2", "u1", "is1", "ct1", true, at(-60, "18:00"), at(2, "15:00"), false)
                .putAll(o("birthday", "1985-02-20", "membershiptype", "mt4", "memberType", "mb2", "cardid", "BB100005", "joinTime", day(-60)));
        customer("c6", "赵敏", "女", "13900000006", "未激活会员", "s2", "", "is2", "ct1", false, at(-3, "16:00"), at(5, "16:00"), false)
                .putAll(o("birthday", "1995-07-30", "membershiptype", "mt1", "memberType", "mb1", "cardid", "BB100006", "joinTime", day(-1)));

        contact("r1", "c4", at(-3, "15:00"), "提醒会籍即将到期，客户表示考虑续费", "1");
        contact("r2", "c4", at(-10, "11:30"), "电话未接通", "0");
        contact("r3", "c3", at(-1, "17:45"), "确认签约意向，约周末到店", "1");
        contact("r4", "c5", at(-5, "19:10"), "私教课程反馈良好", "1");
        contact("r5", "c6", at(-1, "16:30"), "新卡未激活，提醒到店开卡", "1");

        String week = "1;2;3;4;5#06:00:00-22:00:00,6;7#08:00:00-20:00:00";
        membership("m1", "c4", "mt1", "年卡", 0, 8, day(-345), day(20), 365, 0, 0, 3680, week);
        membership("m2", "c4", "mt3", "50次卡", 1, 8, day(-30), day(150), 180, 12, 0, 1500, "");
        membership("m3", "c5", "mt4", "储值卡2000元", 4, 8, day(-60), day(305), 365, 0, 1250.5, 2000, "");
        membership("m4", "c6", "mt1", "年卡", 0, 7, "", "", 365, 0, 0, 3680, week);
        membership("m5", "c5", "mt2", "季卡", 0, 0, day(-200), day(-110), 90, 0, 0, 1080, week);

        course("co1", "私教一对一", "私教课", "林晓", 1, "一对一私人教练指导，按个人体能定制训练计划", 60, "400", "力量训练", "中高");
        course("co2", "燃脂团课", "团体课", "周杰", 8, "高强度间歇有氧，多人跟练", 45, "500", "有氧运动", "高");
        course("co3", "普拉提私教", "私教课", "林晓", 1, "", 55, "300", "核心训练", "中");
        add("prices", "id", "pr1", "course", "co1", "price", 300.0, "stores", new JSONArray(Arrays.<Object>asList("s1", "s2")));
        add("prices", "id", "pr2", "course", "co2", "price", 80.0, "stores", new JSONArray(Arrays.<Object>asList("s1")));
        add("prices", "id", "pr3", "course", "co2", "price", 60.0, "stores", new JSONArray(Arrays.<Object>asList("s1", "s2")));
        add("prices", "id", "pr4", "course", "co3", "price", 350.0, "stores", new JSONArray(Arrays.<Object>asList("s1")));
        add("prices", "id", "pr5", "course", "co3", "price", 320.0, "stores", new JSONArray(Arrays.<Object>asList("s2")));

        coursePackage("cb1", "c4", "co1", "pr1", 0, 20, 2, 12, day(-60), day(-60), day(120), "s1", "6000.00");
        coursePackage("cb2", "c4", "co1", "pr1", 1, 0, 2, 2, day(-60), day(-60), day(25), "s1", "0.00");
        coursePackage("cb3", "c5", "co2", "pr3", 0, 10, 0, 6, day(-20), day(-20), day(160), "s2", "600.00");
        coursePackage("cb4", "c4", "co2", "pr2", 2, 0, 1, 1, day(-10), day(-10), day(60), "s1", "0.00");
        coursePackage("cb5", "c5", "co3", "pr5", 0, 10, 0, 0, day(-90), day(-90), day(100), "s2", "3200.00");
        coursePackage("cb6", "c5", "co3", "pr5", 0, 10, 0, 10, day(-1), day(5), day(185), "s2", "3200.00");

        add("visits", "id", "v1", "member", "c4", "store", "s1", "time", at(0, "08:30"), "status", "进店");
        add("visits", "id", "v2", "member", "c3", "store", "s1", "time", at(0, "09:15"), "status", "进店");
        add("visits", "id", "v3", "member", "c5", "store", "s2", "time", at(0, "10:00"), "status", "进店");
        add("visits", "id", "v4", "member", "c4", "store", "s1", "time", at(-1, "19:00"), "status", "离店");
        add("visits", "id", "v5", "member", "c4", "store", "s1", "time", at(-1, "17:30"), "status", "进店");

        payment("pay1", "u1", "s1", "c4", "年卡", 1000, 1, at(0, "10:05:00"));
        payment("pay2", "u1", "s1", "c4", "年卡", 2680, 4, at(0, "11:20:00"));
        payment("pay3", "u1", "s2", "c5", "储值卡2000元", 2000, 0, at(0, "09:40:00"));
        payment("pay4", "u1", "s1", "c3", "季卡", 300, 3, at(0, "13:00:00"));
        payment("pay5", "u1", "s2", "c6", "年卡", 3680, 0, at(-1, "15:30:00"));
        payment("pay6", "u9", "s2", "c5", "50次卡", 1500, 2, at(0, "12:10:00"));

        event("e1", 0, "整理本周会员回访名单", "", null, at(0, "09:00"), 2, "");
        event("e2", 0, "门店例会", "", null, at(0, "16:00"), 0, "总结本周业绩");
        event("e3", 1, "", "邀约", "c1", at(0, "14:00"), 0, "邀请到店体验私教课");
        event("e4", 1, "", "签约", "c3", at(1, "10:00"), 0, "");
        event("e5", 0, "提交月度报表", "", null, at(-1, "17:00"), 3, "");
        order("o1", 2, "co1", "pr1", "s1", at(0, "18:00"), "300.0", 0, "c4", "cb1", 0);
        order("o2", 3, "co2", "pr3", "s1", at(0, "07:30"), "60.0", 2, "c5", "cb3", 0, "c4", "cb4", 2);
        order("o3", 4, "co3", "pr5", "s2", at(0, "12:00"), "320.0", 4, "c5", "cb5", 0);
    }

    private static JSONObject customer(String id, String name, String sex, String mobile, String status, String store, String coach,
                                       String infosource, String type, boolean tellIn, String created, String followUp, boolean assigned) {
        return add("customers", "id", id, "name", name, "sex", sex, "mobile", mobile, "weixin", "", "status", status, "store", store,
                "advisor", "u1", "coach", coach, "infosource", infosource, "customerType", type, "isTellIn", tellIn, "remark", "",
                "headPhoto", "", "birthday", "", "cardid", "", "membershiptype", "", "memberType", "", "joinTime", "",
                "createTime", created, "followUpTime", followUp, "assigned", assigned);
    }

    private static void contact(String id, String member, String time, String text, String result) {
        add("contacts", "id", id, "member", member, "userid", "u1", "contactPerson", "林晓", "contactTime", time,
                "contactContent", text, "result", result);
    }

    private static void membership(String id, String member, String type, String name, int cardType, int status, String start,
                                   String end, int validity, int times, double surplus, double paid, String timeLimit) {
        add("memberships", "id", id, "member", member, "membershiptypeid", type, "membershipName", name, "cardType", cardType,
                "status", status, "startDate", start, "endDate", end, "buyTime", start.isEmpty() ? day(-1) : start,
                "store", find("customers", member).getString("store"), "visibleStore", "蓝鸟健身人民广场店、蓝鸟健身徐家汇店",
                "voucherName", "POS刷卡", "salesperson", "u1", "received", paid, "par", cardType == 4 ? 2000.0 : paid,
                "expense", cardType == 4 ? 2000.0 - surplus : 0.0, "surplusAmount", surplus, "times", times, "validity", validity,
                "remark", "", "timeLimit", timeLimit);
    }

    private static void course(String id, String name, String type, String coach, int maxOrderNum, String memo, int duration,
                               String calorie, String motionType, String strength) {
        add("courses", "id", id, "courseName", name, "courseType", type, "coachName", coach, "levelName", "L2", "courseImage", "",
                "maxOrderNum", maxOrderNum, "memo", memo, "duration", duration, "calorie", calorie, "motionType", motionType,
                "strength", strength);
    }

    private static void coursePackage(String id, String member, String course, String price, int buyType, int buyNum, int givingNum,
                                      int surplus, String buyDate, String start, String end, String store, String received) {
        add("packages", "id", id, "member", member, "course", course, "priceId", price, "buyType", buyType, "buyNum", buyNum,
                "givingNum", givingNum, "surplusNum", surplus, "buyDate", buyDate, "startDate", start, "endDate", end,
                "store", store, "received", received, "voucherType", "微信支付", "salesperson", "u1", "remark", "");
    }

    private static void payment(String id, String userid, String store, String member, String card, double amount, int type, String time) {
        add("payments", "id", id, "userid", userid, "store", store, "member", member, "memberShipName", card,
                "amount", amount, "paymentType", type, "time", time);
    }

    private static void event(String id, int type, String title, String theme, String member, String time, int status, String note) {
        add("events", "id", id, "userid", "u1", "store", "s1", "eventType", type, "title", title, "theme", theme, "memberid", member,
                "eventTime", time, "remindTime", time, "advanceTimeType", 1, "description", note, "status", status);
    }

    /** A one-lesson course order (a schedule event of type 2, 3 or 4); members: member, coachBuy, buyType triples. */
    private static void order(String id, int type, String course, String price, String store, String time, String amount,
                              int status, Object... members) {
        JSONArray list = new JSONArray();
        for (int k = 0; k < members.length; k += 3) {
            list.add(o("member", members[k], "coachBuy", members[k + 1], "buyType", members[k + 2]));
        }
        add("events", "id", id, "userid", "u1", "store", store, "eventType", type, "eventTime", time, "course", course,
                "priceId", price, "price", amount, "classesNum", 1, "maxOrderNum", list.size(), "members", list, "status", status);
    }
}
