package com.cn.mitebex.bluebird.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signing and a string check.
 */
public class ToolBox {

    /**
     * md5 sign of the request parameters: the keys sorted, joined as key=value with "&", and the
     * UTF-8 bytes hashed to 32 lower-case hex digits. For example {req_time=2, req_no=1} signs
     * "req_no=1&req_time=2".
     */
    public static String getSign(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap sorts keys in String order, so "Z" comes before "a". A null key throws
        // NullPointerException.
        for (Map.Entry<String, Object> entry : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            // Values go in through String.valueOf, so a null value is signed as "null".
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return md5(sb.toString());
    }

    public static boolean isEmpty(String str) {
        return StringUtil.isEmpty(str);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // & 0xff gives 0..255, and %02x pads 0x0a to "0a", so the result is always 32
                // characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // MD5 and UTF-8 are always present on Android and the JVM.
            throw new IllegalStateException(e);
        }
    }
}
