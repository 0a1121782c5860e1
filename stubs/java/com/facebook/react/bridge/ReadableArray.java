// Stand-in for React Native's ReadableArray: a JS array handed to a native method (the real React Native can't run here).
package com.facebook.react.bridge;

public interface ReadableArray {

    int size();

    String getString(int index);
}
