/*
 * Web page screen opened from the query tool menu. initView reads the title and flag extras, and
 * only when the flag is "1" does it set a fixed URL and configure the bound WebView to load it.
 * The WebViewClient shows a progress dialog while a page loads and hides it on finish or error. On
 * finish it also toggles the close-web button from the back history. The back control steps back
 * through that history before it finishes the activity.
 */
package com.calvitia.cardealer.activity.querytool;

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
 * 子页面
 */

public class QueryToolDetailActivity extends BaseActivity {

    @BindView(R.id.query_tool_web)
    public WebView queryWeb;
    private WebSettings webSettings;
    private String flag;
    private String title;
    private String url;


    private WebChromeClient webChromeClient;

    @Override
    public void initView() {
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        title = intent.getStringExtra("title");
        setTitle(title);
        // With any other flag, url stays null and queryToolWeb is never called, so nothing is
        // loaded.
        if ("1".equals(flag)) {
            url = "http://m2.dealer-tools.example/inc/carmarket/paifang.html";
            queryToolWeb();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public int setLayout() {
        return R.layout.activity_query_tool_detail;
    }

    /**
     * This runs from initView and relies on the binding having already set queryWeb. JavaScript is
     * enabled, and cached content is used whenever it exists, even if stale, before the network is
     * tried.
     */
    private void queryToolWeb() {
        webChromeClient = new WebChromeClient();
        webSettings = queryWeb.getSettings();
        queryWeb.setWebChromeClient(webChromeClient);
        queryWeb.setFocusable(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        queryWeb.setWebViewClient(new WebViewClient() {//防止加载网页时调起系统浏览器

            // Returning false lets this WebView load every clicked link itself instead of handing
            // it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The dialog shown here is dismissed in onPageFinished or onReceivedError.
                Utils.ShowProgressDialogWeb(QueryToolDetailActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Utils.DismissProgressDialogWeb();
                // The close button only appears once there is history to step back through. On the
                // first page it is hidden, because the back control already finishes the activity
                // there.
                if (queryWeb.canGoBack()) {   //根据历史记录决定是否显示关闭webview按钮
                    isShowWebViewCancle(true);
                } else {
                    isShowWebViewCancle(false);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The dialog shown in onPageStarted is dismissed so it does not stay up after a
                // failed load, and a short failure toast is shown.
                Utils.DismissProgressDialogWeb();
                Utils.showShortToast("加载失败");
            }

        });
        queryWeb.loadUrl(url);
    }


    @Override
    public void initTitle() {
        // This replaces the base back handling. The back layout first steps back through page
        // history and only finishes the activity when no earlier page remains.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (queryWeb.canGoBack()) {
                    queryWeb.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void doWebCanaleClick() {
        // The close-web button leaves the screen at once, whatever page history exists, after the
        // base handling runs.
        super.doWebCanaleClick();
        finish();
    }

}
