// Stand-in for the cashier SDK's FenvetixPayment entry point: keeps the cashier's activity stack and reports outcomes to the app's listener. It checks the request (JSON with channelCode, funNo and sign); a collection opens the SDK's own collection screens (ShouKuanDetailActivity, then the card payment) with the request's transaction info; businesses that need the cashier service (registration and the like) are reported failed ("收银服务不可用"). Nothing is ever approved (the real SDK can't be had here).
package com.fenvetix.cashier.ui.core;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.session.SessionManager;
import com.fenvetix.cashier.ui.common.ShouKuanDetailActivity;
import com.fenvetix.cashier.ui.phone.collection.CollectionTransInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A synchronized lazy singleton that keeps the last listener and BusinessCode. startPayment
 * reports PARAM_VALIDATION for JSON lacking channelCode or sign, or whose funNo names no
 * BusinessCode. onPaymentSuccess, onPaymentFailed, onPaymentTimeout and onInterrupted pass the
 * stored code to that listener and do nothing before any startPayment. getCallBackAction always
 * gives an empty string and isMenuMode gives false, while setSelfDialog and setIfFinish ignore
 * their argument.
 */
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
        JSONObject request;
        try {
            request = new JSONObject(param);
            if (request.optString("channelCode").isEmpty() || request.optString("sign").isEmpty()) {
                throw new JSONException("no channelCode or sign");
            }
            businessCode = BusinessCode.valueOf(request.optString("funNo"));
        } catch (JSONException | IllegalArgumentException | NullPointerException e) {
            listener.onBusinessFailed(BusinessCode.PARAM_VALIDATION, param, "参数错误");
            return;
        }
        switch (businessCode) {
            case COLLECTION:
            case ORDER_COLLECTION:
            case MERCHANT_COLLECTION:
            case SHOP_COLLECTION:
                // 收款：交易信息取自请求报文，先到收款详情页
                CollectionTransInfo transInfo = new CollectionTransInfo();
                transInfo.unpackValidateResult(request);
                AppConfig.userInfo.userId = transInfo.getUserId();
                AppConfig.userInfo.phoneNumber = transInfo.getPhoneNumber();
                AppConfig.userInfo.merchantName = transInfo.getBusinessName();
                activity.startActivity(new Intent(activity, ShouKuanDetailActivity.class)
                        .putExtra("trans_info", transInfo).putExtra("param", param));
                break;
            default:
                listener.onBusinessFailed(businessCode, param, "收银服务不可用");
        }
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
