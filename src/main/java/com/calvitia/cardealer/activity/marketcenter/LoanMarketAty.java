/*
 * Shows a quota-detection web page inside the base web-view screen, loading it only after the
 * signed-in account's profile arrives so the URL can carry a name, phone number and avatar.
 * initData chooses the main-account or child-account profile request from a stored flag. Each
 * success handler appends the query to web, installs a WebViewClient that shows or hides the
 * cancel control depending on whether the URL contains "Success", loads the page and installs a
 * Back-key handler. The title-bar back button and the hardware Back key share the isOver flag:
 * when it is set, they step back through the web history until none is left and then clear it. A
 * failed profile request or a main-frame load error shows the no-network layout instead of the
 * content.
 */
package com.calvitia.cardealer.activity.marketcenter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseWebViewActivity;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.model.mybean.MySonDataBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.io.File;

public class LoanMarketAty extends BaseWebViewActivity {


    /**
     * When true, one back action unwinds the whole web history instead of a single page. Each path
     * that finds no more history resets it to false.
     */
    private boolean isOver;
    /**
     * Copied from web by showShare, so it holds whatever query has been appended by the time the
     * menu is tapped.
     */
    private String url;
    /**
     * Starts as the bare page without a query. getUserInfo or getChildInfo appends the query
     * before loading, so no page is shown until one of them succeeds with data.
     */
    private String web;

    @Override
    public void initView() {
        super.initView();
        setTitle("额度检测");
    }

    @Override
    public void initData() {
        super.initData();
        web = "http://loan.example/html/marketing/quotaDetection.html";
        titleRightRl1.setVisibility(View.VISIBLE);

        isRightMenu = true;
        initMenuDrawable(R.mipmap.sangedian);
        // The stored main-account flag picks the profile source: the main account supplies its
        // merchant name and head portrait, and a child account supplies its account name and head
        // picture.
        if (SharedPreferencesUtils.getMain(this)) {
            getUserInfo();

        } else {
            getChildInfo();

        }
    }

    /**
     * Writes the launcher icon's bitmap into the cache directory under the name "lol", then copies
     * the current web value into url.
     */
    public void showShare() {
        //默认显示的背景图片
        BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher);
        Bitmap bitmap = bd.getBitmap();
        File newFile = Utils.saveBitmap(getCacheDir(), "lol", bitmap);
        newFile.getPath();
        url = web;

    }

    @Override
    public void doMenuClick() {
        // The base menu handling runs first, then the bitmap is written and url is refreshed.
        super.doMenuClick();
        showShare();
    }

    @Override
    public void initTitle() {
        // Replaces the back button's handling. With isOver clear, one press goes back one web
        // page, or closes the screen when there is no history. With isOver set, the loop calls
        // goBack while canGoBack reports more history, at most 10000 times; on the first false it
        // clears isOver and returns, leaving the screen open.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOver) {
                    for (int i = 0; i < 10000; i++) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            isOver = false;
                            return;
                        }
                    }

                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }


            }
        });
    }

    /**
     * Requests the main account's profile; this is a silent request, since the second argument is
     * false, unlike the marketing request in MarketCenterActivity. On success with data it builds
     * the query, wires the WebView and loads the page. If data is null, nothing is loaded and the
     * layouts stay as they were.
     */
    public void getUserInfo() {
        NewNetTool.getInstance().startRequest(this, false, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {

            @Override
            public void onSuccess(MyDataBean response) {
                if (response.getData() != null) {
                    // Values are encoded before they are joined. web is reassigned, so it
                    // keeps this query from here on.
                    web = web + "?name=" + Uri.encode(response.getData().getMerchantName()) + "&phoneNumber=" +
                            Uri.encode(SharedPreferencesUtils.getTel(LoanMarketAty.this)) + "&avatarUrl=" + Uri.encode(response.getData().getHeadPortraitPath());
                    // The client is set before loadUrl, so start and finish events of the very
                    // first page already reach it.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {

                            // All three callbacks apply the same rule: a URL containing "Success"
                            // (case-sensitive) shows the cancel control, and any other URL hides
                            // it. The most recent event therefore decides its state.
                            if (url.contains("Success")) {
                                isShowWebViewCancle(true);
                            } else {
                                isShowWebViewCancle(false);
                            }
                            // Returning false lets the WebView load the URL itself; the override
                            // only observes navigations and never redirects them.
                            return false;
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                            if (url.contains("Success")) {
                                isShowWebViewCancle(true);
                            } else {
                                isShowWebViewCancle(false);
                            }
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            if (url.contains("Success")) {
                                isShowWebViewCancle(true);
                            } else {
                                isShowWebViewCancle(false);
                            }
                        }

                        // A main page load error swaps the content layout for the no-network layout.
                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                            // Failures of sub-resources such as images or scripts are ignored;
                            // only a main-document failure switches the layouts.
                            if (!request.isForMainFrame()) {
                                return;
                            }
                            Utils.showShortToast("加载失败");
                            noNetLayout.setVisibility(View.VISIBLE);
                            haveNetLayout.setVisibility(View.GONE);
                        }
                    });
                    webView.loadUrl(web);
                    // Acts only on key-down of Back while the WebView has history. The up event
                    // and every other key fall through to false, so default handling continues,
                    // which includes closing the screen once history is empty.
                    webView.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View view, int keyCode, KeyEvent event) {
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {

                                    // With isOver set, the key walks back as the title button
                                    // does. If history still remains after 10000 steps, the method
                                    // returns false and the key is passed on.
                                    if (isOver) {
                                        for (int i = 0; i < 10000; i++) {
                                            if (webView.canGoBack()) {
                                                webView.goBack();
                                            } else {
                                                isOver = false;
                                                return true;
                                            }

                                        }
                                        return false;

                                    } else {
                                        // One page back per press; returning true keeps the
                                        // activity from also handling Back.
                                        if (webView.canGoBack()) {
                                            webView.goBack();
                                            return true;
                                        } else {
                                            finish();
                                        }
                                    }
                                }
                            }
                            return false;
                        }
                    });
                }

            }

            @Override
            public void onError(Throwable throwable) {
                // On a failed profile request nothing is loaded, so the no-network layout replaces
                // the content.
                noNetLayout.setVisibility(View.VISIBLE);
                haveNetLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same flow as getUserInfo, but for a child account: the query name and avatar come from the
     * child account's name and head picture. The WebViewClient, error handling and Back-key
     * handling behave the same way.
     */
    public void getChildInfo() {
        NewNetTool.getInstance().startRequest(this, false, "/getChildInfo.do", null, MySonDataBean.class, new NewCallBack<MySonDataBean>() {

            @Override
            public void onSuccess(MySonDataBean response) {
                if (response.getData() != null) {

                    // Each value is passed through Uri.encode before joining, so for example a
                    // name "A B" becomes name=A%20B. The phone number comes from stored
                    // preferences, not from the response.
                    web = web + "?name=" + Uri.encode(response.getData().getChildAccountName()) + "&phoneNumber=" +
                            Uri.encode(SharedPreferencesUtils.getTel(LoanMarketAty.this)) + "&avatarUrl=" + Uri.encode(response.getData().getChildHeadPic());
                    // The same "Success" rule decides the cancel control for every navigation,
                    // start and finish event.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {

                            if (url.contains("Success")) {
                                isShowWebViewCancle(true);
                            } else {
                                isShowWebViewCancle(false);
                            }
                            return false;
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                            if (url.contains("Success")) {
                                isShowWebViewCancle(true);
                            } else {
                                isShowWebViewCancle(false);
                            }
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            if (url.contains("Success")) {
                                isShowWebViewCancle(true);
                            } else {
                                isShowWebViewCancle(false);
                            }
                        }

                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                            // Only a main-document failure shows the toast and swaps in the
                            // no-network layout.
                            if (!request.isForMainFrame()) {
                                return;
                            }
                            Utils.showShortToast("加载失败");
                            noNetLayout.setVisibility(View.VISIBLE);
                            haveNetLayout.setVisibility(View.GONE);
                        }
                    });
                    webView.loadUrl(web);
                    webView.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View view, int keyCode, KeyEvent event) {
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                // Key-down of Back with history available is the only case handled
                                // here; everything else returns false.
                                if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {

                                    if (isOver) {
                                        for (int i = 0; i < 10000; i++) {
                                            if (webView.canGoBack()) {
                                                webView.goBack();
                                            } else {
                                                isOver = false;
                                                return true;
                                            }

                                        }
                                        return false;

                                    } else {
                                        // Goes back a single page and consumes the key, so the
                                        // activity does not also process Back.
                                        if (webView.canGoBack()) {
                                            webView.goBack();
                                            return true;
                                        } else {
                                            finish();
                                        }
                                    }

                                }
                            }
                            return false;
                        }
                    });
                }

            }

            @Override
            public void onError(Throwable throwable) {
                // Same failure handling as getUserInfo: the page never loads and the no-network
                // layout is shown.
                noNetLayout.setVisibility(View.VISIBLE);
                haveNetLayout.setVisibility(View.GONE);
            }
        });
    }


}
