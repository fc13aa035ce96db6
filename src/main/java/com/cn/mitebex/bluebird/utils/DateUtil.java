package com.cn.mitebex.bluebird.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date conversions. Schedule times use "yyyy-MM-dd HH:mm", days use "yyyy-MM-dd".
 */
public class DateUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String DATE = "yyyy-MM-dd";

    /**
     * Parses "yyyy-MM-dd HH:mm"; null when the text does not match.
     */
    public static Date ConverToDate(String strDate) {
        try {
            // A new SimpleDateFormat per call, because one instance keeps parse state and must not
            // be shared between threads. Parsing stops after the minutes, so any text that follows
            // them is ignored.
            return new SimpleDateFormat(DATE_TIME).parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Formats as "yyyy-MM-dd HH:mm".
     */
    public static String ConverToString(Date date) {
        return new SimpleDateFormat(DATE_TIME).format(date);
    }

    /**
     * The date the given number of minutes earlier.
     */
    public static Date reduceMin(Date date, int min) {
        // min * 60 is int arithmetic and only then becomes long. For example, 30 minutes takes off
        // 1,800,000 ms, and a negative min moves the date forward.
        return new Date(date.getTime() - min * 60 * 1000L);
    }

    /**
     * The "HH:mm" part of a time written in the given pattern; the text itself when it does not
     * match.
     */
    public static String getHourMin(String time, String pattern) {
        try {
            return new SimpleDateFormat("HH:mm").format(new SimpleDateFormat(pattern).parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getNowDate() {
        return new SimpleDateFormat(DATE).format(new Date());
    }

    /**
     * Today as "MM月dd日".
     */
    public static String getDateString() {
        // Uses the default time zone, like the other methods here.
        return new SimpleDateFormat("MM月dd日").format(new Date());
    }

    /**
     * Whether day2 is the same day as day1 or later (both "yyyy-MM-dd"); false when either does
     * not parse.
     */
    public static boolean isDate2Bigger(String day1, String day2) {
        SimpleDateFormat format = new SimpleDateFormat(DATE);
        try {
            Date date1 = format.parse(day1);
            Date date2 = format.parse(day2);
            // The same day counts as bigger: "2020-01-05" against itself gives true.
            return !date2.before(date1);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
