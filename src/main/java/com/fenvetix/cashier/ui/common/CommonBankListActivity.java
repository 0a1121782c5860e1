/*
 * Fetches the bank list on a worker thread and shows it in a list once a main-thread Handler
 * receives UPDATE_UI, preselecting the row whose name equals the "selectBank" extra. The worker
 * fills the shared lists and info before posting UPDATE_UI or ERROR_MSG, so the handler only reads
 * them afterwards. Each row's logo comes from a bundled "<logoFileName>.png" asset, or else from
 * logoUrl through ScrollBitmap. Tapping a row returns that BankInfo under "openBankInfo" with
 * result code 2457 and closes the screen.
 */
package com.fenvetix.cashier.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.model.BankInfo;
import com.fenvetix.cashier.service.api.TransactionService;
import com.fenvetix.cashier.util.AssetDrawableLoader;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.ScrollBitmap;

import java.util.ArrayList;

import org.json.JSONArray;

public class CommonBankListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Extra key for the business id that is forwarded to queryBankList.
	 */
	private static final String busidKey = "busidKey";
	/**
	 * Written by the worker thread, read on the main thread only after UPDATE_UI.
	 */
	private ArrayList<BankInfo> lists = null;

	/**
	 * Message codes handled by defaultHandler.
	 */
	private final int DIALOG_SHOW = 0;
	private final int DIALOG_CANCEL = 1;
	private final int UPDATE_UI = 2;
	private final int ERROR_MSG = 3;
	private ScrollBitmap mScrollBitmap;

	private TransactionService manager;
	private LinearLayout layout;
	private String bank = null;
	private String info = null;
	/**
	 * 999 is the "no preselected bank" marker checked in UPDATE_UI.
	 */
	private int pos = 999;
	private ListView bankListView;
	private BankListAdapter adapter;
	private String busId = "";

	/**
	 * Same name as Activity.getIntent() but a static builder with different parameters; the result
	 * set in onItemClick reaches the caller only if it starts this screen for a result.
	 */
	public static Intent getIntent(Context context, String selectBank,
			String busid) {
		Intent i = new Intent(context, CommonBankListActivity.class);
		i.putExtra("selectBank", selectBank);
		i.putExtra(busidKey, busid);
		return i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout("fenvetix_activity_zzhk1_bank_list"));
		initUI();
	}

	@Override
	protected void onDestroy() {

		// Null check covers initUI stopping before the loader was created.
		if (mScrollBitmap != null) {
			mScrollBitmap.recycle();
		}
		super.onDestroy();
	}

	@Override
	protected void initUI() {
		super.initUI();

		TextView tv = (TextView) this
				.findViewById(getId("fenvetix_cashier_id_titlebar_title"));
		tv.setText("银行列表");
		// May be null when the extra is absent; it is passed on unchanged.
		busId = getIntent().getStringExtra(busidKey);
		layout = (LinearLayout) findViewById(getId("linearLayout5"));
		// Stays hidden until a non-empty list arrives.
		layout.setVisibility(View.INVISIBLE);
		bankListView = (ListView) findViewById(getId("bank_list"));
		bankListView.setOnItemClickListener(CommonBankListActivity.this);
		bank = getIntent().getStringExtra("selectBank");
		lists = new ArrayList<BankInfo>();
		mScrollBitmap = new ScrollBitmap(1, 5,
				null, this, false);

		getBankList();
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CommonBankListActivity.this.finish();
		}
	};

	/**
	 * Created while the activity is constructed on the main thread, so messages from the worker
	 * run on the main thread.
	 */
	private Handler defaultHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DIALOG_SHOW:
				showProgressDialog(null);
				break;
			case DIALOG_CANCEL:
				hideProgressDialog();
				break;

			case UPDATE_UI:
				// First exact bankName match wins, e.g. "selectBank" equal to the name at index 3
				// sets pos to 3, then that row is checked and scrolled to. A null bank leaves pos
				// at 999.
				if (lists.size() > 0) {
					for (int i = 0; i < lists.size(); i++) {
						if (bank != null) {
							if (lists.get(i).bankName.equals(bank)) {
								pos = i;
								break;
							}
						}
					}
					layout.setVisibility(View.VISIBLE);
					adapter = new BankListAdapter(CommonBankListActivity.this);
					bankListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					if (pos != 999) {
						// Single choice mode is set only on a match, so setItemChecked can mark
						// that row.
						bankListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
						bankListView.setItemChecked(pos, true);
						bankListView.setSelection(pos);
					}

				} else {
					// An empty list keeps the layout hidden and shows no message.
					layout.setVisibility(View.INVISIBLE);
				}
				hideProgressDialog();
				break;

			case ERROR_MSG:
				hideProgressDialog();
				CommonBankListActivity.this.showToast(info);
				break;
			default:
				break;

			}
		}
	};

	private void getBankList() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Posted rather than called directly so the dialog is shown on the main thread.
				defaultHandler.sendEmptyMessage(DIALOG_SHOW);
				try {
					manager = TransactionService.getInstance();
					ApiResponse response = manager.queryBankList("", busId);
					// Saved before the code check so ERROR_MSG can show the server's message.
					info = response.message;
					// "0000" means success; if data is not a JSONArray, UPDATE_UI still runs with
					// an empty list. A null code throws and takes the catch path.
					if (response.code.equals("0000")) {
						Object obj = response.data;
						if (obj instanceof JSONArray) {
							JSONArray json = (JSONArray) obj;
							for (int i = 0; i < json.length(); i++) {
								BankInfo bankInfo = BankInfo
										.fromJson(json.getJSONObject(i));

								lists.add(bankInfo);
							}
						}
						defaultHandler.sendEmptyMessage(UPDATE_UI);
					} else {
						defaultHandler.sendEmptyMessage(ERROR_MSG);
					}
				} catch (Exception e) {
					defaultHandler.sendEmptyMessage(DIALOG_CANCEL);
					showErrorMessageAndFinish("获取列表失败");
				}

			}
		}).start();
	}

	public class BankListAdapter extends BaseAdapter {
		private Context context;

		public BankListAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return lists.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position, not the BankInfo.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int pos, View view, ViewGroup group) {
			Holder holder = null;
			if (view == null) {
				view = LinearLayout.inflate(context,
						getLayout("fenvetix_common_item_bank_list"), null);
				holder = new Holder();
				holder.nameText = (TextView) view
						.findViewById(getId("bank_list_item_text"));
				holder.imageView = (ImageView) view
						.findViewById(getId("bank_list_item_image"));
				view.setTag(holder);
			} else {
				holder = (Holder) view.getTag();
			}
			BankInfo bankInfo = lists.get(pos);

			holder.imageView.setId(pos);
			holder.nameText.setText(bankInfo.bankName);
			holder.imageView.setVisibility(View.VISIBLE);
			// Cleared first so a recycled row does not keep the previous bank's logo while a new
			// one loads.
			holder.imageView.setImageDrawable(null);
			holder.imageView.setBackgroundDrawable(null);

			// E.g. logoFileName "abc" looks up "abc.png"; null means no such asset, so the logo is
			// fetched from logoUrl.
			Drawable drawable = AssetDrawableLoader.loadDrawable(bankInfo.logoFileName + ".png");
			if (drawable == null) {
				mScrollBitmap.loadImage(holder.imageView, bankInfo.logoUrl,
						true);
			} else {
				holder.imageView.setBackgroundDrawable(drawable);
			}
			return view;
		}

		public class Holder {
			private TextView nameText;
			private ImageView imageView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes lists directly. putExtra requires BankInfo to be Serializable or
		// Parcelable.
		BankInfo bankInfo = lists.get(position);
		Intent intent = new Intent();
		intent.putExtra("openBankInfo", bankInfo);
		setResult(2457, intent);
		finish();
	}

}
