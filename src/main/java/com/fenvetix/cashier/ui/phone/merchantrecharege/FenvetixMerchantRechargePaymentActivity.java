/*
 * Runs the card-swipe payment for a merchant recharge on top of CommonPaymentActivity. onCreate
 * fills the inherited transInfo from the "trans_info" extra, and startSwiper starts the swiper
 * with its swipe amount. When the parent calls startPayment with the card data, merchantRecharge
 * submits that data together with the fee, fee sid, bill and amount fields through
 * BankInfoService.contributePayment, inside a TaskRunner task. The result code and message are
 * written onto transInfo, and the inherited handTransResult is called in every case. On success,
 * ConfirmResultActivity opens with the same Intent.
 */
package com.fenvetix.cashier.ui.phone.merchantrecharege;

import android.content.Intent;
import android.os.Bundle;

import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.service.api.BankInfoService;
import com.fenvetix.cashier.service.TaskRunner;
import com.fenvetix.cashier.swiper.SwiperInfo;
import com.fenvetix.cashier.swiper.controller.SwiperProcessState;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.ui.phone.CommonPaymentActivity;
import com.fenvetix.cashier.ui.phone.ConfirmResultActivity;

import org.json.JSONObject;

public class FenvetixMerchantRechargePaymentActivity extends CommonPaymentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// startSwiper and merchantRecharge both read this field, so it must be set before the
		// swipe starts.
		transInfo = (PaymentCallTransInfo) getIntent().getSerializableExtra("trans_info");
	}

	@Override
	public void onValidateDeviceSucceed() {
		super.onValidateDeviceSucceed();
	}

	@Override
	protected void startSwiper() {
		swiperManagerHandler.startSwipe("充值", transInfo.getSwipeAmount());
	}

	@Override
	public void startPayment(final SwiperInfo swiperInfo) {
		merchantRecharge(swiperInfo);
	}

	@Override
	public void onPaymentSucceed(PaymentCallTransInfo merchantPayTransInfo) {
		// This hides the progress dialog that merchantRecharge shows at the start of its task.
		hideProgressDialog();
		Intent intent = getIntent();
		intent.setClass(this, ConfirmResultActivity.class);
		startActivity(intent);
	}

	@Override
	public void onPaymentFailed(PaymentCallTransInfo merchantPayTransInfo) {
		super.onPaymentFailed(merchantPayTransInfo);
	}

	@Override
	public void onPaymentTimeout(PaymentCallTransInfo merchantPayTransInfo) {
		super.onPaymentTimeout(merchantPayTransInfo);
	}

	private void merchantRecharge(final SwiperInfo swiperInfo) {

		TaskRunner.run("contributePayment", new Runnable() {
			@Override
			public void run() {
				try {
					showProgressDialog(null);
					ApiResponse resp = BankInfoService.getInstance()
							.contributePayment(swiperInfo, transInfo.getInstbill(), CommonUtils.toFen(transInfo.getFee()),
									transInfo.getFeeSid(), transInfo.getAmount(), transInfo.getBmercid());
					// Only a JSONObject payload is unpacked into transInfo. For any other payload,
					// only the message and result code below are copied.
					if (resp.data instanceof JSONObject) {
						transInfo.unpackTransResult((JSONObject) resp.data);
					}
					transInfo.errMsg = resp.msg;
					transInfo.resultCode = resp.getResultCode();
				} catch (Exception e) {
					e.printStackTrace();
					// On an exception, resultCode is set to 0 with a fixed network-error message,
					// so handTransResult still has a result to act on.
					transInfo.resultCode = 0;
					transInfo.errMsg = "网络连接异常";
				} finally {
					handTransResult();
				}
			}
		});
	}

	@Override
	public void onProcessEvent(SwiperProcessState state,
                               SwiperInfo swiperInfo) {
		super.onProcessEvent(state, swiperInfo);
		// After the parent handles the event, the waiting-for-swipe state also updates the prompt
		// text.
		if (state == SwiperProcessState.WAITING_FOR_CARD_SWIPE) {
			updatePrompt("请用刷卡器刷卡……");
		}
	}
}
