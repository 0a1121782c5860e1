/*
 * Collects a protection password typed twice, checks it locally, encrypts it and sends it with the
 * security parameter from the intent's "trans_info" extra. The click handler runs isInputValid
 * first and calls setPassword only when it returns true. setPassword does its work through
 * TaskRunner and posts error messages with runOnUiThread. On result code "0000" it sets a finish
 * flag on the shared payment object and retries the payment with the new security parameter from
 * the response.
 */
package com.fenvetix.cashier.ui.phone.myaccount;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.crypto.CryptoHelper;
import com.fenvetix.cashier.service.TaskRunner;
import com.fenvetix.cashier.service.api.BankInfoService;
import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;
import com.fenvetix.cashier.ui.core.BusinessCode;
import com.fenvetix.cashier.ui.core.BusinessListener;
import com.fenvetix.cashier.util.CommonUtils;

import org.json.JSONObject;

public class BindPhoneNumActivity extends BaseActivity implements
		OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout("fenvetix_activity_bindphone"));
		initUI();
	}

	@Override
	protected void initUI() {
		super.initUI();

		BtnWithTopLine nextBtn = (BtnWithTopLine) findViewById(getId("bindphone_next"));
		nextBtn.setBtnText("下一步");
		nextBtn.setOnClickListener(this);
		navigationBar.setTitle("示例收款宝");
		// The back button only closes this screen; no password is sent and no retry starts.
		navigationBar.setOnBackClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tv = (TextView) findViewById(getId("bind_text"));
		// The phone number shown in the text is read from the shared AppConfig.transType.
		tv.setText("您的"
				+ AppConfig.transType.phone
				+ "手机号将与示例的商户绑定，为了保证您的信息安全，请设置您的保护密码，并请牢记此密码");

	}

	private void setPassword() {
		// The network work runs under the task name "setpassword". The progress dialog is shown at
		// the start of the task and hidden in the finally block, whichever path is taken.
		TaskRunner.execute("setpassword", new Runnable() {
			@Override
			public void run() {
				showProgressDialog(null);
				PaymentCallTransInfo info = (PaymentCallTransInfo) getIntent()
						.getSerializableExtra("trans_info");
				try {

					// Only the first field is read, because isInputValid has already required both
					// fields to be equal.
					String pass = ((TextView) findViewById(getId("bind_pass1")))
							.getText().toString();

					// CryptoHelper instance 1 encrypts the password, and the encrypted value
					// replaces the plain one before the request.
					CryptoHelper cryptoHelper = CryptoHelper.getInstance(1);
					pass = cryptoHelper.encrypt(pass);
					ApiResponse response = BankInfoService.getInstance()
							.setPassword(pass, info.getSecurityParam());
					// "0000" is the only success code. Any other code shows the server's message
					// instead.
					if ("0000".equals(response.code)) {
						showToast("密码设置成功");
						fenvetixPayment.setIfFinish(true);
						// The retry uses the securityParam from the response data, not the one
						// from "trans_info". Only the failure callback reacts, by closing this
						// screen; success, timeout and interruption leave it open.
						fenvetixPayment.retryPay(BindPhoneNumActivity.this,
								new BusinessListener() {

									@Override
									public void onInterrupted(
											BusinessCode businessCode,
											int code, String result) {
									}

									@Override
									public void onBusinessTimeout(
											BusinessCode businessCode) {
									}

									@Override
									public void onBusinessSucceed(
											BusinessCode businessCode,
											String result) {
									}

									@Override
									public void onBusinessFailed(
											BusinessCode businessCode,
											String result, String errorMsg) {
										finish();
									}

								}, ((JSONObject) response.data)
										.optString("securityParam"));
					} else {
						final String errMsg = response.message;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								CommonUtils.showErrorMsg(errMsg);
							}
						});
					}
				} catch (Exception e) {
					CommonUtils.logException(e);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							CommonUtils.showErrorMsg("密码设置失败，请稍后重试");
						}
					});
				} finally {
					hideProgressDialog();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == getId("bindphone_next")) {
			if (isInputValid()) {
				setPassword();
			}
		}
	}

	/**
	 * Checks run in this order: both fields non-empty, then equal, then 6 to 20 characters
	 * inclusive. The first check that fails shows its message, and then false is returned. For
	 * example, "abc12" typed twice passes the first two checks but fails the length check (5 < 6).
	 */
	public boolean isInputValid() {
		boolean valid = true;
		String passwd1 = ((TextView) findViewById(getId("bind_pass1")))
				.getText().toString();
		String passwd2 = ((TextView) findViewById(getId("bind_pass2")))
				.getText().toString();
		if (CommonUtils.isEmpty(passwd1) || CommonUtils.isEmpty(passwd2)) {
			CommonUtils.showErrorMsg("请输入保护密码");
			valid = false;
		} else if (!passwd1.equals(passwd2)) {
			CommonUtils.showErrorMsg("两次输入的保护密码不一样，请重新输入");
			valid = false;
		} else if (passwd1.length() < 6) {
			CommonUtils.showErrorMsg("请输入至少六位密码");
			valid = false;
		} else if (passwd1.length() > 20) {
			CommonUtils.showErrorMsg("密码位数过长");
			valid = false;
		}
		return valid;
	}
}
