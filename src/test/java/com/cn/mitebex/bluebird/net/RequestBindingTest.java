/*
 * Checks the network layer without a network. It covers JsonResponseParser binding a reply into
 * its response bean, and the POST and GET builders placing the request fields and the signature.
 * The POST builder sends info and saas in the body and signs only req_no and req_time in the
 * query. The GET builder puts info in the query and signs it with the other three fields.
 */
package com.cn.mitebex.bluebird.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;
import com.cn.mitebex.bluebird.net.response.ScheduleList;
import com.cn.mitebex.bluebird.net.response.UserDataInfo;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.ToolBox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

@RunWith(RobolectricTestRunner.class)
public class RequestBindingTest {

    @Test
    public void answerBindsIntoItsBeanWithTheNestedList() throws Throwable {
        String body = "{\"code\":\"200\",\"msg\":\"成功\",\"events\":[{\"id\":\"e1\",\"eventType\":1,"
                + "\"theme\":\"邀约\",\"eventTime\":\"2026-12-12 10:00\",\"status\":0},{\"id\":\"o1\",\"eventType\":2}]}";
        // The nested events array binds into event beans by field name; the second event carries
        // only id and eventType.
        ScheduleList list = (ScheduleList) new JsonResponseParser().parse(ScheduleList.class, ScheduleList.class, body);
        assertEquals("200", list.getCode());
        assertEquals(2, list.getEvents().size());
        assertEquals("e1", list.getEvents().get(0).getId());
        assertEquals(1, list.getEvents().get(0).getEventType());
        assertEquals("邀约", list.getEvents().get(0).getTheme());
        assertEquals(2, list.getEvents().get(1).getEventType());
    }

    @Test
    public void builderSignsInTheQueryAndSendsInfoAndSaasInTheBody() {
        UserDataInfo user = new UserDataInfo();
        user.setSaas("http://club/files/");
        // saas is read from the saved user when the builder runs, so the user is saved first.
        UserConfig.getInstance().saveUserInfo(user);
        RequestParams params = URLtransformParams_POST.AccountLogin("https://club-service.example/account/login",
                "13800138000", "123456");
        params.setMethod(HttpMethod.POST);
        List<KeyValue> body = params.getBodyParams();
        assertTrue(params.getStringParameter("info").contains("\"phone\":\"13800138000\""));
        // There are two body entries: info and saas.
        assertEquals(2, body.size());
        assertEquals("http://club/files/", valueOf(body, "saas"));
        List<KeyValue> query = params.getQueryStringParams();
        assertEquals("md5", valueOf(query, "sign_type"));
        // info travels only in the body.
        assertNull(valueOf(query, "info"));
        // Only req_no and req_time go into the expected sign; sign_type is in the query but is
        // left out.
        Map<String, Object> signed = new HashMap<>();
        signed.put("req_no", valueOf(query, "req_no"));
        signed.put("req_time", valueOf(query, "req_time"));
        assertEquals(ToolBox.getSign(signed), valueOf(query, "sign"));
    }

    @Test
    public void getBuilderSignsThePhoneItSends() {
        List<KeyValue> query = URLtransformParams_GET.getAccountVcode("https://club-service.example/account/vcode",
                "13800138000").getQueryStringParams();
        Map<String, Object> signed = new HashMap<>();
        // For GET, all four query fields, info included, are signed.
        for (String key : new String[] {"info", "req_no", "req_time", "sign_type"}) {
            signed.put(key, valueOf(query, key));
        }
        assertTrue(valueOf(query, "info").contains("\"phone\":\"13800138000\""));
        assertEquals(ToolBox.getSign(signed), valueOf(query, "sign"));
    }

    /**
     * Returns the first entry with the key, as a string, or null when the key is absent.
     */
    private static String valueOf(List<KeyValue> list, String key) {
        for (KeyValue kv : list) {
            if (kv.key.equals(key)) {
                return String.valueOf(kv.value);
            }
        }
        return null;
    }
}
