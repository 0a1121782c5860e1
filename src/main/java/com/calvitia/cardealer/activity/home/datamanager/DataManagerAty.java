/*
 * Shows the data-list web page and opens the native detail screen for a product the user taps.
 * loadWebView builds the list URL with the stored token, installs a WebViewClient and loads the
 * page. Links containing zlglProductId are stopped in the WebView; the id is saved in
 * Constant.ZLGL_PRODUCTID_1 and DataManagerDetailAty is started. The activity is registered on
 * EventBus from initData until onDestroy, and a "zlglProductId" string event in that time reopens
 * the detail screen for the saved id.
 */
package com.calvitia.cardealer.activity.home.datamanager;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseWebViewActivity;
import com.calvitia.cardealer.net.NewOkTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class DataManagerAty extends BaseWebViewActivity {
    /**
     * Full list URL, set in loadWebView just before it is loaded.
     */
    private String web;

    @Override
    public void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.home_data_manager));
        // The static call exists only from API 19, and it is made only when the app is debuggable.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so helloEventBus receives events only
        // while the activity lives.
        EventBus.getDefault().register(this);
        loadWebView();
    }

    private void loadWebView() {
        Map map = new HashMap();
        // The same stored token is sent either way; only the parameter name differs, "token" when
        // getMain is true and "subToken" otherwise.
        if (SharedPreferencesUtils.getMain(this)) {
            map.put("token", SharedPreferencesUtils.getToken(this));
        } else {
            map.put("subToken", SharedPreferencesUtils.getToken(this));
        }
        web = NewOkTool.formatGetParameter("/datumManage/dataListPage.do", map);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean handled = false;
                // Returning true keeps the WebView from loading a detail link, so only the native
                // screen opens; every other URL returns false and loads in place.
                if (url.contains("zlglProductId=")) {
                    if (url.indexOf("zlglProductId=") != -1) {
                        Intent intent = new Intent(DataManagerAty.this, DataManagerDetailAty.class);
                        // The id is the text between the first and second '=', so
                        // ".../page.do?zlglProductId=42" yields "42".
                        intent.putExtra("zlglProductId", url.split("=")[1]);
                        // Saved so helloEventBus can reopen the same product later without the
                        // URL.
                        Constant.ZLGL_PRODUCTID_1 = url.split("=")[1];
                        startActivity(intent);
                    }
                    handled = true;
                }
                return handled;
            }

            @Override

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // the query string carries the login token, so it is left out of the log
                LogUtil.d("finish------------" + url.split("\\?")[0]);

                // The cancel button shows only when the WebView has an earlier page to go back to.
                if (webView.canGoBack()) {
                    isShowWebViewCancle(true);
                } else {
                    isShowWebViewCancle(false);
                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed sub-resources such as images are ignored; only a failed main page shows
                // the toast and the no-network layout.
                if (!request.isForMainFrame()) {
                    return;
                }
                Utils.showShortToast("加载失败");
                noNetLayout.setVisibility(View.VISIBLE);
                haveNetLayout.setVisibility(View.GONE);

            }
        });
        webView.loadUrl(web);
    }

    @Subscribe
    public void helloEventBus(String message) {
        // Every posted String reaches this method; only "zlglProductId" acts on it.
        // DataManagerDetailAty posts it after a delete and then finishes, so this opens a fresh
        // detail screen for the saved id.
        if (message.equals("zlglProductId")) {
            Intent intent = new Intent(DataManagerAty.this, DataManagerDetailAty.class);
            intent.putExtra("zlglProductId", Constant.ZLGL_PRODUCTID_1);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
