/*
 * React Native module "NativeRouter". showTabbar records in the static isShowTab whether the
 * bottom tab bar should show, answers the JS callback, then sends a broadcast with action
 * "isShow". Receivers of that broadcast carry no value in the intent and must read isShowTab to
 * know the new state.
 */
package com.calvitia.cardealer.activity.react;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class NativeRouter extends ReactContextBaseJavaModule {
    /**
     * Static, and true until JS first calls showTabbar.
     */
    public static boolean isShowTab=true;
    public NativeRouter(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeRouter";
    }
    
    //显示或隐藏RN中的底部导航
    @ReactMethod
    public void showTabbar(boolean show_tabbar, Callback call){
        isShowTab = show_tabbar;
        // The callback is answered before the broadcast is sent, so JS hears back even if no
        // activity is in front.
        call.invoke("完成回调");
        try {
            Activity currentActivity = getCurrentActivity();
            if (currentActivity != null) {
                Intent intent=new Intent("isShow");
                currentActivity.sendBroadcast(intent);
            }

        } catch (Exception ex) {
            // Any failure while broadcasting is rethrown as a JS argument exception carrying the
            // original message.
            throw new JSApplicationIllegalArgumentException(
                    "无法打开activity页面: " + ex.getMessage());
        }
    }
}
