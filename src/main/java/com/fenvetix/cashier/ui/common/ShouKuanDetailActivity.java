/*
 * Shows the details of a collection order (merchant name, order id, formatted time and amount) and
 * then moves on to CollectionPaymentActivity with the same intent. The order comes from the
 * PaymentCallTransInfo extra under "trans_info", and the merchant name comes from
 * AppConfig.userInfo.
 */
package com.fenvetix.cashier.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;
import com.fenvetix.cashier.ui.phone.collection.CollectionPaymentActivity;

public class ShouKuanDetailActivity extends BaseActivity implements View.OnClickListener {


	private TextView merchant_name;
	private TextView order_no;
	private TextView order_time;
	private TextView money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout("fenvetix_activity_shoukuan_detail"));

		initUI();

	}

	@Override
	protected void initUI() {
		super.initUI();
		navigationBar.setTitle("收款");
		BtnWithTopLine nextBtn = (BtnWithTopLine) findViewById(getId("next"));
		nextBtn.setBtnText("下一步");
		nextBtn.setOnClickListener(this);

		merchant_name = (TextView) findViewById(getId("merchant_name"));
		order_no = (TextView) findViewById(getId("order_no"));
		order_time = (TextView) findViewById(getId("order_time"));
		money = (TextView) findViewById(getId("order_money"));
		initData();
	}

	/**
	 * Needs the "trans_info" extra and a loaded AppConfig.userInfo; the raw timestamp and amount
	 * are shown through CommonUtils formatters.
	 */
	private void initData() {
		PaymentCallTransInfo info=(PaymentCallTransInfo)getIntent().getSerializableExtra("trans_info");
		merchant_name.setText(AppConfig.userInfo.getMerchantName());
		order_no.setText(info.getOrderId());
		order_time.setText(CommonUtils.formatTime(info.getTimeStamp()));
		money.setText(CommonUtils.formatAmount(info.getAmount()));
	}


	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	public void onClick(View view) {


		int i = view.getId();
		if (i == getId("next")) {
			// Reuses the incoming intent with a new target class, so every extra, including
			// trans_info, is passed on to CollectionPaymentActivity.
			Intent intent = getIntent();
			intent.setClass(this, CollectionPaymentActivity.class);
			Log.e(this.getClass().getName(), "start CollectionPaymentActivity");
			startActivity(intent);
		}
	}

	/**
	 * Cancellation from the base class is routed to usrCancel.
	 */
	@Override
	protected void cancelClick() {
		usrCancel();
	}


}
