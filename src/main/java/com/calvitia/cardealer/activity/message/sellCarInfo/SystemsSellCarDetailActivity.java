/*
 * Shows a server page for one sell-car record in a WebView and turns tel: links on that page into
 * a confirmed phone call. initView reads title, productId and type from the launching Intent.
 * initData then picks one of two page paths by type and passes the built URL to sysWebView, so
 * initView must run first. A tel: click stores the link in telUrl and asks for CALL_PHONE with
 * code 386. The answer returns through onRequestPermissionsResult to requestSuccess or
 * requestFailed.
 */
package com.calvitia.cardealer.activity.message.sellCarInfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewOkTool;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;
import java.util.Map;

public class SystemsSellCarDetailActivity extends BaseActivity {


    /**
     * Assigned by SystemsSellCarDetailActivity_ViewBinding, which writes the field directly, so it
     * must stay non-private.
     */
    @BindView(R.id.sys_webview)
    public WebView sys_webView ;

    private String title;
    private String id;
    private int type;
    /**
     * Holds the last tel: link clicked in the page; it is set before the permission request so
     * requestSuccess can read it to show the number and to dial.
     */
    private String telUrl;
    private NormalAlertDialog mDialog2;

    @Override
    public void initView() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        setTitle(title);
        id = intent.getStringExtra("productId");
        // The value -1 is used when the extra is absent, and it sends initData to the bargain page
        // path.
        type = intent.getIntExtra("type", -1);
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        // A missing productId extra puts null here, and it is passed on to formatGetParameter as
        // is.
        map.put("productId", id);
        // Only type 1 loads evaluationInfoPage.do; any other value, including the -1 default,
        // loads bargainInfoPage.do.
        if (1 == type)
            sysWebView(NewOkTool.formatGetParameter("/utonwGK/evaluationInfoPage.do", map));
        else
            sysWebView(NewOkTool.formatGetParameter("/utonwGK/bargainInfoPage.do", map));


    }

    @Override
    public int setLayout() {
        return R.layout.activity_sys_detail;
    }

    @Override
    public void initTitle() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button steps back through web history first and closes the activity
                // only when there is no earlier page.
                if (sys_webView.canGoBack()) {
                    sys_webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void doWebCanaleClick() {
        super.doWebCanaleClick();
        // Unlike the back button, the cancel action closes the activity at once, whatever the web
        // history holds.
        finish();
    }

    private WebChromeClient webChromeClient;
    private WebSettings webSettings;

    /**
     * Each call creates new WebChromeClient and WebViewClient instances, which replace any set
     * before, and then starts loading the URL.
     */
    public void sysWebView(String url) {

        webChromeClient = new WebChromeClient();
        webSettings = sys_webView.getSettings();

        sys_webView.setWebChromeClient(webChromeClient);
        sys_webView.setFocusable(true);
        // JavaScript is turned on for the loaded pages.
        webSettings.setJavaScriptEnabled(true);
        // The default cache mode is used, so expired cached copies are refreshed from the network.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        sys_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                boolean flag = false;
                // Returning true for a tel: link keeps the WebView from loading it and leaves
                // dialing to the permission flow. Any other URL returns false, so the WebView
                // loads it normally.
                if (url.contains("tel:")) {
                    telUrl = url;
                    flag = true;
                    if (url.indexOf("tel:") != -1) {
                        //判断权限策略
                        MPermissions.requestPermissions(SystemsSellCarDetailActivity.this, 386, Manifest.permission.CALL_PHONE);
                    }
                }
                return flag;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A progress dialog is shown at every page start and is dismissed in
                // onPageFinished or onReceivedError.
                Utils.ShowProgressDialogWeb(SystemsSellCarDetailActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Utils.DismissProgressDialogWeb();
                // The web cancel control is shown only while there is history to go back to, and
                // it is hidden on the first page.
                if (sys_webView.canGoBack()) {
                    isShowWebViewCancle(true);
                } else {
                    isShowWebViewCancle(false);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the progress dialog is closed so it does not stay open, and a
                // short toast is shown.
                Utils.DismissProgressDialogWeb();
                Utils.showShortToast("加载失败");
            }
        });
        sys_webView.loadUrl(url);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to MPermissions, which calls requestSuccess or requestFailed through
        // the permission proxy for code 386.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 权限申请成功
     */

    @PermissionGrant(386)
    public void requestSuccess() {

        // The dialog text wraps the number taken from telUrl; substring(4) drops the four
        // characters of "tel:", so "tel:12345" shows "12345".
        mDialog2 = new NormalAlertDialog.Builder(SystemsSellCarDetailActivity.this)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText(getResources().getString(R.string.call_dialog_title))
                .setTitleTextColor(R.color.black_light)
                .setContentText(getResources().getString(R.string.call_dialog_detail_1)+telUrl.substring(4)+getResources().getString(R.string.call_dialog_detail_2))
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText(getResources().getString(R.string.no_choose))
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText(getResources().getString(R.string.call_dialog_sure))
                .setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        // Both buttons dismiss the dialog and send the same broadcast, so
                        // receivers are told whether or not the user chooses to call.
                        mDialog2.dismiss();
                        Intent intent1 = new Intent("com.calvitia.cardealder.update2");
                        intent1.putExtra("contentType", "broadcast");
                        sendBroadcast(intent1);
                    }

                    @Override
                    public void clickRightButton(View view) {
                        mDialog2.dismiss();
                        Intent intent1 = new Intent("com.calvitia.cardealder.update2");
                        intent1.putExtra("contentType", "broadcast");
                        sendBroadcast(intent1);
                        // ACTION_CALL places the call directly instead of opening the dialer,
                        // which is why CALL_PHONE is needed.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telUrl));
                        // Permission is checked again before the call starts; if it is not
                        // granted, only the broadcast is sent.
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) ==
                                PackageManager.PERMISSION_GRANTED) {
                            startActivities(new Intent[]{intent});

                        }


                    }
                }).build();
        mDialog2.show();

    }

    /**
     * 权限申请失败
     */

    @PermissionDenied(386)
    public void requestFailed() {
        // On denial, no dialog is shown and no call is made; the user only sees the denial toast.
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }
}
