// Stand-in for React Native's WritableNativeMap: a HashMap-backed WritableMap (the real React Native can't run here).
package com.facebook.react.bridge;

import java.util.HashMap;

public class WritableNativeMap implements WritableMap {

    private final HashMap<String, Object> mMap = new HashMap<>();

    @Override
    public void putBoolean(String key, boolean value) {
        mMap.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mMap.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        mMap.put(key, value);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(mMap);
    }

    @Override
    public String toString() {
        return mMap.toString();
    }
}
