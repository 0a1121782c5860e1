// Stand-in for React Native's ReactApplication: the Application that owns the ReactNativeHost (the real React Native can't run here).
package com.facebook.react;

public interface ReactApplication {

    ReactNativeHost getReactNativeHost();
}
