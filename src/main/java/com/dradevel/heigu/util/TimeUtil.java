/*
 * Formats timestamps with SimpleDateFormat patterns, and turns a millisecond time into a Chinese
 * "how long ago" text.
 */
package com.dradevel.heigu.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtil {

    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYMDS = "yyyy年MM月dd日";
    public static final String dateFormatM_D = "MM-dd";
    public static final String dateFormatM_Ds = "MM月dd日";
    public static final String dateFormatMDHM = "MM-dd HH:mm";
    public static final String dateFormatMDHMs = "MM月dd日 HH:mm";
    public static final String dateFormatHM = "HH:mm";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 按格式格式化毫秒时间戳
     */
    public static String formatData(String format, long millis) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared; the
        // class is not thread-safe. The time zone is the device's default.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 按格式格式化秒级时间戳
     */
    public static String formatDataString(String format, long seconds) {
        // Seconds are turned into milliseconds; for example, 1 becomes 1000.
        return formatData(format, seconds * 1000L);
    }

    /**
     * 毫秒时间戳与当前时间比较：刚刚、N分钟前、N小时前、N天前，30 天以上显示日期
     */
    public static String getDateCompareNow(long millis) {
        long diff = System.currentTimeMillis() - millis;
        // A time in the future gives a negative diff, so it also shows as "just now".
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division rounds down; for example, 119 seconds shows as 1 minute ago.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        // 30 days or more shows the plain yyyy-MM-dd date.
        return formatData(dateFormatYMD, millis);
    }
}
