/*
 * Lists the user's saved repayment credit cards, returns the chosen card's formatted number to the
 * caller, and opens EditHistoryCardActivity to rename or delete an entry. onCreate builds the
 * views and starts a worker thread running requestData, which fills dataList from
 * TransactionService and posts message codes to defaultHandler. handleMessage then switches
 * between the list and the empty tip. Edit results come back through onActivityResult, which
 * patches dataList by position and refreshes the adapter. dataList is shared by the worker thread,
 * the adapter and the click handlers; the adapter that reads it is created only when REQUEST_OK
 * arrives.
 */
package com.fenvetix.cashier.ui.phone.creditcardpayment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.datadefine.CardInfo;
import com.fenvetix.cashier.service.api.TransactionService;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.custom.DialogCreator;
import com.fenvetix.cashier.ui.custom.ListViewBaseAdapter;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryRecordCardActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private ListView listView;
	private InnerListAdapter adapter;
	private LinearLayout listLayout;
	private TextView tipsText;
	/**
	 * Cards in server order; an index in this list is the row position used by the adapter, item
	 * clicks and edit results.
	 */
	private List<CardInfo> dataList = new ArrayList<CardInfo>();

	/**
	 * The activity itself, kept so the anonymous listeners and dialog helpers can reach it.
	 */
	private Context context = this;
	/**
	 * SHOW_DIALOG and CANCEL_DIALOG let the worker thread drive the progress dialog through the
	 * handler; EXCEPTION only hides it, with no other feedback.
	 */
	private final int MESSAGE_WHAT_REQUEST_OK = 1;
	private final int MESSAGE_WHAT_REQUEST_ERROR = 2;
	private final int MESSAGE_WHAT_EXCEPTION = 3;
	private final int MESSAGE_WHAT_SHOW_DIALOG = 4;
	private final int MESSAGE_WHAT_CANCEL_DIALOG = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout("fenvetix_activity_shoudan_creditcard_payment_history_card"));
		initUI();

		// The request runs off the UI thread, and its results reach the views only through
		// defaultHandler messages.
		new Thread(new Runnable() {
			@Override
			public void run() {
				requestData();
			}
		}).start();
	}

	@Override
	protected void initUI() {
		super.initUI();
		navigationBar.setTitle("历史还款信用卡");
		navigationBar.setOnBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED, null);
				HistoryRecordCardActivity.this.finish();
			}
		});

		listView = (ListView) this.findViewById(getId("id_xykhk1_history_list"));
		tipsText = (TextView) this.findViewById(getId("tips_text"));
		listLayout = (LinearLayout) this.findViewById(getId("list_layout"));
		// The list stays hidden until a non-empty result arrives.
		listLayout.setVisibility(View.GONE);
		listView.setOnItemClickListener(this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == MESSAGE_WHAT_SHOW_DIALOG) {
			showProgressDialog(null);
		} else if (msg.what == MESSAGE_WHAT_REQUEST_OK) {
			hideProgressDialog();

			// The adapter is set only here, after dataList is filled; the edit icons that lead to
			// onActivityResult exist only in rows it draws.
			if (dataList.size() > 0) {
				tipsText.setVisibility(View.GONE);
				listLayout.setVisibility(View.VISIBLE);
				adapter = new InnerListAdapter(HistoryRecordCardActivity.this);
				listView.setAdapter(adapter);
			} else {
				listLayout.setVisibility(View.GONE);
				tipsText.setVisibility(View.VISIBLE);
			}
		} else if (msg.what == MESSAGE_WHAT_REQUEST_ERROR) {
			hideProgressDialog();
			CommonUtils.showToast((String) msg.obj);
		} else if (msg.what == MESSAGE_WHAT_EXCEPTION) {
			hideProgressDialog();
		} else if (msg.what == MESSAGE_WHAT_CANCEL_DIALOG) {
			hideProgressDialog();
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Returns the number as formatted by CommonUtils.formatCardNumber, not the raw cardNo.
		setResult(
				RESULT_OK,
				new Intent().putExtra("creditCardNumber", CommonUtils.formatCardNumber(dataList.get(position).getCardNo())));
		finish();
	}

	private class InnerListAdapter extends ListViewBaseAdapter {

		private Context context;

		public InnerListAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// View holder pattern: a recycled row keeps its child views in its tag, so the lookups
			// run only when a row is first inflated.
			if (convertView == null) {
				convertView = View.inflate(context, getLayout("fenvetix_combination_up_down_image"),null);
				holder = new Holder();
				holder.alias = (TextView) convertView.findViewById(getId("id_combination_up_down_image_up"));
				holder.cardNumber = (TextView) convertView.findViewById(getId("id_combination_up_down_image_down"));
				holder.imageView = (ImageView) convertView.findViewById(getId("id_combination_up_down_image_image"));
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			// ListViewBaseAdapter's setViewStyle gets the row position and the total count.
			setViewStyle(position, convertView, getCount());

			String cardNumber = dataList.get(position).getCardNo();
			holder.cardNumber.setText(CommonUtils.formatCardNumber(cardNumber));
			holder.alias.setText(dataList.get(position).getCardAlias());
			// The edit icon's tag holds the row position, which eidtOnClickListener reads to pick
			// the card; tags are rewritten on every bind because recycled views move between
			// positions.
			holder.cardNumber.setTag(position);
			holder.imageView.setOnClickListener(eidtOnClickListener);
			holder.imageView.setTag(position);
			holder.imageView.setId(position);
			return convertView;
		}

		private class Holder {
			public TextView cardNumber;
			public TextView alias;
			public ImageView imageView;
		}
	}

	protected void requestData() {
		try {
			defaultHandler.sendEmptyMessage(MESSAGE_WHAT_SHOW_DIALOG);
			ApiResponse response = TransactionService.getInstance()
					.queryList(AppConfig.TransType.HISTORY_CARD, null);
			// Each JSON item maps cardId, cardNo and cardMemo onto a CardInfo; a blank memo or the
			// literal text "null" is replaced by the placeholder alias, for example a cardMemo of
			// "  " trims to "" and is replaced. A missing key makes getString throw, which ends in
			// the generic exception branch.
			if (("0000").equals(response.code)) {
				// 请求成功
				JSONArray array = (JSONArray) response.data;
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					String cardId = item.getString("cardId");
					String cardNo = item.getString("cardNo");
					String cardAlias = item.getString("cardMemo").trim();
					if ("".equals(cardAlias) || "null".equals(cardAlias)) {
						cardAlias = "无标识";
					}

					CardInfo info = new CardInfo();
					info.setCardId(cardId);
					info.setCardNo(cardNo);
					info.setCardAlias(cardAlias);
					dataList.add(info);
				}

				// All rows are appended before REQUEST_OK is sent, so the handler sees the full
				// list.
				defaultHandler.sendEmptyMessage(MESSAGE_WHAT_REQUEST_OK);
			} else {
				Message message = new Message();
				message.what = MESSAGE_WHAT_REQUEST_ERROR;
				message.obj = response.message;
				// A failure with code "1023" posts nothing, so no toast appears; the finally block
				// still hides the progress dialog.
				if (!"1023".equals(response.code)) {
					defaultHandler.sendMessage(message);
				}
			}
		} catch (SocketException e) {
			defaultHandler.sendEmptyMessage(MESSAGE_WHAT_CANCEL_DIALOG);
			showSocketDialog(context);
		} catch (ConnectTimeoutException e) {
			defaultHandler.sendEmptyMessage(MESSAGE_WHAT_CANCEL_DIALOG);
			showTimeoutDialog(context);
		} catch (SocketTimeoutException e) {
			defaultHandler.sendEmptyMessage(MESSAGE_WHAT_CANCEL_DIALOG);
			showTimeoutDialog(context);
		} catch (Exception e) {
			CommonUtils.logException(e);
			defaultHandler.sendEmptyMessage(MESSAGE_WHAT_EXCEPTION);
		} finally {
			// Runs on every path, including the "1023" case that posts no message.
			hideProgressDialog();
		}
	}

	/**
	 * Posts to the UI thread because requestData calls these helpers from its worker thread.
	 */
	protected void showTimeoutDialog(final Context context) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DialogCreator.createConnectionTimeOutDialog(context).show();
			}
		});
	}

	protected void showSocketDialog(final Context context) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DialogCreator.createSocketExceptionDialog(context).show();
			}
		});
	}

	/**
	 * Same as above, but also hands a click listener to DialogCreator for the socket error dialog.
	 */
	protected void showSocketDialog(final Context context,
			final DialogInterface.OnClickListener retryListener) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DialogCreator.createSocketExceptionDialog(
						context, retryListener).show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The edit screen returns RESULT_OK only with an update or delete flag and the row
		// position as a String, which is parsed back to an int; for example, editing row 2 sends
		// "2", so dataList.get(2) takes the new alias.
		if (resultCode == RESULT_OK) {
			boolean update = data.getBooleanExtra("update", false);
			boolean delete = data.getBooleanExtra("delete", false);
			if (update) {
				int position = Integer.parseInt(data.getStringExtra("position"));
				String alias = data.getStringExtra("cardAlias");
				dataList.get(position).setCardAlias(alias);
				adapter.notifyDataSetChanged();
			} else if (delete) {
				int position = Integer.parseInt(data.getStringExtra("position"));
				// remove(int) removes by index, so the later rows shift down one place; the empty
				// tip replaces the list once the last card is gone.
				dataList.remove(position);
				adapter.notifyDataSetChanged();
				if (dataList.size() == 0) {
					listLayout.setVisibility(View.GONE);
					tipsText.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Starts the edit screen with request code 1 for the card under the tapped icon; the position
	 * travels as a String and comes back unchanged in the result.
	 */
	private View.OnClickListener eidtOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, EditHistoryCardActivity.class);
			int position = (Integer) v.getTag();
			CardInfo info = dataList.get(position);

			Bundle bundle = new Bundle();
			bundle.putSerializable("cardInfo", info);
			intent.putExtras(bundle);
			intent.putExtra("position", position + "");
			((Activity) context).startActivityForResult(intent, 1);
		}
	};
}
