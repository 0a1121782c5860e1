// Stand-in for the cashier SDK's DateUtil: reformats a date-time string (yyyyMMddHHmmss or the like) into the given pattern (the real SDK can't be had here).
package com.fenvetix.cashier.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String[] SOURCE_PATTERNS = {"yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss", "yyyyMMdd"};

    /**
     * src read with srcPattern and written with pattern; src unchanged when it does not match.
     */
    public static String formatDate(String src, String srcPattern, String pattern) {
        if (src == null || src.length() == 0) {
            return "";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat(srcPattern, Locale.CHINA);
            in.setLenient(false);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(in.parse(src));
        } catch (ParseException e) {
            return src;
        }
    }

    /**
     * Returns src unchanged when it matches none of the known source patterns.
     */
    public static String formatDate(String src, String pattern) {
        if (src == null || src.length() == 0) {
            return "";
        }
        for (String p : SOURCE_PATTERNS) {
            if (src.length() != p.replace("'", "").length()) {
                continue;
            }
            try {
                SimpleDateFormat in = new SimpleDateFormat(p, Locale.CHINA);
                in.setLenient(false);
                Date date = in.parse(src);
                return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return src;
    }
}
