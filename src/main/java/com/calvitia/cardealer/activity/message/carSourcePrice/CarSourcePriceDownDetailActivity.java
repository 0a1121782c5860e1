/*
 * Shows the page named by the "content" extra in a WebView and turns tel: links into a confirmed
 * phone call. initView reads the extras and then sets up and loads the WebView. The page client
 * shows and hides a progress dialog, refreshes the title and toggles the cancel control. A tel:
 * link stores telUrl and asks for CALL_PHONE under code 386. onRequestPermissionsResult hands the
 * result to the permission library, which calls requestSuccess or requestFailed; requestSuccess
 * reads the stored telUrl.
 */
package com.calvitia.cardealer.activity.message.carSourcePrice;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

public class CarSourcePriceDownDetailActivity extends BaseActivity {
    @BindView(R.id.sys_webview)
    public   WebView sys_webView;
    private String title;
    private String url;

    private WebSettings webSettings;
    private WebChromeClient webChromeClient;

    private String telUrl;
    private NormalAlertDialog dialog2;

    @Override
    public void initView() {
        Intent intent =getIntent();
        title = intent.getStringExtra("title");
        // Both extras are read before sysWebView runs, because its last step loads the url field.
        url = intent.getStringExtra("content");
        sysWebView();
    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_sys_detail;
    }

    @Override
    public void initTitle() {
        // Back walks the WebView history first and closes the screen only when there is no earlier
        // page.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        finish();
    }

    public void sysWebView(){
        webChromeClient = new WebChromeClient();
        webSettings = sys_webView.getSettings();
        sys_webView.setWebChromeClient(webChromeClient);
        sys_webView.setFocusable(true);
        webSettings.setJavaScriptEnabled(true);
        // With LOAD_CACHE_ELSE_NETWORK, a cached copy is used even if it is stale, and the network
        // is used only when nothing is cached.
        webSettings.setCacheMode(webSettings.LOAD_CACHE_ELSE_NETWORK);
        sys_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from navigating to a tel: link. Every other URL
                // returns false and loads normally.
                boolean able = false;
                if (url.contains("tel:")) {
                    // The link is kept in a field because the permission result arrives later
                    // through a callback, and requestSuccess needs the number then.
                    telUrl = url;
                    if (telUrl.indexOf("tel:") != -1) {
                        // Code 386 must match the values in @PermissionGrant and
                        // @PermissionDenied, and the case in the proxy, or no callback runs.
                        MPermissions.requestPermissions(CarSourcePriceDownDetailActivity.this,386,
                                Manifest.permission.CALL_PHONE);
                    }
                    able = true;
                }

                return able;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Utils.ShowProgressDialogWeb(CarSourcePriceDownDetailActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Utils.DismissProgressDialogWeb();
                LogUtil.d("------------url------------------"+url);
                // The cancel control is shown only when there is history to step back through.
                if (sys_webView.canGoBack()){
                    isShowWebViewCancle(true);
                }else {
                    isShowWebViewCancle(false);
                }
                // The screen title follows the title of the page that has just loaded.
                setTitle(sys_webView.getTitle());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Utils.DismissProgressDialogWeb();
                Utils.showShortToast("加载失败");
            }
        });
        sys_webView.loadUrl(url);
    }

    @PermissionGrant(386)
    public void requestSuccess() {
        // substring(4) removes the four-character "tel:" prefix, so "tel:12345" is shown as
        // "12345".
        dialog2 = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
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
                        dialog2.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        dialog2.dismiss();
                        Intent intent =  new Intent(Intent.ACTION_CALL, Uri.parse(telUrl));
                        // Permission is checked again at the moment of the tap. If it has been
                        // revoked since the grant, the call is silently skipped.
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        // The call intent is launched as a one-element array and uses the full
                        // tel: URI.
                        startActivities(new Intent[]{intent});
                    }
                }).build();
        dialog2.show();
    }

    @PermissionDenied(386)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result lets the permission library dispatch it to the annotated success
        // or failure method.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
