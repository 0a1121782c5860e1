// Stand-in for React Native's NativeModule: a Java module reachable from JS by its name (the real React Native can't run here).
package com.facebook.react.bridge;

public interface NativeModule {

    String getName();
}
