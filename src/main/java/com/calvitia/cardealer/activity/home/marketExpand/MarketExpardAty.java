/*
 * Shows the market expansion page in a WebView and links it to native screens. initData builds the
 * page address from the stored IP setting and phone number and sets up the WebView. onResume loads
 * that address, so initData must have set url first. Links containing "bussinespageedit:" are
 * caught to open MarketExpardAddAty for the id after the colon, and the URL is kept in telUrl.
 * requestSuccess reads telUrl for its call dialog once the permission proxy reports a grant for
 * code 386. The back key and the title back button step through WebView history before closing the
 * screen.
 */
package com.calvitia.cardealer.activity.home.marketExpand;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

public class MarketExpardAty extends BaseActivity {
    /**
     * The second right-hand title button, its icon and its text; the layout is set to GONE in
     * initView, onResume and onPageFinished, though a click handler is bound to it.
     */
    @BindView(R.id.title_right_rl_2)
    public RelativeLayout detailLayout;
    @BindView(R.id.title_right_iv_2)
    public ImageView detailImg;
    @BindView(R.id.title_right_tv_2)
    public TextView deatileText;
    @BindView(R.id.home_mendian_wv)
    WebView homeMendianWv;
    /**
     * Built once in initData and loaded again on every onResume.
     */
    private String url;
    private WebChromeClient webChromeClient;
    private WebSettings webSettings;
    private NormalAlertDialog mDialog2;

    /**
     * Holds the last caught "bussinespageedit:" URL; it stays null until such a link is tapped and
     * is read by requestSuccess for the call dialog.
     */
    private String telUrl;

    @Override
    public void initView() {
        isRightMenu = true;
        setTitle(getResources().getString(R.string.shichangtuozhanguanli));
        // The right menu icon opens MarketExpardAddAty with no market_id extra (see doMenuClick),
        // unlike a tapped page link.
        initMenuDrawable(R.mipmap.add_btn);
        titleRightTv1.setText(getResources().getString(R.string.xinzeng));
        detailLayout.setVisibility(View.GONE);
        detailImg.setImageDrawable(getResources().getDrawable(R.mipmap.customer));
        deatileText.setText("客户转移");
        // Remote debugging of WebView content is turned on only from API 19, where the method
        // exists, and only when the app's debuggable flag is set, so a build without the flag
        // keeps it off.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public void initData() {
        String tel = SharedPreferencesUtils.getTel(this);
        // The phone number is appended without encoding. For example, if getIP() returns "H" and
        // tel is "123", url becomes "H/bussinesPage/goBusiness.do?mobile=123".
        url = SharedPreferencesUtils.getIP() + "/bussinesPage/goBusiness.do?mobile=" + tel;
        webChromeClient = new WebChromeClient();
        webSettings = homeMendianWv.getSettings();
        // A wide viewport with overview mode fits the page to the screen width. JavaScript must be
        // on for the image script injected in onPageFinished to run.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        homeMendianWv.setWebChromeClient(webChromeClient);
        //设置可以获取焦点
        homeMendianWv.setFocusable(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        homeMendianWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean falg = false;
                if (url.contains("bussinespageedit:")) {
                    falg = true;
                    telUrl = url;
                    // The id is the second piece after splitting on ':', so "bussinespageedit:42"
                    // gives "42"; anything after a further colon is cut off.
                    String id = url.split(":")[1];
                    Intent intent = new Intent(MarketExpardAty.this, MarketExpardAddAty.class);
                    intent.putExtra("market_id", id);
                    startActivity(intent);
                }
                return falg;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A progress dialog opens on each page start and is closed in onPageFinished or on
                // a main-frame error.
                Utils.ShowProgressDialogWeb(MarketExpardAty.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Utils.DismissProgressDialogWeb();
                // With WebView history, the close control shows and the add menu hides; at the
                // first page it is the other way round. The second title button stays hidden in
                // both cases.
                if (homeMendianWv.canGoBack()) {
                    isShowWebViewCancle(true);
                    titleRightRl1.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                } else {
                    isShowWebViewCancle(false);
                    titleRightRl1.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.GONE);
                }
                // The script sets every img to 100% width and auto height so pictures scale to the
                // screen; passing a javascript: URL to loadUrl runs it in the current page.
                String javascript = "javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{" +
                        "var img = objs[i];   " +
                        "    img.style.width = '100%';   " +
                        "    img.style.height = 'auto';   " +
                        "}" +
                        "})()";
                homeMendianWv.loadUrl(javascript);
                homeMendianWv.loadUrl("javascript:function()");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures close the dialog and show the toast; a failed
                // sub-resource such as one image leaves the page as it is.
                if (request.isForMainFrame()) {
                    Utils.DismissProgressDialogWeb();
                    Utils.showShortToast("加载失败");
                }
            }
        });
        // On key down, hardware back steps back through WebView history and consumes the key. At
        // the first page it returns false so the key goes on to the activity.
        homeMendianWv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean falg = false;
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_BACK)
                        && homeMendianWv.canGoBack()) {
                    homeMendianWv.goBack();
                    falg = true;
                }
                return falg;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        titleRightRl1.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
        // The page is reloaded on every resume, including the first, so it is fetched again after
        // returning from MarketExpardAddAty.
        homeMendianWv.loadUrl(url);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_mendian_aty;
    }

    @Override
    public void doWebCanaleClick() {
        super.doWebCanaleClick();
        finish();
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        Intent intent = new Intent(this, MarketExpardAddAty.class);
        startActivity(intent);
    }

    @Override
    public void initTitle() {
        // The title back button works like the hardware back key: one history step if there is
        // one, otherwise finish().
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeMendianWv.canGoBack()) {
                    homeMendianWv.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base class has run, and the close control is reset to
        // hidden.
        homeMendianWv.destroy();
        isShowWebViewCancle(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions hands the result to the generated proxy, which calls requestSuccess or
        // requestFailed for code 386.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(386)
    public void requestSuccess() {
        // Builds a two-button confirm dialog sized by the fractions 0.23 and 0.65. Both buttons
        // dismiss it and send the "com.calvitia.cardealder.update2" broadcast; only the right
        // button goes on to place the call.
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
                        //更新
                        Intent updateIntent = new Intent("com.calvitia.cardealder.update2");
                        updateIntent.putExtra("contentType", "broadcast");
                        sendBroadcast(updateIntent);
                    }

                    @Override
                    public void clickRightButton(View view) {
                        mDialog2.dismiss();
                        //更新
                        Intent updateIntent = new Intent("com.calvitia.cardealder.update2");
                        updateIntent.putExtra("contentType", "broadcast");
                        sendBroadcast(updateIntent);
                        // ACTION_CALL dials straight away without the dialer's confirm step, which
                        // is why CALL_PHONE is checked next.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telUrl));
                        // If CALL_PHONE is not granted at the moment of the tap, the click ends
                        // quietly here after the broadcast has been sent.
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivities(new Intent[]{intent});
                    }
                })
                .build();
        mDialog2.show();
    }

    @PermissionDenied(386)
    public void requestFailed() {
        // A denial only shows a toast; no dialog is built and telUrl is not read.
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    @OnClick(R.id.title_right_rl_2)
    public void onClick() {
        Intent intent = new Intent(this,MarketExpardCustumerAty.class);
        startActivity(intent);
    }
}
