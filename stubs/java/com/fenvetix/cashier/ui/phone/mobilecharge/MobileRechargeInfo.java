// Stand-in for the cashier SDK's MobileRechargeInfo: transaction info of a mobile phone top-up (the real SDK can't be had here).
package com.fenvetix.cashier.ui.phone.mobilecharge;

import com.fenvetix.cashier.payment.ListItem;
import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MobileRechargeInfo extends PaymentCallTransInfo {
    /** The phone number topped up. */
    public String mobile;
    /** The code of the chosen top-up amount. */
    public String code;

    @Override
    public String getTransTitle() {
        return "手机充值";
    }

    @Override
    public boolean isSignatureNeeded() {
        return true;
    }

    @Override
    public String getRepayName() {
        return "充值";
    }

    @Override
    public String getTransTypeName() {
        return "充值";
    }

    @Override
    public String getSwipeAmount() {
        return amount;
    }

    @Override
    public List<ListItem> getResultInfo() {
        return getBillInfo();
    }

    @Override
    public List<ListItem> getConfirmInfo() {
        List<ListItem> list = new ArrayList<ListItem>();
        list.add(new ListItem("充值号码", mobile));
        list.add(new ListItem("充值金额", getAmount() == null ? "" : CommonUtils.formatAmount(getAmount()), true));
        return list;
    }

    @Override
    public List<ListItem> getBillInfo() {
        List<ListItem> list = new ArrayList<ListItem>();
        list.add(new ListItem("充值号码:", mobile));
        list.add(new ListItem("充值金额:", CommonUtils.formatAmount(getAmount()), true));
        list.add(new ListItem("付款卡:", CommonUtils.maskCardNo(getPaymentCardNo())));
        list.add(new ListItem("交易时间:", CommonUtils.getCurrentTime()));
        return list;
    }
}
