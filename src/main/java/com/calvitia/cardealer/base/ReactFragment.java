package com.calvitia.cardealer.base;

import android.app.Fragment;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * 承载 React Native 页面的 Fragment 基类；React 实例由子类从 MyApp 的 ReactNativeHost 取得
 */
public abstract class ReactFragment extends Fragment implements DefaultHardwareBackBtnHandler {

    /**
     * JS 端注册的组件名
     */
    public abstract String getMainComponentName();

    protected abstract String getMainPageName();
}
