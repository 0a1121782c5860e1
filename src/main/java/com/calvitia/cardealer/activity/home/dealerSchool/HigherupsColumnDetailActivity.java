/*
 * Shows one article or video page in a WebView, with the account id added to its URL, and shares
 * it through OnekeyShare. initView reads the intent extras that initData then uses to set the
 * title, build the URL and load it. After each page load the WebViewClient stores the page title
 * in detail and asks the page, through the local_obj bridge, for the element with id title, whose
 * HTML then replaces detail. doMenuClick shares that text with the URL, and onDestroy broadcasts
 * the webview action that the list screen listens for.
 */
package com.calvitia.cardealer.activity.home.dealerSchool;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewOkTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/***校园长专栏详情
 * */
public class HigherupsColumnDetailActivity extends BaseActivity {
    /**
     * Must match the IntentFilter action registered by HigherupsColumnActivity.
     */
    public static final String Action = "webview";
    private WebView webView;
    private Intent intent;
    private WebSettings webSettings;
    private String url, web, id, detail, shareUrl, title;
    private int type, acountBrowerType;
    /**
     * isFirst limits the progress dialog to the first page start. isShow records that the dialog
     * is showing, so only a shown dialog gets dismissed.
     */
    private boolean isFirst = true;
    private boolean isShow = false;
    private String accountId;
    private String sharedUrl;
    private WebChromeClient webChromeClient;
    private OnekeyShare oks;

    /**
     * One OnekeyShare instance is kept and set up again on every share.
     */
    public HigherupsColumnDetailActivity() {
        oks = new OnekeyShare();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_second_banner;
    }

    @Override
    public void initView() {
        isRightMenu = true;
        initMenuDrawable(R.mipmap.my_share_tuguang);
        webView = (WebView) findViewById(R.id.home_web);
        // Defaults to 0 when the extra is absent, and 0 matches no case in initData, so the title
        // stays unchanged.
        type = getIntent().getIntExtra("type", 0);
        accountId = SharedPreferencesUtils.getTel(this);
        url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");
        ShareSDK.initSDK(this, "sharesdk的appkey");
    }


    @Override
    public void initData() {
        switch (type) {
            case 1:
                setTitle(getResources().getString(R.string.article_detail));
                break;
            case 2:
                setTitle(getResources().getString(R.string.video_detail));
                break;
            case 3:
                setTitle(getResources().getString(R.string.article_detail));
                break;
        }
        Map<String, String> map = new HashMap<>();
        // If url already has a query, the account id is appended with &, so a?x=1 becomes
        // a?x=1&acountId=<tel>. Otherwise formatGetParameter builds the query from map.
        if (url.contains("?")) {
            web = url + "&" + "acountId=" + accountId;
        } else {
            map.put("acountId", accountId);
            web = NewOkTool.formatGetParameter(url, map);
        }
        // Keeps the URL without the account id, for sharing.
        sharedUrl = url;

        intent = getIntent();

        webChromeClient = new WebChromeClient();
        webSettings = webView.getSettings();
        webView.setWebChromeClient(webChromeClient);
        webView.setFocusable(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= 21) {//兼容5.0版e
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptEnabled(true);
        // Every open fetches the page fresh instead of reading it from the cache.
        webSettings.setCacheMode(webSettings.LOAD_NO_CACHE);
        // Exposes showSource to page scripts as window.local_obj, the name the script in
        // onPageFinished calls.
        webView.addJavascriptInterface(new InJavaScriptLocalobj(), "local_obj");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load followed links itself instead of handing
                // them to another app.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.i("url------Started-------" + url);
                if (isFirst) {
                    Utils.ShowProgressDialogWeb(HigherupsColumnDetailActivity.this);
                    isShow = true;
                    isFirst = false;
                }
                LogUtil.i("webview-------- start");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.i("url------finish-------" + url);
                title = "";
                detail = view.getTitle();
                shareUrl = sharedUrl;
                LogUtil.d("sharedUrl+++++++++++++++++++" + shareUrl);
                if (isShow) {
                    Utils.DismissProgressDialogWeb();
                    isShow = false;
                }

                // Shows the cancel control once the user has navigated past the first page;
                // doWebCanaleClick then finishes the activity.
                if (webView.canGoBack()) {
                    isShowWebViewCancle(true);
                } else {
                    isShowWebViewCancle(false);
                }

                // Passes the innerHTML of the element with id title to showSource. If the page has
                // no such element the script throws, and detail keeps the page title.
                webView.loadUrl("javascript:window.local_obj.showSource(document.getElementById('title').innerHTML);");
                LogUtil.i("webview-------- finish2");
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors from subresources are ignored; only a main-frame failure dismisses the
                // dialog and shows the failure toast.
                if (request.isForMainFrame()) {
                    Utils.DismissProgressDialogWeb();
                    Utils.showShortToast("加载失败");
                }
            }

        });
        webView.loadUrl(web);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        // Tells HigherupsColumnActivity to reload the page of the article just viewed.
        Intent intent = new Intent(Action);
        sendBroadcast(intent);
    }

    @Override
    public void doWebCanaleClick() {
        super.doWebCanaleClick();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", SharedPreferencesUtils.getTel(this));
        // shareUrl stays null until the first page finishes, so sharedUrl is used until then; both
        // hold the original url, and mobile is added as a query parameter.
        String urlShare = NewOkTool.formatGetParameter(shareUrl != null ? shareUrl : sharedUrl, map);
        oks.disableSSOWhenAuthorize();
        oks.setTitle("车商学院");
        oks.setText(detail != null && detail.length() != 0 ? detail : "");
        BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher);
        Bitmap bitmap = bd.getBitmap();
        // Writes the launcher icon to a file in the cache directory, because the share takes an
        // image path.
        File newFile = Utils.saveBitmap(getCacheDir(), "lol", bitmap);
        String path = newFile.getPath();
        oks.setImagePath(path);
        oks.setUrl(urlShare);
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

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

    final class InJavaScriptLocalobj {
        @JavascriptInterface
        public void showSource(String html) {
            detail = html;
        }

    }

}
