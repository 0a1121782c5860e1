/*
 * Shows the result of a trade-record query: per-type totals in six selectable tiles, plus a paged
 * list of individual records, all first taken from the launching Intent. initUI reads the extras,
 * fills the tiles through initView and initViewData, and binds RecordDetailListAdapter to
 * recordDetailLists. Reaching the bottom of the list on an idle scroll runs queryRecords on a
 * TaskRunner thread to fetch the next page. Tapping a tile runs queryOtherType to fetch page one
 * of the chosen type. Both background tasks hand their results to mHandler, which changes the
 * shared list on the main thread and notifies the adapter, so the adapter and the activity must
 * keep holding the same list object.
 */
package com.fenvetix.cashier.ui.phone.recordsquery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.cashier.common.util.DateUtil;
import com.fenvetix.cashier.model.DealType;
import com.fenvetix.cashier.model.QueryResponse;
import com.fenvetix.cashier.service.TaskRunner;
import com.fenvetix.cashier.service.api.BankInfoService;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for all six summary tiles; initView registers it on each one.
 */
public class TradeRecordQueryResultActivity extends BaseActivity implements
		View.OnClickListener {

	ListView recordDetailListView;
	RecordDetailListAdapter recordDetailListAdapter;

	/**
	 * Index of the bottom visible row, updated by onScroll and compared with the adapter's last
	 * index to detect that the end of the list is on screen; reset to 0 when a new type is loaded.
	 */
	private int lastItem = 0;
	/**
	 * Number of the last page already shown. It starts at 1 because the list from the Intent
	 * counts as page one; queryRecords asks for prepage + 1 and increments it only after a
	 * successful response.
	 */
	private int prepage = 1;
	/**
	 * Set on the main thread before a page request and cleared in the background task's finally
	 * block; volatile so the scroll listener sees the cleared value and does not start a second
	 * request while one is still running.
	 */
	private volatile boolean loadingPage = false;
	/**
	 * Page count read from RECORDS_AMOUNT_SIZE at start, then replaced by each response's
	 * getTotalPage; paging stops once prepage reaches it.
	 */
	private int totalPage;
	/**
	 * Query range strings from QUERY_DATE; initView displays only the part before the first space,
	 * and both strings are passed unchanged to every later query.
	 */
	private String startDate;
	private String endDate;
	/**
	 * Totals parsed from the Intent's RECORDS_AMOUNT_SIZE, then overwritten by each successful
	 * query response.
	 */
	private String successCount;
	private String successAmount;
	private String cancelCount;
	private String cancelAmount;
	private ArrayList<DealType> rspDealTypes;
	/**
	 * Type filter currently applied: read from DEAL_TYPE, then renamed or replaced by onClick
	 * before queryOtherType sends its name and code.
	 */
	DealType rspDealType;
	/**
	 * Message code for a full reload of the list after a tile tap; it differs from 0, which
	 * mHandler treats as an appended page.
	 */
	private final static int RESULT_OTHER = 816;
	/**
	 * The one list the adapter also holds; mHandler only appends to it or clears and refills it,
	 * and never reassigns it.
	 */
	List<RecordDetail> recordDetailLists;
	/**
	 * Type name at launch; initViewData fills the all-types tile when it equals "全部".
	 */
	String fromDealType;

	/**
	 * Holds per-type paging state: a page position, a page count, a first-load flag that starts
	 * true and a record list that starts empty.
	 */
	class TypeList {
		int prepage;
		int totalPage;
		boolean isFirstLoad = true;
		List<RecordDetail> recordDetails = new ArrayList<RecordDetail>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout("fenvetix_activity_query_trade_record"));
		// The layout must be set before initUI runs, since initUI and the methods it calls look
		// views up by id.
		initUI();
	}

	/**
	 * Only reveals the empty-result icon; initUI takes this path instead of calling initView, so
	 * the tile fields stay null in that case.
	 */
	private void noRecordUI() {
		findViewById(getId("no_record_icon")).setVisibility(View.VISIBLE);
	}

	private TextView tvStartAndEndDate;
	private View layoutAll, layoutReceivable, layoutTrans, layoutMobile, layoutCredit,
			layoutContribution;
	/**
	 * Each tile has a name label, a count label (N suffix) and an amount label (Num suffix);
	 * onClick, changeTextColor and setSelectedType recolor all three together.
	 */
	private TextView tvAll, tvAllN, tvAllNum, tvReceivable, tvReceivableN,
			tvReceivableNum, tvTrans, tvTransN, tvTransNum, tvMobile,
			tvMobileN, tvMobileNum, tvCredit, tvCreditN, tvCreditNum,
			 tvContribution, tvContributionN, tvContributionNum;
	/**
	 * noResultView is the same no_record_icon view that noRecordUI shows; mHandler toggles its
	 * visibility after a reload.
	 */
	private View noResultView, resultView;

	/**
	 * Looks up every tile and its labels and registers this activity as the tiles' click listener;
	 * it must run before initViewData or setSelectedType, which write to these fields.
	 */
	protected void initView() {
		tvStartAndEndDate = (TextView) findViewById(getId("tv_start_end_date"));
		// Each date keeps only the part before the first space and is reformatted from yyyy-MM-dd
		// to yyyy/MM/dd, joined by "至"; split throws if startDate or endDate is null, which initUI
		// catches.
		tvStartAndEndDate.setText(DateUtil.formatDate(
				startDate.split(" ")[0], "yyyy-MM-dd", "yyyy/MM/dd")
				+ " 至 "
				+ DateUtil.formatDate(endDate.split(" ")[0], "yyyy-MM-dd",
						"yyyy/MM/dd"));

		layoutAll = findViewById(getId("layout_all"));
		layoutReceivable = findViewById(getId("layout_receivable"));
		layoutTrans = findViewById(getId("layout_trans"));
		layoutMobile = findViewById(getId("layout_mobile_recharge"));
		layoutCredit = findViewById(getId("layout_credit_payment"));
		layoutContribution = findViewById(getId("layout_contribution"));
		layoutAll.setOnClickListener(this);
		layoutReceivable.setOnClickListener(this);
		layoutTrans.setOnClickListener(this);
		layoutMobile.setOnClickListener(this);
		layoutCredit.setOnClickListener(this);
		layoutContribution.setOnClickListener(this);

		tvAll = (TextView) findViewById(getId("tv_all"));
		tvAllN = (TextView) findViewById(getId("tv_all_n"));
		tvAllNum = (TextView) findViewById(getId("tv_all_num"));
		tvReceivable = (TextView) findViewById(getId("tv_receivable"));
		tvReceivableN = (TextView) findViewById(getId("tv_receivable_n"));
		tvReceivableNum = (TextView) findViewById(getId("tv_receivable_num"));
		tvTrans = (TextView) findViewById(getId("tv_trans"));
		tvTransN = (TextView) findViewById(getId("tv_trans_n"));
		tvTransNum = (TextView) findViewById(getId("tv_trans_num"));
		tvMobile = (TextView) findViewById(getId("tv_mobile_recharge"));
		tvMobileN = (TextView) findViewById(getId("tv_mobile_recharge_n"));
		tvMobileNum = (TextView) findViewById(getId("tv_mobile_recharge_num"));
		tvCredit = (TextView) findViewById(getId("tv_credit_payment"));
		tvCreditN = (TextView) findViewById(getId("tv_credit_payment_n"));
		tvCreditNum = (TextView) findViewById(getId("tv_credit_payment_num"));
		tvContribution = (TextView) findViewById(getId("tv_contribution"));
		tvContributionN = (TextView) findViewById(getId("tv_contribution_n"));
		tvContributionNum = (TextView) findViewById(getId("tv_contribution_num"));

		noResultView = findViewById(getId("no_record_icon"));
		resultView = findViewById(getId("all_record"));
	}

	/**
	 * Writes each summary entry's count and amount to its tile by matching getDealTypeName, and
	 * sums the matched entries into allCount and allAmount for the all-types tile. Values are
	 * parsed as int, so a non-numeric count or amount throws NumberFormatException; entries with
	 * other names are ignored.
	 */
	private void initViewData(SerializableRecords serializableRecords) {

		List<SerializableRecords.TransTotal> transTotalList = serializableRecords.getTransTotalList();
		
		// the cancelled amount is subtracted from the receivable total
		String cancelAmount = "";
		// Only the first "撤销" entry is used; if there is none, cancelAmount stays empty and the
		// receivable total is shown unchanged.
		for (int i = 0; i < transTotalList.size(); i++) {
			if ("撤销".equals(transTotalList.get(i).getDealTypeName())) {
				String cancelCount = transTotalList.get(i).getSuccessCount();
				cancelAmount = transTotalList.get(i).getSuccessAmount();
				break;
			}
		}
		int allCount = 0;
		int allAmount = 0;
		for (SerializableRecords.TransTotal transTotal : transTotalList) {
			String type = transTotal.getDealTypeName();
			String amount = transTotal.getSuccessAmount();
			String count = transTotal.getSuccessCount();
			String receivableAmount = "";
			if ("收款".equals(transTotal.getDealTypeName())) {
				tvReceivable.setText(type);
				// Example: a receivable amount of "10000" and a cancelled amount of "2500" give
				// "7500", which is both shown through toYuan and formatAmount and added to
				// allAmount; an empty or "null" cancel amount leaves the amount as it is.
				if (cancelAmount != null && !"".equals(cancelAmount) && !"null".equals(cancelAmount)) {
					receivableAmount = String.valueOf(Integer.parseInt(amount)
							- Integer.parseInt(cancelAmount));
				} else {
					receivableAmount = amount;
				}
				
				tvReceivableNum.setText(CommonUtils
						.formatAmount(CommonUtils.toYuan(receivableAmount)));
				tvReceivableNum.setVisibility(View.VISIBLE);
				
				// The receivable row shows the count of its own "收款" entry, which is also added
				// into the all-types count.
				tvReceivableN.setText(CommonUtils.formatCount(count));
				allCount += Integer.parseInt(count);
				allAmount += Integer.parseInt(receivableAmount);
			} else if ("转账".equals(transTotal.getDealTypeName())) {
				tvTrans.setText("转账");
				tvTransNum.setText(CommonUtils.formatAmount(CommonUtils
						.toYuan(amount)));
				tvTransNum.setVisibility(View.VISIBLE);
				tvTransN.setText(CommonUtils.formatCount(count));
				allCount += Integer.parseInt(count);
				allAmount += (Integer.parseInt(amount));
			} else if ("手机充值".equals(transTotal.getDealTypeName())) {
				tvMobile.setText(type);
				tvMobileNum.setText(CommonUtils.formatAmount(CommonUtils
						.toYuan(amount)));
				tvMobileNum.setVisibility(View.VISIBLE);
				tvMobileN.setText(CommonUtils.formatCount(count));
				allCount += Integer.parseInt(count);
				allAmount += (Integer.parseInt(amount));
			} else if ("信用卡还款".equals(transTotal.getDealTypeName())) {
				tvCredit.setText(type);
				tvCreditNum.setText(CommonUtils.formatAmount(CommonUtils
						.toYuan(amount)));
				tvCreditNum.setVisibility(View.VISIBLE);
				tvCreditN.setText(CommonUtils.formatCount(count));
				allCount += Integer.parseInt(count);
				allAmount += (Integer.parseInt(amount));
			} else if ("资金归集".equals(transTotal.getDealTypeName())) {
				// The "资金归集" summary entry is labelled "商户缴费" on its tile, the same name onClick
				// sends when that tile is chosen.
				tvContribution.setText("商户缴费");
				tvContributionNum.setText(CommonUtils.formatAmount(CommonUtils
						.toYuan(amount)));
				tvContributionNum.setVisibility(View.VISIBLE);
				tvContributionN.setText(CommonUtils.formatCount(count));
				allCount += Integer.parseInt(count);
				allAmount += (Integer.parseInt(amount));
			}
		}

		// The all-types tile gets values only when the launch type was "全部" or the current type's
		// name is empty; otherwise its labels keep whatever the layout or an earlier call set.
		if ("全部".equals(fromDealType)|| "".equals(rspDealType.getName())) {
			tvAll.setText("全部");
			// Appending "" turns the int sum into the string that formatCount expects; for
			// example, counts 3, 2 and 1 give "6".
			tvAllN.setText(CommonUtils.formatCount(allCount + ""));
			tvAllNum.setVisibility(View.VISIBLE);
			tvAllNum.setText(CommonUtils
					.formatAmount(CommonUtils.toYuan(allAmount + "")));
		}
	}

	/**
	 * Reads the Intent extras, then either shows the empty state or builds the tiles, the list and
	 * its listeners. Both phases print and swallow exceptions, so a bad extra leaves later fields
	 * at their defaults instead of closing the activity.
	 */
	@Override
	protected void initUI() {
		super.initUI();
		navigationBar.setTitle("查询结果");

		SerializableRecords serializableRecords = null;
		try {

			serializableRecords = (SerializableRecords) getIntent()
					.getSerializableExtra("RECORDS_LIST");

			rspDealType = (DealType) this.getIntent().getSerializableExtra(
					"DEAL_TYPE");

			// QUERY_DATE has the form "start,end", and the two parts become startDate and endDate.
			String date = this.getIntent().getStringExtra("QUERY_DATE");
			String[] dates = date.split(",");
			startDate = dates[0];
			endDate = dates[1];

			// RECORDS_AMOUNT_SIZE holds five comma-separated fields in the order successAmount,
			// successCount, cancelAmount, cancelCount, totalPage.
			String amountAndSize = this.getIntent().getStringExtra(
					"RECORDS_AMOUNT_SIZE");
			String[] amoutSize = amountAndSize.split(",");

			successAmount = amoutSize[0];
			successCount = amoutSize[1];
			cancelAmount = amoutSize[2];
			cancelCount = amoutSize[3];
			// An exception here, such as a missing extra, too few fields or a non-numeric page
			// count, skips the remaining assignments in this block, so rspDealTypes and any later
			// values stay unset.
			totalPage = Integer.valueOf(amoutSize[4]);

			rspDealTypes = (ArrayList<DealType>) this.getIntent()
					.getSerializableExtra("DEAL_TYPES");

		} catch (Exception e) {
			e.printStackTrace();
		}

		recordDetailListView = (ListView) findViewById(getId("record_detail_list"));
		// A null record set, a null detail list or an empty list all lead to the empty state, and
		// in that case no adapter or listeners are attached.
		if (null == serializableRecords
				|| null == serializableRecords.getRecordDetailList()
				|| serializableRecords.getRecordDetailList().size() == 0) {
			noRecordUI();
		} else {
			try {
				recordDetailLists = serializableRecords.getRecordDetailList();
				// fromDealType is fixed here and is not updated by later tile taps.
				fromDealType = rspDealType.getName();
				initView();
				initViewData(serializableRecords);
				// Highlights the tile that matches the launch type; the other tiles keep their
				// layout colors.
				setSelectedType(rspDealType.getName());

				// The adapter keeps this list reference, so mHandler's changes to
				// recordDetailLists show up after notifyDataSetChanged.
				recordDetailListAdapter = new RecordDetailListAdapter(this,
						recordDetailLists);
				recordDetailListView.setAdapter(recordDetailListAdapter);

				recordDetailListView.setOnScrollListener(new AbsListView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {
						if (recordDetailListAdapter != null) {
							// Shows the completion toast on any scroll-state change while the last
							// row is visible and the last page is already loaded.
							if (prepage == totalPage
									&& lastItem == recordDetailListAdapter
											.getCount() - 1) {
								CommonUtils.showToast("全部加载完成");
							}

							int itemsLastIndex = recordDetailListAdapter
									.getCount() - 1;
							int lastIndex = itemsLastIndex;
							// A new page is requested only when scrolling stops with the last row
							// visible, more pages remain and no request is running. For example,
							// with 20 rows, a first visible index of 15 and 5 rows visible,
							// lastItem is 19, which equals the last index 19, so page prepage + 1
							// is fetched.
							if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
									&& lastItem == lastIndex
									&& prepage < totalPage && !loadingPage) {
								loadingPage = true;
								queryRecords();
							}
						}
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {
						lastItem = firstVisibleItem + visibleItemCount - 1;
					}
				});
				recordDetailListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								Intent intent = new Intent(
										TradeRecordQueryResultActivity.this,
										RecordDetailActivity.class);
								// Looks the record up in recordDetailLists by position, because
								// the adapter's getItem returns only the position; the record is
								// passed on as the Record_detail extra.
								intent.putExtra("Record_detail",
										recordDetailLists.get(position));
								startActivity(intent);
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches the page after prepage on a background task for the current type and date range. On
	 * success it updates totalPage and the totals, increments prepage and posts the page to
	 * mHandler with what 0. The finally block clears loadingPage and hides the dialog in every
	 * outcome, so a failed page is requested again on the next qualifying scroll.
	 */
	private synchronized void queryRecords() {
		TaskRunner.execute("Register", new Runnable() {
			@Override
			public void run() {
				try {
					if (prepage == 1) {
						showProgressDialog(null);
					} else {
						showProgressDialog(null);
					}
					// prepage itself is raised only after a successful response, so a failed
					// request does not skip a page.
					int reprepage = prepage + 1;
					QueryResponse rsp = BankInfoService.getInstance().queryTradeRecords(rspDealType.getName(), rspDealType.getCode(), "", String.valueOf(reprepage), startDate, endDate, "");
					if (rsp.isSuccess()) {
						totalPage = rsp.getData().getTotalPage();
						// The page is handed to mHandler, which appends it on the main thread to
						// the same list object the adapter holds and then tells the adapter.
						List<RecordDetail> page = rsp.getData().getRecordDetailList();
						successCount = rsp.getSuccessCount();
						successAmount = rsp.getSuccessAmount();
						cancelCount = rsp.getCancelCount();
						cancelAmount = rsp.getCancelAmount();
						prepage++;
						mHandler.obtainMessage(0, page).sendToTarget();
					} else {
						showErrorMessage(rsp.getErrorMessage());
					}
				} catch (Exception e) {
					CommonUtils.logException(e);
					// The error toast is posted through defaultHandler because this catch block
					// runs on the background thread.
					defaultHandler.post(new Runnable() {
						@Override
						public void run() {
							CommonUtils.showErrorToast("联网失败");
						}
					});
				} finally {
					loadingPage = false;
					hideProgressDialog();
				}
			}
		});

	}

	/**
	 * Reloads page 1 of rspDealType after a tile tap. On success it resets the paging position and
	 * sends the response data to mHandler as RESULT_OTHER; on failure the error is logged or
	 * passed to showErrorMessage, and the current list is left as it was.
	 */
	private synchronized void queryOtherType() {
		TaskRunner.execute("Register", new Runnable() {
			@Override
			public void run() {
				try {
					showProgressDialog(null);
					int reprepage = 1;
					QueryResponse rsp = BankInfoService.getInstance().queryTradeRecords(rspDealType.getName(), rspDealType.getCode(), "", String.valueOf(reprepage), startDate, endDate, "");
					if (rsp.isSuccess()) {
						totalPage = rsp.getData().getTotalPage();
						// lastItem and prepage are reset so scroll paging starts again from page 1.
						// mHandler refills the list on the main thread.
						successCount = rsp.getSuccessCount();
						successAmount = rsp.getSuccessAmount();
						cancelCount = rsp.getCancelCount();
						cancelAmount = rsp.getCancelAmount();
						lastItem = 0;
						prepage = 1;

						// obtainMessage(RESULT_OTHER) already sets what; the data object is
						// attached as obj so that mHandler can cast it to SerializableRecords.
						Message msg = mHandler.obtainMessage(RESULT_OTHER);
						msg.obj = rsp.getData();
						msg.what = RESULT_OTHER;
						mHandler.sendMessage(msg);

					} else {
						showErrorMessage(rsp.getErrorMessage());
					}
				} catch (Exception e) {
					CommonUtils.logException(e);
				} finally {
					hideProgressDialog();
				}
			}
		});

	}

	/**
	 * Created while the activity is constructed, so it handles messages on the main thread; it is
	 * the only place where recordDetailLists changes after the adapter is built.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Appends the page; the adapter sees the new rows because it holds this same list.
				recordDetailLists.addAll((List<RecordDetail>) msg.obj);
				recordDetailListAdapter.notifyDataSetChanged();
				break;
			case RESULT_OTHER:
				// The list is cleared in place, not replaced, so the adapter keeps seeing the
				// same list.
				recordDetailLists.clear();
				recordDetailLists.addAll(((SerializableRecords) msg.obj).getRecordDetailList());
				recordDetailListAdapter.notifyDataSetChanged();
				// Totals are recomputed only when the reload returned rows; with no rows, the
				// tiles keep their previous values and only the empty-result icon is shown.
				if (recordDetailLists.size() > 0) {
					initViewData((SerializableRecords) msg.obj);
					noResultView.setVisibility(View.GONE);
				} else {
					noResultView.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	};

	private class RecordsInfo {
		public String type;
		public String amount;
		public int count;
	}

	/**
	 * List adapter over the shared record list; each row shows a signed amount, a state label
	 * colored by deal type and status, and the date part of the deal time.
	 */
	private class RecordDetailListAdapter extends BaseAdapter {
		private List<RecordDetail> recordInfoList;
		private Context context;
		DateUtil dateUtil = new DateUtil();

		public RecordDetailListAdapter(Context context, List<RecordDetail> lists) {
			this.recordInfoList = lists;
			this.context = context;
		}

		@Override
		public int getCount() {
			return recordInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the record, so callers that need the record read
			// recordDetailLists directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			Holder holder;
			// Inflates a row only when no recycled view is given and caches its TextViews in a
			// Holder tag, so recycled rows skip the findViewById calls.
			if (convertView == null) {
				convertView = LinearLayout.inflate(context,
						TradeRecordQueryResultActivity.this.getLayout("fenvetix_recordlist_item"), null);
				holder = new Holder();
				holder.amount = (TextView) convertView
						.findViewById(getId("amount"));
				holder.collectionState = (TextView) convertView
						.findViewById(getId("collection_state"));
				holder.time = (TextView) convertView.findViewById(getId("time"));
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			RecordDetail recordInfo = recordInfoList.get(index);
			String amount = CommonUtils.formatDealAmount(recordInfo
					.getDealAmount());
			RecordDetail.EPosStatus status = recordInfo.getPosStatus();
			String stateTitle;
			int color = 0;
			// stateTitle is the success or failure word used by the non-receipt branches; any
			// status other than "SUCCESS" counts as failure.
			if (recordInfo.getStatus().equals("SUCCESS")) {
				stateTitle = "成功";
			} else {
				stateTitle = "失败";
			}
			// Receipt rows take their label, colors and sign from getPosStatus. A successful
			// receipt gets a "+" and an opaque red amount, a successful revocation gets a "-" and
			// an opaque green amount with a red label, and other states are black with no sign.
			if ("收款".equals(recordInfo.getDealTypeName())) {
				switch (status) {
				case RECEIVE_SUCCESS:
					color = 0xFFFF0000;
					holder.collectionState.setTextColor(0xFF000000);
					holder.collectionState.setText("收款成功");
					amount = "+" + amount;
					break;
				case REVOCATION_SUCCESS:
					color = 0xFF00FF00;
					holder.collectionState.setTextColor(0xFFFF0000);
					holder.collectionState.setText("收款成功,撤销成功");
					amount = "-" + amount;
					break;
				case REVOCATION_FAILURE:
					color = 0xFF000000;
					holder.collectionState.setTextColor(0xFF000000);
					holder.collectionState.setText("收款成功,撤销失败");
					break;
				case RECEIVE_FAILURE:
					color = 0xFF000000;
					holder.collectionState.setTextColor(0xFF000000);
					holder.collectionState.setText("收款失败");
					break;
				// The default case sets only the amount color and leaves the label text unchanged.
				default:
					color = 0xFF000000;
					break;
				}
			} else if ("收款撤销".equals(recordInfo.getDealTypeName())) {
				if ("SUCCESS".equals(recordInfo.getStatus())) {
					color = 0xFF00FF00;
					holder.collectionState.setTextColor(0xFFFF0000);
					holder.collectionState.setText("收款成功,撤销成功");
					amount = "-" + amount;
				} else {
					color = 0xFF000000;
					holder.collectionState.setTextColor(0xFF000000);
					holder.collectionState.setText("收款成功,撤销失败");
				}
			} else {
				holder.collectionState.setTextColor(0xFF000000);
				if ("转账".equals(recordInfo.getDealTypeName())) {
					holder.collectionState.setText("转账" + stateTitle);
					color = 0xFF000000;
				} else {
					holder.collectionState.setText(recordInfo.getDealTypeName()
							+ stateTitle);
					color = 0xFF000000;
				}
			}
			holder.amount.setTextColor(color);
			holder.amount.setText(amount);

			String dateTime = recordInfo.getDealDateTime();
			// RecordDetailActivity.date formats the raw deal time, and only the part before its
			// first space is shown.
			holder.time.setText(RecordDetailActivity.date(dateTime).split(" ")[0]);

			return convertView;

		}

		private class Holder {

			public TextView amount;
			public TextView collectionState;
			public TextView time;
			public TextView cardNo;
		}
	}

	/**
	 * Order matters here. All tiles are first re-enabled, turned black and given white
	 * backgrounds; then the tapped tile is colored and disabled, so the reset cannot overwrite the
	 * selection. Disabling the tapped tile also keeps a second tap on it from starting another
	 * reload.
	 */
	@Override
	public void onClick(View v) {
		changeLayoutState();
		changeTextColor();
		changeLayoutBg();
		v.setBackgroundColor(getResources().getColor(getColor("fenvetix_blue_button_nor")));
		v.setEnabled(false);
		if (v.getId() == getId("layout_all")) {
			tvAll.setTextColor(getResources().getColor(getColor("fenvetix_white")));
			tvAllNum.setTextColor(getResources().getColor(getColor("fenvetix_white")));
			tvAllN.setTextColor(getResources().getColor(getColor("fenvetix_white")));
			// The all-types tile replaces rspDealType with a new DealType, while the other tiles
			// rename and recode the current object in place.
			rspDealType = new DealType();
		} else if (v.getId() == getId("layout_receivable")) {
			tvReceivable.setTextColor(getResources().getColor(getColor("fenvetix_white")));
			tvReceivableNum.setTextColor(getResources().getColor(getColor("fenvetix_white")));
			tvReceivableN.setTextColor(getResources().getColor(getColor("fenvetix_white")));
			rspDealType.setName("收款");
			rspDealType.setCode("P01");
		} else if (v.getId() == getId("layout_trans")) {
			tvTrans.setTextColor(getResources().getColor(getColor("fenvetix_white")));
			tvTransNum.setTextColor(getResources().getColor(getColor("fenvetix_white")));
			tvTransN.setTextColor(getResources().getColor(getColor("fenvetix_white")));
			rspDealType.setName("个人转账");
			rspDealType.setCode("P02");
		} else if (v.getId() == getId("layout_mobile_recharge")) {
			tvMobile.setTextColor(getResources().getColor(getColor("fenvetix_white")));
			tvMobileNum.setTextColor(getResources().getColor(getColor("fenvetix_white")));
			tvMobileN.setTextColor(getResources().getColor(getColor("fenvetix_white")));
			rspDealType.setName("手机充值");
			rspDealType.setCode("P04");
		} else if (v.getId() == getId("layout_credit_payment")) {
			tvCredit.setTextColor(getResources().getColor(getColor("fenvetix_white")));
			tvCreditNum.setTextColor(getResources().getColor(getColor("fenvetix_white")));
			tvCreditN.setTextColor(getResources().getColor(getColor("fenvetix_white")));
			rspDealType.setName("信用卡还款");
			rspDealType.setCode("P03");
		} else if (v.getId() == getId("layout_contribution")) {
			tvContribution.setTextColor(getResources().getColor(getColor("fenvetix_white")));
			tvContributionNum.setTextColor(getResources().getColor(getColor("fenvetix_white")));
			tvContributionN.setTextColor(getResources().getColor(getColor("fenvetix_white")));
			rspDealType.setName("商户缴费");
			rspDealType.setCode("P05");
		}
		// Every tap ends with a page-1 reload of the chosen type.
		queryOtherType();
	}

	/**
	 * Resets every tile background to white before onClick colors the chosen tile.
	 */
	protected void changeLayoutBg() {
		int white = getResources().getColor(getColor("fenvetix_white"));
		layoutAll.setBackgroundColor(white);
		layoutReceivable.setBackgroundColor(white);
		layoutTrans.setBackgroundColor(white);
		layoutMobile.setBackgroundColor(white);
		layoutCredit.setBackgroundColor(white);
		layoutContribution.setBackgroundColor(white);
	}

	/**
	 * Re-enables every tile, so the previously disabled selection can be tapped again.
	 */
	protected void changeLayoutState() {
		layoutAll.setEnabled(true);
		layoutReceivable.setEnabled(true);
		layoutTrans.setEnabled(true);
		layoutMobile.setEnabled(true);
		layoutCredit.setEnabled(true);
		layoutContribution.setEnabled(true);
	}
	
	/**
	 * Has the same effect as changeLayoutState.
	 */
	@Deprecated
	protected void changeLayoutStateT() {
		layoutAll.setEnabled(true);
		layoutReceivable.setEnabled(true);
		layoutTrans.setEnabled(true);
		layoutMobile.setEnabled(true);
		layoutCredit.setEnabled(true);
		layoutContribution.setEnabled(true);
	}
	
	/**
	 * Disables every tile except the one whose name matches rspDealType, using the same name
	 * strings that onClick assigns; the all-types tile stays disabled.
	 */
	@Deprecated
	protected void changeLayoutStateF() {
		layoutAll.setEnabled(false);
		layoutReceivable.setEnabled(false);
		layoutTrans.setEnabled(false);
		layoutMobile.setEnabled(false);
		layoutCredit.setEnabled(false);
		layoutContribution.setEnabled(false);
		if ("收款".equals(rspDealType.getName())) {
			layoutReceivable.setEnabled(true);
		} else if ("个人转账".equals(rspDealType.getName())) {
			layoutTrans.setEnabled(true);
		} else if ("手机充值".equals(rspDealType.getName())) {
			layoutMobile.setEnabled(true);
		} else if ("信用卡还款".equals(rspDealType.getName())) {
			layoutCredit.setEnabled(true);
		} else if ("商户缴费".equals(rspDealType.getName())) {
			layoutContribution.setEnabled(true);
		}
	}

	/**
	 * Turns the three labels of every tile black, undoing the white text of the previous
	 * selection.
	 */
	protected void changeTextColor() {
		tvAll.setTextColor(getResources().getColor(getColor("fenvetix_black")));
		tvAllNum.setTextColor(getResources().getColor(getColor("fenvetix_black")));
		tvAllN.setTextColor(getResources().getColor(getColor("fenvetix_black")));
		tvReceivable.setTextColor(getResources().getColor(getColor("fenvetix_black")));
		tvReceivableNum.setTextColor(getResources().getColor(getColor("fenvetix_black")));
		tvReceivableN.setTextColor(getResources().getColor(getColor("fenvetix_black")));
		tvTrans.setTextColor(getResources().getColor(getColor("fenvetix_black")));
		tvTransNum.setTextColor(getResources().getColor(getColor("fenvetix_black")));
		tvTransN.setTextColor(getResources().getColor(getColor("fenvetix_black")));
		tvMobile.setTextColor(getResources().getColor(getColor("fenvetix_black")));
		tvMobileNum.setTextColor(getResources().getColor(getColor("fenvetix_black")));
		tvMobileN.setTextColor(getResources().getColor(getColor("fenvetix_black")));
		tvCredit.setTextColor(getResources().getColor(getColor("fenvetix_black")));
		tvCreditNum.setTextColor(getResources().getColor(getColor("fenvetix_black")));
		tvCreditN.setTextColor(getResources().getColor(getColor("fenvetix_black")));
		tvContribution.setTextColor(getResources().getColor(getColor("fenvetix_black")));
		tvContributionNum.setTextColor(getResources().getColor(getColor("fenvetix_black")));
		tvContributionN.setTextColor(getResources().getColor(getColor("fenvetix_black")));
	}

	/**
	 * Applies the selected look to the tile that matches the given name; null, "全部" and "" select
	 * the all-types tile. It does not reset the other tiles, and is called only from initUI,
	 * before any tile has been selected.
	 */
	private void setSelectedType(String detealType) {
		if (detealType == null || "全部".equals(detealType)
				|| "".equals(detealType)) {
			layoutAll.setBackgroundColor(getResources().getColor(getColor("fenvetix_blue_button_nor")));
			tvAll.setTextColor(getResources().getColor(getColor("fenvetix_white")));
			tvAllNum.setTextColor(getResources().getColor(getColor("fenvetix_white")));
			tvAllN.setTextColor(getResources().getColor(getColor("fenvetix_white")));
		} else {
			if ("收款".equals(detealType)) {

				layoutReceivable.setBackgroundColor(getResources().getColor(getColor("fenvetix_blue_button_nor")));
				tvReceivable.setTextColor(getResources().getColor(getColor("fenvetix_white")));
				tvReceivableNum.setTextColor(getResources().getColor(getColor("fenvetix_white")));
				tvReceivableN.setTextColor(getResources().getColor(getColor("fenvetix_white")));

			} else if ("转账".equals(detealType)) {

				layoutTrans.setBackgroundColor(getResources().getColor(getColor("fenvetix_blue_button_nor")));
				tvTrans.setTextColor(getResources().getColor(getColor("fenvetix_white")));
				tvTransNum.setTextColor(getResources().getColor(getColor("fenvetix_white")));
				tvTransN.setTextColor(getResources().getColor(getColor("fenvetix_white")));

			} else if ("手机充值".equals(detealType)) {

				layoutMobile.setBackgroundColor(getResources().getColor(getColor("fenvetix_blue_button_nor")));
				tvMobile.setTextColor(getResources().getColor(getColor("fenvetix_white")));
				tvMobileNum.setTextColor(getResources().getColor(getColor("fenvetix_white")));
				tvMobileN.setTextColor(getResources().getColor(getColor("fenvetix_white")));

			} else if ("信用卡还款".equals(detealType)) {

				layoutCredit.setBackgroundColor(getResources().getColor(getColor("fenvetix_blue_button_nor")));
				tvCredit.setTextColor(getResources().getColor(getColor("fenvetix_white")));
				tvCreditNum.setTextColor(getResources().getColor(getColor("fenvetix_white")));
				tvCreditN.setTextColor(getResources().getColor(getColor("fenvetix_white")));

			} else if ("商户缴费".equals(detealType)) {

				layoutContribution.setBackgroundColor(getResources().getColor(getColor("fenvetix_blue_button_nor")));
				tvContribution.setTextColor(getResources().getColor(getColor("fenvetix_white")));
				tvContributionNum.setTextColor(getResources().getColor(getColor("fenvetix_white")));
				tvContributionN.setTextColor(getResources().getColor(getColor("fenvetix_white")));

			}
		}

	}

}
