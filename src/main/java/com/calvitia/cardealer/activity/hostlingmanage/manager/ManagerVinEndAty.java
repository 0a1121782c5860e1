/*
 * Shows a web page whose address and title come from the launching Intent, with a progress bar
 * that tracks loading. initData reads both extras and turns on JavaScript without caching. It
 * installs a chrome client that forwards progress to an inner client, which drives the bar. It
 * also installs a view client that sends PDF links to ContractPdfShowActivity, reports on each
 * page start whether there is history to go back to, and shows a toast when the main page fails.
 * Loading starts only after both clients are set.
 */
package com.calvitia.cardealer.activity.hostlingmanage.manager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.Utils;

public class ManagerVinEndAty extends BaseActivity {
    @BindView(R.id.manager_vin_end_wv)
    WebView managerVinEndWv;
    @BindView(R.id.progressBar_loading)
    public ProgressBar pg1;
    /**
     * Kept as a field so the chrome client installed later can forward onProgressChanged to it.
     * Once that client is set, this object is never registered with the WebView itself.
     */
    private WebChromeClient webChromeClient;
    private WebSettings webSettings;
    /**
     * Replaced in initData by the manager_vin_url extra before anything reads it.
     */
    private String url = "";
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("manager_vin_url");
        String title = intent.getStringExtra("manager_vin_tittle");
        setTitle(title);
        webChromeClient = new WebChromeClient() {
            // 根据加载进度显示或隐藏进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.d("--------------Progress-------------------" + newProgress);
                // Example: progress 40 shows the bar filled to 40, and progress 100 hides it, so
                // the bar is visible only while loading.
                if (newProgress == 100) {
                    pg1.setVisibility(View.GONE);
                } else {
                    pg1.setVisibility(View.VISIBLE);
                    pg1.setProgress(newProgress);
                }
            }
        };
        // This registration is replaced by the client set further down, so this object only
        // receives progress through forwarding.
        managerVinEndWv.setWebChromeClient(webChromeClient);
        this.webSettings = managerVinEndWv.getSettings();

        managerVinEndWv.setFocusable(true);

        //开启JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置缓存
        webSettings.setCacheMode(webSettings.LOAD_CACHE_ELSE_NETWORK);
        // This later call overrides the cache mode set just above, so LOAD_NO_CACHE is the mode in
        // effect and pages come from the network instead of the cache.
        managerVinEndWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This chrome client is the one the WebView actually calls. It passes progress events on
        // to the field client so the bar still updates.
        managerVinEndWv.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webChromeClient.onProgressChanged(view, newProgress);
            }
        });

        managerVinEndWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //PDF链接交给PDF页面打开,返回true表示拦截
                if (url.contains(".pdf")) {
                    // The test is a plain substring match, so ".pdf" anywhere in the URL, even in
                    // a query string, takes this branch. The URL goes out under url_pdf together
                    // with a fixed type value.
                    Intent intent = new Intent(ManagerVinEndAty.this, ContractPdfShowActivity.class);
                    intent.putExtra("url_pdf", url);
                    intent.putExtra("tranastion_constrac_type_intent", "8");
                    startActivity(intent);
                    return true;
                }
                // Every other URL returns false, so the WebView loads it in place.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This is checked on every page start, so the flag follows the history: false on
                // the first page, and true once a link has been followed.
                if (managerVinEndWv.canGoBack()) {
                    isShowWebViewCancle(true);
                } else {
                    isShowWebViewCancle(false);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // This overload also fires for failed subresources such as images or scripts; only a
            // failed main page shows the toast.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (!request.isForMainFrame()) {
                    return;
                }
                Utils.showShortToast("加载失败");
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });


        // Called last, after both clients are installed, so the callbacks of the first load reach
        // them.
        managerVinEndWv.loadUrl(url);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_manager_vin_end_aty;
    }
}
