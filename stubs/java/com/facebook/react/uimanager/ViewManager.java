// Stand-in for React Native's ViewManager: the type ReactPackage.createViewManagers lists; no native views are provided here (the real React Native can't run here).
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
