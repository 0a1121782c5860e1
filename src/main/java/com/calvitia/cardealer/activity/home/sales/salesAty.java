/*
 * Shows a sales-process help page in a WebView. Taps on specially marked links inside that page
 * open the in-app tip screen instead of loading. initData wires everything in a fixed order: an
 * optional first-run dialog, a progress listener that drives the loading bar, cache and JavaScript
 * settings, a WebViewClient that intercepts navigations, a back-key listener that walks page
 * history, and finally the page load. The WebViewClient scans each navigation URL for a list of
 * marker substrings; on the first hit it starts TipDetailAty with an integer "tip_video" extra and
 * cancels the navigation. Other URLs load in the same WebView. The title-bar menu opens the same
 * tip screen with 105, and destroying the activity sends a broadcast.
 */
package com.calvitia.cardealer.activity.home.sales;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.tip.TipDetailAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.NormalAlertDialog;

/**
 * 销售流程说明页
 */

public class salesAty extends BaseActivity {

    /**
     * Assigned in initData from wvSales. The cache and JavaScript options applied through it
     * affect every page the view loads afterwards, not only the first one.
     */
    private WebSettings webSettings;
    /**
     * Created in initData and attached to wvSales. Its callback reads pg1, so it depends on the
     * bound views already existing when progress events arrive.
     */
    private WebChromeClient webChromeClient;
    /**
     * Bound by ButterKnife to the wv_sales view of the layout returned by setLayout. ButterKnife
     * cannot bind private fields, so this must not be made private. A layout without a view of
     * this id makes binding fail instead of leaving the field null.
     */
    @BindView(R.id.wv_sales)
    WebView wvSales;
    /**
     * Loading bar for the page. The progress listener shows it and sets its value while loading,
     * and hides it once progress reaches 100. Like wvSales, it must exist in the layout under this
     * id.
     */
    @BindView(R.id.progressBar_loading)
    public ProgressBar pg1;
    private NormalAlertDialog dialog2;

    /**
     * Sets the base-class flag isRightMenu and the screen title. This class only writes the flag;
     * the right-hand title views it relates to are filled in initData, and the menu tap is handled
     * in doMenuClick at the bottom.
     */
    @Override
    public void initView() {
        isRightMenu = true;
        setTitle("销售流程管理");
    }

    /**
     * Each time the activity is destroyed, sends a broadcast with a fixed action and no extras, so
     * any receiver registered elsewhere for that exact action can react. The broadcast goes out
     * after super.onDestroy has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Receivers match the action string exactly, so any receiver must register with this
        // string copied character for character, including its spelling.
        Intent intent = new Intent("com.calvitia.cardealder.update1");
        sendBroadcast(intent);
    }

    /**
     * Builds the whole screen. The order matters: the settings, clients and key listener must all
     * be attached before loadUrl at the end. Otherwise the first page would load without progress
     * updates, error toasts or the history-aware back key.
     */
    @Override
    public void initData() {
        // Makes the right-hand title area visible and fills its text and help icon. These views
        // are inherited from BaseActivity; this class sets them but does not create them.
        titleRightRl1.setVisibility(View.VISIBLE);
        titleRightTv1.setText("说明书");
        titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.help));
        // The first-run dialog is keyed per getTel value. The key is the result of getTel with
        // "105" appended, so for a getTel value of 123 the key is 123105. The dialog appears only
        // while getDialogIsShowImg returns false for that key, so different getTel values are
        // tracked separately.
        if (!SharedPreferencesUtils.getDialogIsShowImg(getApplicationContext(), SharedPreferencesUtils.getTel(getApplicationContext()) + "105")) {
            // Builds the dialog from the string resource and the number 105, then shows it at
            // once. The WebView setup below continues while the dialog is on screen.
            Dialog dialog = Utils.showDialog(getResources().getString(R.string.dialog_instructions_contract_xiaoshouliucheng), 105, this);
            dialog.show();
        }

        // Address of the help page. It is only loaded at the very end of initData, after every
        // listener below is in place.
        String url = "http://m2.carmarket.example/inc/carmarket/sales.html";
        //设置webview加载的进度条
        webChromeClient = new WebChromeClient() {
            // Drives pg1 from WebView progress values 0 to 100. For 40, the bar is made visible
            // and set to 40; at 100 it is hidden. The callback can fire many times per load, and
            // each new navigation starts below 100 again, so the bar reappears for every page.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Logs every progress step, so one page load can produce many lines.
                LogUtil.d("--------------Progress-------------------" + newProgress);
                if (newProgress == 100) {
                    // Hidden rather than removed, so the else branch can show the bar again for
                    // the next navigation.
                    pg1.setVisibility(View.GONE);

                } else {
                    pg1.setVisibility(View.VISIBLE);
                    // The raw 0 to 99 value is passed straight through, so the bar's maximum in
                    // the layout has to be 100 for the fill to match the load.
                    pg1.setProgress(newProgress);
                }
            }
        };
        //获取webview的设置
        webSettings = wvSales.getSettings();
        //设置缓存的模式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //JavaScript支持
        webSettings.setJavaScriptEnabled(true);


        //设置webview加载的进度条
        wvSales.setWebChromeClient(webChromeClient);

        //WebView的焦点，默认webview在进行布局的时候，是没有焦点的，需要进行处理
        wvSales.setFocusable(true);

        //点击新的链接时仍然在webview里面打开,不需要跳转到系统浏览器
        wvSales.setWebViewClient(new WebViewClient() {
            // Called for navigations started from inside the page, not for the loadUrl call at the
            // end of initData. Each block tests the URL with contains, so a marker can sit
            // anywhere in it, in the path or the query. The first matching block starts
            // TipDetailAty with its number under "tip_video" and returns true. When nothing
            // matches, false lets the WebView open the link itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Active-customer steps 1 to 4 map to tip values 6 to 9 in order. These
                // single-digit markers never contain one another, so their relative order does not
                // matter.
                if (url.contains("com.UTCar.Help.activeCustomer_flow1")) {
                    int pos = url.indexOf("com.UTCar.Help.activeCustomer_flow1");
                    if (pos != -1) {

                        // Because the navigation is cancelled, the WebView keeps its current page
                        // and history while TipDetailAty runs on top of this activity.
                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 6);
                        startActivity(intent);

                        // Returning true tells the WebView not to load this URL. Without it, the
                        // marker link would also be fetched as a page after the tip screen opens.
                        return true;
                    }
                }

                // Step 2 of the active-customer group gives 7.
                if (url.contains("com.UTCar.Help.activeCustomer_flow2")) {
                    int pos = url.indexOf("com.UTCar.Help.activeCustomer_flow2");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 7);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.activeCustomer_flow3")) {
                    int pos = url.indexOf("com.UTCar.Help.activeCustomer_flow3");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 8);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.activeCustomer_flow4")) {
                    int pos = url.indexOf("com.UTCar.Help.activeCustomer_flow4");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 9);
                        startActivity(intent);

                        return true;
                    }
                }

                // Passive-customer steps 1 to 4 continue the run with tip values 10 to 13. Like
                // the active group, these markers cannot shadow one another.
                if (url.contains("com.UTCar.Help.passiveCustomer_flow1")) {
                    int pos = url.indexOf("com.UTCar.Help.passiveCustomer_flow1");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 10);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.passiveCustomer_flow2")) {
                    int pos = url.indexOf("com.UTCar.Help.passiveCustomer_flow2");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 11);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.passiveCustomer_flow3")) {
                    int pos = url.indexOf("com.UTCar.Help.passiveCustomer_flow3");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 12);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.passiveCustomer_flow4")) {
                    int pos = url.indexOf("com.UTCar.Help.passiveCustomer_flow4");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 13);
                        startActivity(intent);

                        return true;
                    }
                }

                // Order matters here: a URL holding receptionCustomer_flow1_1 also contains
                // receptionCustomer_flow1, so this longer marker is tested first. Traced: for
                // flow1_1 this block returns with 19. If the flow1 block came first, the same URL
                // would open 14.
                if (url.contains("com.UTCar.Help.receptionCustomer_flow1_1")) {
                    int pos = url.indexOf("com.UTCar.Help.receptionCustomer_flow1_1");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 19);
                        startActivity(intent);

                        return true;
                    }
                }

                // Reached only when flow1_1 is absent, so plain reception step 1 gives 14.
                if (url.contains("com.UTCar.Help.receptionCustomer_flow1")) {
                    int pos = url.indexOf("com.UTCar.Help.receptionCustomer_flow1");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 14);
                        startActivity(intent);

                        return true;
                    }
                }

                // Same rule as flow1_1: flow2_1 gives 20 and must stay ahead of the flow2 block
                // below, which gives 15 and would otherwise catch it.
                if (url.contains("com.UTCar.Help.receptionCustomer_flow2_1")) {
                    int pos = url.indexOf("com.UTCar.Help.receptionCustomer_flow2_1");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 20);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.receptionCustomer_flow2")) {
                    int pos = url.indexOf("com.UTCar.Help.receptionCustomer_flow2");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 15);
                        startActivity(intent);

                        return true;
                    }
                }

                // Reception steps 3 to 5 give 16 to 18. The sub-steps 1_1 and 2_1 sit outside this
                // run, at 19 and 20.
                if (url.contains("com.UTCar.Help.receptionCustomer_flow3")) {
                    int pos = url.indexOf("com.UTCar.Help.receptionCustomer_flow3");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 16);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.receptionCustomer_flow4")) {
                    int pos = url.indexOf("com.UTCar.Help.receptionCustomer_flow4");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 17);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.receptionCustomer_flow5")) {
                    int pos = url.indexOf("com.UTCar.Help.receptionCustomer_flow5");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 18);
                        startActivity(intent);

                        return true;
                    }
                }

                // Analysis steps 1 to 8 map to 21 to 28. All are single-digit, so no marker of
                // this group is contained in another.
                if (url.contains("com.UTCar.Help.analysis_flow1")) {
                    int pos = url.indexOf("com.UTCar.Help.analysis_flow1");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 21);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.analysis_flow2")) {
                    int pos = url.indexOf("com.UTCar.Help.analysis_flow2");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 22);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.analysis_flow3")) {
                    int pos = url.indexOf("com.UTCar.Help.analysis_flow3");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 23);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.analysis_flow4")) {
                    int pos = url.indexOf("com.UTCar.Help.analysis_flow4");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 24);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.analysis_flow5")) {
                    int pos = url.indexOf("com.UTCar.Help.analysis_flow5");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 25);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.analysis_flow6")) {
                    int pos = url.indexOf("com.UTCar.Help.analysis_flow6");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 26);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.analysis_flow7")) {
                    int pos = url.indexOf("com.UTCar.Help.analysis_flow7");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 27);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.analysis_flow8")) {
                    int pos = url.indexOf("com.UTCar.Help.analysis_flow8");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 28);
                        startActivity(intent);

                        return true;
                    }
                }

                // Offer steps 1 to 7 map to 29 to 35, continuing straight on from the analysis
                // group.
                if (url.contains("com.UTCar.Help.offer_flow1")) {
                    int pos = url.indexOf("com.UTCar.Help.offer_flow1");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 29);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.offer_flow2")) {
                    int pos = url.indexOf("com.UTCar.Help.offer_flow2");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 30);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.offer_flow3")) {
                    int pos = url.indexOf("com.UTCar.Help.offer_flow3");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 31);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.offer_flow4")) {
                    int pos = url.indexOf("com.UTCar.Help.offer_flow4");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 32);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.offer_flow5")) {
                    int pos = url.indexOf("com.UTCar.Help.offer_flow5");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 33);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.offer_flow6")) {
                    int pos = url.indexOf("com.UTCar.Help.offer_flow6");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 34);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.offer_flow7")) {
                    int pos = url.indexOf("com.UTCar.Help.offer_flow7");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 35);
                        startActivity(intent);

                        return true;
                    }
                }
                // Potential-customer steps 1 to 3 map to 36 to 38.
                if (url.contains("com.UTCar.Help.potentialCustomer_flow1")) {
                    int pos = url.indexOf("com.UTCar.Help.potentialCustomer_flow1");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 36);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.potentialCustomer_flow2")) {
                    int pos = url.indexOf("com.UTCar.Help.potentialCustomer_flow2");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 37);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.potentialCustomer_flow3")) {
                    int pos = url.indexOf("com.UTCar.Help.potentialCustomer_flow3");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 38);
                        startActivity(intent);

                        return true;
                    }
                }

                // Two-digit completion markers 10 to 15 come before completion_flow1 because each
                // of them contains it. For completion_flow12, this order returns 73; testing
                // completion_flow1 first would return 39. They map to 71 to 76.
                if (url.contains("com.UTCar.Help.completion_flow10")) {
                    int pos = url.indexOf("com.UTCar.Help.completion_flow10");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 71);
                        startActivity(intent);

                        return true;
                    }
                }
                if (url.contains("com.UTCar.Help.completion_flow11")) {
                    int pos = url.indexOf("com.UTCar.Help.completion_flow11");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 72);
                        startActivity(intent);

                        return true;
                    }
                }
                if (url.contains("com.UTCar.Help.completion_flow12")) {
                    int pos = url.indexOf("com.UTCar.Help.completion_flow12");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 73);
                        startActivity(intent);

                        return true;
                    }
                }
                if (url.contains("com.UTCar.Help.completion_flow13")) {
                    int pos = url.indexOf("com.UTCar.Help.completion_flow13");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 74);
                        startActivity(intent);

                        return true;
                    }
                }
                if (url.contains("com.UTCar.Help.completion_flow14")) {
                    int pos = url.indexOf("com.UTCar.Help.completion_flow14");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 75);
                        startActivity(intent);

                        return true;
                    }
                }
                if (url.contains("com.UTCar.Help.completion_flow15")) {
                    int pos = url.indexOf("com.UTCar.Help.completion_flow15");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 76);
                        startActivity(intent);

                        return true;
                    }
                }

                // Single-digit completion steps start here. Steps 1 to 7 map to 39 to 45, while
                // steps 8 and 9 below map to 69 and 70, so this group's values do not form one
                // run.
                if (url.contains("com.UTCar.Help.completion_flow1")) {
                    int pos = url.indexOf("com.UTCar.Help.completion_flow1");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 39);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.completion_flow2")) {
                    int pos = url.indexOf("com.UTCar.Help.completion_flow2");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 40);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.completion_flow3")) {
                    int pos = url.indexOf("com.UTCar.Help.completion_flow3");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 41);
                        startActivity(intent);

                        return true;
                    }
                }
                if (url.contains("com.UTCar.Help.completion_flow4")) {
                    int pos = url.indexOf("com.UTCar.Help.completion_flow4");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 42);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.completion_flow5")) {
                    int pos = url.indexOf("com.UTCar.Help.completion_flow5");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 43);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.completion_flow6")) {
                    int pos = url.indexOf("com.UTCar.Help.completion_flow6");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 44);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.completion_flow7")) {
                    int pos = url.indexOf("com.UTCar.Help.completion_flow7");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 45);
                        startActivity(intent);

                        return true;
                    }
                }
                // Step 8 gives 69 and step 9 gives 70, values that sit after the crosstown group's
                // range rather than following 45.
                if (url.contains("com.UTCar.Help.completion_flow8")) {
                    int pos = url.indexOf("com.UTCar.Help.completion_flow8");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 69);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.completion_flow9")) {
                    int pos = url.indexOf("com.UTCar.Help.completion_flow9");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 70);
                        startActivity(intent);

                        return true;
                    }
                }

                // Crosstown markers are ordered so that every two-digit marker is tested before
                // the one-digit marker it contains: 10 to 19 before crosstown_flow1, and 20 to 23
                // before crosstown_flow2. Steps 17 to 19 come first here and give 62 to 64.
                if (url.contains("com.UTCar.Help.crosstown_flow17")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow17");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 62);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.crosstown_flow18")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow18");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 63);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.crosstown_flow19")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow19");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 64);
                        startActivity(intent);

                        return true;
                    }
                }

                // Steps 10 to 16 give 55 to 61. Like 17 to 19, they must stay above the
                // crosstown_flow1 block.
                if (url.contains("com.UTCar.Help.crosstown_flow10")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow10");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 55);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.crosstown_flow11")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow11");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 56);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.crosstown_flow12")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow12");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 57);
                        startActivity(intent);

                        return true;
                    }
                }
                if (url.contains("com.UTCar.Help.crosstown_flow13")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow13");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 58);
                        startActivity(intent);

                        return true;
                    }
                }
                if (url.contains("com.UTCar.Help.crosstown_flow14")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow14");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 59);
                        startActivity(intent);

                        return true;
                    }
                }
                if (url.contains("com.UTCar.Help.crosstown_flow15")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow15");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 60);
                        startActivity(intent);

                        return true;
                    }
                }
                if (url.contains("com.UTCar.Help.crosstown_flow16")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow16");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 61);
                        startActivity(intent);

                        return true;
                    }
                }

                // Reached only after every marker from 10 to 19 has failed, so a URL with
                // crosstown_flow1 alone gives 46. The markers crosstown_flow20 to 23 do not
                // contain this one, so they can safely follow it.
                if (url.contains("com.UTCar.Help.crosstown_flow1")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow1");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 46);
                        startActivity(intent);

                        return true;
                    }
                }

                // Steps 20 to 23 give 65 to 68 and must precede crosstown_flow2, since each
                // contains it. For crosstown_flow21 the result is 66, not 47.
                if (url.contains("com.UTCar.Help.crosstown_flow20")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow20");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 65);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.crosstown_flow21")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow21");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 66);
                        startActivity(intent);

                        return true;
                    }
                }
                if (url.contains("com.UTCar.Help.crosstown_flow22")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow22");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 67);
                        startActivity(intent);

                        return true;
                    }
                }
                if (url.contains("com.UTCar.Help.crosstown_flow23")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow23");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 68);
                        startActivity(intent);

                        return true;
                    }
                }

                // Plain crosstown step 2 gives 47, and steps 3 to 9 below give 48 to 54. Any new
                // marker that extends an existing one has to be inserted above the shorter marker.
                if (url.contains("com.UTCar.Help.crosstown_flow2")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow2");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 47);
                        startActivity(intent);

                        return true;
                    }
                }

                if (url.contains("com.UTCar.Help.crosstown_flow3")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow3");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 48);
                        startActivity(intent);

                        return true;
                    }
                }
                if (url.contains("com.UTCar.Help.crosstown_flow4")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow4");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 49);
                        startActivity(intent);

                        return true;
                    }
                }
                if (url.contains("com.UTCar.Help.crosstown_flow5")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow5");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 50);
                        startActivity(intent);

                        return true;
                    }
                }
                if (url.contains("com.UTCar.Help.crosstown_flow6")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow6");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 51);
                        startActivity(intent);

                        return true;
                    }
                }
                if (url.contains("com.UTCar.Help.crosstown_flow7")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow7");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 52);
                        startActivity(intent);

                        return true;
                    }
                }
                if (url.contains("com.UTCar.Help.crosstown_flow8")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow8");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 53);
                        startActivity(intent);

                        return true;
                    }
                }
                if (url.contains("com.UTCar.Help.crosstown_flow9")) {
                    int pos = url.indexOf("com.UTCar.Help.crosstown_flow9");
                    if (pos != -1) {

                        Intent intent = new Intent(salesAty.this, TipDetailAty.class);
                        intent.putExtra("tip_video", 54);
                        startActivity(intent);

                        return true;
                    }
                }

                // No marker matched, so the WebView loads the URL itself and browsing stays inside
                // this screen.
                return false;
            }

            // 以下几个方法用来监听网页加载完成等一些状态
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Only defers to the default behaviour; the loading bar is driven by the progress
                // listener, not from here.
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each finished page, passes isShowWebViewCancle the same canGoBack value
                // that the back-key listener checks, so both stay in step with the WebView
                // history.
                if (wvSales.canGoBack()) {
                    // True when the WebView has at least one earlier page it can return to.
                    isShowWebViewCancle(true);
                } else {
                    isShowWebViewCancle(false);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload reports failures for subresources as well as for the main page; only
                // a main-page failure shows the toast.
                super.onReceivedError(view, request, error);
                if (!request.isForMainFrame()) {
                    return;
                }
                // A main-page failure only shows this short toast. Nothing retries the load.
                Utils.showShortToast("加载失败");
            }
        });

        // The key listener only receives keys while the WebView has focus, which is why it is made
        // focusable above. A back press walks the page history before leaving the screen.
        wvSales.setOnKeyListener(new View.OnKeyListener() { // webview can go back
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one press goes back one page rather than two.
                // When there is no history, the event is not consumed and the activity handles
                // back as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_BACK) && wvSales.canGoBack()) {
                    wvSales.goBack();
                    // Consuming the event keeps the activity open while page history remains.
                    return true;
                }
                return false;
            }
        });
        // Loaded last so the settings, clients and listeners above are already in place.
        // shouldOverrideUrlLoading is not called for this initial load, so a marker in this
        // address would not be intercepted.
        wvSales.loadUrl(url);
    }

    /**
     * The returned layout must contain the wv_sales and progressBar_loading views bound above, or
     * binding fails.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_sales_aty;
    }

    /**
     * Handles the title-bar menu tap. super runs first so any base handling happens before the tip
     * screen is started.
     */
    @Override
    public void doMenuClick() {
        super.doMenuClick();
        Intent intent = new Intent(this, TipDetailAty.class);
        // 105 is the same number appended to the first-run dialog key and passed to showDialog in
        // initData.
        intent.putExtra("tip_video", 105);
        startActivity(intent);
    }
}
