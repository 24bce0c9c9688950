/*
 * Formats dates to strings, builds dates from 1-based field values, and shifts and compares dates.
 * Every formatter goes through date2String, which makes a new SimpleDateFormat on each call, using
 * the device's default time zone and locale.
 */
package com.rennoria.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期与字符串的转换。月份参数一律从 1 开始（1 = 一月），与日期选择对话框回传的一致。
 */
public class DateUtils {
    private static final String YEAR_MONTH_DAY = "yyyy年MM月dd日";

    /**
     * 按给定格式输出，date 为 null 时返回 null。
     */
    public static String date2String(Date date, String pattern) {
        // Because a new formatter is made on each call, no formatter instance is shared between
        // threads.
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /** 2018-05-09 08:30:00 */
    public static String date2String(Date date) {
        return date2String(date, "yyyy-MM-dd HH:mm:ss");
    }

    /** 2018/05/09 08:30:00 */
    public static String date2String2(Date date) {
        return date2String(date, "yyyy/MM/dd HH:mm:ss");
    }

    /** 2018.05.09 08:30:00 */
    public static String date2StringPoint(Date date) {
        return date2String(date, "yyyy.MM.dd HH:mm:ss");
    }

    /** 2018年05月09日（前 8 个字符是“2018年05月”） */
    public static String date2StringBy(Date date) {
        return date2String(date, YEAR_MONTH_DAY);
    }

    /** 2018年05月09日 */
    public static String date2StringYear(Date date) {
        return date2String(date, YEAR_MONTH_DAY);
    }

    /** 2018年05月09日 */
    public static String date2StringYearMonthDay(Date date) {
        return date2String(date, YEAR_MONTH_DAY);
    }

    /** 2018年05月（只到月） */
    public static String date2StringByDayNew(Date date) {
        return date2String(date, "yyyy年MM月");
    }

    /** 2018-05-09 */
    public static String date2StringByDay(Date date) {
        return date2String(date, "yyyy-MM-dd");
    }

    /** 2018-05-09 08:30 */
    public static String date2StringByMinute(Date date) {
        return date2String(date, "yyyy-MM-dd HH:mm");
    }

    /** 2018-05-09 08:30:00 */
    public static String date2StringBySecond(Date date) {
        return date2String(date, "yyyy-MM-dd HH:mm:ss");
    }

    /** 08:30 */
    public static String date2StringHour(Date date) {
        return date2String(date, "HH:mm");
    }

    /**
     * 毫秒时间戳转 2018年05月09日，null 返回 null。
     */
    public static String getDateToString(Long time) {
        return time == null ? null : date2String(new Date(time), YEAR_MONTH_DAY);
    }

    /**
     * 消息时间：今天显示“08:30”，昨天显示“昨天”，更早显示“2018-05-09”。
     */
    public static String dateToDayString(Date date) throws ParseException {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting to the day and parsing the result back drops the time of day, leaving local
        // midnight, so the day and today compare as midnight milliseconds.
        long day = dayFormat.parse(dayFormat.format(date)).getTime();
        long today = dayFormat.parse(dayFormat.format(new Date())).getTime();
        if (day == today) {
            return date2StringHour(date);
        } else if (day == addDay(new Date(today), -1).getTime()) {
            return "昨天";
        }
        return dayFormat.format(date);
    }

    public static Date getDate(int year, int month, int day) {
        return getDate(year, month, day, 0, 0, 0);
    }

    public static Date getDate(int year, int month, int day, int hour, int minute) {
        return getDate(year, month, day, hour, minute, 0);
    }

    public static Date getDate(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        // clear zeroes every field, milliseconds included, so two calls with the same arguments
        // return equal Dates.
        c.clear();
        // Calendar months start at 0, hence month - 1. The default Calendar is lenient, so
        // out-of-range values roll over; for example, month 13 becomes January of the following
        // year.
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTime();
    }

    /**
     * 同 getDate，但月份收在 1～12、日收在当月天数以内：getDate1(y, 1, 1) 是当年第一天，
     * getDate1(y, 13, 32) 是当年最后一天（12 月 31 日）。
     */
    public static Date getDate1(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // The month is clamped to index 0 to 11 and the day is set to 1 first, so that
        // getActualMaximum is read for the chosen month. For example, month 2 with day 31 clamps
        // to 28 or 29, depending on the year.
        c.set(year, Math.max(0, Math.min(11, month - 1)), 1);
        c.set(Calendar.DAY_OF_MONTH, Math.max(1, Math.min(c.getActualMaximum(Calendar.DAY_OF_MONTH), day)));
        return c.getTime();
    }

    public static Date addDay(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /**
     * 按分钟比较（忽略秒和毫秒）：date1 早于 date2 为 -1，同一分钟为 0，晚于为 1。
     */
    public static int compareIgnoreSecond(Date date1, Date date2) {
        // Dividing epoch milliseconds by 60,000 gives whole minutes. For example, 59,999 ms and
        // 60,000 ms are minutes 0 and 1, so the result is -1 even though they are 1 ms apart.
        long m1 = date1.getTime() / 60000;
        long m2 = date2.getTime() / 60000;
        return m1 < m2 ? -1 : (m1 == m2 ? 0 : 1);
    }

    public static long getTimeStamp(Date date) {
        return date.getTime();
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 当前月份，1～12 */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }
}
