// Stand-in for the cashier SDK's TransResult: what every transaction info gives the payment screens (the real SDK can't be had here).
package com.fenvetix.cashier.payment.base;

import com.fenvetix.cashier.payment.ListItem;

import org.json.JSONObject;

import java.util.List;

public interface TransResult {
    String getTransTitle();

    boolean isSignatureNeeded();

    String getRepayName();

    String getTransTypeName();

    String getSwipeAmount();

    List<ListItem> getResultInfo();

    List<ListItem> getConfirmInfo();

    List<ListItem> getBillInfo();

    boolean isSpecialBusiness();

    void unpackValidateResult(JSONObject data);
}
