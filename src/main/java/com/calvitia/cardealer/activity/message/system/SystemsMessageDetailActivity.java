/*
 * Shows one message by loading the "content" extra as a URL in a WebView, with the "title" extra
 * as the screen title. initView reads both extras and calls sysWebView, which configures the
 * WebView and starts the load. The page client shows a progress dialog while a page loads, hides
 * it on finish or error, and shows the cancel control once there is history to go back through.
 * The back button steps back through WebView history before closing the screen.
 */
package com.calvitia.cardealer.activity.message.system;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.util.Utils;

/**
 * 系统消息html 交互
 */

public class SystemsMessageDetailActivity extends BaseActivity {
    @BindView(R.id.sys_webview)
    public WebView sys_webView;
    private String title;
    private String url;
    private WebChromeClient webChromeClient;
    private WebSettings webSettings;

    @Override
    public void initView() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        setTitle(title);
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
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stepping back through pages first keeps the user on this screen until the first
                // loaded page is reached.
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

    /**
     * 初始化WebView并加载消息内容
     */
    public void sysWebView() {
        webChromeClient = new WebChromeClient();
        webSettings = sys_webView.getSettings();
        sys_webView.setWebChromeClient(webChromeClient);
        sys_webView.setFocusable(true);
        webSettings.setJavaScriptEnabled(true);
        // Uses cached copies even when they are stale, so a page opened before can show without a
        // network fetch.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        sys_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets the WebView load tapped links itself, so they stay inside
                // this screen and add to its back history.
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                Utils.ShowProgressDialogWeb(SystemsMessageDetailActivity.this);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                Utils.DismissProgressDialogWeb();
                // Shows the cancel control only when there is a page to go back to.
                if (sys_webView.canGoBack()) {
                    isShowWebViewCancle(true);
                } else {
                    isShowWebViewCancle(false);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                Utils.DismissProgressDialogWeb();
                Utils.showShortToast("加载失败");
            }
        });
        sys_webView.loadUrl(url);
    }

}
