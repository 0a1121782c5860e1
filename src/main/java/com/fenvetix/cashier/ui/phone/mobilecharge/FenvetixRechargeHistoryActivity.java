/*
 * Shows the phone numbers recharged before and lets the user pick one, edit its note or delete it.
 * getHistoryData fetches the records on a worker thread into the shared lists cache. It then posts
 * what-codes to defaultHandler, which toggles the loading layer and switches between the empty tip
 * and the list. DataAdapter renders each entry and opens the edit screen with request 1556, and
 * onActivityResult applies the delete or rename back to lists. Tapping a row returns its phone
 * number as the result and closes the screen.
 */
package com.fenvetix.cashier.ui.phone.mobilecharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.model.ApiResponse;
import com.fenvetix.cashier.service.api.TransactionService;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.ui.BaseActivity;
import com.fenvetix.cashier.ui.custom.ListViewBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 充值历史
 *
 */
public class FenvetixRechargeHistoryActivity extends BaseActivity {
	private DataAdapter adapter = null;
	private ListView listView;
	private TextView tipsText;
	private LinearLayout listLayout;
	/**
	 * Server message from the last query, written on the worker thread before ERROR_MSG is posted
	 * and shown as a toast there.
	 */
	private String info = "";
	/**
	 * Each map holds the keys "phone" and "name"; an entry's index here is the position sent to
	 * and read back from the edit screen.
	 */
	private List<Map<String, String>> lists;// 所有历史数据列表缓存
	private RelativeLayout loadingLayout; // 进度条布局层
	/**
	 * Message codes for defaultHandler, sent from the worker thread in getHistoryData.
	 */
	private final int DIALOG_SHOW = 0;
	private final int DIALOG_CANCEL = 1;
	private final int UPDATE_UI = 2;
	private final int ERROR_MSG = 3;

	public FenvetixRechargeHistoryActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout("fenvetix_activity_shoudan_mobile_recharge_history"));
		initUI();
		getHistoryData();
	}

	@Override
	protected void initUI() {
		initNavigation();
		showNavigationBack();
		setTitle("历史充值");
		loadingLayout = (RelativeLayout) findViewById(getId("dialog_layout"));
		listView = (ListView) findViewById(getId("data_list"));
		listView.setOnItemClickListener(onItemClick);
		// 有历史为空的提示
		tipsText = (TextView) findViewById(getId("tips_text"));
		listLayout = (LinearLayout) findViewById(getId("list_layout"));
		// 默认列表布局隐藏
		listLayout.setVisibility(View.GONE);
		// Created before getHistoryData starts, so the worker thread and the adapter share this
		// one list.
		lists = new ArrayList<>();
	}

	private void getHistoryData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Shows the loading layer before the blocking query starts.
					defaultHandler.sendEmptyMessage(DIALOG_SHOW);
					ApiResponse historyResponse = TransactionService.getInstance().queryRechargeHistory(AppConfig.TransType.ownerPhone);
					String retCode = historyResponse.returnCode;
					Object object = historyResponse.data;
					info = historyResponse.message;
					// Only "0000" counts as success; any other code ends in the ERROR_MSG toast
					// carrying info.
					if ("0000".equals(retCode)) {
						// If data is not a JSONArray, no rows are added and UPDATE_UI then shows
						// the empty tip.
						if (object instanceof JSONArray) {
							JSONArray jsonArray = (JSONArray) object;
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject json = jsonArray.getJSONObject(i);
								String phone = json.getString("mobileNo");
								String name = json.optString("mobileMark");
								// A JSON null note can come back as the text "null", so it is
								// turned into an empty string.
								if ("null".equals(name) || null == name) {
									name = "";
								}
								HashMap<String, String> map = new HashMap<>();
								map.put("phone", phone);
								map.put("name", name);
								lists.add(map);
							}
						}
						// Posted after the loop, so the adapter is built only once lists is
						// complete.
						defaultHandler.sendEmptyMessage(UPDATE_UI);
					} else {
						defaultHandler.sendEmptyMessage(ERROR_MSG);
					}
				} catch (Exception e) {
					// Any failure, such as a record with no mobileNo, only hides the loading
					// layer; no toast is shown.
					defaultHandler.sendEmptyMessage(DIALOG_CANCEL);
					Log.e("getHistoryData", e.toString());
				}
			}
		}).start();
	}

	/**
	 * Built with no Looper argument, so it handles messages on the thread that constructs the
	 * activity.
	 */
	private Handler defaultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DIALOG_SHOW:
					loadingLayout.setVisibility(View.VISIBLE);
					break;
				case DIALOG_CANCEL:
					loadingLayout.setVisibility(View.GONE);
					break;
				case UPDATE_UI:
					loadingLayout.setVisibility(View.GONE);
					// When lists is empty, no adapter is created and adapter stays null.
					if (lists.size() > 0) {
						tipsText.setVisibility(View.GONE);
						listLayout.setVisibility(View.VISIBLE);
						adapter = new DataAdapter(FenvetixRechargeHistoryActivity.this);
						listView.setAdapter(adapter);
					} else {
						tipsText.setVisibility(View.VISIBLE);
						listLayout.setVisibility(View.GONE);
					}
					break;
				case ERROR_MSG:
					loadingLayout.setVisibility(View.GONE);
					showToast(info);
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (null != intent) {
			// 1556 is the request code used by DataAdapter.OnClick.
			if (requestCode == 1556 && resultCode == RESULT_OK) {
				boolean isDelete = intent.getBooleanExtra("isdelete", false);
				int position = -1;
				try {
					// The position arrives as text because OnClick puts it as a string; if parsing
					// fails, position stays -1.
					position = Integer.parseInt(intent.getStringExtra("position"));
				} catch (Exception e) {
					Log.e("onActivityResult", e.toString());
				}
				if (isDelete) {
					// 删除
					lists.remove(position);
					adapter.notifyDataSetChanged();
					// After the last entry is deleted, the empty tip replaces the list.
					if (lists.size() == 0) {
						tipsText.setVisibility(View.VISIBLE);
						listLayout.setVisibility(View.GONE);
					}
				} else{
					// 修改
					String newName = intent.getStringExtra("name");
					if (position != -1) {
						lists.get(position).put("name", newName);
					}
					adapter.notifyDataSetChanged();
				}

			}
		}
	}

	public class DataAdapter extends ListViewBaseAdapter {
		private Context context;

		public DataAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// The count is read live from lists, so notifyDataSetChanged reflects deletes and
			// renames.
			return lists.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the index, not the row's map.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public View.OnClickListener OnClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, RechargeEditHistoryDataActivity.class);
				// The tag is the row index set in getView; for example, tag 3 becomes "3" and is
				// parsed back here and in onActivityResult.
				String position = v.getTag() + "";
				intent.putExtra("position", position);
				intent.putExtra("phone", lists.get(Integer.parseInt(position)).get("phone"));
				intent.putExtra("name", lists.get(Integer.parseInt(position)).get("name"));
				startActivityForResult(intent, 1556);
			}
		};

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			View view = convertView;
			// Recycled rows reuse their Holder instead of looking up the views again.
			if (convertView == null) {
				view = LinearLayout.inflate(context, getLayout("fenvetix_history_mobilenumber_list_item"), null);
				holder = new Holder();
				holder.nameText = (TextView) view.findViewById(getId("id_combination_left_text"));
				holder.phoneText = (TextView) view.findViewById(getId("id_combination_middle_text"));
				holder.imageView = (ImageView) view.findViewById(getId("id_combination_right_image"));
				view.setTag(holder);
			} else {
				holder = (Holder) view.getTag();
			}
			setViewStyle(position, view, getCount());
			String mobileName = lists.get(position).get("name");
			// 备注的处理
			if (!CommonUtils.isEmpty(mobileName) && mobileName.length() > 6) {
				mobileName = mobileName.substring(0, 6);
				mobileName = mobileName.concat("...");
			}
			holder.nameText.setText(mobileName);
			holder.phoneText.setText(lists.get(position).get("phone"));
			// Tags are reset on every bind because a recycled view still carries the index of its
			// earlier row.
			holder.imageView.setTag(position);
			holder.imageView.setOnClickListener(OnClick);
			holder.nameText.setTag(position);
			holder.phoneText.setTag(position);
			return view;
		}

		public class Holder {
			private TextView phoneText;
			private TextView nameText;
			private ImageView imageView;
		}
	}

	/**
	 * 充值历史列表点击事件
	 */
	private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The intent only carries the result extra; it is never started.
			Intent intent = new Intent(FenvetixRechargeHistoryActivity.this, FenvetixRechargeOrderInputActivity.class);
			intent.putExtra("phone", lists.get(position).get("phone"));
			// The input screen reads "phone" when request 1988 returns.
			setResult(RESULT_OK, intent);
			finish();
		}
	};
}
