/*
 * Activity that inherits all its WeChat callback handling from the Umeng WXCallbackActivity.
 */
package com.calvitia.cardealer.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
