/*
 * Takes the signed-in user's details from JavaScript and stores them in shared preferences.
 * setUserInfo saves the phone, stores whichever token is present and marks the account as main or
 * sub. Then, keyed by that phone, it sets each per-user timestamp to the current time if none is
 * stored yet, and records a "login" analytics event.
 */
package com.calvitia.cardealer.activity.react;

import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.umeng.analytics.MobclickAgent;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;

public class UserInfoManager extends ReactContextBaseJavaModule {

    public UserInfoManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @Override
    public String getName() {
        return "UserInfoManager";
    }

    @ReactMethod
    public void setUserInfo(ReadableMap map) {
        // toHashMap gives plain Java values. Each infoMap.get(...).toString() below throws
        // NullPointerException if its key is absent, so "phone" is required.
        HashMap infoMap = map.toHashMap();

        // Only the keys are logged so that tokens never reach the log
        LogUtil.d(infoMap.keySet().toString());
        SharedPreferencesUtils.saveTel(getCurrentActivity(), infoMap.get("phone").toString());
        // When both token and subToken are non-empty, subToken is written last and wins. For
        // example, {token:"a", subToken:"b"} leaves the token "b" with main set to false.
        if (infoMap.containsKey("token") && !TextUtils.isEmpty(infoMap.get("token").toString())) {
            SharedPreferencesUtils.saveToken(getCurrentActivity(), infoMap.get("token").toString());
            SharedPreferencesUtils.saveMain(getCurrentActivity(), true);
        }
        if (infoMap.containsKey("subToken") && !TextUtils.isEmpty(infoMap.get("subToken").toString())) {
            SharedPreferencesUtils.saveToken(getCurrentActivity(), infoMap.get("subToken").toString());
            SharedPreferencesUtils.saveMain(getCurrentActivity(), false);
        }

        // The first call for a phone sets both the time and the head time to now and clears the
        // first-run flag, so later logins with that phone skip this block.
        if (SharedPreferencesUtils.getIsFirst(getCurrentActivity(), infoMap.get("phone").toString())) {
            SharedPreferencesUtils.saveTime(getCurrentActivity(), Utils.getCurrentTime(), infoMap.get("phone").toString());
            SharedPreferencesUtils.saveHeadTime(getCurrentActivity(), Utils.getCurrentTime(), infoMap.get("phone").toString());
            SharedPreferencesUtils.saveIsFirst(getCurrentActivity(), false, infoMap.get("phone").toString());

        }
        // Each check from here on fills a timestamp only while it is empty, so existing values
        // survive repeated logins.
        String timeStr = SharedPreferencesUtils.getSellCarTime(getCurrentActivity(), infoMap.get("phone").toString());
        if (TextUtils.isEmpty(timeStr)) {
            SharedPreferencesUtils.saveSellCarTime(getCurrentActivity(), Utils.getCurrentTime(), infoMap.get("phone").toString());
        }
        String sellPricetimeStr = SharedPreferencesUtils.getSellPriceTime(getCurrentActivity(), infoMap.get("phone").toString());
        if (TextUtils.isEmpty(sellPricetimeStr)) {
            SharedPreferencesUtils.saveSellPriceTime(getCurrentActivity(), Utils.getCurrentTime(), infoMap.get("phone").toString());
        }
        String carSourcetimeStr = SharedPreferencesUtils.getCarSourcePriceTime(MyApp.getmContext(), infoMap.get("phone").toString());

        if (TextUtils.isEmpty(carSourcetimeStr)) {
            SharedPreferencesUtils.saveCarSourcePriceTime(getCurrentActivity(), Utils.getCurrentTime(), infoMap.get("phone").toString());
        }
        if (TextUtils.isEmpty(SharedPreferencesUtils.getCompanyTime(getCurrentActivity(), infoMap.get("phone").toString()))) {
            SharedPreferencesUtils.saveCompanyTime(getCurrentActivity(), Utils.getCurrentTime(), infoMap.get("phone").toString());
        }
        if (TextUtils.isEmpty(SharedPreferencesUtils.getBackLogTime(getCurrentActivity(), infoMap.get("phone").toString()))) {
            SharedPreferencesUtils.saveBackLogTime(getCurrentActivity(), Utils.getCurrentTime(), infoMap.get("phone").toString());
        }
        if (TextUtils.isEmpty(SharedPreferencesUtils.getCarSourcePriceTime(getCurrentActivity(), infoMap.get("phone").toString()))) {
            SharedPreferencesUtils.saveCarSourcePriceTime(getCurrentActivity(), Utils.getCurrentTime(), infoMap.get("phone").toString());
        }
        // Sent through MobclickAgent after all the preferences are written.
        MobclickAgent.onEvent(getCurrentActivity(), "login");

    }
}
