// Stand-in for the cashier SDK's TradeService: the payment service is not available here, so a payment is never approved (result -1); no network call is made (the real SDK can't be had here).
package com.fenvetix.cashier.service.trade;

import com.fenvetix.cashier.net.TransResponse;
import com.fenvetix.cashier.swiper.SwiperInfo;

public class TradeService {
    private static TradeService instance;

    public static synchronized TradeService getInstance() {
        if (instance == null) {
            instance = new TradeService();
        }
        return instance;
    }

    public TransResponse requestPayment(String payType, String cardNo, String track2, String track3,
                                        String orderId, String channelCode, String amount, String pinBlock,
                                        String merNo, String terminalInfo, String fenvetixOrderId,
                                        String mercId, SwiperInfo swiperInfo) throws Exception {
        return new TransResponse(-1, "收银服务不可用", null);
    }
}
