/*
 * Formats Dates with fixed patterns through date2String, which returns null for a null date and
 * builds a new SimpleDateFormat on each call, using the default locale and time zone.
 * getLongToDateNew instead formats a millisecond timestamp through the shared static sf field,
 * replacing it on every call.
 */
package com.rennoria.huracan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 1.处理日期时间格式化串和字符串类型的格式化相关转换
 * 2.利用SimpleDateFormat和Date类进行相关操作
 */

public class TimeUtils {
    private static SimpleDateFormat sf = null;

    /**
     * Despite the name, this prints month, day, hour and minute with no year.
     */
    public static String date2StringByDay(Date date) {
        return date2String(date, "MM/dd HH:mm");
    }

    public static String date2StringByDay2(Date date) {
        return date2String(date, "yyyy/MM");
    }

    /**
     * 日期时间与字符串类型的转换
     * date Date类型的时间对象
     * pattern 转换的类型
     * return 返回字符串类型的数据
     */
    public static String date2String(Date date, String pattern) {
        // A fresh formatter per call keeps callers from sharing SimpleDateFormat's mutable state.
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 格式化时间戳
     */
    public static String getLongToDateNew(long time) {
        Date d = new Date(time);
        // Replaces the static formatter each time, so sf only ever holds the formatter from the
        // most recent call.
        sf = new SimpleDateFormat("MM/dd HH:mm");
        return sf.format(d);
    }


    public static String date2StringHms(Date date) {
        return date2String(date, "yyyy/MM/dd HH:mm:ss");
    }

    public static String date2StringYMD(Date date) {
        return date2String(date, "yyyy/MM/dd");
    }


    public static String date2StringHm(Date date) {
        return date2String(date, "yyyy/MM/dd HH:mm");
    }


    public static String date2StringH(Date date) {
        // The minutes are the literal text 00, so a time of 14:37 prints its hour part as 14:00.
        return date2String(date, "yyyy/MM/dd HH:00");
    }

    public static String dateStringYear(Date date) {
        return date2String(date, "yyyy");
    }

    public static String dateStringMonth(Date date) {
        return date2String(date, "MM");
    }

    public static String dateStringDay(Date date) {
        return date2String(date, "dd");
    }
}
