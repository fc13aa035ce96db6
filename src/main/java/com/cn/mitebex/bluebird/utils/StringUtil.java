package com.cn.mitebex.bluebird.utils;

import java.util.regex.Pattern;

/**
 * String checks. Every method accepts null.
 */
public class StringUtil {

    /**
     * Mainland mobile number: 11 digits starting with 1 and then 3 to 9, e.g. 13800000000.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Resident ID number: 15 digits, or 17 digits followed by a digit or X.
     */
    private static final Pattern ID_NO = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    /**
     * Passport number: 5 to 21 letters or digits.
     */
    private static final Pattern PASSPORT_NO = Pattern.compile("^[A-Za-z0-9]{5,21}$");

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        // Whitespace is not empty: " " gives false.
        return str == null || str.length() == 0;
    }

    public static boolean isMobile(String str) {
        // matches() covers the whole string, so surrounding spaces fail.
        return str != null && MOBILE.matcher(str).matches();
    }

    public static boolean isIdNo(String str) {
        // Only length and characters are checked. A lower-case x is accepted too.
        return str != null && ID_NO.matcher(str).matches();
    }

    public static boolean isIdPassNo(String str) {
        // For example "E12345678" passes. Spaces, dashes and 22 or more characters fail.
        return str != null && PASSPORT_NO.matcher(str).matches();
    }

    /**
     * A driving licence number is the holder's resident ID number.
     */
    public static boolean isDriveCardNo(String str) {
        return isIdNo(str);
    }
}
