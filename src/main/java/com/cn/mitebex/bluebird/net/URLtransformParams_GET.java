/*
 * Builds signed GET requests. The payload is serialized as JSON into the info query parameter and
 * a marker header is set. Request number, time, signature type and signature are then appended as
 * further query parameters. getAccountVcode runs the signing step last, after the payload is in
 * place, because the signature covers only the query parameters present at that moment.
 */
package com.cn.mitebex.bluebird.net;

import com.cn.mitebex.bluebird.utils.ToolBox;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;

public class URLtransformParams_GET {
    private static final SecureRandom RANDOM = new SecureRandom();

    //获取验证码
    public static RequestParams getAccountVcode(String url, String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(url);
        params.addHeader(LinkURL.HEADER, LinkURL.VALUE);
        params.addQueryStringParameter(LinkURL.INFO, jsonObject.toString());
        params = getQueryParamsMap(params);
        return params;
    }

    // 为已有查询参数追加请求编号、时间和md5签名
    private static RequestParams getQueryParamsMap(RequestParams params) {
        // Duplicate query keys collapse here and keep the last value, while params itself still
        // carries every copy.
        Map<String, Object> map = new HashMap<>();
        List<KeyValue> listkv = params.getQueryStringParams();
        for (KeyValue kv : listkv) {
            map.put(kv.key, String.valueOf(kv.value));
        }
        String strSign;
        // With no query parameters, nothing is signed and params is returned unchanged.
        if (map != null && map.size() > 0) {
            // A millisecond timestamp followed by a four-digit number from 1000 to 9999; for
            // example, 1700000000000 and 4821 give 17000000000004821.
            String random = "" + System.currentTimeMillis() + (RANDOM.nextInt(9999 - 1000 + 1) + 1000);
            map.put(LinkURL.REQ_NO, random);
            // Read separately from the req_no prefix, so req_time can be a few milliseconds later.
            map.put(LinkURL.REQ_TIME, "" + System.currentTimeMillis());
            map.put(LinkURL.SIGN_TYPE, "md5");
            strSign = ToolBox.getSign(map);
            map.put(LinkURL.SIGN, strSign);

            params.addQueryStringParameter(LinkURL.REQ_NO, String.valueOf(map.get(LinkURL.REQ_NO)));
            params.addQueryStringParameter(LinkURL.REQ_TIME, String.valueOf(map.get(LinkURL.REQ_TIME)));
            params.addQueryStringParameter(LinkURL.SIGN_TYPE, String.valueOf(map.get(LinkURL.SIGN_TYPE)));
            params.addQueryStringParameter(LinkURL.SIGN, String.valueOf(map.get(LinkURL.SIGN)));
        }
        return params;
    }
}
