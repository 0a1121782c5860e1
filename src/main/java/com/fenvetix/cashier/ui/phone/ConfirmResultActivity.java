/*
 * Shows the outcome of a payment from the PaymentCallTransInfo in the "trans_info" extra. A
 * resultCode of 1 shows success, -1 shows failure with the error message, and any other value
 * shows an abnormal state. The single finish button reports the same code to the payment singleton
 * and then exits the SDK. The back key and the navigation back arrow are both disabled.
 */
package com.fenvetix.cashier.ui.phone;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;
import com.fenvetix.cashier.ui.component.VerticalListView;
import com.fenvetix.cashier.ui.core.FenvetixPayment;

/**
 * 交易结果页
 */
public class ConfirmResultActivity extends BaseActivity {
	private PaymentCallTransInfo transInfo;

	private View.OnClickListener resultButtonsClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Codes 1, -1 and 0 map to the success, failure and timeout callbacks. Any other code
			// reports nothing, but the SDK still exits.
			switch (transInfo.resultCode) {
			case 1:
				FenvetixPayment.getInstance().onPaymentSuccess(transInfo.getCallBackParam());
				break;
			case -1:
				FenvetixPayment.getInstance().onPaymentFailed(transInfo.getCallBackParam(),
						transInfo.errMsg);
				break;
			case 0:
				FenvetixPayment.getInstance().onPaymentTimeout();
				break;
			}
			// Runs after the switch for every result code.
			fenvetixPayment.exitSDK();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout("fenvetix_activity_confirm_result_activity"));
		initUI();
	}

	@Override
	protected void initUI() {
		// transInfo must be present; every later step reads it.
		transInfo = (PaymentCallTransInfo) getIntent().getSerializableExtra("trans_info");

		VerticalListView confirmInfo = (VerticalListView) findViewById(getId("vertical_result_list"));
		TextView resultTitle = (TextView) findViewById(getId("result_title"));
		ImageView resultImage = (ImageView) findViewById(getId("result_icon"));
		ImageView signImage = (ImageView) findViewById(getId("signature"));

		BtnWithTopLine finishBtn = (BtnWithTopLine) findViewById(getId("button_left"));
		finishBtn.setOnClickListener(resultButtonsClick);
		finishBtn.setBtnText("完成");

		confirmInfo.addList(this, transInfo.getResultInfo(), false, getResources().getColor(getColor("fenvetix_white")));
		switch (transInfo.resultCode) {
		case 1:
			resultTitle.setText(transInfo.getRepayName() + "成功");
			resultImage.setImageDrawable(getResources().getDrawable(getDrawable("fenvetix_icon_success")));

			// The error tips area is hidden only on success. For -1 and other codes it keeps its
			// layout visibility.
			findViewById(getId("error_tips")).setVisibility(View.GONE);

			break;
		case -1:
			resultTitle.setText("交易失败");
			resultImage.setImageDrawable(getResources().getDrawable(getDrawable("fenvetix_icon_fail")));

			TextView errorView = (TextView) findViewById(getId("error"));
		    errorView.setText(transInfo.getErrMsg());

			break;
		default:
			resultTitle.setText("交易异常");
			resultImage.setImageDrawable(getResources().getDrawable(getDrawable("fenvetix_icon_query")));
			break;
		}

		initNavigation();
		setTitle(transInfo.getTransTitle());
		// The back arrow is hidden after initNavigation, since navigationBar is set up by that
		// call.
		navigationBar.setBackVisibility(View.INVISIBLE);

	}

	/**
	 * The empty body ignores the back key, so the finish button is how this screen reports the
	 * result.
	 */
	@Override
	public void onBackPressed() {

	}
}
