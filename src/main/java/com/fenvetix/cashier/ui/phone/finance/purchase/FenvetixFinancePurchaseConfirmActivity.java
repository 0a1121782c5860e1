/*
 * Shows a read-only confirmation screen for a financial product purchase and, when the next button
 * is pressed, forwards the Intent it received to CollectionPaymentActivity. onCreate sets the
 * layout and then calls initUI, which binds the views and only then calls initData, so the text
 * fields exist before the PaymentCallTransInfo stored under the "trans_info" extra is read into
 * them. Because the received Intent is retargeted rather than rebuilt, every extra it carries,
 * including "trans_info", goes on to the payment screen.
 */
package com.fenvetix.cashier.ui.phone.finance.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.util.CardNoUtils;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;
import com.fenvetix.cashier.ui.phone.collection.CollectionPaymentActivity;

public class FenvetixFinancePurchaseConfirmActivity extends BaseActivity implements View.OnClickListener {
	private TextView merchant_name;
	private TextView userName;
	private TextView recharegeAccount;
	private TextView trans_card_no;
	private TextView order_time;
	private TextView money;
	private TextView product_desc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before initUI runs, because every findViewById call there looks
		// up views inside this layout.
		setContentView(getLayout("fenvetix_activity_finance_purchase"));
		initUI();
	}

	@Override
	protected void initUI() {
		super.initUI();

		navigationBar.setTitle("理财申购");

		BtnWithTopLine next = (BtnWithTopLine) findViewById(getId("next"));
		next.setBtnText("下一步");
		next.setOnClickListener(this);

		merchant_name = (TextView) findViewById(getId("merchant_name"));
		userName = (TextView) findViewById("user_name");
		recharegeAccount = (TextView) findViewById(getId("order_no"));
		trans_card_no = (TextView) findViewById("trans_card_no");
		order_time = (TextView) findViewById(getId("order_time"));
		money = (TextView) findViewById(getId("order_money"));
		product_desc = (TextView) findViewById("product_desc");

		// initData has to run last, because it writes into the fields assigned just above.
		initData();
	}

	private void initData() {
		Intent intent = getIntent();

		// Callers must put a PaymentCallTransInfo under "trans_info". There is no fallback, so if
		// the extra is missing, the first getter call below fails.
		PaymentCallTransInfo info = (PaymentCallTransInfo) intent
				.getSerializableExtra("trans_info");

		// The merchant name comes from the global AppConfig.merchant rather than from the
		// transaction object.
		merchant_name.setText(AppConfig.merchant.getMerchantName());
		recharegeAccount.setText(info.getOrderId());
		order_time.setText(CommonUtils.formatTimeStamp(info.getTimeStamp()));
		money.setText(CommonUtils.formatMoney(info.getAmount()));
		trans_card_no.setText(CardNoUtils.formatCardNo(info.getTransCardNo()));
		userName.setText(info.getExMobileNum());
		product_desc.setText(info.getProductDesc());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		// Only the next button registers this listener. Its id is compared against the value that
		// getId resolves for "next".
		if (view.getId() == getId("next")) {
			// setClass only changes the target component. The extras of the received Intent stay
			// in place for CollectionPaymentActivity.
			Intent intent = getIntent();
			intent.setClass(FenvetixFinancePurchaseConfirmActivity.this, CollectionPaymentActivity.class);
			Log.e(getClass().getName(),
					"start CollectionPaymentActivity");
			startActivity(intent);
		}
	}

	@Override
	protected void cancelClick() {
		// The cancel action is handed to usrCancel in BaseActivity.
		usrCancel();
	}
}
