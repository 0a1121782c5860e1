// Stand-in for the Baidu location SDK's LocationClient: no location service here, so each start/request reports a location without
// an address to the registered listeners, on the main thread (the real SDK can't be had here).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void registerNotifyLocationListener(BDLocationListener listener) {
        // Position reminders need a fix; none comes, so this listener is never called.
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        mStarted = true;
        requestLocation();
    }

    public void stop() {
        mStarted = false;
    }

    public void requestLocation() {
        if (!mStarted) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = new BDLocation();
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
