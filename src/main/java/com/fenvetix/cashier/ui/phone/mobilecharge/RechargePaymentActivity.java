/*
 * Submits a mobile recharge after the card has been read. onCreate takes the MobileRechargeInfo
 * passed as "trans_info", which holds the chosen denomination code and the mobile number. Both the
 * magnetic-stripe completion callback and the IC data upload callback first run the superclass
 * handling and then call mobileRecharge. That call sends requestMobileRecharge through TaskRunner.
 * On "0000" with a JSON object payload, it saves the price and unpacks the result into the info,
 * and it always finishes by storing the error text and result code and calling handTransResult.
 */
package com.fenvetix.cashier.ui.phone.mobilecharge;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.service.ServiceClient;
import com.fenvetix.cashier.service.TaskRunner;
import com.fenvetix.cashier.swiper.SwiperInfo;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.ui.phone.CommonPaymentActivity;

import org.json.JSONObject;

/**
 * 手机充值支付
 */
public class RechargePaymentActivity extends CommonPaymentActivity {

    /**
     * Shared transaction state: the request reads it, then fills in the card number, the unpacked
     * result, the error message and the result code before handTransResult runs.
     */
    private MobileRechargeInfo mobileRechargeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobileRechargeInfo = (MobileRechargeInfo) getIntent().getSerializableExtra("trans_info");
    }

    @Override
    public void onMscProcessEnd(SwiperInfo swiperInfo) {
        super.onMscProcessEnd(swiperInfo);
        mobileRecharge(swiperInfo);
    }

    @Override
    public void onRequestUploadIC55(SwiperInfo swiperInfo) {
        super.onRequestUploadIC55(swiperInfo);
        mobileRecharge(swiperInfo);
    }

    @Override
    protected void startSwiper() {
        super.startSwiper();
    }

    /*****************************************
     * 交易提交网络请求
     *****************************************/
    private void mobileRecharge(final SwiperInfo swipeInfo) {
        TaskRunner.execute("mobileRecharge", new Runnable() {

            @Override
            public void run() {
                showProgressDialog(null);

                String cardNumber = swipeInfo.getCardNo();
                Intent intent = getIntent();
                String phoneNumber = mobileRechargeInfo.mobile;
                String amount = mobileRechargeInfo.getAmount();
                String amountCode = mobileRechargeInfo.code;
                // The card number is recorded before the request, so it is present even when the
                // call fails.
                mobileRechargeInfo.setPaymentCardNo(swipeInfo.getCardNo());

                // Defaults that stay in place unless a later step replaces them: a success
                // response keeps this message, and an exception resets the code to 0.
                String errMsg = "未知错误";
                int resultCode = 0;
                try {
                    ApiResponse response = ServiceClient.getInstance().requestMobileRecharge(
                            AppConfig.TransType.RECHARGE, phoneNumber, phoneNumber, amountCode,
                            swipeInfo);
                    if ("0000".equals(response.code)) {
                        // 解析返回结果的JSON
                        Object data = response.data;
                        if (data instanceof JSONObject) {
                            JSONObject jsonData = (JSONObject) data;
                            // getString throws if "pan" or "price" is absent, which drops into the
                            // catch and reports a connection error with resultCode 0.
                            jsonData.getString("pan");
                            String price = jsonData.getString("price");
                            CommonUtils.savePrice(price);
                            // 解析信息
                            mobileRechargeInfo.unpackTransResult(jsonData);
                        }
                    } else {
                        errMsg = response.message;
                    }

                    // The result code comes from parseResult for both success and failure
                    // responses, so the server's code decides the outcome.
                    resultCode = response.parseResult();

                } catch (Exception e) {
                    Log.d("", "", e);
                    errMsg = "网络连接异常";
                    resultCode = 0;
                } finally {
                    // Runs on every path, success, server error or exception, so handTransResult
                    // always sees a filled-in error message and result code.
                    mobileRechargeInfo.setErrMsg(errMsg);
                    mobileRechargeInfo.setResultCode(resultCode);
                    // 处理交易结果
                    handTransResult();
                }
            }
        });
    }
}
