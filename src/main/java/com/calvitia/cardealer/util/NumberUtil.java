/*
 * Turns a small whole number into Chinese numerals by table lookup for one digit and tens/ones
 * composition above that.
 */
package com.calvitia.cardealer.util;

/**
 * 数字转中文（用于"第几次"）
 */
public class NumberUtil {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 0-99 转为中文，例如 1 为"一"，10 为"十"，21 为"二十一"
     */
    public static String toChinese(int num) {
        if (num < 10) {
            return DIGITS[num];
        }
        int tens = num / 10;
        int ones = num % 10;
        // The leading "一" is dropped when tens is 1: 10 gives "十", 15 gives "十五", 21 gives "二十一",
        // 30 gives "三十".
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + (ones == 0 ? "" : DIGITS[ones]);
    }
}
