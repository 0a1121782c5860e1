// Stand-in for ShareSDK's ShareSDK: nothing to initialise (the real SDK can't be had here).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void initSDK(Context context, String appKey) {
    }
}
