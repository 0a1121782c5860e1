// Stand-in for the UMeng social SDK's WXCallbackActivity: WeChat's callback screen; with no UMeng share session there is nothing to hand on, so it closes (the real SDK can't be had here).
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
