// Stand-in for the cashier SDK's StringUtils (the real SDK can't be had here).
package com.fenvetix.cashier.helper;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
