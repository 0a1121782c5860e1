/*
 * Shows a list of transaction records that can be revoked, passed in through the intent, and
 * returns the one the user picks as the activity result. A single-choice checkbox on each row sets
 * selection, and the confirm button sends that record back. When the list is scrolled to its end,
 * queryRecords fetches the next page on a worker thread. The worker reports back through
 * defaultHandler messages to handleMessage, which appends rows or shows errors. prepage, totalPage
 * and isLoadFinish are shared between these paths to decide when another page may be requested.
 */
package com.fenvetix.cashier.ui.phone.revocation;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.cashier.common.util.DateUtil;
import com.fenvetix.cashier.datadefine.CardInfo;
import com.fenvetix.cashier.data.RecordsQueryResponse;
import com.fenvetix.cashier.device.manager.PosManager;
import com.fenvetix.cashier.service.ThreadHelper;
import com.fenvetix.cashier.service.api.TransactionService;
import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.utils.CardUtil;
import com.fenvetix.cashier.utils.Util;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;
import com.fenvetix.cashier.ui.custom.CustomDialog;
import com.fenvetix.cashier.ui.phone.recordsquery.RecordDetail;
import com.fenvetix.cashier.ui.phone.recordsquery.SerializableRecords;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RevocationRecordSelectionActivity extends BaseActivity implements
		AbsListView.OnScrollListener {
	/**
	 * totalPage comes from the server, and prepage is the page most recently loaded; paging
	 * continues only while prepage < totalPage.
	 */
	private int totalPage = 0;
	private int prepage = 1;

	private List<RecordDetail> recordList;
	private RevocationListAdapter recordListAdapter;
	/**
	 * False while a page query is running, so a second scroll to the end does not start another
	 * query.
	 */
	private boolean isLoadFinish = true;
	/**
	 * Index of the last visible row, updated in onScroll and compared with the adapter's last
	 * index.
	 */
	private int lastItem = 0;
	/**
	 * Index into recordList of the checked row, or -1 when nothing is checked.
	 */
	private int selection = -1;
	/**
	 * Set in onCreate and cleared in finish, so getSelectionActivity returns null once this screen
	 * has closed.
	 */
	private static Activity selectionActivity = null;
	private TextView selectionTips;
	/**
	 * Checkbox of the last clicked row, kept so that a click on a different row can uncheck it.
	 */
	private CheckBox preView;
	/**
	 * Message codes sent to defaultHandler and dispatched in handleMessage.
	 */
	private final int SHOW_TRANS_RESULT = 1;
	private final int NOTIFY_DATA_CHANGED = 2;
	private final int GET_MORE = 5;
	private final int LOADING_FINISHED = 3;
	private final int NO_RECORDS = 4;
	private final int QUERY_FAILED = 6;
	private TextView tvBankName;
	private TextView tvBankCardType;
	private TextView tvBandkCardNum;

	private BtnWithTopLine revocationComfirm;

	public static Activity getSelectionActivity() {
		return selectionActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getLayout("fenvetix_activity_collections_cancel_selection"));
		initUI();
		selectionActivity = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initUI() {
		ListView revocationList = (ListView) findViewById(getId("revocation_list"));
		try {

			// When the extra is absent the call on null throws, so the list starts empty and the
			// page counters keep 1 and 0, which blocks paging.
			SerializableRecords records = (SerializableRecords) getIntent()
					.getSerializableExtra("Cancelable_Records");
			recordList = records.getRecordDetailList();
			prepage = records.getPrePage();
			totalPage = records.getTotalPage();
		} catch (Exception e) {
			recordList = new ArrayList<RecordDetail>();
		}
		selectionTips = (TextView) findViewById(getId("selections_tips"));
		recordListAdapter = new RevocationListAdapter(this, recordList);
		revocationList.setAdapter(recordListAdapter);
		revocationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int itemIndex, long arg3) {
				// Keeps at most one row checked; clicking the same row again is handled by the
				// toggle below.
				if (preView != null && selection != itemIndex) {
					preView.setChecked(false);
				}
				CheckBox checkBox = (CheckBox) view
						.findViewById(getId("if_selected"));
				preView = checkBox;
				checkBox.setChecked(!checkBox.isChecked());
				// Unchecking the current row resets selection to -1, which disables the confirm
				// button.
				if (checkBox.isChecked()) {
					selection = itemIndex;
				} else {
					selection = -1;
				}
				setButtonEnable();
			}
		});
		revocationList.setOnScrollListener(this);
		revocationComfirm=(BtnWithTopLine) findViewById(getId("shoudan_cancel_pwd_next"));
		revocationComfirm.setBtnText("确定");
		revocationComfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selection < 0) {
					Util.showToast("请先选择一笔交易");
				} else {
					// The incoming intent is reused as the result, carrying the chosen
					// RecordDetail under "Revocation_Submit".
					getIntent().putExtra("Revocation_Submit",
							recordList.get(selection));
					setResult(RESULT_OK, getIntent());
					RevocationRecordSelectionActivity.this.finish();
				}
			}
		});
		revocationComfirm.setBtnBackgroundDrawable(getResources().getDrawable(getDrawable("fenvetix_btn_bottom_corners_blue_gray_selector")));
		tvBankName = (TextView) findViewById(getId("tv_bank_name"));
		tvBankCardType = (TextView) findViewById(getId("tv_card_type"));
		tvBandkCardNum = (TextView) findViewById(getId("tv_card_num"));
		showBankAndCardInfo();
	}

	private void showBankAndCardInfo() {
		// When no card info was passed, the three text views keep their layout text.
		CardInfo BankCardInfo = (CardInfo) getIntent().getSerializableExtra(
				"Card_type");
		if (BankCardInfo != null) {
			tvBankName.setText(Util.getBankName(BankCardInfo
					.getBankCode()));
			tvBankCardType.setText(BankCardInfo
					.getCardType());
			tvBandkCardNum.setText(CardUtil.formatCardNumber(BankCardInfo
					.getCardNumber()));
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, first visible row 10 with 8 rows visible gives lastItem 17.
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (recordListAdapter != null) {
			int itemsLastIndex = recordListAdapter.getCount() - 1;
			// On the last page with the last row visible, every scroll state change shows the
			// end-of-list toast.
			if (prepage == totalPage && lastItem == itemsLastIndex) {
				defaultHandler.sendEmptyMessage(LOADING_FINISHED);
			}
			// Loads the next page only when the list is idle, at the bottom, more pages remain and
			// no query is running. For example, prepage 1, totalPage 3, 20 rows and lastItem 19
			// raise prepage to 2 and query.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& lastItem == itemsLastIndex && prepage < totalPage
					&& isLoadFinish) {
				prepage++;
				queryRecords();
				recordListAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case NOTIFY_DATA_CHANGED:
			// The adapter holds this same list object, so appending here and notifying redraws the
			// new rows.
			recordList.addAll((List<RecordDetail>) msg.obj);
			recordListAdapter.notifyDataSetChanged();
			break;
		case LOADING_FINISHED:
			Util.showToast("已经是最后一条");
			break;
		case NO_RECORDS:
			selectionTips.setText("无交易记录");
			Util.showToast("无交易记录");
			break;
		case GET_MORE:
			// GET_MORE arrives after every query; if nothing has been shown yet and pages remain,
			// the next page is fetched, skipping pages that returned no rows.
			if (recordList.size() == 0 && prepage < totalPage) {
				prepage++;
				queryRecords();
			}
			break;
		case QUERY_FAILED:
			queryFailed();
			break;
		}
		return super.handleMessage(msg);
	}

	/**
	 * Confirming the dialog closes this screen with RESULT_CANCELED.
	 */
	public void queryFailed() {
		CustomDialog queryFailedDialog = new CustomDialog(this);
		queryFailedDialog.setMessage("获取交易记录失败");
		queryFailedDialog.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		});
		queryFailedDialog.show();
	}

	private void setButtonEnable() {
		if (selection > -1) {
			revocationComfirm.setEnabled(true);
		} else {
			revocationComfirm.setEnabled(false);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Drops the static reference so that getSelectionActivity no longer returns a finished
		// activity.
		selectionActivity = null;
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		finish();
	}

	/**
	 * Reads the activity's recordList and selection directly, so list changes and checks made
	 * there show up on the next redraw.
	 */
	private class RevocationListAdapter extends BaseAdapter {
		private Context context;
		private List<RecordDetail> recordInfoList;
		private boolean firstInit = true;

		public RevocationListAdapter(Context context,
				List<RecordDetail> recordInfoList) {
			this.recordInfoList = recordInfoList;
			this.context = context;
		}

		@Override
		public int getCount() {
			return recordInfoList != null ? recordInfoList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the record; the confirm handler reads recordList by index
			// instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder viewHolder;
			// Inflates a row only when there is no view to reuse, and caches its child views in
			// the tag.
			if (view == null) {
				view = LinearLayout.inflate(context,
						getLayout("fenvetix_revocation_list_item"), null);
				viewHolder = new ViewHolder();
				viewHolder.cardNo = (TextView) view
						.findViewById(getId("card_no"));
				viewHolder.mrchName = (TextView) view
						.findViewById(getId("mrch_name"));
				viewHolder.time = (TextView) view
						.findViewById(getId("date_and_time"));
				viewHolder.amount = (TextView) view
						.findViewById(getId("trans_amount"));
				viewHolder.selector = (CheckBox) view
						.findViewById(getId("if_selected"));
				viewHolder.status = (TextView) view
						.findViewById(getId("trans_status"));
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			// On the first row drawn, the button state is synced with selection, which is -1 at
			// that point.
			if (firstInit) {
				firstInit = false;
                setButtonEnable();
			}

			RecordDetail recordInfo = recordInfoList.get(position);
			String amount = recordInfo.getDealAmount();
			String cardNum = recordInfo.getPaymentAccount();
			String mrchName = recordInfo.getMerchantName();
			String time = recordInfo.getDealDateTime();
            time = DateUtil.formatDate(time,"yyyy/MM/dd HH:mm:ss");
			RecordDetail.EPosStatus status = recordInfo.getPosStatus();

			viewHolder.amount.setText(Util.formatAmount(amount));
			viewHolder.cardNo.setText(Util.formatCardNo(cardNum));
			viewHolder.mrchName.setText(mrchName);
			viewHolder.time.setText(time);
			String statusStr = null;
			// A status outside these four leaves statusStr null, and TextView shows null as empty
			// text.
			if (status == RecordDetail.EPosStatus.RECEIVE_FAILURE) {
				statusStr = "收款失败";
			} else if (status == RecordDetail.EPosStatus.RECEIVE_SUCCESS) {
				statusStr = "收款成功";
			} else if (status == RecordDetail.EPosStatus.REVOCATION_FAILURE) {
				statusStr = "撤销失败";
			} else if (status == RecordDetail.EPosStatus.REVOCATION_SUCCESS) {
				statusStr = "撤销成功";
			}
			viewHolder.status.setText(statusStr);
			// Recycled rows are rechecked from selection, so a reused view does not keep another
			// row's check.
			viewHolder.selector.setChecked(position == selection);
			return view;
		}

		private class ViewHolder {
			public TextView amount;
			public TextView cardNo;
			public TextView mrchName;
			public CheckBox selector;
			public TextView time;
			public TextView status;
		}
	}

	/**
	 * Runs the query on a ThreadHelper task and reports back only through defaultHandler messages.
	 */
	private synchronized void queryRecords() {
		ThreadHelper.execute("Records Inquiry", new Runnable() {
			@Override
			public void run() {
				showProgressDialog(null);
				try {
					// The time digits are literal text in the pattern, so the range covers the
					// current day from 00:00:00 to 23:59:59.
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd 00:00:00");
					String startDate = sdf.format(new Date());
					sdf = new SimpleDateFormat("yyyy-MM-dd 23:59:59");
					String endDate = sdf.format(new Date());
					// Reset in the finally block, so a failed query does not block later scroll
					// loads.
					isLoadFinish = false;
					PosManager posManager = PosManager.getInstance();
					String merchantId = posManager.getMerchantInfo().getMerchantId();
					String terminalNo = posManager.getMerchantInfo().getTerminalNo();
					TransactionService request = TransactionService.getInstance();
                    // The cancel sids from the trans_info extra are passed to the query with the
                    // merchant and terminal.
                    PaymentCallTransInfo transInfo = (PaymentCallTransInfo) getIntent().getSerializableExtra("trans_info");
					RecordsQueryResponse response = request.queryRevocableRecords(
							terminalNo, String.valueOf(prepage),
							startDate, endDate, merchantId, transInfo.getCancelSids());
					if (response.isSuccess()) {
						SerializableRecords records = response
								.getRecords();
						// The server's page numbers replace the local ones, so prepage is the page
						// just returned. For example, a reply of prePage 2 and totalPage 3 leaves
						// prepage at 2. The rows are appended on the UI thread.
						totalPage = records.getTotalPage();
						prepage = records.getPrePage();
						// A total count of zero marks the list as empty instead of appending rows.
						if (records.getTotalCount() == 0) {
							defaultHandler.sendEmptyMessage(NO_RECORDS);
						} else {
							defaultHandler.obtainMessage(NOTIFY_DATA_CHANGED, records.getRecordDetailList()).sendToTarget();
						}
					} else {
						// A failed response only shows its message; GET_MORE is still sent below.
						showMessage(response.getMessage());
					}
					defaultHandler.sendEmptyMessage(GET_MORE);
				} catch (Exception e) {
					Util.logException(e);
					// Any exception shows the failure dialog, which closes the screen.
					defaultHandler.sendEmptyMessage(QUERY_FAILED);
					exceptionFilter(e);
				} finally {
					isLoadFinish = true;
					hideProgressDialog();
				}
			}
		});
	}
}
