// Stand-in for the cashier SDK's RemittanceTransInfo: transaction info of a bank transfer (the real SDK can't be had here).
package com.fenvetix.cashier.ui.phone.remittance;

import com.fenvetix.cashier.payment.ListItem;
import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RemittanceTransInfo extends PaymentCallTransInfo {
    private String bankName = "";
    private String bankCode = "";
    private String cardNumber = "";
    private String name = "";
    private String tranType = "";
    private String tranTypeText = "";
    private String handlingCharge = "";
    private String price = "";
    private String billNo = "";
    private String sidCode = "";
    private String channelNo = "";
    private String amountInfo = "";
    private String maxAmount = "";
    private String addition = "";
    private String phoneNum = "";

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public String getTranTypeText() {
        return tranTypeText;
    }

    public void setTranTypeText(String tranTypeText) {
        this.tranTypeText = tranTypeText;
    }

    public String getHandlingCharge() {
        return handlingCharge;
    }

    public void setHandlingCharge(String handlingCharge) {
        this.handlingCharge = handlingCharge;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setSidCode(String sidCode) {
        this.sidCode = sidCode;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setAmountInfo(String amountInfo) {
        this.amountInfo = amountInfo;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    @Override
    public String getTransTitle() {
        return "转账汇款";
    }

    @Override
    public boolean isSignatureNeeded() {
        return true;
    }

    @Override
    public String getRepayName() {
        return "转账";
    }

    @Override
    public String getTransTypeName() {
        return "转账";
    }

    /**
     * The card is charged the transfer amount plus the fee.
     */
    @Override
    public String getSwipeAmount() {
        return price;
    }

    @Override
    public List<ListItem> getResultInfo() {
        return getBillInfo();
    }

    @Override
    public List<ListItem> getConfirmInfo() {
        List<ListItem> list = new ArrayList<ListItem>();
        list.add(new ListItem("收款银行", bankName));
        list.add(new ListItem("收款卡号", cardNumber));
        list.add(new ListItem("收款人", name));
        list.add(new ListItem("转账金额", CommonUtils.formatAmount(getAmount()), true));
        list.add(new ListItem("手续费", CommonUtils.formatAmount(handlingCharge), true));
        return list;
    }

    @Override
    public List<ListItem> getBillInfo() {
        List<ListItem> list = getConfirmInfo();
        list.add(new ListItem("付款卡:", CommonUtils.maskCardNo(getPaymentCardNo())));
        list.add(new ListItem("交易时间:", CommonUtils.getCurrentTime()));
        return list;
    }
}
