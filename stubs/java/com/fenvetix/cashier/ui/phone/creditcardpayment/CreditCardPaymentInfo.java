// Stand-in for the cashier SDK's CreditCardPaymentInfo: transaction info of a credit card repayment (the real SDK can't be had here).
package com.fenvetix.cashier.ui.phone.creditcardpayment;

import com.fenvetix.cashier.payment.ListItem;
import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CreditCardPaymentInfo extends PaymentCallTransInfo {

    @Override
    public String getTransTitle() {
        return "信用卡还款";
    }

    @Override
    public boolean isSignatureNeeded() {
        return true;
    }

    @Override
    public String getRepayName() {
        return "还款";
    }

    @Override
    public String getTransTypeName() {
        return "还款";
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
        list.add(new ListItem("还款金额", getAmount() == null ? "" : CommonUtils.formatAmount(getAmount()), true));
        return list;
    }

    @Override
    public List<ListItem> getBillInfo() {
        List<ListItem> list = new ArrayList<ListItem>();
        list.add(new ListItem("还款金额:", CommonUtils.formatAmount(getAmount()), true));
        list.add(new ListItem("付款卡:", CommonUtils.maskCardNo(getPaymentCardNo())));
        list.add(new ListItem("交易时间:", CommonUtils.getCurrentTime()));
        return list;
    }
}
