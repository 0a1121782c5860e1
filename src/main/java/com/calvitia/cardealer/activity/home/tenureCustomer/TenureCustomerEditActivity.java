/*
 * Loads a URL passed in the intent into the base web view and intercepts two kinds of navigation.
 * tel links open the dialer. A URL carrying save=save posts the BY_SAVE event, returns result code
 * 333 and closes. Any other URL is left to the web view.
 */
package com.calvitia.cardealer.activity.home.tenureCustomer;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseWebViewActivity;

import de.greenrobot.event.EventBus;

/**
 * 保有客户详情编辑：打开列表页传入的 detail.html?id= 页面，保存后通知列表刷新
 */
public class TenureCustomerEditActivity extends BaseWebViewActivity {

    @Override
    public void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.tenure_customer_edit_title));
    }

    @Override
    public void initData() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both checks match a substring anywhere in the URL, not only the scheme;
                // returning true stops the web view from loading that URL itself.
                if (url.contains("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    return true;
                } else if (url.contains("save=save")) {
                    // 与 BaoyouAddAty 相同：列表页收到 BY_SAVE 后重新加载
                    EventBus.getDefault().post("BY_SAVE");
                    setResult(333);
                    finish();
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
