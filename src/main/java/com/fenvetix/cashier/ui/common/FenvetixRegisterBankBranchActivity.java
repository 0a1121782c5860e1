/*
 * Lets the user pick, in three cascading steps, a province, an area within it and a branch of the
 * bank passed in by the caller, then returns all three as names and codes. Each lookup runs on a
 * new worker thread through BankInfoService, fills one of three lists and posts SHOW_ITEM_DIALOG
 * to mHandler, which shows the matching list dialog on the main thread. A choice in the dialog
 * sets the current province, area or branch and clears every level below it, so the confirm button
 * can only return a consistent chain. The province list is fetched as soon as the screen opens.
 * The area list needs a chosen province, and the branch list needs a chosen area.
 */
package com.fenvetix.cashier.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.service.api.BankInfoService;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.component.BtnWithTopLine;
import com.fenvetix.cashier.ui.custom.CustomListViewDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 开户支行选择
 */

public class FenvetixRegisterBankBranchActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout("fenvetix_activity_register_bank_branch"));



		initView();

		// A null code asks for the top level, so the province list loads and its dialog opens on
		// entry; initView runs first so the views the dialog fills already exist.
		getOpenBankArea(null);
	}

	private TextView tvBankName;
	private TextView tvLocalProvice;
	private TextView tvLocalCity;
	private TextView tvBankBranch;

	/**
	 * Branch picked in the dialog; it is reset to null whenever a new province or area is chosen.
	 */
	private BankBranchInfo currentBankBranchInfo;
	private ImageView imgBack;
	/**
	 * Created on the main thread along with the activity, so messages posted from the worker
	 * threads run showItemDialog there; any other message code is ignored.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SHOW_ITEM_DIALOG:
					//显示dialog
					showItemDialog((Option_Type) msg.obj);
					break;
				default:
					break;
			}
		}
	};

	private void initView() {

		TextView textView=(TextView)findViewById(getId("fenvetix_cashier_id_titlebar_title"));
		textView.setText("商户开通");

		imgBack = (ImageView) findViewById(getId("fenvetix_cashier_id_titlebar_back"));
		imgBack.setVisibility(View.VISIBLE);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		Intent intent = getIntent();
		// Bank name and code from the caller under BANK_NAME and BANK_CODE; the code is later sent
		// with the branch query.
		bankName = (String) intent.getSerializableExtra(BANK_NAME);
		bankCode = (String) intent.getSerializableExtra(BANK_CODE);

		tvBankName = (TextView) findViewById(getId("id"));
		tvBankName.setText(bankName);


		tvLocalProvice = (TextView) findViewById(getId("bank_local_provice"));
		tvLocalProvice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reuses the province list once it is loaded; otherwise fetches it again, which
				// opens the dialog when the result is non-empty.
				if (provices != null && provices.size() > 0) {
					showItemDialog(Option_Type.GET_PROVICE);
				} else {
					getOpenBankArea(null);
				}
			}
		});
		tvLocalCity = (TextView) findViewById(getId("bank_local_city"));
		tvLocalCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The province label is only filled by a dialog choice, which also sets
				// currentProvice, so non-empty text means a province was chosen. Areas are fetched
				// anew on each tap.
				if (CommonUtils.isEmpty(tvLocalProvice.getText().toString().trim())) {
					showToast("请选择所在省市");
				} else {
					getOpenBankArea(currentProvice.getCode());
				}
			}
		});
		tvBankBranch = (TextView) findViewById(getId("bank_branch"));
		tvBankBranch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Branches depend on both the province and the area choice; the query uses the
				// bank code from the intent and the code of currentArea.
				if (CommonUtils.isEmpty(tvLocalProvice.getText().toString().trim())) {
					showToast("请选择所在省市");
				} else if (CommonUtils.isEmpty(tvLocalCity.getText().toString().trim())) {
					showToast("请选择所在地区");
				} else {
					getBranchBank();
				}
			}
		});

		btnSure = (BtnWithTopLine) findViewById(getId("btn_sure"));
		btnSure.setBtnText("确定");
		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// Checks the three levels in order and shows a toast for the first one missing;
				// the result is set and the screen closed only when all three are chosen.
				if (currentProvice == null || CommonUtils.isEmpty(tvLocalProvice.getText().toString().trim())) {
					showToast("请选择所在省市");
				} else {
					bundle.putString("provice_name", currentProvice.getName());
					bundle.putString("provice_code", currentProvice.getCode());
					if (currentArea == null || CommonUtils.isEmpty(tvLocalCity.getText().toString().trim())) {
						showToast("请选择所在地区");
					} else {
						bundle.putString("area_name", currentArea.getName());
						bundle.putString("area_code", currentArea.getCode());
						if (currentBankBranchInfo == null || CommonUtils.isEmpty(tvBankBranch.getText().toString().trim())) {
							showToast("请选择开户支行");
						} else {
							bundle.putString("bank_branch_name", currentBankBranchInfo.getName());
							bundle.putString("bank_branch_code", currentBankBranchInfo.getCode());
							intent.putExtras(bundle);
							// The caller reads this result code and the six keys put in the bundle
							// above.
							setResult(CorrectMerchantInfoActivity.QUERY_BANK_BRANCH_RESULT, intent);
							finish();
						}
					}
				}
			}
		});

	}

	private BtnWithTopLine btnSure;


	public static final String BANK_NAME = "bank_name";
	public static final String BANK_CODE = "bank_code";


	private String bankName;
	private String bankCode;


	/**
	 * Message code shared by the worker threads and mHandler.
	 */
	private static final int SHOW_ITEM_DIALOG = 820;

	/**
	 * 省市
	 */
	private LocalInfo currentProvice = null;
	/**
	 * Filled by getOpenBankArea on its worker thread and read by showItemDialog on the main
	 * thread; provices holds the top level and areaInfos the children of currentProvice.
	 */
	private List<LocalInfo> provices = new ArrayList<LocalInfo>();

	private LocalInfo currentArea = null;
	private List<LocalInfo> areaInfos = new ArrayList<LocalInfo>();

	/**
	 * Branches of bankCode in currentArea, rebuilt by getBranchBank.
	 */
	private List<BankBranchInfo> bankBranchInfos = new ArrayList<>();
	/**
	 * 获取开户地区
	 */
	private void getOpenBankArea(final String areaCode) {
		new Thread() {
			@Override
			public void run() {
				try {
					// The finally block hides this progress dialog after success, an empty result
					// or an exception alike.
					showProgressDialog(null);
					List<LocalInfo> list = BankInfoService.getInstance().queryAreas(areaCode);
					if (list != null && list.size() > 0) {
						Message message = new Message();
						message.what = SHOW_ITEM_DIALOG;
						// The argument decides the level: null, as from onCreate or the province
						// tap, refreshes provices, while a province code refreshes areaInfos. A
						// null or empty result posts nothing, so no dialog opens.
						if (areaCode == null) {
							provices.clear();
							provices.addAll(list);
							message.obj = Option_Type.GET_PROVICE;
						} else {
							areaInfos.clear();
							areaInfos.addAll(list);
							message.obj = Option_Type.GET_AREAR;
						}
						mHandler.sendMessage(message);
					}
				} catch (Exception e) {
					// Failures are only logged; no dialog message is posted.
					Log.e("getOpenBankArea", e.toString());
				} finally {
					hideProgressDialog();
				}
			}
		}.start();
	}

	/**
	 * 获取开户支行
	 */
	private void getBranchBank() {
		new Thread() {
			@Override
			public void run() {
				try {
					showProgressDialog(null);
					ApiResponse apiResponse = BankInfoService.getInstance().queryBranchBanks(bankCode, currentArea.getCode());
					// Only a "0000" response replaces the list, reading data as a JSON array of
					// objects with name and code fields; optString gives an empty string for a
					// missing field.
					if (apiResponse.code.equals("0000")) {
						JSONArray jsonArray = (JSONArray) apiResponse.data;
						bankBranchInfos.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = (JSONObject) jsonArray.get(i);
							BankBranchInfo info = new BankBranchInfo();
							info.setName(jsonObject.optString("name"));
							info.setCode(jsonObject.optString("code"));
							bankBranchInfos.add(info);
						}
					}
					// Posted whatever the response code, so an empty list still reaches
					// showItemDialog and ends in its toast.
					Message message = new Message();
					message.what = SHOW_ITEM_DIALOG;
					message.obj = Option_Type.GET_BRANCH;
					mHandler.sendMessage(message);
				} catch (Exception e) {
					Log.e("getBranchBank", e.toString());
				} finally {
					hideProgressDialog();
				}
			}
		}.start();
	}

	/**
	 * 显示选择框(省市区和开户支行)
	 */
	private void showItemDialog(final Option_Type optionType) {
		// The else branch serves GET_BRANCH, so items is never null here and only an empty list
		// leads to the toast.
		String[] items = null;
		if (optionType == Option_Type.GET_PROVICE) {
			items = new String[provices.size()];
			for (int i = 0; i < items.length; i++) {
				items[i] = provices.get(i).getName();
			}
		} else if (optionType == Option_Type.GET_AREAR) {
			items = new String[areaInfos.size()];
			for (int i = 0; i < items.length; i++) {
				items[i] = areaInfos.get(i).getName();
			}
		} else {
			items = new String[bankBranchInfos.size()];
			for (int i = 0; i < items.length; i++) {
				items[i] = bankBranchInfos.get(i).getName();
			}
		}

		if (items != null && items.length > 0) {
			final CustomListViewDialog builder = new CustomListViewDialog(FenvetixRegisterBankBranchActivity.this);
			builder.setTitle("请选择");

			builder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
					// i indexes the same list the names were copied from, so it picks the matching
					// entry.
					builder.dismiss();
					if (optionType == Option_Type.GET_PROVICE) {
						currentProvice = provices.get(i);
						tvLocalProvice.setText(currentProvice.getName());    // 选择省之后，清空市
						tvLocalCity.setText("");
						currentArea = null;
						tvBankBranch.setText("");    // 选择省之后，清空开户支行
						currentBankBranchInfo = null;
					} else if (optionType == Option_Type.GET_AREAR) {
						// A new area keeps the province but drops the branch, which belonged to
						// the old area.
						currentArea = areaInfos.get(i);
						tvLocalCity.setText(currentArea.getName());
						tvBankBranch.setText("");
						currentBankBranchInfo = null;
					} else if (optionType == Option_Type.GET_BRANCH) {
						currentBankBranchInfo = bankBranchInfos.get(i);
						tvBankBranch.setText(currentBankBranchInfo.getName());
					}

				}
			}, items);

			builder.show();
		} else {
			// Province and area lists are posted only when non-empty, so this message in practice
			// follows an empty branch list.
			showToast("暂无支行信息");
		}
	}

	/**
	 * Name and code of one branch as read from the branch query; the code is what the confirm
	 * button returns as bank_branch_code.
	 */
	public static class BankBranchInfo {
		String name;
		String code;

		public BankBranchInfo() {
		}

		public BankBranchInfo(String name, String code) {
			this.name = name;
			this.code = code;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

	}

	/**
	 * Name and code of a province or area; a province's code is the argument that fetches its
	 * areas.
	 */
	public static class LocalInfo {
		String name;
		String code;

		public LocalInfo() {
		}

		public LocalInfo(String name, String code) {
			this.name = name;
			this.code = code;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}
	}

	/**
	 * Tells showItemDialog which list to show and which selection a click sets.
	 */
	private enum Option_Type {
		GET_PROVICE, GET_AREAR, GET_BRANCH
	}
}
