// Stand-in for the cashier SDK's BankInfoService (merchant, bank and records requests): the payment service is not available here, so every request is answered with a failure response or an empty result; no network call is made (the real SDK can't be had here).
package com.fenvetix.cashier.service.api;

import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.model.CashierUtils;
import com.fenvetix.cashier.model.QueryResponse;
import com.fenvetix.cashier.model.RegisterResponse;
import com.fenvetix.cashier.swiper.SwiperInfo;
import com.fenvetix.cashier.ui.common.FenvetixRegisterBankBranchActivity;

import java.util.ArrayList;
import java.util.List;

public class BankInfoService {
    private static final String UNAVAILABLE = "收银服务不可用";
    private static BankInfoService instance;

    /**
     * One region (province, city or district) with the regions below it.
     */
    public static class RegionItem {
        private String code;
        private String name;
        private List<RegionItem> children = new ArrayList<RegionItem>();

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<RegionItem> getChildren() {
            return children;
        }
    }

    public static synchronized BankInfoService getInstance() {
        if (instance == null) {
            instance = new BankInfoService();
        }
        return instance;
    }

    public ApiResponse bindInstbill(String instbill, String masterMercId) throws Exception {
        return ApiResponse.unavailable();
    }

    public ApiResponse queryContribute(String instbill, String bmercid) throws Exception {
        return ApiResponse.unavailable();
    }

    public ApiResponse queryFee(String instbill, String querySid, String amount, String billNo, String bmercid)
            throws Exception {
        return ApiResponse.unavailable();
    }

    public ApiResponse contributePayment(SwiperInfo swiperInfo, String instbill, String fee, String feeSid,
                                         String amount, String bmercid) throws Exception {
        return ApiResponse.unavailable();
    }

    public List<RegionItem> getRegions(String dictCode) throws Exception {
        return new ArrayList<RegionItem>();
    }

    public RegisterResponse register(CashierUtils registerInfo) throws Exception {
        return new RegisterResponse(false, UNAVAILABLE, null);
    }

    public ApiResponse setPassword(String password, String securityParam) throws Exception {
        return ApiResponse.unavailable();
    }

    public RegisterResponse uploadAsync(String transCode, String ksn, SwiperInfo swiperInfo, String sid, String sytm,
                                        String sysref, String acinstcode) throws Exception {
        return new RegisterResponse(false, UNAVAILABLE, null);
    }

    public List<FenvetixRegisterBankBranchActivity.LocalInfo> queryAreas(String areaCode) throws Exception {
        return new ArrayList<FenvetixRegisterBankBranchActivity.LocalInfo>();
    }

    public ApiResponse queryBranchBanks(String bankCode, String areaCode) throws Exception {
        return ApiResponse.unavailable();
    }

    public String getPhoneNumber() throws Exception {
        return "";
    }

    public QueryResponse queryTradeRecords(String dealTypeName, String dealTypeCode, String cardNo, String page,
                                           String startDate, String endDate, String merchantId) throws Exception {
        return new QueryResponse(false, UNAVAILABLE, null);
    }
}
