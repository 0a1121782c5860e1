/*
 * Displays a points page in a WebView whose address depends on two values: the score passed in the
 * launching Intent and the merchant audit status from "/getUserInfo.do". initData reads the score
 * first, then requests user info. The WebView is configured and loaded only inside the success
 * callback. A custom WebViewClient keeps navigation on the loaded page and ties a progress dialog
 * to page start, page finish and main-frame errors.
 */
package com.calvitia.cardealer.activity.home.score;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

/**
 * 我的积分
 */
public class ScoreAty extends BaseActivity {
    @BindView(R.id.score_web)
    WebView scoreWeb;

    private WebSettings webSettings;
    private WebChromeClient webChromeClient;
    private int isMerchantAudit;

    @Override
    public int setLayout() {
        return R.layout.activity_score_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.score_title));

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The extra is keyed by the text of a string resource, so the caller must use that same
        // resource as its key; if the extra is absent, score is null and appears as "null" in the
        // address.
        final String score = intent.getStringExtra(getResources().getString(R.string.home_score_num));
        //获取商户认证信息
        NewNetTool.getInstance().startRequest(this, false, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
            @Override
            public void onSuccess(MyDataBean response) {

                isMerchantAudit = response.getData().getIsMerchantAudit();

                // For a score of "120" and an audit value of 1, the query ends in
                // "?score=120&iden=1".
                String url = "http://m1.dealer-portal.example/inc/carmarket/carDealer.html?score=" + score +"&iden" + "=" + isMerchantAudit;


                webChromeClient = new WebChromeClient();
                scoreWeb.setWebChromeClient(webChromeClient);
                //设置“获取焦点”的事件
                scoreWeb.setFocusable(true);

                webSettings = scoreWeb.getSettings();

                // Serves cached copies whenever present, even stale ones, and only uses the
                // network when nothing is cached.
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

                //页面加载状态回调
                scoreWeb.setWebViewClient(new WebViewClient() {
                    //拦截页面内的跳转，不加载新的Url
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning true stops the WebView from following in-page links, so the
                        // view stays on the page it loaded.
                        return true;
                    }

                    //开始加载
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // Shown on each page start and dismissed in onPageFinished or on a
                        // main-frame error, so these calls must stay paired.
                        Utils.ShowProgressDialogWeb(ScoreAty.this);

                    }

                    //加载结束
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        Utils.DismissProgressDialogWeb();

                    }

                    //返回错误时
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        // Failures of images, scripts and other sub-resources are ignored; only a
                        // failed main document closes the dialog and shows the toast.
                        if (!request.isForMainFrame()) {
                            return;
                        }
                        Utils.DismissProgressDialogWeb();
                        Utils.showShortToast("加载失败");
                    }
                });
                // These settings are applied before loadUrl, so the first load already runs
                // scripts and has DOM storage.
                scoreWeb.getSettings().setJavaScriptEnabled(true);
                scoreWeb.getSettings().setDomStorageEnabled(true);   //设置DOM storage API(html5提供的新的本地存储方案)的使用状态 true代表启用
                scoreWeb.loadUrl(url);


            }

            // On failure nothing is set up, so the WebView is never loaded and stays empty.
            @Override
            public void onError(Throwable e) {


            }
        });

    }
}
