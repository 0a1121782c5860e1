/*
 * Shows the amount of an order passed in by intent and, when the pay row is tapped, asks the
 * server for WeChat payment parameters and hands them to the WeChat SDK. initData reads the body,
 * fee and order number extras, saves the order number in shared preferences and fills the price
 * label. redNetWeChatPay posts the same three values to the pay endpoint. On success the response
 * is kept in data, and weChatPayAction builds a PayReq from it and sends it. Views must be bound
 * before initData runs, since it writes to tvPrice.
 */
package com.calvitia.cardealer.activity.home.upkeep;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.beanwxpay.BeanWXPay;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

import java.util.HashMap;

/**
 * 微信支付
 */

public class ChooseWeChatActivity extends BaseActivity {
    @BindView(R.id.rl_weChatPay)
    public RelativeLayout relativeLayout;
    @BindView(R.id.tv_price)
    public TextView  tvPrice;

    private IWXAPI api;
    /**
     * Last pay response from the server. It is set in onSuccess just before weChatPayAction reads
     * it, so it stays null until a request succeeds.
     */
    private BeanWXPay data;
    /**
     * Read from the launching intent in initData. Each may be null if its extra is absent, and
     * each is sent unchanged as a request parameter.
     */
    private String orderNum;
    private String body;
    private String totalfee;

    @Override
    public int setLayout() {
        return R.layout.activity_choose_we_chat;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.wx_pay_title));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        body = intent.getStringExtra("keybody");
        totalfee = intent.getStringExtra("keytotalfee");
        orderNum = intent.getStringExtra("keyorderNum");
        LogUtil.d("body:" + body);
        LogUtil.d("totalfee:" + totalfee);
        LogUtil.d("orderNum:" + orderNum);
        // Stores the order number as soon as the screen opens, before any payment is requested.
        SharedPreferencesUtils.saveOrderNum(this, orderNum);
        // The label is the localized currency text followed by the raw fee string, with no number
        // formatting; a fee extra of "120.00" is shown as the prefix plus "120.00".
        tvPrice.setText(getResources().getString(R.string.wx_pay_rmb) + totalfee);
    }


    @OnClick(R.id.rl_weChatPay)
    public void redNetWeChatPay() {
        // Sets a shared static callback base before the request, so later readers of
        // WXCallbackConstants see this value, which ends in "orderNum=" with no number added here.
        WXCallbackConstants.WXCallbackUrl = "http://api.example/weChatPayProcess?orderNum=";
        HashMap<String, String> map = new HashMap<>();
        map.put("body", body);
        map.put("totalfee", totalfee);
        map.put("orderNum", orderNum);
        // Only onSuccess continues the flow. onError leaves the screen as it was, so a failed call
        // shows nothing.
        NewNetTool.getInstance().startRequest
                (MyApp.getmContext(), false, "/uPay/wxPay.do", map, BeanWXPay.class,
                        new NewCallBack<BeanWXPay>() {
                            @Override
                            public void onSuccess(BeanWXPay response) {
                                data = response;
                                weChatPayAction();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });

    }

    /**
     * Builds the pay request from the server response. Partner id, prepay id, nonce, timestamp and
     * signature come from data.getData(), while the package value is the fixed "Sign=WXPay". The
     * timestamp is turned into a string because PayReq holds its fields as strings. reqToWx runs
     * first and registers the api field, then a second IWXAPI is created and registered to send
     * this request.
     */
    private void weChatPayAction() {
        reqToWx();
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq payReques = new PayReq();
        payReques.appId = "YOUR_WECHAT_APP_ID";
        payReques.partnerId = data.getData().getPartnerid();
        payReques.prepayId = data.getData().getPrepayid();
        payReques.nonceStr = data.getData().getNoncestr();
        payReques.packageValue = "Sign=WXPay";
        payReques.timeStamp = String.valueOf(data.getData().getTimestamp());
        payReques.sign = data.getData().getSign();
        msgApi.sendReq(payReques);
    }

    /**
     * Creates and registers the api field with signature checking turned on by the third argument,
     * true.
     */
    private void reqToWx() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

}
