/*
 * Entry menu of the cashier, with one button per transaction type. Each button forwards to that
 * type's activity and attaches a freshly created trans-info object of the matching class. Which
 * buttons are made visible depends on the merchant's trade list in SessionManager: trade codes are
 * mapped to button view ids. Cancelling finishes this screen and exits the session.
 */
package com.fenvetix.cashier.ui.phone.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.session.SessionManager;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.phone.balance.QueryBalanaceInfo;
import com.fenvetix.cashier.ui.phone.balance.QueryBalanceActivity;
import com.fenvetix.cashier.ui.phone.collection.CollectionTransInfo;
import com.fenvetix.cashier.ui.phone.creditcardpayment.CreditCardPaymentInfo;
import com.fenvetix.cashier.ui.phone.creditcardpayment.CreditCardPaymentMainActivity;
import com.fenvetix.cashier.ui.phone.mobilecharge.FenvetixRechargeOrderInputActivity;
import com.fenvetix.cashier.ui.phone.mobilecharge.MobileRechargeInfo;
import com.fenvetix.cashier.ui.phone.recordsquery.RecordsQuerySelectionActivity;
import com.fenvetix.cashier.ui.phone.remittance.RemittanceOrderInputActivity;
import com.fenvetix.cashier.ui.phone.remittance.RemittanceTransInfo;
import com.fenvetix.cashier.ui.phone.revocation.RevocationConfirmActivity;
import com.fenvetix.cashier.ui.phone.revocation.RevocationInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessEntranceActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(getLayout("fenvetix_activity_business_entrance"));

		initUI();
	}

	protected void forwardActivity(Class forwardActivity, PaymentCallTransInfo transInfo) {
		// The Intent that started this activity is reused and redirected with setClass, so every
		// extra it arrived with travels on to the next screen. When transInfo is null no
		// "trans_info" extra is added, but one already on the incoming Intent would remain.
		Intent it = getIntent();
		it.setClass(BusinessEntranceActivity.this, forwardActivity);
		if (transInfo != null) {
			it.putExtra("trans_info", transInfo);
		}
		startActivity(it);
	}

	@Override
	protected void initUI() {
		super.initUI();

		navigationBar.setTitle("示例收银台");

		// Each click builds a new trans-info object, so state from a previous visit is not carried
		// back into a new transaction.
		findViewById(getId("to_collection")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				forwardActivity(FenvetixAmoutInputActivity.class, new CollectionTransInfo());
			}
		});

		findViewById(getId("to_revocation")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				forwardActivity(RevocationConfirmActivity.class, new RevocationInfo());
			}
		});

		findViewById(getId("to_credit_card_payment")).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				forwardActivity(CreditCardPaymentMainActivity.class, new CreditCardPaymentInfo());
			}
		});

		findViewById(getId("to_remittance")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				forwardActivity(RemittanceOrderInputActivity.class, new RemittanceTransInfo());
			}
		});

		findViewById(getId("to_phone_recharge")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				forwardActivity(FenvetixRechargeOrderInputActivity.class, new MobileRechargeInfo());
			}
		});

		findViewById(getId("to_balance_query")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				forwardActivity(QueryBalanceActivity.class, new QueryBalanaceInfo());
			}
		});

		findViewById(getId("to_record_query")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Record query needs no trans-info, so null is passed and no "trans_info" extra is
				// added.
				forwardActivity(RecordsQuerySelectionActivity.class, null);
			}
		});

		// 根据可用的交易列表，显示相应的功能
		Map<String, String> availableTranTagsMap = new HashMap<String, String>();
		// Keys are trade codes as they appear in the merchant's trade list; values are the view id
		// names of the matching buttons.
		availableTranTagsMap.put("P00001", "to_collection");
		availableTranTagsMap.put("P00003", "to_revocation");
		availableTranTagsMap.put("C00001", "to_balance_query");
		availableTranTagsMap.put("C00002", "to_phone_recharge");
		availableTranTagsMap.put("C00003", "to_remittance");
		availableTranTagsMap.put("C00004", "to_credit_card_payment");
		availableTranTagsMap.put("Q00001", "to_record_query");

		List<String> tradeList = SessionManager.merchantInfo.getTradeList();
		// tradeList must be non-null, or the for-each throws NullPointerException. Codes missing
		// from the map are skipped. The loop only ever sets VISIBLE and never hides a button, so
		// any button whose code is absent keeps the visibility the layout gives it.
		for (String tradeTag:tradeList) {
			String tradePageTag = availableTranTagsMap.get(tradeTag);
			if (availableTranTagsMap.containsKey(tradeTag)) {
				findViewById(getId(tradePageTag)).setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void cancelClick() {
		// The screen is closed first, then the session is ended.
		finish();
		SessionManager.exit();
	}

	/**
	 * List adapter over BusinessItem entries. The position doubles as the item id. getView
	 * inflates a new row on every call rather than reusing convertView, and fills only the name
	 * text.
	 */
	private class BusinessListAdapter extends BaseAdapter {
		private Context context;
		private List<BusinessItem> businessItemList;

		private BusinessListAdapter(Context context, List<BusinessItem> items) {
			this.context = context;
			this.businessItemList = items;
		}

		public int getCount() {
			return businessItemList.size();
		}

		public Object getItem(int position) {
			return businessItemList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = LinearLayout.inflate(context, getLayout("fenvetix_business_list_item"), null);

			((TextView)v.findViewById(getId("business_name"))).setText(businessItemList.get(position).name);

			return v;
		}
	}

	/**
	 * Pairs a display name with a class name; the adapter reads only the name.
	 */
	private class BusinessItem {
		public String name;
		public String className;

		private BusinessItem(String name, String className) {
			this.name = name;
			this.className = className;
		}
	}
}
