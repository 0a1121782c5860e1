/*
 * Shows one help or agreement page in a WebView, picked by a page-type enum that the launching
 * intent carries. showProtocol puts the enum into the intent. onCreate sets the layout and calls
 * initUI, which sets up the WebView, reads the enum back and passes it to fillProtocal; that
 * method sets the navigation bar title and loads the page. The on-screen back arrow and the
 * hardware back key follow the same rule: only NIGHT_HELP steps back through the WebView's
 * history, and every other type closes the screen. The purchase type also starts a background
 * lookup of a hotline number, stored in the static AppConfig.phoneNumber, and shows a dial button
 * that uses it.
 */
package com.fenvetix.cashier.ui.phone.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.service.api.BankInfoService;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;
import com.fenvetix.cashier.util.DialUtils;

import java.io.Serializable;

/**
 * 协议界面: 包含手机用户服务协议、使用帮助等页面
 */
public class ProtocalActivity extends BaseActivity {
    /**
     * Extra key that showProtocol writes and initUI reads, so both sides must use this constant
     * for the enum to arrive.
     */
    public static final String PROTOCAL_KEY = "protocalKey";

    /**
     * Assigned in initUI. fillProtocal, back and onKeyDown all dereference it, so initUI must run
     * before any of them.
     */
    private WebView webView = null;

    /**
     * 协议的类型
     */
    public enum EProtocalType implements Serializable {
        NONE,
        SERVICE_PROTOCAL, // 手机用户服务协议
        WALLET_PROTOCAL, // 钱包协议
        WALLET_DESCRIPTION, // 充值说明
        MORE_HELP_PAGE, // 更多页面，使用帮助
        BIG_AMOUNT_REMITP_ROTOCAL, // 大额汇款
        MOVIE_BUG_TICKET_HELP, // 购票帮助
        HONG_BAO_USE_PROTOCAL, // 红包使用说明
        ZHUAN_ZHANG_FEE_RULE, // 转账收费规则
        MOBILE_REMITTANCE_MORE_PROTOCAL, // 手机号汇款常见问题
        MOBILE_REMITTANCE_PROTOCAL, // 手机号汇款服务协议
        NOCARD_REPAYMENT_PROTOCAL, // 无卡还款服务协议
        SHOU_KUAN_BAO_PROTOCAL, // 收款宝服务协议
        BUY_FENVETIX_SWIPE, // 购买手机刷卡收款宝
        SHOUDAN_RATE_PROTOCAL, // 收单规则
        TRANSACTION_RULES, // 交易规则
        ELECTRONIC_SIGNATURE_HELP, // 电子签名帮助
        COLLECTION_CANCEL_HELP, // 撤销帮助
        CONNECTION_HELP, // 连接帮助
        FOLLOW_FENVETIX_HELP,// 关注帮助
        TEYUEJIAOFEI_PRO, // 特约商户缴费服务协议
        HELP_MERCHANT_COLLECTION,
        HELP_CANCEL_TRANS,
        HELP_CREDIT_CARD_BACK,
        HELP_TRANSFER,
        HELP_PRODUCT_ADAPTER,
        HELP_PRODUCT_CON,
        HELP_REGISTER_OPEN,
        HELP_ABOUT_SWIP,
        HELP_TRANS_SAFE,
        HELP_INFO_SHENHE_UPDATE,
        HELP_MERCHANT_UP,
        HELP_PRODUCT_SERVICE,
        SETTLEMENT_MERCHANT_CHANGE, // 结算账户变更协议
        NIGHT_HELP, // 夜间交易
        SCAN_REVOCATION_PROTOCOL, // 二维码撤销协议
        SCAN_COLLECTION_PROTOCOL, // 二维码服务协议
        COOPERATION_AGREEMENT // 业务合作协议
    }

    /**
     * Starts as NONE and is replaced in initUI by the value from the intent. back and onKeyDown
     * compare it with NIGHT_HELP to decide between going back in the WebView's history and closing
     * the screen.
     */
    private EProtocalType protocalType = EProtocalType.NONE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initUI, because initUI and fillProtocal look up the
        // WebView and the dial button by id inside it.
        setContentView(getLayout("fenvetix_activity_protocal_list"));
        initUI();
    }

    /**
     * Static entry point for callers. The enum goes in as a Serializable extra under PROTOCAL_KEY.
     * No FLAG_ACTIVITY_NEW_TASK is added, so the Context passed in is expected to be an Activity.
     */
    public static void showProtocol(Context cxt, EProtocalType type) {
        Intent intent = new Intent(cxt, ProtocalActivity.class);
        intent.putExtra(PROTOCAL_KEY, type);
        cxt.startActivity(intent);
    }

    @Override
    protected void initUI() {
        super.initUI();

        // Sends the toolbar back arrow through back(), so it keeps the same NIGHT_HELP history
        // rule as the hardware back key in onKeyDown.
        navigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProtocalActivity.this.back();
            }
        });

        webView = (WebView) findViewById(getId("id_webview"));
        // Sets the charset the WebView uses when a loaded page does not declare one, so Chinese
        // text on such pages decodes as UTF-8.
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        // 设置支持JAVAScript
        webView.getSettings().setJavaScriptEnabled(true);

        // Loading each clicked link into this same view and returning true keeps navigation inside
        // the screen instead of handing it to an external browser. It also builds the history that
        // the NIGHT_HELP back handling walks.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient());

        // The type is read only after the WebView is configured, so the first load in fillProtocal
        // already uses the encoding, JavaScript and client settings above.
        protocalType = (EProtocalType) getIntent().getSerializableExtra(PROTOCAL_KEY);
        fillProtocal(protocalType);
    }

    /**
     * Each case sets the title before starting the load. A case that sets no title keeps whatever
     * title the screen already has.
     */
    private void fillProtocal(EProtocalType protocalType) {

        switch (protocalType) {

        // 手机用户服务协议
            case SERVICE_PROTOCAL:
                // The only mapped case that sets no title.
                webView.loadUrl("http://download-cn.payment.example/mbl/html/app_user.html");
                break;

            // 钱包协议
            case WALLET_PROTOCAL:
                navigationBar.setTitle("钱包协议");
                webView.loadUrl("http://download-cn.payment.example/mbl/html/wallet_service.html");
                break;

            // 充值说明
            case WALLET_DESCRIPTION:
                navigationBar.setTitle("充值说明");
                // The address is built from the caller's "url" string extra with the http scheme
                // put in front, so the caller must pass the address without a scheme.
                webView.loadUrl("http://" + this.getIntent().getStringExtra("url"));
                break;

            // 红包使用说明
            case HONG_BAO_USE_PROTOCAL:
                navigationBar.setTitle("红包使用规则");
                webView.loadUrl("http://download-cn.payment.example/mbl/html/bonus.html");
                break;

            // 使用帮助
            case MORE_HELP_PAGE:
                navigationBar.setTitle("使用帮助");
                webView.loadUrl("http://download-cn.payment.example/mbl/html/skb_help.html");
                break;

            // 购票帮助
            case MOVIE_BUG_TICKET_HELP:
                navigationBar.setTitle("购票帮助");
                webView.loadUrl("http://download-cn.payment.example/mbl/html/movie_help.html");
                break;

            // 大额汇款
            case BIG_AMOUNT_REMITP_ROTOCAL:
                navigationBar.setTitle("服务协议");
                webView.loadUrl("http://download-cn.payment.example/mbl/html/largetransfers.html");
                break;

            // 无卡还款协议
            case NOCARD_REPAYMENT_PROTOCAL:
                navigationBar.setTitle("无卡还款服务协议");
                webView.loadUrl("http://download-cn.payment.example/mbl/html/no_card_service.html");
                break;

            // 转账收费规则
            case ZHUAN_ZHANG_FEE_RULE:
                navigationBar.setTitle("收费规则");
                webView.loadUrl("http://download-cn.payment.example/mbl/html/fee_scale.html");
                break;

            // 手机号汇款常见问题
            case MOBILE_REMITTANCE_MORE_PROTOCAL:
                navigationBar.setTitle("手机号汇款");
                webView.loadUrl("http://download-cn.payment.example/mbl/html/mobile_more.html");
                break;

            // 手机号汇款服务协议
            case MOBILE_REMITTANCE_PROTOCAL:
                navigationBar.setTitle("手机号汇款");
                webView.loadUrl("http://download-cn.payment.example/mbl/html/mobile_transfer.html");
                break;

            // 收款宝服务协议
            case SHOU_KUAN_BAO_PROTOCAL:
                navigationBar.setTitle("示例收款宝服务协议");
                webView.loadUrl("http://download-cn.payment.example/mbl/html/skb_service.html");
                break;

            // 购买手机收款宝
            case BUY_FENVETIX_SWIPE:
                // Marks the result as OK as soon as this page opens, so a caller that started this
                // screen for a result sees success however the user leaves.
                setResult(Activity.RESULT_OK);
                // Starts the number lookup early so it is likely finished by the time the user
                // taps the button. The lookup runs in the background, so a tap before it finishes
                // still sees an empty number.
                getPhone();
                navigationBar.setTitle("购买示例手机收款宝");
                webView.loadUrl("http://m.payment.example/quote/buy_skb.html");
                // 处理拨打电话
                BtnWithTopLine btn = (BtnWithTopLine) findViewById(getId("buy_fenvetix"));
                btn.setBtnText("拨打电话");
                // Only this case makes the dial button visible and gives it a listener.
                btn.setVisibility(View.VISIBLE);
                btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // An empty number means the lookup has not finished or has failed. In that
                        // case the tap does nothing.
                        if (!"".equals(AppConfig.phoneNumber)) {
                            DialUtils.requestPermission(ProtocalActivity.this);
                            DialUtils.dial(ProtocalActivity.this, AppConfig.phoneNumber);
                        }
                    }
                });
                break;

            // 收单规则
            case SHOUDAN_RATE_PROTOCAL:
                navigationBar.setTitle("收费规则");
                webView.loadUrl("http://download-cn.payment.example/mbl/html/skb_rate.html");
                break;

            // 交易规则
            case TRANSACTION_RULES:
                navigationBar.setTitle("收款宝交易规则");
                // Loads the same page as SHOUDAN_RATE_PROTOCAL; only the title differs.
                webView.loadUrl("http://download-cn.payment.example/mbl/html/skb_rate.html");
                break;

            case COLLECTION_CANCEL_HELP:
                navigationBar.setTitle("撤销-使用帮助");
                webView.loadUrl("http://download-cn.payment.example/mbl/html/skb_abolish_help.html");
                break;

            case ELECTRONIC_SIGNATURE_HELP:
                navigationBar.setTitle("收款-签名说明");
                webView.loadUrl("http://download-cn.payment.example/mbl/html/skb_sign_help.html");
                break;

            case CONNECTION_HELP:
                navigationBar.setTitle("连接帮助");
                webView.loadUrl("http://download-cn.payment.example/mbl/html/skb_connect.html");
                break;

            case FOLLOW_FENVETIX_HELP:
                navigationBar.setTitle("关注示例帮助");
                webView.loadUrl("http://download-cn.payment.example/mbl/html/skb_wx.html");
                break;
            case TEYUEJIAOFEI_PRO:
                navigationBar.setTitle("特约商户缴费服务协议");
                webView.loadUrl("http://download-cn.payment.example/mbl/html/skb_teyuexieyi.html");
                break;
            case HELP_MERCHANT_COLLECTION:
                navigationBar.setTitle("使用帮助");
                webView.loadUrl("http://download-cn.payment.example/mbl/newhtml/skb_help_shoukuan.html");
                break;
            case HELP_CANCEL_TRANS:
                navigationBar.setTitle("使用帮助");
                webView.loadUrl("http://download-cn.payment.example/mbl/newhtml/skb_help_chexiao.html");
                break;
            case HELP_CREDIT_CARD_BACK:
                navigationBar.setTitle("使用帮助");
                webView.loadUrl("http://download-cn.payment.example/mbl/newhtml/skb_help_huankuan.html");
                break;
            case HELP_TRANSFER:
                navigationBar.setTitle("使用帮助");
                webView.loadUrl("http://download-cn.payment.example/mbl/newhtml/skb_help_zhuanzhang.html");
                break;
            case HELP_PRODUCT_ADAPTER:
                navigationBar.setTitle("使用帮助");
                webView.loadUrl("http://download-cn.payment.example/mbl/newhtml/skb_help_shipei.html");
                break;
            case HELP_PRODUCT_CON:
                navigationBar.setTitle("使用帮助");
                webView.loadUrl("http://download-cn.payment.example/mbl/newhtml/skb_help_lianjie.html");
                break;
            case HELP_REGISTER_OPEN:
                navigationBar.setTitle("使用帮助");
                webView.loadUrl("http://download-cn.payment.example/mbl/newhtml/skb_help_zhuce.html");
                break;
            case HELP_ABOUT_SWIP:
                navigationBar.setTitle("使用帮助");
                webView.loadUrl("http://download-cn.payment.example/mbl/newhtml/skb_help_shuaka.html");
                break;
            case HELP_TRANS_SAFE:
                navigationBar.setTitle("使用帮助");
                webView.loadUrl("http://download-cn.payment.example/mbl/newhtml/skb_help_anquan.html");
                break;
            case HELP_INFO_SHENHE_UPDATE:
                navigationBar.setTitle("使用帮助");
                webView.loadUrl("http://download-cn.payment.example/mbl/newhtml/skb_help_ziliao.html");
                break;
            case HELP_MERCHANT_UP:
                navigationBar.setTitle("使用帮助");
                webView.loadUrl("http://download-cn.payment.example/mbl/newhtml/skb_help_shengji.html");
                break;
            case HELP_PRODUCT_SERVICE:
                navigationBar.setTitle("使用帮助");
                webView.loadUrl("http://download-cn.payment.example/mbl/newhtml/skb_help_shouhou.html");
                break;
            case SETTLEMENT_MERCHANT_CHANGE:
                navigationBar.setTitle("结算账户变更协议");
                webView.loadUrl("http://download-cn.payment.example/mbl/newhtml/shengji/zhaohang.html");
                break;
            // The only type whose back handling walks the page's history before closing.
            case NIGHT_HELP:
                navigationBar.setTitle("使用帮助");
                webView.loadUrl("http://download-cn.payment.example/mbl/newhtml/skb_help_bak.html");
                break;
            case COOPERATION_AGREEMENT:
                navigationBar.setTitle("示例收款宝业务合作协议");
                // The only page here that is requested over https, and it uses a different host
                // from the other pages.
                webView.loadUrl("https://download.payment.example/mbl/html/skb_service.html");
                break;

        }

    }

    /**
     * 处理返回按钮
     */
    private void back() {
        // For NIGHT_HELP, steps back one page while history remains and closes the screen once it
        // is empty. Every other type closes at once.
        if (protocalType != EProtocalType.NIGHT_HELP) {
            this.finish();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses the same rule as back(). Returning false right after goBack skips the super call,
        // so the same key press does not also close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (protocalType != EProtocalType.NIGHT_HELP) {
                this.finish();
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return false;
                } else {
                    this.finish();
                }
            }
        }
        // Keys other than back, and the back-key cases that have already called finish, go on to
        // the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取服务热线号码
     */
    private void getPhone() {
        // Looks up the number only while the cached value is still empty, so at most one
        // successful lookup fills the shared static field.
        if ("".equals(AppConfig.phoneNumber)) {

            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        AppConfig.phoneNumber = BankInfoService.getInstance().getPhoneNumber();
                    } catch (Exception e) {
                        // On failure the number stays empty, so the dial button keeps ignoring
                        // taps and the next visit to the purchase page tries again.
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

}
