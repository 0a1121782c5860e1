// Stand-in for the UMeng push SDK's IUmengCallback: the result of PushAgent.enable (the real SDK can't be had here).
package com.umeng.message;

public interface IUmengCallback {

    void onSuccess();

    void onFailure(String s, String s1);
}
