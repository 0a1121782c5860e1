/*
 * Shows a sign-up web page in a WebView. Its address is a fixed page plus two GET parameters: the
 * count from the "sign_up_time" extra and the user's stored phone number. No link is intercepted.
 * A progress dialog covers each page load, and a main-frame error shows a failure toast. Both the
 * Back key and the title back button walk back through web history before they close the screen.
 */
package com.calvitia.cardealer.activity.home;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewOkTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 报名页面
 */
public class SignAty extends BaseActivity {
    @BindView(R.id.sign_detail_wv)
    public WebView detailWb;
    private WebChromeClient webChromeClient;
    private WebSettings webSettings;
    private String url;
    private String times;
    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.weibao_lingqu));
    }

    @Override
    public void initData() {
        if (Build.VERSION.SDK_INT >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // A missing extra becomes "-1", which is still sent as the times parameter.
        times = "" + getIntent().getIntExtra("sign_up_time",-1);

        Map<String, String> params = new HashMap<>();
        params.put("times", times);
        params.put("phoneNumber", SharedPreferencesUtils.getTel(this));
        url = NewOkTool.formatGetParameter("http://m2.dealer-portal.example/inc/carmarket/sign-up.html", params);

        webChromeClient = new WebChromeClient();
        detailWb.setWebChromeClient(webChromeClient);
        detailWb.setFocusable(true);
        webSettings = detailWb.getSettings();
        // Uses cached resources whenever they exist, and goes to the network only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Unlike LeagueMoreAty's compatibility mode, this lets any HTTP subresource load on an
            // HTTPS page on API 21 and later.
            detailWb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        detailWb.getSettings().setPluginState(WebSettings.PluginState.ON);


        detailWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link, whatever its scheme, is left to the WebView to load itself.
                    return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Utils.ShowProgressDialogWeb(SignAty.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d(url);
                Utils.DismissProgressDialogWeb();
                // Passes whether there is web history to go back to, so the cancel control appears
                // only on pages after the first.
                if (detailWb.canGoBack()){
                    isShowWebViewCancle(true);
                }else{
                    isShowWebViewCancle(false);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Subresource failures are ignored; only a main-frame failure closes the progress
                // dialog.
                if (!request.isForMainFrame()) {
                    return;
                }
                Utils.DismissProgressDialogWeb();
                Utils.showShortToast("加载失败");
            }
        });
        detailWb.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag =false;
                // Back pops web history while there is any; otherwise false lets the activity
                // handle Back.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (detailWb.canGoBack()) {
                        detailWb.goBack();
                        flag=true;
                    }
                }
                return flag;
            }
        });
        detailWb.loadUrl(url);
    }

    @Override
    public void initTitle() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the Back key: it finishes only when there is no web history.
                if (detailWb.canGoBack()) {
                    detailWb.goBack();//返回上一页面
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_sign_aty;
    }

    @Override
    public void doWebCanaleClick() {
        // Closes the screen no matter how much web history remains.
        super.doWebCanaleClick();
        finish();
    }
}
