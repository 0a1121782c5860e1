/*
 * Fills a failure receipt from the validated transaction info, with a fixed state label, and shows
 * itself when the payment fails. The card number first comes from the transaction info and is
 * replaced by the swiper's reading when onMscProcessEnd arrives. Each view is written only when it
 * is non-null.
 */
package com.fenvetix.cashier.ui.fragment;

import android.widget.TextView;

import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.swiper.SwiperInfo;

public class FenvetixFailFragment extends FenvetixBaseFragment {


    private TextView tvBusinessName;
    private TextView tvPan;
    private TextView ivException;
    private TextView tvSyt;
    private TextView tvBusinessState;
    private TextView tvAmount;


    @Override
    public void onValidateTransInfoSucceed(PaymentCallTransInfo paymentForCallTransInfo) {
        super.onValidateTransInfoSucceed(paymentForCallTransInfo);
        if (tvBusinessName != null) {
            tvBusinessName.setText(paymentForCallTransInfo.getBusinessName());
        }
        if (tvPan != null) {
            tvPan.setText(paymentForCallTransInfo.getPan());
        }
        if (tvSyt != null) {
            tvSyt.setText(paymentForCallTransInfo.getTimeStamp());
        }
        if (tvBusinessState != null) {
            tvBusinessState.setText("失败");
        }
        if (tvAmount != null) {
            tvAmount.setText(paymentForCallTransInfo.getAmount());
        }
    }


    @Override
    public void onMscProcessEnd(SwiperInfo swiperInfo) {
        super.onMscProcessEnd(swiperInfo);
        if (tvPan != null) {
            // Overwrites the PAN set in onValidateTransInfoSucceed with the value the swiper read.
            tvPan.setText(swiperInfo.getPan());
        }
    }


    @Override
    public void onPaymentFailed(PaymentCallTransInfo callTransInfo) {
        super.onPaymentFailed(callTransInfo);
        setVisibility(true);
    }


}
