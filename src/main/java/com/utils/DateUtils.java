/*
 * Formats and parses through a new SimpleDateFormat on every call, with Locale.CHINA and the
 * default time zone. A new formatter each time keeps these static methods usable from several
 * threads, because SimpleDateFormat is not thread-safe. parseDate turns any failure into null, and
 * the public methods turn that null into the input string or 0.
 */
package com.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。日期字符串按 "yyyy-MM-dd" 或 "yyyy-MM-dd HH:mm:ss" 读取。
 */
public class DateUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间的毫秒数
     */
    public static long getTimeInMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 当前日期对象
     */
    public static Date getDateObj() {
        return new Date();
    }

    /**
     * 当前日期，yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return getFormatDateTime(new Date(), DATE_PATTERN);
    }

    /**
     * 当前时间，yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        return getFormatDateTime(new Date(), DATE_TIME_PATTERN);
    }

    /**
     * 当前年份，如 "2020"
     */
    public static String getCurrentYear() {
        return getFormatDateTime(new Date(), "yyyy");
    }

    /**
     * 当前月份，如 "03"
     */
    public static String getCurrentMonth() {
        return getFormatDateTime(new Date(), "MM");
    }

    /**
     * 按 pattern 格式化日期
     */
    public static String getFormatDateTime(Date date, String pattern) {
        // The locale changes only text fields such as month names; numeric patterns come out the
        // same.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 把日期字符串（yyyy-MM-dd 开头）按 pattern 重新格式化，无法解析时原样返回
     */
    public static String getFormatDateTime(String date, String pattern) {
        // parse reads from the start and ignores trailing text, so "2024-06-03 10:00:00" is read
        // as midnight of 2024-06-03 and the time is dropped. Parsing is lenient, so "2024-02-30"
        // rolls over to March 1.
        Date d = parseDate(date, DATE_PATTERN);
        if (d == null) {
            return date;
        }
        return getFormatDateTime(d, pattern);
    }

    /**
     * 把日期字符串转成 yyyy-MM-dd
     */
    public static String dateFormatYMD(String date) {
        // For example, "2024-06-03 10:00:00" becomes "2024-06-03".
        return getFormatDateTime(date, DATE_PATTERN);
    }

    /**
     * 毫秒数按 pattern 格式化
     */
    public static String getDateTime(long millis, String pattern) {
        return getFormatDateTime(new Date(millis), pattern);
    }

    /**
     * 日期字符串（yyyy-MM-dd）加上 days 天后按 pattern 格式化
     */
    public static String getFormatDateAdd(String date, int days, String pattern) {
        Date d = parseDate(date, DATE_PATTERN);
        if (d == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // Adding days carries across months: "2024-01-30" plus 3 gives "2024-02-02"; a negative
        // value counts backwards.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return getFormatDateTime(calendar.getTime(), pattern);
    }

    /**
     * 日期字符串（yyyy-MM-dd）当天零点的毫秒数，无法解析时为 0
     */
    public static long getDesignatedDateInMillis(String date) {
        Date d = parseDate(date, DATE_PATTERN);
        if (d == null) {
            return 0;
        }
        // Midnight at the start of that day in the default time zone.
        return d.getTime();
    }

    /**
     * 两个时间（yyyy-MM-dd HH:mm:ss）之差 first - second，单位毫秒；无法解析时为 0
     */
    public static long getDiff(String first, String second) {
        // Both strings need the time part: a date-only string fails to parse here, and the result
        // is then 0.
        Date d1 = parseDate(first, DATE_TIME_PATTERN);
        Date d2 = parseDate(second, DATE_TIME_PATTERN);
        if (d1 == null || d2 == null) {
            return 0;
        }
        // For example, "2024-06-03 10:00:00" minus "2024-06-03 09:30:00" gives 1800000; the result
        // is negative when first is the earlier time.
        return d1.getTime() - d2.getTime();
    }

    private static Date parseDate(String date, String pattern) {
        // The null check is needed because SimpleDateFormat.parse throws on null rather than
        // throwing ParseException.
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
