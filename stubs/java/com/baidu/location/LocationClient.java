// Stand-in for the Baidu location SDK's LocationClient: each start/request takes the newest last-known fix of Android's GPS or
// network provider and its address from Android's Geocoder, and reports them to the registered listeners on the main thread
// (a location without an address when there is no fix or no address; the real SDK can't be had here).
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private final LocationManager mLocationManager;
    private final Geocoder mGeocoder;
    private boolean mStarted;

    public LocationClient(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        mGeocoder = new Geocoder(context.getApplicationContext());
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
        // The code sets no position reminder, so this listener is never called.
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
                BDLocation location = new BDLocation(address());
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    /** The geocoder's first address for the newest last-known fix, or null. */
    private Address address() {
        Location fix = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location last = mLocationManager.getLastKnownLocation(provider);
                if (last != null && (fix == null || last.getTime() > fix.getTime())) fix = last;
            }
            List<Address> found = fix == null ? null : mGeocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (SecurityException | IOException e) {
            return null;
        }
    }
}
