/*
 * Shows the car listing web page in a WebView, signed with the stored token, and turns some page
 * events into native actions. initData builds the page address and installs a WebViewClient that
 * shows a progress dialog for each page and catches tel: links and payment resource loads. A tel:
 * link is saved in telUrl and starts a CALL_PHONE request with code 386. MPermissions sends the
 * result back through onRequestPermissionsResult to requestSuccess, which reads telUrl to confirm
 * and place the call, or to requestFailed. The back control steps through the WebView history
 * before it closes the screen.
 */
package com.calvitia.cardealer.activity.cyzx;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.tip.TipDetailAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewOkTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;
import java.util.Map;

public class CYZXActivity extends BaseActivity {

    @BindView(R.id.web_cyzx)
    public WebView webView;
    /**
     * Address of the listing page, built once in initData. The payment handler reloads it before
     * it opens the pay screen.
     */
    private String web;
    private WebSettings webSettings;
    private NormalAlertDialog mDialog2;
    /**
     * The last tel: link the page tried to open. It is written before the permission request, and
     * requestSuccess reads it later.
     */
    private String telUrl;

    @Override
    public int setLayout() {
        return R.layout.activity_cyzx;
    }

    @Override
    public void initView() {
        isRightMenu = true;
        initMenuDrawable(R.mipmap.help);
        titleRightTv1.setText(getResources().getString(R.string.shuomingshu));
        setTitle(getResources().getString(R.string.home_cheyuan));
        // The first-run instructions dialog is keyed on the stored phone number plus "200". That
        // 200 matches the value passed to the dialog helper and the tip_video extra in
        // doMenuClick.
        if(!SharedPreferencesUtils.getDialogIsShowImg(getApplicationContext(),SharedPreferencesUtils.getTel(getApplicationContext())+"200")){
            Dialog dialog = Utils.showDialog(getResources().getString(R.string.dialog_instructions_cyzx),200,this);
            dialog.show();
        }

        // Remote debugging of WebView content is switched on only for debuggable builds, and only
        // on API 19 and above, where this static call exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }


    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        Intent intent = new Intent(this, TipDetailAty.class);
        intent.putExtra("tip_video", 200);
        startActivity(intent);
    }

    @Override
    public void initData() {
        Map<String,String> map = new HashMap<>();
        // Main accounts send their token as "token" and sub-accounts send it as "subToken". Only
        // one of the two keys is ever present in the query map.
        if(SharedPreferencesUtils.getMain(this)) {
            map.put("token", SharedPreferencesUtils.getToken(getApplicationContext()));
        }else{
            map.put("subToken", SharedPreferencesUtils.getToken(getApplicationContext()));
        }
        web = NewOkTool.formatGetParameter("/getCarList.do",map);
        webSettings = webView.getSettings();
        webView.setFocusable(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Returning true from shouldOverrideUrlLoading keeps tel: links out of the WebView. Every
        // other link returns false and loads in place.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("url:" + url);
                if (url.contains("tel:")) {
                    telUrl = url;
                    if (telUrl.indexOf("tel:") != -1) {
                        MPermissions.requestPermissions(CYZXActivity.this, 386, android.Manifest.permission.CALL_PHONE);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.d("urlStart:" + url);
                Utils.ShowProgressDialogWeb(CYZXActivity.this);
                // This runs on every navigation start, so the web cancel control tracks whether
                // the WebView has history to go back to.
                if (webView.canGoBack()) {
                    isShowWebViewCancle(true);
                } else {
                    isShowWebViewCancle(false);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d("urlFinish:" + url);
                Utils.DismissProgressDialogWeb();

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures close the progress dialog and show the toast. A failed
                // image or script in a page that still loads is ignored.
                if (!request.isForMainFrame()) {
                    return;
                }
                Utils.DismissProgressDialogWeb();
                Utils.showShortToast("加载失败");
            }


            @Override
            public void onLoadResource(WebView view, String url) {
                // Any loaded resource whose URL contains "pay&orderNum" opens the pay screen with
                // the fee and order number parsed from that URL. The list page is reloaded first,
                // so the WebView is back on the listing when the user returns.
                if (url.contains("pay&orderNum")) {
                    LogUtil.d(url);
                    Intent intent = new Intent(CYZXActivity.this,ChooseWeChatCYZXActivity.class);
                    intent.putExtra("keytotalfee",getTotalFee(url));
                    intent.putExtra("keyorderNum",getOrderNum(url));
                    webView.loadUrl(web);
                    startActivity(intent);
                }
                super.onLoadResource(view, url);
            }

            // Takes the text between the first "=" and the next "&". For "a=X&b=Y&c" this gives
            // "X". If no "&" follows, indexOf returns -1 and substring throws.
            private String getOrderNum(String url) {
                int oriPos = url.indexOf("=");
                return url.substring(oriPos + 1, url.indexOf("&", oriPos));
            }

            // Takes the text between the second "=" and the next "&". For "a=X&b=Y&c" the second
            // "=" is just before Y, so this gives "Y".
            private String getTotalFee(String url) {
                int secPos = url.indexOf("=", url.indexOf("=") + 1);
                return url.substring(secPos + 1, url.indexOf("&", secPos));
            }
        });
        webView.loadUrl(web);
    }

    @Override
    public void initTitle() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Back steps through the page history first and closes the activity only when the
                // WebView has nothing left to go back to. doWebCanaleClick, by contrast, closes
                // the activity straight away.
                if (webView.canGoBack()) {
                    webView.goBack();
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions matches the request code to the @PermissionGrant or @PermissionDenied
        // method, so code 386 reaches requestSuccess or requestFailed.
        MPermissions.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
        super.onRequestPermissionsResult(requestCode,permissions, grantResults);
    }

    @PermissionGrant(386)
    public void requestSuccess(){
        // The dialog text uses telUrl.substring(4), which drops the "tel:" prefix when the link
        // starts with it.
        mDialog2 = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText("确定拨打电话:"+telUrl.substring(4)+"吗?")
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
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telUrl));
                        // ACTION_CALL needs CALL_PHONE, so the permission is checked again before
                        // the call starts. If it is not held at that moment, nothing happens.
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivities(new Intent[]{intent});
                        }
                    }
                })
                .build();
        mDialog2.show();
    }

    @PermissionDenied(386)
    public void requestFailed(){
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

}
