// Stand-in for React Native's ReactInstanceManager: no JS engine or bundle; it builds one ReactApplicationContext, keeps every package's
// native modules by name (getNativeModule) so they can be called as the JS side would, tracks the resumed activity, and sends back
// presses straight to the default handler, as React Native does when no JS is loaded (the real React Native can't run here).
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {

    private final ReactApplicationContext mReactContext;
    private final Map<String, NativeModule> mModules = new LinkedHashMap<>();
    private DefaultHardwareBackBtnHandler mBackBtnHandler;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        mReactContext = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(mReactContext)) {
                mModules.put(module.getName(), module);
            }
        }
    }

    /**
     * The native module registered under this name (what JS reaches as NativeModules.name), or null.
     */
    public NativeModule getNativeModule(String name) {
        return mModules.get(name);
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mBackBtnHandler = defaultBackButtonImpl;
        mReactContext.onHostResume(activity);
    }

    public void onHostPause() {
        // The paused activity stays the current one until it is destroyed or another resumes.
    }

    public void onHostDestroy() {
        mBackBtnHandler = null;
        mReactContext.onHostDestroy();
    }

    void onHostDestroy(Activity activity) {
        if (activity == mReactContext.getCurrentActivity()) {
            onHostDestroy();
        }
    }

    public void onBackPressed() {
        // No JS side to consume the press.
        if (mBackBtnHandler != null) {
            mBackBtnHandler.invokeDefaultOnBackPressed();
        }
    }
}
