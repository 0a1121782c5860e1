/*
 * Describes a collection (收款) transaction for display: fixed titles, a required signature, and the
 * rows of the confirmation page and the bill. The rows read inherited fields such as amount,
 * orderId, resultCode and exMobileNum, plus SessionManager.merchantInfo and the current business
 * code. They therefore reflect whatever the payment flow has set before they are requested. The
 * result page shows the same rows as the bill.
 */
package com.fenvetix.cashier.ui.phone.collection;

import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.payment.ListItem;
import com.fenvetix.cashier.session.SessionManager;
import com.fenvetix.cashier.util.CardNoUtils;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.ui.core.BusinessCode;
import com.fenvetix.cashier.ui.core.FenvetixPayment;

import java.util.ArrayList;
import java.util.List;

public class CollectionTransInfo extends PaymentCallTransInfo {

    @Override
    public String getTransTitle() {
        return "收款";
    }

    @Override
    public boolean isSignatureNeeded() {
        return true;
    }

    @Override
    public String getRepayName() {
        return "收款";
    }

    @Override
    public String getTransTypeName() {
        return "收款";
    }

    @Override
    public String getSwipeAmount() {
        return "收款";
    }

    @Override
    public List<ListItem> getResultInfo() {
        return getBillInfo();
    }

    @Override
    public List<ListItem> getConfirmInfo() {
        List<ListItem> result = new ArrayList<ListItem>();
        // A null amount shows as an empty value instead of reaching formatAmount.
        result.add(new ListItem("收款金额", getAmount() == null ? "" : CommonUtils.formatAmount(getAmount()),
                true));
        String acountName = "结算账户";
        // The mobile number stays as the value only for ORDER_COLLECTION, where the label also
        // becomes the merchant mobile number. Every other business code replaces it with the
        // settlement account.
        String acountNum = exMobileNum;
        if (FenvetixPayment.getInstance().getBusinessCode() != BusinessCode.ORDER_COLLECTION) {
            // Account type "1" formats the number as a card number and any other type as an
            // account number; in both cases it goes on a second line under the account name.
            if ("1".equals(SessionManager.merchantInfo.getAccountType())) {
                acountNum = SessionManager.merchantInfo.getAccountName() + "\n"
                        + CommonUtils.formatCardNo(SessionManager.merchantInfo.getAccountNo());
            } else {
                acountNum = SessionManager.merchantInfo.getAccountName() + "\n"
                        + CommonUtils.formatAccountNo(SessionManager.merchantInfo.getAccountNo());
            }
        } else {
            acountName = "商户手机号";
        }
        result.add(new ListItem(acountName, acountNum));
        return result;
    }

    @Override
    public List<ListItem> getBillInfo() {
        List<ListItem> result = new ArrayList<ListItem>();

        result.add(new ListItem("商户名称:", SessionManager.merchantInfo.getMerchantName() == null ? ""
                : SessionManager.merchantInfo.getMerchantName()));
        result.add(new ListItem("订单号:", orderId == null ? "" : orderId));

        result.add(new ListItem("付款卡:", CardNoUtils.maskCardNo(getPaymentCardNo())));

        result.add(new ListItem("交易金额:", CommonUtils.formatAmount(getAmount()), true));
        if (FenvetixPayment.getInstance().getBusinessCode() == BusinessCode.SHOP_COLLECTION) {
            // The status row appears only for SHOP_COLLECTION. resultCode 1 reads success and -1
            // reads failure. Any other value, such as the 0 set after a request exception, reads
            // timeout.
            if (resultCode == 1) {
                result.add(new ListItem("交易状态:", "收款成功"));
            } else {
                result.add(new ListItem("交易状态:",
                        (resultCode == -1 ? "收款失败" : "收款超时"), true));
            }
        }

        // The time is taken when the bill is built, not from the transaction response.
        result.add(new ListItem("交易时间:", CommonUtils.getCurrentTime()));
        return result;
    }
}
