// Stand-in for the cashier SDK's Util: formatting, toasts and logging of the revocation screen; bank names come with the service's bank list, which is not available here, so a bank is shown by its code (the real SDK can't be had here).
package com.fenvetix.cashier.utils;

import com.fenvetix.cashier.util.CommonUtils;

public class Util {
    public static String formatAmount(String amount) {
        return CommonUtils.formatAmount(amount);
    }

    public static String formatCardNo(String cardNo) {
        return CommonUtils.maskCardNo(cardNo);
    }

    public static String getBankName(String bankCode) {
        return bankCode == null ? "" : bankCode;
    }

    public static void showToast(String msg) {
        CommonUtils.showToast(msg);
    }

    public static void logException(Exception e) {
        CommonUtils.logException(e);
    }
}
