/*
 * Exposes one React Native bridge method that registers a push alias of a given type with the
 * Umeng PushAgent obtained from the current activity, then logs the result message reported back
 * by the push library.
 */
package com.calvitia.cardealer.activity.react;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.calvitia.cardealer.util.LogUtil;

@SuppressWarnings("ALL")
public class UMessageManager extends ReactContextBaseJavaModule {

    public UMessageManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript looks this module up by this exact string, so renaming it breaks existing
        // callers.
        return "UMessageManager";
    }
    @ReactMethod
    public  void runUMSetAlias(String alias,String alType){
        PushAgent mPushAgent = PushAgent.getInstance(getCurrentActivity());
        // Registration finishes asynchronously, and the callback logs only the returned message.
        mPushAgent.addAlias(alias, alType, new UTrack.ICallBack() {
           @Override
           public void onMessage(boolean isSuccess, String message) {
             LogUtil.d("Add Alias Result："+message);
           }
        });
    }
}
