/*
 * Static BigDecimal helpers for adding, subtracting, multiplying, dividing and rounding, each in a
 * double form and a String form, all returning the result as a string. Double inputs pass through
 * Double.toString first. String inputs go straight to new BigDecimal, which throws
 * NumberFormatException on malformed text. Division by zero throws ArithmeticException.
 */
package com.fenvetix.cashier.ui.phone.common;

import java.math.BigDecimal;

/**
 * 由于Java的简单类型不能够精确的对浮点数进行运算，这个工具类提供精确的浮点数运算，包括加减乘除和四舍五入。
 *
 */
public class CalculatorArith {

    // 除法运算默认精度
    private static final int DEF_DIV_SCALE = 10;

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return  两个参数的和
     */
    public static String add(double v1, double v2) {
        // Double.toString(0.1) is "0.1", so the BigDecimal holds exactly 0.1 rather than the
        // binary expansion of the double. For example, add(0.1, 0.2) returns "0.3" instead of
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // String.valueOf uses BigDecimal.toString, which switches to exponent notation for very
        // small results, for example 1E-7.
        return String.valueOf(b1.add(b2));
    }

    public static String add(String amount1, String amount2) {
        // Scales of the inputs are kept: add("1.50", "2") returns "3.50".
        BigDecimal b1 = new BigDecimal(amount1);
        BigDecimal b2 = new BigDecimal(amount2);
        return String.valueOf(b1.add(b2));
    }


    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     */
    public static String sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return String.valueOf(b1.subtract(b2));
    }

    public static String sub(String amount1, String amount2) {
        BigDecimal b1 = new BigDecimal(amount1);
        BigDecimal b2 = new BigDecimal(amount2);
        return String.valueOf(b1.subtract(b2));
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return  两个参数的积
     */
    public static String mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return String.valueOf(b1.multiply(b2));
    }

    public static String mul(String amount1, String amount2) {
        BigDecimal b1 = new BigDecimal(amount1);
        BigDecimal b2 = new BigDecimal(amount2);
        return String.valueOf(b1.multiply(b2));
    }
    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，精确到小数点以后10位，以后的数字四舍五入。
     *
     * @param v1 被除数
     * @param v2 除数
     * @return  两个参数的商
     */
    public static String div(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    public static String div(String amount1, String amount2) {
        return div(amount1, amount2, DEF_DIV_SCALE);
    }

    /**
     * 提供（相对）精确的除法运算。
     * 当发生除不尽的情况时，由scale参数指定 精度，以后的数字四舍五入。
     *
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return  两个参数的商
     */
    public static String div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // For example, div(1, 3) gives "0.3333333333" at the default scale of 10, and half-up
        // rounding turns a trailing 5 upward.
        return String.valueOf(b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP));
    }

    public static String div(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The exact divide is tried first, so a terminating quotient ignores scale: div("1",
        // "1024", 2) returns "0.0009765625". A non-terminating quotient makes divide throw
        // ArithmeticException, and the rounded divide below gives div("1", "3", 2) = "0.33".
        try {
            return String.valueOf(b1.divide(b2));
        } catch (Exception e) {
            // 除不尽时按scale指定的精度四舍五入
        }
        return String.valueOf(b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP));
    }


    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v 需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return  四舍五入后的结果
     */
    public static String round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one with a scale and half-up rounding rounds the value: round(2.345, 2)
        // gives "2.35" and round(2.5, 0) gives "3".
        return String.valueOf(b.divide(one, scale, BigDecimal.ROUND_HALF_UP));
    }

    public static String round(String amount, int digits, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Parsing the string directly avoids double error, so round("1.005", 0, 2) gives "1.01".
        BigDecimal b = new BigDecimal(amount);
        BigDecimal one = new BigDecimal("1");
        return String.valueOf(b.divide(one, scale, BigDecimal.ROUND_HALF_UP));
    }

    private CalculatorArith() {
    }
}
