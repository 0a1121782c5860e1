// Stand-in for the cashier SDK's BusinessListener: how the cashier reports the outcome of a business to the app (the real SDK can't be had here).
package com.fenvetix.cashier.ui.core;

public interface BusinessListener {
    void onBusinessSucceed(BusinessCode businessCode, String param);

    void onBusinessFailed(BusinessCode businessCode, String param, String errMsg);

    void onBusinessTimeout(BusinessCode businessCode);

    void onInterrupted(BusinessCode businessCode, int code, String error);
}
