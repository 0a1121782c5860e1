/*
 * Shows the merchant recharge amount and, on confirm, queries the fee on a background thread
 * before moving to FenvetixMerchantRechargePaymentActivity. onCreate reads the
 * PaymentCallTransInfo from the "trans_info" extra before calling initUI, because initUI uses its
 * amount and title. feeQuery sends the bill fields and amount to BankInfoService.queryFee. On a
 * "0000" code it sets the formatted fee, the price and the fee sid on that object, then starts the
 * payment screen with the same Intent on the UI thread. Any other code, or any exception, shows a
 * toast instead. The navigation back button and the system back button both call usrCancel.
 */
package com.fenvetix.cashier.ui.phone.merchantrecharege;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.service.api.BankInfoService;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;

import org.json.JSONObject;

public class FenvetixMerchantRechargeConfirmActivity extends BaseActivity {

	private PaymentCallTransInfo merchantPayTransInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout("fenvetix_activity_merchant_recharge_confirm"));
		// This must be assigned before initUI, which dereferences it for the amount and the title.
		merchantPayTransInfo = (PaymentCallTransInfo) getIntent()
				.getSerializableExtra("trans_info");
		initUI();
	}

	@Override
	protected void initUI() {
		TextView amount = (TextView) findViewById(getId("amount"));

		TextView tv_organization_value = (TextView) findViewById(getId("tv_organization_value"));
		amount.setText(AppConfig.transType.name);
		tv_organization_value.setText(CommonUtils.formatAmount(merchantPayTransInfo.getAmount()));

		BtnWithTopLine next = (BtnWithTopLine) findViewById(getId("next"));
		next.setBtnText("确定");

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				feeQuery();
			}
		});

		initNavigation();
		setTitle(merchantPayTransInfo.getTransTitle());
		showNavigationBack();
	}

	@Override
	protected void onNavigationBackPressed() {
		usrCancel();
	}

	private void feeQuery() {
		// The network call runs off the UI thread. The finally block hides the progress dialog on
		// success, on an error code and on an exception alike.
		runOnBackThread("feequery", new Runnable() {

			@Override
			public void run() {
				try {
					showProgressDialog(null);
					ApiResponse resp = BankInfoService.getInstance().queryFee(
							merchantPayTransInfo.getInstbill(),
							merchantPayTransInfo.getQuerySid(),
							merchantPayTransInfo.getAmount(),
							merchantPayTransInfo.getBillNo(),
							merchantPayTransInfo.getBmercid());

					// Only "0000" moves on. A missing "fee", "price" or "sid" key makes getString
					// throw a JSONException, which the catch below reports as a network error.
					if ("0000".equals(resp.code)) {
						JSONObject data = (JSONObject) resp.data;
						String fee = CommonUtils.formatFee(data.getString("fee"));
						String price = CommonUtils.formatFee(data.getString("price"));
						merchantPayTransInfo.setPrice(price);
						merchantPayTransInfo.setFee(fee);
						merchantPayTransInfo.setFeeSid(data.getString("sid"));
						// Retargeting the received Intent keeps "trans_info" and every other extra
						// for the payment screen.
						getIntent().setClass(
								FenvetixMerchantRechargeConfirmActivity.this,
								FenvetixMerchantRechargePaymentActivity.class);

						// The activity is started through runOnUiThread because this code is still
						// running on the background thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								startActivity(getIntent());
							}
						});
					} else {
						toastError(resp.msg);
					}
				} catch (Exception e) {
					Log.d(getClass().getName(), "ctrbtfee", e);
					toastError("网络连接异常");
				} finally {
					hideProgressDialog();
				}
			}
		});
	}

	private void toastError(final String errMsg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// An empty message is dropped without showing a toast.
				if (!"".equals(errMsg)) {
					CommonUtils.showToast(errMsg);
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The system back button cancels the transaction through usrCancel instead of simply
		// closing the screen.
		usrCancel();
	}

}
