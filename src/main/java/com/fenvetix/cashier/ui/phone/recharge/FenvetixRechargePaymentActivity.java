/*
 * Performs the recharge payment once card data is available. startSwiper starts a swipe for the
 * order amount. startPayment then sends the payment request on a background thread and writes the
 * response into the inherited transInfo. It finally hands control to handTransResult.
 */
package com.fenvetix.cashier.ui.phone.recharge;

import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.service.api.TransactionService;
import com.fenvetix.cashier.swiper.SwiperInfo;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.ui.phone.CommonPaymentActivity;

import org.json.JSONObject;

public class FenvetixRechargePaymentActivity extends CommonPaymentActivity {


    @Override
    public void startPayment(final SwiperInfo swiperInfo){
        runOnBackThread("PaymentForCallPayment",new Runnable() {
            @Override
            public void run() {
                try {
                    showProgressDialog("请求交易");
                    // The call passes the order, channel, amount, merchant and Fenvetix order
                    // identifiers from transInfo, along with device info and the swiped card data.
                    // The remaining positions get fixed literals.
                    ApiResponse apiResponse = TransactionService.getInstance().requestPayment("0", "", "", "", transInfo.getOrderId(), transInfo.getChannelCode(), transInfo.getAmount(), "", transInfo.getMerNo(), CommonUtils.getDeviceInfo(me), transInfo.getFenvetixOrderId(), "", swiperInfo);
                    transInfo.resultCode = apiResponse.getResultCode();
                    transInfo.errMsg = apiResponse.message;

                    Object objContent = apiResponse.data;
                    // The result body is unpacked only when it is a JSONObject. Otherwise
                    // transInfo keeps just the code and message set above.
                    if (objContent instanceof JSONObject) {
                        transInfo.unpackTransResult((JSONObject) objContent);
                    }

                } catch (Exception e) {
                    CommonUtils.logException(e);
                    // Any exception becomes a failure with resultCode 0, and the exception's
                    // simple class name is used as the message. For example, an IOException yields
                    // "IOException".
                    transInfo.errMsg = e.getClass().getSimpleName();
                    transInfo.resultCode = 0;
                } finally {
                    // handTransResult runs on both the success and failure paths, so every request
                    // ends with a result.
                    handTransResult();
                }
            }
        });
    }

    @Override
    protected void startSwiper(){
        this.swiperManagerHandler.startSwipe(transInfo.getAmount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
