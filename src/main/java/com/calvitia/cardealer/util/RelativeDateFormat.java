/*
 * Turns a "yyyy-MM-dd HH:mm:ss" time into a relative Chinese label by parsing it in the device
 * time zone and comparing it with the current time.
 */
package com.calvitia.cardealer.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把 "yyyy-MM-dd HH:mm:ss" 时间显示为"刚刚"、"5分钟前"、"3天前"等
 */
public class RelativeDateFormat {
    private static final long ONE_MINUTE = 60000L;
    private static final long ONE_HOUR = 3600000L;
    private static final long ONE_DAY = 86400000L;

    public static String format(String time) {
        Date date;
        try {
            // A parse failure or null input returns the input unchanged, so callers can pass
            // values in other formats safely.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
        // Times in the future give a negative delta and therefore "刚刚".
        long delta = new Date().getTime() - date.getTime();
        if (delta < ONE_MINUTE) {
            return "刚刚";
        }
        if (delta < ONE_HOUR) {
            // Integer division floors: 90 minutes is 5,400,000 ms, which is below one day, so the
            // next branch gives "1小时前".
            return delta / ONE_MINUTE + "分钟前";
        }
        if (delta < ONE_DAY) {
            return delta / ONE_HOUR + "小时前";
        }
        if (delta < 2 * ONE_DAY) {
            return "昨天";
        }
        // From 48 hours on, whole days count; 3.5 days gives "3天前".
        if (delta < 30 * ONE_DAY) {
            return delta / ONE_DAY + "天前";
        }
        if (delta < 365 * ONE_DAY) {
            // Months are 30-day blocks: 45 days gives "1个月前"; years are 365-day blocks.
            return delta / (30 * ONE_DAY) + "个月前";
        }
        return delta / (365 * ONE_DAY) + "年前";
    }
}
