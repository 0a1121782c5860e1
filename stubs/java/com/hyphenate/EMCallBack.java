// Stand-in for the Hyphenate (Easemob) chat SDK's EMCallBack: outcome of a chat-server call (the real SDK can't be had here).
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
