// Stand-in for the cashier SDK's ExceptionUtils: the text shown for an exception (the real SDK can't be had here).
package com.fenvetix.cashier.util;

import java.io.IOException;

public class ExceptionUtils {
    public static String getErrorMessage(Exception e) {
        return toMessage(e);
    }

    public static String toMessage(Exception e) {
        if (e instanceof IOException) {
            return "网络连接异常";
        }
        String msg = e == null ? null : e.getMessage();
        return msg == null || msg.length() == 0 ? "系统异常" : msg;
    }
}
