/*
 * Exposes start, stop and cancel recording calls to JavaScript. Each call is forwarded to a newly
 * constructed RnChatFragment, so no fragment instance is kept between calls. stop then passes the
 * static RnChatFragment.voicePath to the callback.
 */
package com.calvitia.cardealer.activity.react;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.calvitia.cardealer.fragment.react.RnChatFragment;

public class RecordManager extends ReactContextBaseJavaModule {

    public RecordManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @Override
    public String getName() {
        return "RecordManager";
    }

    @ReactMethod
    public void start() {
        RnChatFragment rnChatFragment = new RnChatFragment();
        rnChatFragment.startRecord();
    }


    @ReactMethod
    public void stop(Callback callback) {

        RnChatFragment rnChatFragment = new RnChatFragment();
        rnChatFragment.jieshu();
        callback.invoke(RnChatFragment.voicePath);
    }

    @ReactMethod
    public void cancel() {
        RnChatFragment rnChatFragment = new RnChatFragment();
        rnChatFragment.cancel();
    }


}
