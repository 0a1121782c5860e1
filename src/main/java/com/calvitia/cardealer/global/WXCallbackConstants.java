/*
 * Holds app-wide mutable state as public static fields that any class can read and overwrite:
 * strings, flags, lists, an int, a bean instance and a React Native Callback. None of the fields
 * are final, so they act as shared variables. Their values last until the process ends or some
 * code replaces them. Every field starts with a non-null default except LoanCallback, which starts
 * as null.
 */
package com.calvitia.cardealer.global;

import com.facebook.react.bridge.Callback;
import com.calvitia.cardealer.model.home.PageBean;
import com.calvitia.cardealer.model.qianke.qianke.MendianInfoBean;

import java.util.ArrayList;

public class WXCallbackConstants {

    /**
     * Starts as an empty string rather than null, so callers can compare or concatenate it before
     * any write.
     */
    public static String WXCallbackUrl = "";

    /**
     * Each list is created once at class load, and code that adds to it keeps the same instance,
     * so entries stay until something clears them.
     */
    public static ArrayList<String> DATA_HOS_ARR = new ArrayList<>();

    public static ArrayList<String> DATA_DAYS_CHECK_ARR = new ArrayList<>();

    public static ArrayList<String> DATA_DAILY_ARR = new ArrayList<>();

    public static ArrayList<String> DATA_LOAN_ARR = new ArrayList<>();

    public static ArrayList<MendianInfoBean.DataBean.CarNameBean> YX_ARR = new ArrayList<>();

    /**
     * Null until assigned. A React Native bridge Callback may be invoked only once, so a stored
     * one should not be fired again.
     */
    public static Callback LoanCallback;

    public  static boolean isPos = false;

    public  static boolean isPosRefresh = false;

    public static boolean isXitongMsgTitle = false;

    public static boolean isToutiaoMsgTitle = false;

    public static boolean isManager = false;

    public static boolean isYG = false;

    /**
     * Unlike the other String fields here, this one starts non-empty.
     */
    public static String DATA_DAYS_CHECK = "整备，评估";

    public static String QIANKE_LUYIN_NOW = "";

    public static String QIANKE_YX_PPCX = "";

    public static String QIANKE_GOUCHE = "";

    public static String QIANKE_ID = "";

    public static String QIANKE_TASK_ID = "";

    public static boolean QIANKE_IS_KEFU = false;

    public static String KEFU_ONE = "";

    public static String KEFU_TWO = "";

    public static String KEFU_THREE = "";

    public static String QIANKE_LEVEL_STATE = "";

    public static String PGS_ZB_BQ = "";

    public static boolean IS_VIN_MAJOR_SC = false;

    public static boolean IS_VIN_MAJOR_ZB = false;

    public static boolean IS_VIN_MAJOR_BY = false;

    public static boolean IS_VIN_SC = false;

    public static boolean IS_VIN_ZB = false;

    public static boolean IS_VIN_RK = false;

    public static boolean isYyglz = false;

    public static boolean isyuangong = false;

    public static boolean is_BYKHGL = false;

    public static String QK_KC_CAR_AGE = "";

    public static String QK_KC_SEARCH_KEY = "";

    public static String QK_KC_SORTS = "";

    public static String QK_LM_CAR_AGE = "";

    public static String QK_LM_SEARCH_KEY = "";

    public static String QK_LM_SORTS = "";

    public static int LOAN_TYPE = 0;

    public static String CONSUSER_LOAN_ORDER_ID = "";

    public static String CONSUSER_LOAN_TEL = "";

    /**
     * Created when the class initializes, so reads see a non-null bean unless code assigns null.
     */
    public static PageBean.DataBean.ProductScoreBean productScoreBean = new PageBean.DataBean.ProductScoreBean();

    public static boolean IS_CHANNEL = false;

}
