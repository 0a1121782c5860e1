/*
 * Shows the market-expansion customer transfer page inside the base web-view activity, titled from
 * resources and loaded from the stored server address with the user's phone number as the mobile
 * parameter.
 */
package com.calvitia.cardealer.activity.home.marketExpand;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseWebViewActivity;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

/**
 * 市场拓展客户转移：与车商列表同一站点的转移页面
 */
public class MarketExpardCustumerAty extends BaseWebViewActivity {

    @Override
    public void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.market_customer_transfer_title));
    }

    @Override
    public void initData() {
        webView.loadUrl(SharedPreferencesUtils.getIP() + "/bussinesPage/goTransfer.do?mobile=" + SharedPreferencesUtils.getTel(this));
    }
}
