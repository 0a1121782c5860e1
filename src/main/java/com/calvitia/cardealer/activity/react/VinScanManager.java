/*
 * Opens VinMainActivity to scan a VIN and returns the result to JavaScript through EventBus. scan
 * registers this module with the default bus if it is not registered yet, stores the callback and
 * starts the activity. helloEventBus then passes any String posted on that bus to the stored
 * callback.
 */
package com.calvitia.cardealer.activity.react;

import android.content.Intent;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.galrelia.VinMainActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class VinScanManager extends ReactContextBaseJavaModule {


    public VinScanManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Callback of the most recent scan call, so a result goes to the latest caller.
     */
    Callback mCallback;

    @Override
    public String getName() {
        return "VinScanManager";
    }

    @ReactMethod
    @Subscribe
    public void scan(Callback callback) {

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mCallback = callback;


        Intent intent1 = new Intent(getCurrentActivity(), VinMainActivity.class);
        intent1.putExtra("vin_type", 1);
        getCurrentActivity().startActivity(intent1);
    }

    /**
     * Requires scan to have run first, because mCallback is set only there.
     */
    @Subscribe
    public void helloEventBus(String message) {
        mCallback.invoke(message);
    }
}
