/*
 * Receives WeChat pay responses through IWXAPI and shows the payment result page in a WebView.
 * onCreate binds views, sets up the WebView and passes the launching intent to api.handleIntent
 * with this activity as the handler, and onNewIntent does the same for later intents. A successful
 * payment loads the callback URL with the stored order number appended. Phone links tapped in that
 * page start a CALL_PHONE request with code 386, which MPermissions routes to requestSuccess or
 * requestFailed. onDestroy clears cookies and WebView state.
 */
package com.calvitia.cardealer.wxapi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.fenvetixPay.applyPos.ChooseWeChatPosActivity;
import com.calvitia.cardealer.activity.fenvetixPay.applyPos.FenvetixApplyPayAty;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

public class WXPayEntryActivity extends Activity implements
        IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    @BindView(R.id.wb_weChatPayResult)
    public WebView webView;
    @BindView(R.id.title_bar_tv)
    public TextView titleNew;
    /**
     * Base callback URL, read once in onCreate; onResp appends the order number to it.
     */
    private String result;
    /**
     * Last tel: URL caught from the page; requestSuccess reads it for both the dialog text and the
     * call intent, so it must be set before the permission request.
     */
    private String telUrl;
    private WebChromeClient webChromeClient;
    private WebSettings webSettings;
    private IWXAPI api;
    private NormalAlertDialog mDialog2;

    @OnClick(R.id.rl_back_renwu)
    public void onclickFinish() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpayentry);
        ButterKnife.bind(this);
        result = WXCallbackConstants.WXCallbackUrl;
        titleNew.setText("查询支付结果");
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // handleIntent needs api to exist already; it parses the intent and calls onReq or onResp
        // on this activity.
        api.handleIntent(getIntent(), this);
        webChromeClient = new WebChromeClient();
        webSettings = webView.getSettings();
        webView.setWebChromeClient(webChromeClient);
        webView.setFocusable(true);
        webSettings.setJavaScriptEnabled(true);
        // This replaces the LOAD_NO_CACHE mode set earlier in onCreate, so pages can be served
        // from the cache when one is available.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView wv, String str) {
                // Any URL containing tel: is consumed here, and returning true stops the WebView
                // from loading it; every other URL returns false and loads normally.
                if (str.contains("tel:")) {
                    telUrl = str;
                    if (telUrl.indexOf("tel:") != -1) {
                        // Code 386 must match the @PermissionGrant and @PermissionDenied values
                        // and the cases in the permission proxy.
                        MPermissions.requestPermissions(WXPayEntryActivity.this, 386, Manifest.permission.CALL_PHONE);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, and the new intent is then parsed so that a fresh pay
        // response reaches onResp.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are examined; any other response type just shows the failure toast.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int code = resp.errCode;
            switch (code) {
                // errCode -2 shows the cancel toast and closes the page; -1 and any unlisted code
                // show the failure toast and leave the page open.
                case -2:
                    Utils.showShortToast(getResources().getString(R.string.wx_pay_cancel));
                    finish();
                    break;
                case 0:
                    // When the isPos flag is set, the two screens reached through their static
                    // instance fields are closed and the flag is cleared before the result loads.
                    if (WXCallbackConstants.isPos) {
                        FenvetixApplyPayAty.instance.finish();
                        WXCallbackConstants.isPos = false;
                        ChooseWeChatPosActivity.instance.finish();
                    }
                    webView.loadUrl(result + SharedPreferencesUtils.getOrderNum(this));
                    LogUtil.d(result + SharedPreferencesUtils.getOrderNum(this));
                    // Which analytics event is recorded depends on the prefix the callback URL
                    // starts with.
                    if (result.startsWith("http://portal.example")) {
                        MobclickAgent.onEvent(this, "4s_wechat_pay");
                    } else {
                        MobclickAgent.onEvent(this, "cyzx_wechat_pay");
                    }
                    break;
                case -1:
                    Utils.showShortToast(getResources().getString(R.string.wx_pay_failed));
                    break;
                default:
                    Utils.showShortToast(getResources().getString(R.string.wx_pay_failed));
                    break;
            }
        } else {
            Utils.showShortToast(getResources().getString(R.string.wx_pay_failed));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CookieSyncManager.getInstance needs createInstance to have run first; cookies are then
        // removed and synced, and the WebView's clients and JavaScript are detached before its
        // cache is cleared.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing the result to MPermissions lets it route code 386 through the permission proxy
        // to requestSuccess or requestFailed.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(386)
    public void requestSuccess() {
        // Builds the confirm dialog; substring(4) drops the first four characters, so for
        // tel:10086 the text shows 10086.
        mDialog2 = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText("确定拨打电话:" + telUrl.substring(4) + "吗?")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("拨打")
                .setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        mDialog2.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        mDialog2.dismiss();
                        // The call intent uses the full tel: URL, and the permission is checked
                        // again before starting it because ACTION_CALL needs CALL_PHONE.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telUrl));
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission
                                .CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivities(new Intent[]{intent});
                        }
                    }
                })
                .build();
        mDialog2.show();
    }

    @PermissionDenied(386)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }
}
