/*
 * Runs a payment flow from the "param" string extra and passes its outcome to another app. initUI
 * gives the listener to FenvetixPayment.startPayment. Validation failures and validation timeouts
 * show a message and exit. Other results go to handleBusinessResult, which fires the callback
 * action with param and msg extras when an activity can take it, then finishes.
 */
package com.fenvetix.cashier.ui.phone.common;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.core.BusinessCode;
import com.fenvetix.cashier.ui.core.BusinessListener;
import com.fenvetix.cashier.ui.core.FenvetixPayment;
import com.fenvetix.cashier.util.CommonUtils;

import java.util.List;

public class ValidateActivity extends BaseActivity {

	private BusinessListener listener = new BusinessListener() {

		@Override
		public void onBusinessSucceed(BusinessCode businessCode, String param) {
			handleBusinessResult(businessCode, param, "成功");
		}

		@Override
		public void onBusinessFailed(BusinessCode businessCode, String param, String errMsg) {
			// A validation failure shows errMsg and exits instead of passing a result on.
			if (businessCode == BusinessCode.PARAM_VALIDATION) {
				showMessageAndExit(errMsg);
			} else {
				handleBusinessResult(businessCode, param, errMsg);
			}
		}

		@Override
		public void onBusinessTimeout(BusinessCode businessCode) {
			if (businessCode == BusinessCode.PARAM_VALIDATION) {
				showMessageAndExit("网络连接异常!");
			} else {
				// A timeout on other codes passes a null param, so only the fixed msg extra is
				// attached.
				handleBusinessResult(businessCode, null, "网络异常");
			}
		}

		@Override
		public void onInterrupted(BusinessCode businessCode, int code,
				String error) {
			finish();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout("fenvetix_activity_validate"));
		FenvetixPayment.getInstance().remove(ValidateActivity.class);
		initUI();
	}

	@Override
	protected void initUI() {
		String param = getIntent().getStringExtra("param");
		fenvetixPayment.setSelfDialog(true);
		FenvetixPayment.getInstance().startPayment(this, listener, param);
	}

	private void handleBusinessResult(BusinessCode businessCode, String param, String msg) {
		// In menu mode, or for a code not listed below, nothing is passed on and the activity
		// stays open.
		if (!fenvetixPayment.isMenuMode()) {
			switch (businessCode) {
			case COLLECTION:
			case RECORD_QUERY:
			case BALANCE_QUERY:
			case CREDIT_CARD_PAYMENT:
			case MERCHANT_RECHARGE:
			case PHONE_RECHARGE:
			case RECHARGE:
			case ORDER_COLLECTION:
			case MERCHANT_COLLECTION:
			case BARCODE_COLLECTION:
			case BARCODE_REVOCATION:
			case SHOP_COLLECTION:
			case SHOP_BARCODE_COLLECTION:
			case FINANCE_PURCHASE:
			case FINANCE_RECHARGE:
				// Checking first keeps startActivity from being called with no matching activity.
				// finish runs either way.
				if (isInstalled(fenvetixPayment.getCallBackAction())) {
					try {
						Intent intent = new Intent(fenvetixPayment.getCallBackAction());
						// Null or empty values are left out, so the receiver sees no extra rather
						// than an empty string.
						if (!TextUtils.isEmpty(param)) {
							intent.putExtra("param", param);
						}
						if (!TextUtils.isEmpty(msg)) {
							intent.putExtra("msg", msg);
						}
						startActivity(intent);
					} catch (Exception e) {
						CommonUtils.handleException(e);
					}
				}
				finish();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void finish() {
		super.finish();
	}

	public boolean isInstalled(String action) {
		PackageManager packageManager = getPackageManager();
		Intent intent = new Intent(action);
		// MATCH_DEFAULT_ONLY keeps only activities that an implicit startActivity can reach. The
		// method returns true when at least one matches.
		List<?> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

}
