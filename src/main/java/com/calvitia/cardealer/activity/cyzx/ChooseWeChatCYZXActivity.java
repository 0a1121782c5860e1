/*
 * Shows an order's amount and, when the WeChat Pay row is tapped, asks the server for signed
 * payment parameters and hands them to the WeChat app. initData reads the fee and order number
 * from the launching Intent and saves the order number in preferences. The tap handler sets the
 * shared callback URL and requests /getPaySign.do for that order. Only a response reporting
 * success reaches weChatPayAction, which builds and sends the PayReq.
 */
package com.calvitia.cardealer.activity.cyzx;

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

public class ChooseWeChatCYZXActivity extends BaseActivity {

    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.rl_weChatPay)
    public RelativeLayout relativeLayout;

    private IWXAPI api;

    private String totalfee;
    private String orderNum;

    private com.calvitia.cardealer.model.beanwxpay.CarCenterWXPayBean data;
    private String body;
    // 微信开放平台审核通过的应用APPID
    private static final String WXAPPID = "YOUR_WECHAT_APP_ID";


    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.wx_pay_title));

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        totalfee = intent.getStringExtra("keytotalfee");
        orderNum = intent.getStringExtra("keyorderNum");

        LogUtil.d("totalfee:" + totalfee);
        LogUtil.d("orderNum:" + orderNum);

        // Stored in preferences, so the order number outlives this activity.
        SharedPreferencesUtils.saveOrderNum(ChooseWeChatCYZXActivity.this, orderNum);

        // A missing extra shows as the text null after the currency label.
        tvPrice.setText(getResources().getString(R.string.wx_pay_rmb) + totalfee);
    }

    @OnClick(R.id.rl_weChatPay)
    public void redNetWeChatPay() {
        // Set on a global rather than per request; the base address comes from saved settings, and
        // the URL ends at the open orderNum= key.
        WXCallbackConstants.WXCallbackUrl = SharedPreferencesUtils.getIP() + "/pay/callBack/weChatPayProcess.do?orderNum=";

        HashMap<String, String> map = new HashMap<>();
        map.put("billNo",orderNum);
        map.put("payWay", "WECHAT");
        // The order goes out as billNo with payWay WECHAT. onError is empty, so a failed request
        // leaves the screen unchanged.
        NewNetTool.getInstance().startGetRequestNoSuccess(MyApp.getmContext(),false, "/getPaySign.do", map, CarCenterWXPayBean.class,new NewCallBack<CarCenterWXPayBean>() {
            @Override
            public void onSuccess(CarCenterWXPayBean response) {
                data = response;


                // A parsed response whose success flag is false also stops here, with no message.
                if (data.isSuccess()) {
                    weChatPayAction();

                }



            }

            @Override
            public void onError(Throwable error) {

            }

        });

    }

    private void weChatPayAction() {
        reqToWx();
        // A second API instance, separate from the field set by reqToWx, is registered and used to
        // send the request.
        IWXAPI api = WXAPIFactory.createWXAPI(this, WXAPPID);
        // 将该app注册到微信
        api.registerApp(WXAPPID);

        PayReq payReques = new PayReq();
        payReques.appId = WXAPPID;
        payReques.partnerId = data.getData().getPartnerid();
        payReques.prepayId = data.getData().getPrepayid();
        payReques.nonceStr = data.getData().getNoncestr();
        // Fixed package value for the WeChat app-payment request; every other field is copied from
        // the server's signed response.
        payReques.packageValue = "Sign=WXPay";
        // PayReq holds the timestamp as a String, so the server value is converted.
        payReques.timeStamp = String.valueOf(data.getData().getTimestamp());
        payReques.sign = data.getData().getSign();
        api.sendReq(payReques);

    }


    /**
     * 创建微信API并注册应用
     */
    private void reqToWx(){
        // The true argument turns on signature checking for this instance, which is kept in the
        // api field.
        api = WXAPIFactory.createWXAPI(this, com.calvitia.cardealer.activity.cyzx.ChooseWeChatCYZXActivity.WXAPPID,true);
        api.registerApp(com.calvitia.cardealer.activity.cyzx.ChooseWeChatCYZXActivity.WXAPPID);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_we_chat;
    }
}
