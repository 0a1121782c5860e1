// Stand-in for the cashier SDK's FenvetixPayment entry point: keeps the cashier's activity stack and reports outcomes to the app's listener; the payment service behind it is not available here, so a started payment is reported failed ("收银服务不可用") and never approved (the real SDK can't be had here).
package com.fenvetix.cashier.ui.core;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.session.SessionManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FenvetixPayment {
    private static FenvetixPayment instance;

    private final List<Activity> activities = new ArrayList<Activity>();
    private BusinessListener listener;
    private BusinessCode businessCode = BusinessCode.PARAM_VALIDATION;

    public static synchronized FenvetixPayment getInstance() {
        if (instance == null) {
            instance = new FenvetixPayment();
        }
        return instance;
    }

    public void startPayment(Activity activity, BusinessListener listener, String param) {
        this.listener = listener;
        AppConfig.appContext = activity.getApplicationContext();
        businessCode = BusinessCode.PARAM_VALIDATION;
        listener.onBusinessFailed(businessCode, param, "收银服务不可用");
    }

    public void retryPay(Activity activity, BusinessListener listener, String param) {
        startPayment(activity, listener, param);
    }

    public void addActivity(Activity activity) {
        if (AppConfig.appContext == null) {
            AppConfig.appContext = activity.getApplicationContext();
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        AppConfig.screenDensity = dm.densityDpi;
        AppConfig.screenType = dm.densityDpi;
        AppConfig.screenHeight = dm.heightPixels;
        activities.add(activity);
    }

    public void remove(Class<?> activityClass) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            if (it.next().getClass() == activityClass) {
                it.remove();
            }
        }
    }

    /**
     * Closes every cashier screen still open and clears the session.
     */
    public void exitSDK() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        SessionManager.exit();
    }

    public BusinessCode getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(BusinessCode businessCode) {
        this.businessCode = businessCode;
    }

    public String getCallBackAction() {
        return "";
    }

    public boolean isMenuMode() {
        return false;
    }

    public void setSelfDialog(boolean selfDialog) {
    }

    public void setIfFinish(boolean ifFinish) {
    }

    public void onPaymentSuccess(String param) {
        if (listener != null) {
            listener.onBusinessSucceed(businessCode, param);
        }
    }

    public void onPaymentFailed(String param, String errMsg) {
        if (listener != null) {
            listener.onBusinessFailed(businessCode, param, errMsg);
        }
    }

    public void onPaymentTimeout() {
        if (listener != null) {
            listener.onBusinessTimeout(businessCode);
        }
    }

    public void onInterrupted(int code, String msg) {
        if (listener != null) {
            listener.onInterrupted(businessCode, code, msg);
        }
    }
}
