// Stand-in for React Native's DefaultHardwareBackBtnHandler: takes the back press JS did not consume (the real React Native can't run here).
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {

    void invokeDefaultOnBackPressed();
}
