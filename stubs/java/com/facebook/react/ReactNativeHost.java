// Stand-in for React Native's ReactNativeHost: builds one ReactInstanceManager from getPackages() and keeps it until clear() (the real React Native can't run here).
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {

    private final Application mApplication;
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            mReactInstanceManager = new ReactInstanceManager(mApplication, getPackages());
        }
        return mReactInstanceManager;
    }

    public void clear() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy();
            mReactInstanceManager = null;
        }
    }

    protected abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();
}
