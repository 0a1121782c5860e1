/*
 * Opens one contract form as a web page for a car and closes itself when the page navigates to an
 * exit marker. initData reads the car, type and name extras, maps the type string to a page
 * address and a title, then configures the WebView and loads the page. When a page finishes, the
 * WebViewClient writes intent and stored values into the form through javascript: URLs, choosing
 * the fields by type, and every value passes through escapeJs first. Exit URLs end the screen with
 * result code 1 or an EventBus post, which the contract list uses to reload. onDestroy clears
 * cookies and tears the WebView down.
 */
package com.calvitia.cardealer.activity.home.contract;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewOkTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 新建交易单
 */

public class ContractTransactionAddAty extends BaseActivity {

    /**
     * Bound by the matching _ViewBinding class; set to null in onDestroy after the view is
     * destroyed.
     */
    @BindView(R.id.contract_add_web)
    public WebView webView;


    /**
     * Contract type code from the caller; it selects the page in initData and the injected fields
     * in onPageFinished, so it must be non-null before both.
     */
    private String type;
    /**
     * Car id from the constrac_car_id extra; written into the page's carId field or passed to
     * getCarId.
     */
    private String id;
    private String carName;
    private String chexing;
    /**
     * Account id extra; when present and the type matches no earlier branch in onPageFinished, it
     * is sent through getAcountId instead of filling carId.
     */
    private String mAccountId;
    private Intent intent;
    /**
     * Address loaded into the WebView; it is set only in the type switch, so a type without a case
     * leaves it unset.
     */
    private String web;
    private WebSettings webSettings;
    ImageView img;


    @Override
    public int setLayout() {
        return R.layout.activity_contract_transaction_add_aty;
    }

    @Override
    public void initView() {
        // setWebContentsDebuggingEnabled exists only from API 19, and the flag test limits remote
        // inspection of page content to debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);                                      //调试webview
        }

    }

    @Override
    public void initData() {
        // ContractTranstionAty supplies only constrac_car_id, the type and sellName;
        // getStringExtra returns null for any extra a launcher omits.
        intent = getIntent();
        id = intent.getStringExtra("constrac_car_id");                                         //获取车源id
        type = getIntent().getStringExtra("tranastion_constrac_type_intent");                  //获取type值    用以进行什么合同的判断
        carName = getIntent().getStringExtra("sellName");
        mAccountId = getIntent().getStringExtra("acountId");
        chexing = getIntent().getStringExtra("shouche_cehxing_intent");
        // Switching on a String throws NullPointerException when the type extra is absent. Each
        // case pairs one page with one title; cases 17 and 27 use other hosts, and 27 builds its
        // address from query values.
        switch (type) {
            case "1":                                                                            //试乘试驾
                web = "http://m1.dealer.example/inc/contractView/view-rule-2.html";
                setTitle(getResources().getString(R.string.constract_try_drive_agreement));      //标题
                break;
            case "2":
                web = "http://m1.dealer.example/inc/contractView/view-rule-3.html";                   //赠送合同
                setTitle(getResources().getString(R.string.constract_give_car));
                break;
            case "3":                                                                            //成交合同（交易合同）
                web = "http://m1.dealer.example/inc/contractView/view-rule-1.html";
                setTitle(getResources().getString(R.string.contract_transation));
                break;
            case "4":
                web = "http://m1.dealer.example/inc/contractView/view-rule-4.html";
                setTitle(getResources().getString(R.string.constract_sale_constract));
                break;
            case "5":
                web = "http://m1.dealer.example/inc/contractView/view-rule-5.html";
                setTitle(getResources().getString(R.string.constract_sale_constract_get_back));
                break;
            case "6":                                                                            //售后合同
                web = "http://m1.dealer.example/inc/contractView/view-rule-6.html";
                setTitle(getResources().getString(R.string.constract_sale_quality));
                break;
            case "7":                                                                            //收款合同
                web = "http://m1.dealer.example/inc/contractView/view-rule-7.html";
                setTitle(getResources().getString(R.string.constract_get_money));
                break;
            case "8":                                                                            //贷款合同
                web = "http://m1.dealer.example/inc/contractLoan/loan-rule-1.html";
                setTitle(getString(R.string.contract_title_8));
                break;
            case "9":
                web = "http://m1.dealer.example/inc/contractLoan/loan-rule-2.html";
                setTitle(getString(R.string.contract_title_9));
                break;
            case "10":
                web = "http://m1.dealer.example/inc/contractLoan/loan-rule-3.html";
                setTitle(getString(R.string.contract_title_10));
                break;
            case "11":
                web = "http://m1.dealer.example/inc/contractLoan/loan-rule-4.html";
                setTitle(getString(R.string.contract_title_11));
                break;
            case "12":
                web = "http://m1.dealer.example/inc/contractLoan/loan-rule-8.html";
                setTitle(getString(R.string.contract_title_12));
                break;
            case "13":
                web = "http://m1.dealer.example/inc/contractLoan/loan-rule-9.html";
                setTitle(getString(R.string.contract_title_13));
                break;
            case "14":                                                                            //收车合同
                web = "http://m1.dealer.example/inc/contractView/view-rule-8.html";
                setTitle(getString(R.string.shouchehetongtitle));
                break;
            case "15":                                                                            //TPS
                web = "http://m1.dealer.example/inc/contractView/view-rule-9.html";                    //TPS合同
                setTitle(getString(R.string.tps_hetong_title));
                break;
            case "16":                                                                            //新车合同
                web = "http://m1.dealer.example/inc/contractView/view-rule-10.html";                    //新车合同
                setTitle(getString(R.string.contract_new_car));
                break;
            case "17":                                                                            //首回款合同
                setTitle(getResources().getString(R.string.customer_apply_status_first_receipt));
                web = "http://xfdapp.dealer.example/inc/XFloan-rule_1.html";
                break;
            case "18":                                                                            //放款通知
                setTitle(getResources().getString(R.string.banking_grant_doc));
                web = "http://m1.dealer.example/inc/contractLoan/loan-rule-11.html";
                break;
            case "19":
                setTitle(getResources().getString(R.string.banking_single_announce_doc));        //银行公布单
                web = "http://m1.dealer.example/inc/contractLoan/loan-rule-10.html";
                break;

            case "20":

                web = "http://m1.dealer.example/inc/contractLoan/loan-rule-12.html";
                setTitle(getString(R.string.contract_title_16));

                break;

            // Type 27 hides the base right menu and takes its title from the pdf_title extra
            // instead of a string resource.
            case "27":
                isRightMenu = false;
                setTitle(getIntent().getStringExtra("pdf_title"));
                // The page receives the order, car and phone extras plus the stored token; its
                // parameter name is token when SharedPreferencesUtils.getMain is true and subToken
                // otherwise.
                Map<String, String> map = new HashMap<>();
                map.put("dealer", "1");
                map.put("orderId", getIntent().getStringExtra("orderId"));
                if (SharedPreferencesUtils.getMain(MyApp.getmContext())) {
                    map.put("token", SharedPreferencesUtils.getToken(MyApp.getmContext()));
                } else {
                    map.put("subToken", SharedPreferencesUtils.getToken(MyApp.getmContext()));
                }
                map.put("carId", getIntent().getStringExtra("car_Id"));
                map.put("phoneNum", getIntent().getStringExtra("telephone"));
                // NewOkTool.formatGetParameter combines the HTTPS page address with the map to
                // form the address that is loaded.
                web = NewOkTool.formatGetParameter("https://m1.dealer.example/inc/contractLoan/loan-rule-9.html", map);

                break;
            default:
                break;
        }

        webView.setVerticalScrollbarOverlay(true);                                            //滚动条悬浮于内容之上

        // JavaScript must stay on, because every onPageFinished branch fills the form by loading
        // javascript: URLs.
        webView.getSettings().setJavaScriptEnabled(true);                                  //js是否可用

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);                     //不使用缓存 每一次都加载最新的
        // The client is set before loadUrl so the first page already gets field injection and exit
        // handling.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("---------------url-----------------" + url);

                // Returning true cancels the navigation, since the page signals completion by
                // navigating to these markers. Checks run in order, so any URL containing exitPage
                // finishes with result 1 before the later markers are tested; result 1 makes
                // ContractTranstionAty reload its list.
                if (url.contains("exitPage")) {
                    setResult(1);
                    finish();
                    return true;
                } else if (url.contains("/exitBuyCarPage")) {
                    // No result is set here; the string shouche goes to the default EventBus,
                    // where ContractTranstionAty.helloEventBus reloads on any String.
                    EventBus.getDefault().post("shouche");
                    Constant.SHOUCHE_HETONG_FANHUI = url.substring(0, url.length() - 15);
                    finish();
                    return true;
                } else if (url.contains("/exitSecrecyPage")) {
                    setResult(1);
                    finish();
                    return true;
                } else if (url.contains("about:blank")) {
                    setResult(1);
                    finish();
                    return true;
                } else {
                    // Any other URL loads normally inside this WebView.
                    return false;
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d("url:" + url);
                // Branches are tested in order, so types 15, 14, 6, 17, 13, 12 and a type ending
                // in 20 get their own fields even when mAccountId is set; only the other types
                // reach the account check. The scripts rely on a $ function in the loaded page.
                if (type.equals("15")) {
                    // Type 15 fills carId with the stored telephone value, not a car id.
                    view.loadUrl("javascript:$('#carId').val('" + escapeJs(SharedPreferencesUtils.getTel(ContractTransactionAddAty.this)) + "');");   // tps合同
                } else if (type.equals("14")) {                                                                                       // 收车合同
                    view.loadUrl("javascript:$('#carName').val('" + escapeJs(chexing) + "');");                                                    //车型
                } else if (type.equals("6")) {                                                                                        //售后合同
                    if (type.equals("6")) {
                        view.loadUrl("javascript:$('#carId').val('" + escapeJs(id) + "');");                                                   //carId
                    }
                    // The merchant name comes from stored preferences, not from the intent.
                    view.loadUrl("javascript:$('#accountMerchant').val('" + escapeJs(SharedPreferencesUtils.getMerchantName()) + "');");
                } else if (type.equals("17")) {                                                                                        //消费贷  开合同
                    view.loadUrl("javascript:$('#carId').val('" + escapeJs(id) + "');");
                } else if (type.equals("13")) {
                    String orderId = getIntent().getStringExtra("orderId");
                    // getCarId is a page function taking car id then order id; a missing orderId
                    // reaches it as the text null, because escapeJs returns that for null.
                    view.loadUrl("javascript:getCarId('" + escapeJs(id) + "','" + escapeJs(orderId) + "')");
                } else if (type.equals("12")) {
                    String orderId = getIntent().getStringExtra("orderId");
                    view.loadUrl("javascript:$('#carId').val('" + escapeJs(id) + "');");
                    LogUtil.d(id);
                    // orderId is written only when present, so otherwise the page's field keeps
                    // its own value.
                    if (!TextUtils.isEmpty(orderId)) {
                        LogUtil.d(orderId);
                        view.loadUrl("javascript:$('#orderId').val('" + escapeJs(orderId) + "');");
                    }
                } else if (type.endsWith("20")) {
                    String orderId = getIntent().getStringExtra("orderId");
                    view.loadUrl("javascript:getCarId('" + escapeJs(id) + "','" + escapeJs(orderId) + "')");                                                  // 传递carId  orderId
                } else if (mAccountId != null) {
                    view.loadUrl("javascript:getAcountId('" + escapeJs(mAccountId) + "')");                                             //传递account 不传递id
                } else {
                    // The fallback always fills carId, and fills the car name only for types 3, 4,
                    // 5 and 7.
                    view.loadUrl("javascript:$('#carId').val('" + escapeJs(id) + "');");

                    if ("3".equals(type) || "4".equals(type) || "5".equals(type) || "7".equals(type)) {
                        view.loadUrl("javascript:$('#carName').val('" + escapeJs(carName) + "');");
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }
        });
        // Loads once; every later navigation passes through the client above.
        webView.loadUrl(web);
    }


    private static String escapeJs(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every cookie in the app-wide WebView cookie store, not only this page's;
        // createInstance must come before CookieSyncManager.getInstance, and sync writes the
        // removal to storage on older platforms.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        // The clients are detached and JavaScript is turned off before destroy so no late page
        // callback reaches this finishing activity.
        webView.setWebChromeClient(null);

        webView.setWebViewClient(null);

        webView.getSettings().setJavaScriptEnabled(false);                                      //停止js

        webView.clearCache(true);

        if (webView != null) {
            // The view is taken out of its parent before destroy, as WebView.destroy expects a
            // detached view; nulling the field drops the activity's reference.
            ViewParent parent = webView.getParent();

            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

    }
}
