/*
 * Returns the first ten characters of a string, so "abcdefghijkl" gives "abcdefghij"; a shorter
 * input makes substring throw.
 */
package com.calvitia.cardealer.util;

public class ShareUtil {
    /*
    * 截取share字符串
    * */
    public static String subStr(String str) {
        return str.substring(0,10);
    }
}
