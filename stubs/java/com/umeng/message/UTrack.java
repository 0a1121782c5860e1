// Stand-in for the UMeng push SDK's UTrack: holds the alias callback type (the real SDK can't be had here).
package com.umeng.message;

public class UTrack {

    public interface ICallBack {

        void onMessage(boolean isSuccess, String message);
    }
}
