/*
 * Reuses the inherited payment detail screen under the title 扫码收款; tapping the "next" view
 * forwards the launching intent, extras included, to CaptureActivity, and other clicks do nothing
 * here.
 */
package com.fenvetix.cashier.ui.phone.barcodecollection;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.fenvetix.cashier.ui.common.ShouKuanDetailActivity;

public class BarcodeCollectionConfirmActivity extends ShouKuanDetailActivity{
	@Override
	public void onClick(View view) {
		if (view.getId() == super.getId("next")) {
			// 打开扫描
			Intent intent = this.getIntent();
			intent.setClass(this, CaptureActivity.class);
			Log.e(this.getClass().getName(), "start CollectionPaymentActivity");
			this.startActivity(intent);
		}
	}
	@Override
	protected void initUI() {
		super.initUI();
		navigationBar.setTitle("扫码收款");
	}
}
