/*
 * Shows the merchant registration success screen; both the title-bar back button and the system
 * back key call exitSDK on fenvetixPayment instead of returning to earlier screens.
 */
package com.fenvetix.cashier.ui.common;

import android.os.Bundle;
import android.view.View;

import com.fenvetix.cashier.ui.BaseActivity;

/**
 * 商户开通成功
 */
public class MerchantRegisterSucceedActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(getLayout("fenvetix_activity_merchant_register_succeed"));

		initUI();

	}

	@Override
	protected void initUI() {
		super.initUI();
		navigationBar.setTitle("商户开通");
		navigationBar.setOnBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				fenvetixPayment.exitSDK();
			}
		});
	}

	/**
	 * The superclass is not called, so back does not finish this screen.
	 */
	@Override
	public void onBackPressed() {
		fenvetixPayment.exitSDK();
	}
}
