// Stand-in for ShareSDK's OnekeyShare: no share platform is available, so show() shares nothing and reports a cancel to the callback
// on the main thread (the real SDK can't be had here).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    private PlatformActionListener mCallback;

    public void setTitle(String title) {
    }

    public void setText(String text) {
    }

    public void setUrl(String url) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void addHiddenPlatform(String platform) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    public void show(Context context) {
        final PlatformActionListener callback = mCallback;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCancel(null, 0);
            }
        });
    }
}
