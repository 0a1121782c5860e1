// Stand-in for the UMeng push SDK's PushAgent: the device is never registered for push, so enable and the alias calls report failure
// (the real SDK and its push server can't be had here).
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final String NOT_REGISTERED = "not registered";
    private static PushAgent sInstance;

    private PushAgent() {
    }

    public static PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void onAppStart() {
    }

    public void enable(IUmengCallback callback) {
        callback.onFailure(NOT_REGISTERED, "");
    }

    public String getRegistrationId() {
        return "";
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(false, NOT_REGISTERED);
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(false, NOT_REGISTERED);
    }
}
