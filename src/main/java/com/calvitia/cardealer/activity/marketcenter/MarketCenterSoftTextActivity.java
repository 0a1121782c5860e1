/*
 * Shows a web page in a WebView with a load progress bar, back navigation through the page history
 * and a share menu. initView picks the address: for type "1" it builds a fixed article-list URL
 * with a time parameter, and otherwise it takes the "url" extra. initData then calls
 * marketCenterWeb, which sets up JavaScript, the cache mode, a JavaScript bridge and the clients,
 * and loads that address. Each finished page updates shareUrl and runs scripts that send the page
 * title back through the bridge into title and detail. The menu shares that page with the
 * account's phone number attached, and a completed share is reported with two requests.
 */
package com.calvitia.cardealer.activity.marketcenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.BeanShareSuccessUp;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.net.NewOkTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.HashMap;
import java.util.Map;

/**
 * 营销中心
 */

public class MarketCenterSoftTextActivity extends BaseActivity {

    private static final int FILECHOOSER_RESULTCODE = 1;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Assigned by MarketCenterSoftTextActivity_ViewBinding from the views of
     * R.layout.activity_market_center.
     */
    @BindView(R.id.market_center_web)
    public WebView webView;
    @BindView(R.id.progressBar_loading)
    public ProgressBar pg1;
    @BindView(R.id.market_web_error_iv)
    public ImageView market_web_error_iv;
    @BindView(R.id.market_web_error_rl)
    public LinearLayout market_web_error_rl;
    @BindView(R.id.market_web_error_tv)
    public TextView market_web_error_tv;
    /**
     * title and detail are written by the JavaScript bridge and shareUrl by onPageFinished, so all
     * three stay null until the first page finishes loading.
     */
    private String title;
    private String detail;
    private String shareUrl;
    private WebChromeClient webChromeClient;
    private WebSettings webSettings;

    /**
     * Chosen in initView and loaded once by marketCenterWeb; later pages come from links followed
     * inside the WebView.
     */
    private String url;


    @Override
    public void initView() {
        isRightMenu = true;
        initMenuDrawable(R.mipmap.my_share_tuguang);
        setTitle(getString(R.string.soft_text_center));

        Intent intent = getIntent();
        // The "type" extra must be present, because equals is called on it directly and a missing
        // extra throws NullPointerException here.
        type = intent.getStringExtra("type");
        if (type.equals("1")) {
            Map<String, String> map = new HashMap<>();
            // The current time in milliseconds as the "data" value makes the list URL different on
            // every open.
            map.put("data", "" + System.currentTimeMillis());
            url = NewOkTool.formatGetParameter("http://m2.carmarket.example/inc/carmarket/articleList.html", map);
        } else {
            url = intent.getStringExtra("url");
        }

    }

    @Override
    public void initData() {
        // Loads url, so it relies on initView having already set that field.
        marketCenterWeb();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts one analytics event every time the screen resumes.
        MobclickAgent.onEvent(this, "yxzx_ruanwen_read");
    }

    private String type;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the WebView's history; only on the first page does
        // the key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        LogUtil.d("当前的URL是" + shareUrl);
        LogUtil.d("当前的title是" + title);
        LogUtil.d("当前的detail是" + detail);

        Map<String, String> params = new HashMap<>();
        params.put("mobile", SharedPreferencesUtils.getTel(this));
        // 分享软文：网页给的标题和摘要，链接带上本账号手机号；分享成功后上报
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setText(detail);
        oks.setUrl(NewOkTool.formatGetParameter(shareUrl, params));
        // Only onComplete acts; errors and cancels are ignored and nothing is reported for them.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                shareSuccessIncreaseAc();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        oks.show(this);

    }

    @Override
    public int setLayout() {
        return R.layout.activity_market_center;
    }

    private void marketCenterWeb() {
        // A progress of 100 hides the bar, and any lower value shows it and sets that value, so
        // the bar reappears when a new page starts loading.
        webChromeClient = new WebChromeClient() {
            //设置进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.d("--------------Progress-------------------" + newProgress);
                if (newProgress == 100) {
                    pg1.setVisibility(View.GONE);
                } else {
                    pg1.setVisibility(View.VISIBLE);
                    pg1.setProgress(newProgress);
                }
            }
        };
        webSettings = webView.getSettings();
        webView.setWebChromeClient(webChromeClient);
        webView.setFocusable(true);
        // JavaScript must be on for the javascript: URLs run in onPageFinished and for the
        // local_obj bridge to be called.
        webSettings.setJavaScriptEnabled(true);  //支持js
        //优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Registered as local_obj, the name the scripts in onPageFinished call as
        // window.local_obj.
        webView.addJavascriptInterface(new InJavaScriptLocalobj(), "local_obj");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every clicked link itself, so pages stay
                // in this view and build the history that back uses.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // shareUrl follows the last finished page, so sharing sends whichever page is on
                // screen, not the starting url.
                shareUrl = url;

                //处理返回键逻辑
                if (webView.canGoBack()) {
                    isShowWebViewCancle(true);
                } else {
                    isShowWebViewCancle(false);
                }
                // js标题等调用
                webView.loadUrl("javascript:window.local_obj.showSource(document.title);");
                // showSource1 gets the value of the element with id outline but ignores it; if the
                // page has no such element, getElementById gives null and the script stops before
                // reaching the bridge.
                webView.loadUrl("javascript:window.local_obj.showSource1(document.getElementById('outline').value);");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A failed load only shows a toast; the WebView is left showing whatever it had.
                Utils.showShortToast("加载失败");
            }
        });
        // Starts the first load; every later page comes through the WebViewClient above.
        webView.loadUrl(url);
    }

    @Override
    public void initTitle() {
        //标题栏返回按钮：网页能后退则后退，否则关闭页面
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Closes the screen directly, even when the WebView still has history.
        finish();
    }

    final class InJavaScriptLocalobj {
        @JavascriptInterface
        public void showSource(String html) {
            //获取标题
            if (html != null && (!"".equals(html))) {
                title = html;
                detail = html;
            }
        }

        @JavascriptInterface
        public void showSource1(String html) {
        }
    }

    /**
     * Sends two report requests with the stored phone number; both responses and errors are
     * ignored, so a failed report makes no sound.
     */
    private void shareSuccessIncreaseAc() {
        HashMap<String, String> params = new HashMap();
        params.put("shareType", "ArticalShare");
        params.put("sharer", SharedPreferencesUtils.getTel(this));
        NewNetTool.getInstance().startRequest(this, false, "/dailyReport/insertShareMsg.do", params, BeanShareSuccessUp.class, new NewCallBack<BeanShareSuccessUp>() {
            @Override
            public void onSuccess(BeanShareSuccessUp response) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

        HashMap<String, String> params2 = new HashMap();
        params2.put("mobile", SharedPreferencesUtils.getTel(this));
        NewNetTool.getInstance().startRequest(this, false, "/shareMomentCount.do", params2, BeanShareSuccessUp.class, new NewCallBack<BeanShareSuccessUp>() {
            @Override
            public void onSuccess(BeanShareSuccessUp response) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

}
