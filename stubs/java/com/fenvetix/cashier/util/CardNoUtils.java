// Stand-in for the cashier SDK's CardNoUtils: card and merchant number formatting (the real SDK can't be had here).
package com.fenvetix.cashier.util;

public class CardNoUtils {
    public static String formatCardNo(String cardNo) {
        return CommonUtils.formatCardNo(cardNo);
    }

    public static String maskCardNo(String cardNo) {
        return CommonUtils.formatCardNo(CommonUtils.maskCardNo(cardNo));
    }

    public static String formatMerchantNo(String merchantNo) {
        return CommonUtils.formatCardNo(merchantNo);
    }
}
