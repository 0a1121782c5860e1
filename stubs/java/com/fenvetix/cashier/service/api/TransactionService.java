// Stand-in for the cashier SDK's TransactionService (device binding, payment, card-list and history requests): the payment service is not available here, so every request is answered with a failure response and no payment is approved; no network call is made (the real SDK can't be had here).
package com.fenvetix.cashier.service.api;

import com.fenvetix.cashier.data.RecordsQueryResponse;
import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.model.RegisterResponse;
import com.fenvetix.cashier.swiper.SwiperInfo;

import java.io.InputStream;
import java.util.List;

/**
 * A lazily created singleton with a synchronized getInstance. Every request method ignores its
 * arguments and returns a fixed failure: ApiResponse.unavailable(), or a RegisterResponse or
 * RecordsQueryResponse built from false, the UNAVAILABLE message and null. downloadPicture returns
 * null.
 */
public class TransactionService {
    private static final String UNAVAILABLE = "收银服务不可用";
    private static TransactionService instance;

    public static synchronized TransactionService getInstance() {
        if (instance == null) {
            instance = new TransactionService();
        }
        return instance;
    }

    public ApiResponse bindSwiper(String transCode, String ksn, String iccid, String simSerial, String imsi,
                                  String imei, String mac) throws Exception {
        return ApiResponse.unavailable();
    }

    public RegisterResponse queryRegister(String series, String transCode, SwiperInfo swiperInfo, String sid,
                                          String acinstcode, String orderId, String channelCode,
                                          String fenvetixOrderId) throws Exception {
        return new RegisterResponse(false, UNAVAILABLE, null);
    }

    public ApiResponse uploadIdPhotos(String sessionId, byte[] front, byte[] back, String realName,
                                      String idCardType, String idCardNo, String email) throws Exception {
        return ApiResponse.unavailable();
    }

    /**
     * No picture can be fetched: always null.
     */
    public InputStream downloadPicture(String sessionId, String accountId, String url) throws Exception {
        return null;
    }

    public ApiResponse requestPayment(String payType, String cardNo, String track2, String track3, String orderId,
                                      String channelCode, String amount, String pinBlock, String merNo,
                                      String deviceInfo, String fenvetixOrderId, String mercId,
                                      SwiperInfo swiperInfo) throws Exception {
        return ApiResponse.unavailable();
    }

    public ApiResponse sendRequest(String param) throws Exception {
        return ApiResponse.unavailable();
    }

    public ApiResponse request(String transCode) throws Exception {
        return ApiResponse.unavailable();
    }

    public ApiResponse queryDict(String dictCode, String dictKey) throws Exception {
        return ApiResponse.unavailable();
    }

    public ApiResponse queryFeeRules(String feeType, String transCode, String amount, String channelNo)
            throws Exception {
        return ApiResponse.unavailable();
    }

    public ApiResponse queryRechargeAmounts(String phone) throws Exception {
        return ApiResponse.unavailable();
    }

    public ApiResponse queryRechargeHistory(String phone) throws Exception {
        return ApiResponse.unavailable();
    }

    public ApiResponse updateMobileAlias(String transType, String phone, String alias) throws Exception {
        return ApiResponse.unavailable();
    }

    public ApiResponse deleteMobileRecord(String transType, String phone) throws Exception {
        return ApiResponse.unavailable();
    }

    public ApiResponse queryHistoryCard(String transType, String cardId) throws Exception {
        return ApiResponse.unavailable();
    }

    public ApiResponse deleteHistoryCard(String cardId, String transType) throws Exception {
        return ApiResponse.unavailable();
    }

    public ApiResponse queryBankInfo(String bankCode, String transCode) throws Exception {
        return ApiResponse.unavailable();
    }

    public ApiResponse queryBankList(String bankName, String busId) throws Exception {
        return ApiResponse.unavailable();
    }

    public ApiResponse queryList(String transType, String cardId) throws Exception {
        return ApiResponse.unavailable();
    }

    public ApiResponse execute(String cardId, String transType) throws Exception {
        return ApiResponse.unavailable();
    }

    public ApiResponse execute(String cardId, String transType, String alias) throws Exception {
        return ApiResponse.unavailable();
    }

    public RecordsQueryResponse queryRevocableRecords(String terminalNo, String page, String startDate,
                                                      String endDate, String merchantId, List<String> cancelSids)
            throws Exception {
        return new RecordsQueryResponse(false, UNAVAILABLE, null);
    }

    public ApiResponse uploadTcRecord(String deviceId, String terminalId, String amount, String iccData,
                                      String cardNo, String track2, String panSeq, String cardOrgId, String mobile,
                                      String phone) throws Exception {
        return ApiResponse.unavailable();
    }
}
