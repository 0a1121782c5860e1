// Stand-in for the cashier SDK's RevocationInfo: transaction info of a revocation (the real SDK can't be had here).
package com.fenvetix.cashier.ui.phone.revocation;

import com.fenvetix.cashier.payment.ListItem;
import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RevocationInfo extends PaymentCallTransInfo {

    @Override
    public String getTransTitle() {
        return "消费撤销";
    }

    @Override
    public boolean isSignatureNeeded() {
        return true;
    }

    @Override
    public String getRepayName() {
        return "撤销";
    }

    @Override
    public String getTransTypeName() {
        return "撤销";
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
        list.add(new ListItem("撤销金额", getAmount() == null ? "" : CommonUtils.formatAmount(getAmount()), true));
        return list;
    }

    @Override
    public List<ListItem> getBillInfo() {
        List<ListItem> list = new ArrayList<ListItem>();
        list.add(new ListItem("撤销金额:", CommonUtils.formatAmount(getAmount()), true));
        list.add(new ListItem("付款卡:", CommonUtils.maskCardNo(getPaymentCardNo())));
        list.add(new ListItem("交易时间:", CommonUtils.getCurrentTime()));
        return list;
    }
}
