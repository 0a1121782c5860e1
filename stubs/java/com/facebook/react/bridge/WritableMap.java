// Stand-in for React Native's WritableMap: a JS object built on the native side (the real React Native can't run here).
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {

    void putBoolean(String key, boolean value);

    void putInt(String key, int value);

    void putString(String key, String value);
}
