/*
 * Shows one help video page in a WebView, chosen by the integer extra "tip_video". initData maps
 * that code to a title string resource and a page address. It then sets up the WebView with
 * JavaScript on, mixed content allowed on API 21 and up, and the cache preferred over the network.
 * It attaches a progress client that drives the bound progress bar and a page client that logs and
 * reports main-frame failures, then loads the page. initData depends on initView having already
 * looked up webView, and on pg1 being bound before progress callbacks arrive.
 */
package com.calvitia.cardealer.activity.tip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.Utils;

public class TipAty extends BaseActivity {

    private Intent intent;
    private WebSettings webSettings;
    private WebView webView;
    //进度条
    @BindView(R.id.progressBar_loading)
    public ProgressBar pg1;

    private WebChromeClient webChromeClient;
    /**
     * Page address picked by the switch in initData; it keeps its default of null when the code
     * matches no case.
     */
    private String web;
    /**
     * Code read from the "tip_video" extra; 0 when the extra is absent.
     */
    private int type;

    @Override
    public int setLayout() {
        return R.layout.activity_second_banner;
    }

    @Override
    public void initView() {
        // Looked up here instead of through a binding; initData reads webView, so this must have
        // run first.
        webView = (WebView) findViewById(R.id.home_web);
    }

    @Override
    public void initData() {
        // A missing extra yields 0, which falls to the default branch: the title is left as it was
        // and web is not set. For example, 203 selects the get_car title and its matching page.
        type = getIntent().getIntExtra("tip_video", 0);
        // Each case pairs one title string resource with one page address, for codes 1 to 5, 99 to
        // 105 and 200 to 205, so a new video needs its own case with both values.
        switch (type) {
            case 1:
                setTitle(getResources().getString(R.string.instructions_webview_zhengbei_title));
                web = "https://v.qq.com/x/page/t0519j6pyl0.html";
                break;
            case 2:
                setTitle(getResources().getString(R.string.instructions_webview_car_publish));
                web = "https://v.qq.com/x/page/c05193zc0pj.html";
                break;
            case 3:
                setTitle(getResources().getString(R.string.instructions_webview_car_manage));
                web = "https://v.qq.com/x/page/t0519a1bah8.html";
                break;
            case 4:
                setTitle(getResources().getString(R.string.instructions_webview_contract_manage));
                web = "https://v.qq.com/x/page/x0518jyqqsv.html";
                break;
            case 5:
                setTitle(getResources().getString(R.string.instructions_webview_accurate));
                web = "https://v.qq.com/x/page/k0519zuk1xu.html";
                break;
            case 99:
                setTitle(getResources().getString(R.string.instructions_video_webview_mendian));
                web = "https://v.qq.com/x/page/k0524g5s0q7.html";
                break;
            case 100:
                setTitle(getResources().getString(R.string.instructions_video_webview_baoyou));
                web = "https://v.qq.com/x/page/e0518stwmm3.html";
                break;
            case 101:
                setTitle(getResources().getString(R.string.instructions_video_webview_guanliribao_help));
                web = "https://v.qq.com/x/page/i0557wxsi5z.html";
                break;
            case 102:
                setTitle(getResources().getString(R.string.instructions_video_webview_jingxihua_help));
                web = "https://v.qq.com/x/page/t05578f3ud8.html";
                break;
            case 103:
                setTitle(getResources().getString(R.string.instructions_video_webview_tps_help));
                web = "https://v.qq.com/x/page/k05575jc8lr.html";
                break;
            case 104:
                setTitle(getResources().getString(R.string.instructions_video_webview_qicheguanjia_help));
                web = "https://v.qq.com/x/page/h05570ollh6.html";
                break;
            case 105:
                setTitle(getResources().getString(R.string.instructions_video_webview_xiaoshoulingcheng_help));
                web = "https://v.qq.com/x/page/e0557s0pnea.html";
                break;

            case 200:
                setTitle(getResources().getString(R.string.instructions_video_webview_cyzz));
                web = "https://v.qq.com/x/page/w051990lp21.html";
                break;
            case 201:
                setTitle(getResources().getString(R.string.instructions_video_webview_4s));
                web = "https://v.qq.com/x/page/k0519z83qxt.html";
                break;
            case 202:
                setTitle(getResources().getString(R.string.instructions_video_webview_market_center));
                web = "https://v.qq.com/x/page/w0519r5p2si.html";
                break;
            case 203:
                setTitle(getResources().getString(R.string.instructions_video_webview_get_car));
                web = "https://v.qq.com/x/page/z0519ak46q8.html";
                break;
            case 204:
                setTitle(getResources().getString(R.string.instructions_video_webview_day_check));
                web = "https://v.qq.com/x/page/e0519s6zozi.html";
                break;
            case 205:
                setTitle(getResources().getString(R.string.instructions_video_webview_pos_help));
                web = "https://v.qq.com/x/page/s05109sqi9t.html";
                break;
            default:
                break;
        }
        intent = getIntent();
        // Progress arrives as 0 to 100: a value such as 40 shows the bar at 40, and 100 hides it,
        // so any later reload shows the bar again.
        webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.d("--------------Progress-------------------" + newProgress);
                if (newProgress == 100) {
                    pg1.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    pg1.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    pg1.setProgress(newProgress);//设置进度值
                }
            }
        };
        webSettings = webView.getSettings();
        webView.setWebChromeClient(webChromeClient);
        //设置是否可以获取焦点
        webView.setFocusable(true);
        // 修复 Android5.0 以上版本 WebView 无法加载 HTTP 和 HTTPS 混合内容
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // setMixedContentMode exists only from API 21, hence the version check; older versions
        // skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptEnabled(true);//是否启用JavaScript
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy even if expired and goes to the network
        // only when nothing is cached, so an updated page may not appear until the cache is
        // cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new WebViewClient() {// 点击网页中的链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load clicked links itself rather than handing
                // them to another app.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.i("url------Started-------" + url);
                // isFirst flips only on the first page start, setting isShow; onPageFinished then
                // clears isShow, and later starts leave both flags unchanged.
                if (isFirst) {
                    isShow = true;
                    isFirst = false;
                }
                LogUtil.i("webview-------- start");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.i("url------finish-------" + url);
                LogUtil.i("webview-------- finish1");
                if (isShow) {
                    isShow = false;
                }
                LogUtil.i("webview-------- finish2");
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                LogUtil.i("webview -------onLoadResource");
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as images or scripts are ignored; only a failed
                // main document shows the toast. This overload is called only on API 23 and up.
                if (!request.isForMainFrame()) {
                    return;
                }
                Utils.showShortToast("加载失败");

            }
        });
        // 打开指定的网页
        webView.loadUrl(web);
    }

    /**
     * Read and written only by the page client's start and finish callbacks; declared here but
     * visible throughout the class.
     */
    private boolean isFirst = true;
    private boolean isShow = false;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearCache(true) also removes the on-disk cache, so the next open fetches from the
        // network despite the cache-first mode.
        webView.clearCache(true);
        if (webView != null) {
            // The WebView is taken out of its parent first, as destroy is meant to be called on a
            // view no longer in the hierarchy; removeAllViews then clears its children.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        // Reloads the current page each time the activity pauses, so on return the page loads
        // afresh and the progress bar shows again.
        webView.reload();
        super.onPause();
    }
}
