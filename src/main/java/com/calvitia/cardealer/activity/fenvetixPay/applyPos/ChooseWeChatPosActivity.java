/*
 * Shows the amount due for a POS application bill and starts a WeChat payment for it. initData
 * takes the fee and bill number from the intent, saves the bill number to shared preferences and
 * shows the fee. Tapping the WeChat row sets the shared WeChat callback settings and asks the
 * server for a payment signature; on success it builds a PayReq from that signature and hands it
 * to the WeChat SDK. The signature response is kept in data, which weChatPayAction reads, so that
 * method only runs from the success callback.
 */
package com.calvitia.cardealer.activity.fenvetixPay.applyPos;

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
import com.calvitia.cardealer.model.beanwxpay.CarCenterWXPayBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

import java.util.HashMap;

public class ChooseWeChatPosActivity extends BaseActivity {
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.rl_weChatPay)
    public RelativeLayout relativeLayout;
    private IWXAPI api;
    private String totalfee;
    private CarCenterWXPayBean data;
    /**
     * Points at the most recently initialised instance; it is set in initData.
     */
    public static ChooseWeChatPosActivity instance = null;
    private String body;
    private String orderNum;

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
        instance = this;
        Intent intent = getIntent();
        totalfee = intent.getStringExtra("keytotalfee");
        orderNum = intent.getStringExtra("keyorderNum");
        LogUtil.d("totalfee:" + totalfee);
        LogUtil.d("orderNum:" + orderNum);
        SharedPreferencesUtils.saveOrderNum(this, orderNum);
        tvPrice.setText(getResources().getString(R.string.wx_pay_rmb) + totalfee);
    }

    @OnClick(R.id.rl_weChatPay)
    public void redNetWeChatPay() {
        // Both values live in shared static fields, so they are set on each tap before the request
        // goes out; the callback URL is the stored server address plus a path ending in an empty
        // orderNum parameter.
        WXCallbackConstants.WXCallbackUrl = SharedPreferencesUtils.getIP() + "/pay/callBack/weChatPayProcess.do?orderNum=";
        WXCallbackConstants.isPos = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("billNo", orderNum);
        map.put("payWay", "WECHAT");
        NewNetTool.getInstance().startGetRequestNoSuccess(MyApp.getmContext(), false, "/getPaySign.do", map, CarCenterWXPayBean.class, new NewCallBack<CarCenterWXPayBean>() {
            @Override
            public void onSuccess(CarCenterWXPayBean response) {
                data = response;
                // A failed response is still stored in data but starts no payment.
                if (response.isSuccess()) {
                    weChatPayAction();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //微信支付
    private void weChatPayAction() {
        reqToWx();
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq payReques = new PayReq();
        payReques.appId = "YOUR_WECHAT_APP_ID";
        payReques.partnerId = data.getData().getPartnerid();
        payReques.prepayId = data.getData().getPrepayid();
        payReques.nonceStr = data.getData().getNoncestr();
        // The SDK's app-pay request takes this fixed package value. The other fields come from the
        // server's signature response, with the numeric timestamp turned into a string because
        // PayReq holds strings.
        payReques.packageValue = "Sign=WXPay";
        payReques.timeStamp = String.valueOf(data.getData().getTimestamp());
        payReques.sign = data.getData().getSign();
        api.sendReq(payReques);
    }

    private void reqToWx() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
