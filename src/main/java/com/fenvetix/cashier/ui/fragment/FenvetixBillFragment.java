/*
 * Shows a bill summary for one payment: the formatted amount, a status line, the card account and
 * a notice. onValidateTransInfoSucceed resets these views to a waiting state. Swiper process
 * events then overwrite the status line, and a failed payment puts its error message there. Each
 * setter does nothing while its view is null.
 */
package com.fenvetix.cashier.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.fenvetix.cashier.swiper.controller.SwiperProcessState;
import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.swiper.SwiperInfo;
import com.fenvetix.cashier.util.CommonUtils;

public class FenvetixBillFragment extends FenvetixBaseFragment {

    private TextView billMoney;
    private TextView billBank;
    private TextView billAccount;
    private TextView billNotice;
    private View layoutAccount;
    private View viewLastLine;
    private View billGroup;


    public void setBillMoney(String billMoney) {
        if (this.billMoney != null) {
            this.billMoney.setText(CommonUtils.formatMoney(billMoney));
        }
    }


    public void setBillBank(String billBank) {
        if (this.billBank != null) {
            this.billBank.setText(billBank);
        }
    }


    /**
     * viewLastLine and layoutAccount are only ever made visible here, and only for a non-empty
     * account. A null or empty account sets the text but leaves both views as they were, so the
     * reset in onValidateTransInfoSucceed does not hide them again.
     */
    public void setBillAccount(String billAccount) {
        if (this.billAccount != null) {
            this.billAccount.setText(billAccount);
        }
        if (!(billAccount == null || "".equals(billAccount)) && viewLastLine != null && layoutAccount != null) {
            viewLastLine.setVisibility(View.VISIBLE);
            layoutAccount.setVisibility(View.VISIBLE);
        }
    }

    public void setBillNotice(String billNotice) {
        if (this.billNotice != null) {
            this.billNotice.setText(billNotice);
        }
    }


    @Override
    public void onProcessEvent(SwiperProcessState event, SwiperInfo swiperInfo) {
        // Every process event first writes event.toString() into the status view. Only SWIPE_END
        // also reads the account from swiperInfo.
        setBillBank(event.toString());
        switch (event) {
            case SWIPE_END:
                setBillAccount(swiperInfo.getAccount());
                break;
            default:
                break;
        }
    }


    @Override
    public void onNotifyFinish(String errorMessage) {

    }

    @Override
    public void onMscProcessEnd(SwiperInfo swiperInfo) {

    }

    @Override
    public void onRequestUploadIC55(SwiperInfo swiperInfo) {

    }

    @Override
    public void requestUploadTc(SwiperInfo swiperInfo) {

    }

    @Override
    public void onValidateTransInfoSucceed(PaymentCallTransInfo paymentForCallTransInfo) {
        super.onValidateTransInfoSucceed(paymentForCallTransInfo);
        // The amount is formatted by CommonUtils.formatMoney inside setBillMoney. Passing an empty
        // account only clears the account text.
        setBillMoney(paymentForCallTransInfo.getAmount());
        setBillBank("等待验证信息中");
        setBillAccount("");
        setBillNotice("请将收款宝数据线插入手机音频口，或者打开收款宝和手机蓝牙功能进行设备连接");
    }

    @Override
    public void onPaymentFailed(PaymentCallTransInfo callTransInfo) {
        super.onPaymentFailed(callTransInfo);
        setBillBank(callTransInfo.errMsg);
    }
}
