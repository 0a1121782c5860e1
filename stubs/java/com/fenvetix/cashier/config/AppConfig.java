// Stand-in for the cashier SDK's AppConfig: the SDK's shared session state and constants; the payment service that would fill it is not here, so it keeps its empty defaults (the real SDK can't be had here).
package com.fenvetix.cashier.config;

import android.content.Context;

import com.fenvetix.cashier.model.CashierUtils;
import com.fenvetix.cashier.model.MerchantInfo;
import com.fenvetix.cashier.swiper.SwiperState;

public class AppConfig {
    public static final String ACTION_DOWNLOAD_START = "com.fenvetix.cashier.action.DOWNLOAD_START";
    public static final String ACTION_DOWNLOAD_PROGRESS = "com.fenvetix.cashier.action.DOWNLOAD_PROGRESS";
    public static final String ACTION_DOWNLOAD_COMPLETE = "com.fenvetix.cashier.action.DOWNLOAD_COMPLETE";
    public static final String ACTION_DOWNLOAD_FAILED = "com.fenvetix.cashier.action.DOWNLOAD_FAILED";
    public static final String ACTION_DOWNLOAD_CANCEL = "com.fenvetix.cashier.action.DOWNLOAD_CANCEL";

    public static Context appContext;
    public static int audioConnectParam;
    public static int authState;
    public static String ksn = "";
    public static String lastKsn = "";
    public static String minCode = "";
    public static String phoneNumber = "";
    public static int merchantStatus;
    public static int screenType;
    public static int screenDensity;
    public static int screenHeight;
    public static boolean userInfoEditable = true;
    public static SwiperState swiperState = SwiperState.disable;
    public static CashierUtils merchantInfo;
    public static MerchantInfo merchant = new MerchantInfo();
    public static UserInfo userInfo = new UserInfo();
    public static Session session = new Session();
    public static Device device = new Device();
    public static CurrentTrans currentTrans = new CurrentTrans();
    public static TransType transType = new TransType();

    public static class TransType {
        public static final String QUERY_BALANCE = "QUERY_BALANCE";
        public static final String RECHARGE = "RECHARGE";
        public static final String HISTORY_CARD = "HISTORY_CARD";
        public static final String CARD_ALIAS = "CARD_ALIAS";
        public static final String CARD_LIST = "CARD_LIST";
        public static final String SINGLE_CARD = "SINGLE_CARD";
        public static String userToken = "";
        public static String ownerPhone = "";

        public String code = "";
        public String name = "";
        public String phone = "";
    }

    public static class UserInfo {
        public String userId = "";
        public String token = "";
        public String phoneNumber = "";
        public String cardNo = "";
        public String merchantName = "";

        public String getMerchantName() {
            return merchantName;
        }
    }

    public static class Session {
        public String sessionId = "";
        public String accountId = "";
    }

    public static class Device {
        public String psamNo = "";
    }

    public static class CurrentTrans {
        public String merchantNo = "";
        public String termNo = "";
    }

    /**
     * Clears the session state kept for the cashier.
     */
    public static void exit() {
        ksn = "";
        lastKsn = "";
        merchantInfo = null;
        merchant = new MerchantInfo();
        userInfo = new UserInfo();
        session = new Session();
        TransType.userToken = "";
    }
}
