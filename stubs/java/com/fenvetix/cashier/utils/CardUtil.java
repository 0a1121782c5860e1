// Stand-in for the cashier SDK's CardUtil (the real SDK can't be had here).
package com.fenvetix.cashier.utils;

import com.fenvetix.cashier.util.CommonUtils;

public class CardUtil {
    public static String formatCardNumber(String cardNo) {
        return CommonUtils.formatCardNumber(cardNo);
    }
}
