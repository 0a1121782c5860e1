/*
 * Runs a collection payment and chooses how the card is swiped. startPayment does its network work
 * on a background thread. It sends the swiped card data and the order fields held in transInfo to
 * TradeService, and copies the result code, error message and any JSON payload back into
 * transInfo. It then hands off to handTransResult whether the request succeeded or threw.
 */
package com.fenvetix.cashier.ui.phone.collection;

import com.fenvetix.cashier.net.TransResponse;
import com.fenvetix.cashier.service.trade.TradeService;
import com.fenvetix.cashier.swiper.SwiperInfo;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.ui.core.BusinessCode;
import com.fenvetix.cashier.ui.phone.CommonPaymentActivity;

import org.json.JSONObject;

public class CollectionPaymentActivity extends CommonPaymentActivity {

    @Override
    public void startPayment(final SwiperInfo swiperinfo) {

        // 在后台线程里操作
        runOnBackThread("PaymentForCallPayment", new Runnable() {

            @Override
            public void run() {
                try {
                    // The progress dialog appears before the blocking request. The merchant id
                    // argument is filled only for SHOP_COLLECTION and is an empty string for any
                    // other business code.
                    showProgressDialog("请求交易");
                    // 拿到返回结果后让子类进行解包
                    TransResponse transResponse = TradeService.getInstance().requestPayment("0", "", "", "",
                            transInfo.getOrderId(), transInfo.getChannelCode(),
                            transInfo.getAmount(), "", transInfo.getMerNo(),
                            CommonUtils.getTerminalInfo(me), transInfo.getFenvetixOrderId(),
                            fenvetixPayment.getBusinessCode() == BusinessCode.SHOP_COLLECTION ? transInfo
                                    .getMercId() : "", swiperinfo);

                    // 设置交易结果，-1 表示失败，0 支付未完成， 1 成功
                    transInfo.resultCode = transResponse.getResultCode();
                    transInfo.errMsg = transResponse.errMsg;
                    // Only a JSONObject payload is unpacked into transInfo; data of any other type
                    // is ignored.
                    if (transResponse.data != null
                            && transResponse.data instanceof JSONObject)
                        transInfo
                                .unpackTransResult((JSONObject) transResponse.data);

                } catch (Exception e) {
                    // Any exception, including a null response, sets resultCode to 0 (not
                    // completed) rather than -1, and the finally block still reports the result.
                    CommonUtils.printException(e);
                    // 支付出错
                    transInfo.resultCode = 0;
                } finally {
                    // 处理交易结果
                    handTransResult();
                }
            }
        });

    }

    @Override
    protected void startSwiper() {
        // Financing transactions use the parent's swipe flow; all others start the swiper directly
        // with the order amount.
        if (transInfo.isFinancing())
            super.startSwiper();
        else
            swiperManagerHandler.startSwipe(transInfo.getAmount());// 走卡计费
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
