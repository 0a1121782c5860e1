/*
 * Validates phone numbers, licence plates and ID card numbers with regular expressions, and
 * detects emoji-like characters by Unicode category.
 */
package com.calvitia.cardealer.util;

import java.util.regex.Pattern;

/**
 * 手机号、车牌号、身份证号、表情的校验
 */
public class RegexUtils {

    /**
     * 车牌号：省份简称 + 字母 + 5 或 6 位字母数字（含新能源车牌）
     */
    public static boolean isCar(String carNum) {
        // Upper-casing first lets lower-case letters pass. Total length is 7 or 8: region char,
        // letter, 4–5 letters/digits, one closing char. "京A12345" matches; carNum must not be
        // null.
        return Pattern.matches("^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-Z0-9]{4,5}[A-Z0-9挂学警港澳]$", carNum.toUpperCase());
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobile(String mobile) {
        return Pattern.matches("^1\\d{10}$", mobile);
    }

    /**
     * 18 位身份证号（含校验位）或 15 位老身份证号
     */
    public static boolean checkIdCard(String idCard) {
        // Any 15 digits are accepted without a check digit.
        if (Pattern.matches("^\\d{15}$", idCard)) {
            return true;
        }
        if (!Pattern.matches("^\\d{17}[\\dXx]$", idCard)) {
            return false;
        }
        // Each of the first 17 digits is multiplied by its weight and summed; sum % 11 indexes
        // checks, so a remainder of 2 requires the last char to be X or x.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        return checks[sum % 11] == Character.toUpperCase(idCard.charAt(17));
    }

    /**
     * 是否包含表情符号
     */
    public static boolean isEmoji(String content) {
        for (int i = 0; i < content.length(); i++) {
            int type = Character.getType(content.charAt(i));
            // char-level check: both halves of any surrogate pair (every character above U+FFFF)
            // and every char of category OTHER_SYMBOL count, not only emoji.
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return true;
            }
        }
        return false;
    }
}
