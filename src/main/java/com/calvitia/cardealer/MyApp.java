/*
 * Starts process-wide state when the application is created. It sets a static Context and self
 * reference, opens one writable database session shared through getDaoSession, and registers a
 * receiver that forwards each connectivity broadcast to NetworkChange observers. It also hosts
 * React Native with developer support off and a single package registered. The static getters
 * return null until onCreate has run.
 */
package com.calvitia.cardealer;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.calvitia.cardealer.activity.react.CarDealerReactPackage;
import com.calvitia.cardealer.db.DaoMaster;
import com.calvitia.cardealer.db.DaoSession;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.util.netChangeWatcher.Network;
import com.calvitia.cardealer.util.netChangeWatcher.NetworkChange;

import java.util.Arrays;
import java.util.List;

/**
 * 应用入口：全局 Context、本地数据库会话、React Native 宿主
 */
public class MyApp extends Application implements ReactApplication {

    /**
     * Set from getApplicationContext in onCreate, so it outlives any Activity; it is null before
     * onCreate.
     */
    private static Context mContext;
    private static MyApp instances;
    /**
     * 实名认证时保存的微信 openId
     */
    public static String openIdSave;
    private DaoSession daoSession;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // CarDealerReactPackage is the only package in this list, so a native module or view
            // must be registered through it before JavaScript can use it.
            return Arrays.<ReactPackage>asList(new CarDealerReactPackage());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        instances = this;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "cardealer-db");
        // getWritableDb runs synchronously on the main thread at startup; the resulting session is
        // created once and shared by every getDaoSession caller.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        // 网络变化时通知 NetworkChange 的观察者（网页界面的断网提示）
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NetworkChange.getInstance().notifyDataChange(new Network(Utils.checkNetworkAvailable(context)));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static Context getmContext() {
        return mContext;
    }

    public static MyApp getInstances() {
        return instances;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }
}
