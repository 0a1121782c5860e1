/*
 * Supplies React Native with this app's native modules and no custom view managers. The bridge
 * passes its application context to createNativeModules, and every module listed is built with
 * that same context.
 */
package com.calvitia.cardealer.activity.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 向 React Native 注册本应用的原生模块
 */
public class CarDealerReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a new list and new module instances rather than reusing earlier ones.
        // The add order sets the order of the returned list.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new NativeScreenManager(reactContext));
        modules.add(new NativeRouter(reactContext));
        modules.add(new NativeShare(reactContext));
        modules.add(new NativePdfShow(reactContext));
        modules.add(new VinScanManager(reactContext));
        modules.add(new RecordManager(reactContext));
        modules.add(new AudioPlayer(reactContext));
        modules.add(new UserInfoManager(reactContext));
        modules.add(new UMessageManager(reactContext));
        modules.add(new PermissionsManager(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // An empty list means no native UI components are exposed to JavaScript.
        return Collections.emptyList();
    }
}
