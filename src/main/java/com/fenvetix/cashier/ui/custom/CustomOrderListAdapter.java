/*
 * Fills a LinearLayout in an activity with rows describing OrderItems, one row per item. The
 * constructor stores the context and item list and targets the id_common_order_items view by
 * default; the setters change the target, label width and style, taking effect on the next fill.
 * setDataToLayout picks a row layout per item from its title, setShdouanRecordLayout uses the
 * record layout for every item, and setTransDataInLayout puts all items into one TableLayout.
 * Every fill casts the context to Activity and clears the target first, so refilling replaces rows
 * rather than adding to them.
 */
package com.fenvetix.cashier.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fenvetix.cashier.datadefine.OrderItem;
import com.fenvetix.cashier.util.CommonUtils;
import com.fenvetix.cashier.util.ResourceHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class CustomOrderListAdapter {
	private ArrayList<OrderItem> data;
	private Context context;
	private int layoutId;
	private float textSize;
	private boolean isUseForConfirmLayout = false;
	/**
	 * Target label width in characters; in setDataToLayout's default rows, shorter titles are
	 * left-padded with full-width spaces up to it.
	 */
	private int allignCharCount = 6;
	private boolean isFormatString = true; // 是否格式化String
	/**
	 * Index of the last tapped radio button, -1 until one is tapped.
	 */
	int position = -1;
	private ArrayList<RadioButton> radioButtonLists = new ArrayList<RadioButton>();

	/**
	 * Acts as a single-choice group over radioButtonLists: each button's tag must be its Integer
	 * index in that list, and tapping an unchecked one clears all others and checks it.
	 */
	View.OnClickListener radioOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			position = (Integer) v.getTag();
			RadioButton tempButton = radioButtonLists.get(position);
			if (!tempButton.isChecked()) {
				// 设置所有RadioButton未选中
				Iterator<RadioButton> radioButtons = radioButtonLists
						.iterator();

				while (radioButtons.hasNext()) {
					radioButtons.next().setChecked(false);
				}
				// 只选中当前点击的RadioButton
				tempButton.setChecked(true);
			}
		}
	};

	public CustomOrderListAdapter(Context context, ArrayList<OrderItem> data) {
		this.context = context;
		this.data = data;
		layoutId = ResourceHelper.getId(context, "id_common_order_items");
	}

	public void setAllignCharCount(int allignCharCount) {
		this.allignCharCount = allignCharCount;
	}

	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}

	public void setUseForConfirmLayout(boolean isUseForConfirmLayout) {
		this.isUseForConfirmLayout = isUseForConfirmLayout;
	}

	public void setFormatString(boolean isFormatString) {
		this.isFormatString = isFormatString;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public void setDataToLayout() {
		LinearLayout mOrderItemLayout = (LinearLayout) ((Activity) context)
				.findViewById(layoutId);
		mOrderItemLayout.removeAllViews();
		StringBuilder labelinfo;

		int len = data.size();
		for (int i = 0; i < len; i++) {
			LinearLayout mLayout = null;
			// Titles are trimmed before comparing, so each item's title must be non-null; the
			// three titles tested here always get the vertical layout.
			if ("取票方式".equals((data.get(i).title).trim())
					|| "商品描述".equals((data.get(i).title).trim())) {
				mLayout = getItemLayout(isFormatString, i);
			} else if ("座位信息".equals((data.get(i).title).trim())) {
				mLayout = getItemLayout(isFormatString, i);
			} else if ("商户名称".equals((data.get(0).title).trim())) {
				mLayout = getRecordItemLayout(i);
			} else {
				mLayout = (LinearLayout) LinearLayout
						.inflate(context, ResourceHelper.getLayout(context,
								"combination_label_value"), null);
				TextView label = (TextView) mLayout.findViewById(ResourceHelper
						.getId(context, "id_combination_label_value_label"));
				TextView value = (TextView) mLayout.findViewById(ResourceHelper
						.getId(context, "id_combination_label_value_value"));
				labelinfo = new StringBuilder();
				if (isFormatString) {
					// Example: with allignCharCount 6, a four-character title gets 2 leading
					// full-width spaces, and titles of 6 or more characters get none.
					int blankSpaceCount = data.get(i).title.length() < allignCharCount ? allignCharCount
							- data.get(i).title.length() : 0;
					for (int j = 0; j < blankSpaceCount; j++) {
						labelinfo.append("　");
					}
				}

				// A hidden label keeps whatever text the inflated layout gives it.
				if (!data.get(i).isHiddenLabel()) {
					label.setText(labelinfo.toString() + data.get(i).title + "：");
				}

				String valueStr = data.get(i).value;
				// Amounts are shown as CommonUtils.formatAmount output followed by the 元 unit.
				if (data.get(i).isAmount()) {
					valueStr = CommonUtils
							.formatAmount(data.get(i).value) + " 元";
				}

				// Trimming happens before any span is applied, so span positions count against the
				// shortened string.
				if (data.get(i).trimLastChar()) {
					valueStr = CommonUtils.substring(valueStr, 0,
							valueStr.length() - 1);
					value.setText(valueStr);
				} else {
					value.setText(valueStr);
				}

				// 如果需要变色
				if (data.get(i).hasSpan()) {
					// Span bounds are clamped to the value length: for an 8-character value and a
					// span end of 20, the span stops at 8.
					SpannableStringBuilder style = new SpannableStringBuilder(
							valueStr);
					style.setSpan(
							new ForegroundColorSpan(data.get(i).getSpanColor()),
							Math.min(data.get(i).getSpanStart(), valueStr.length()),
							Math.min(data.get(i).getSpanEnd(), valueStr.length()),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					value.setText(style);
				}

				// Confirm rows are bold, with top padding 10 on the first row and 20 on the
				// others, plus bottom padding 10 on the last; with a single item the first-row
				// case wins.
				if (isUseForConfirmLayout) {
					value.getPaint().setFakeBoldText(true);
					if (i == 0) {
						mLayout.setPadding(0, 10, 0, 0);
					} else if (i == len - 1) {
						mLayout.setPadding(0, 20, 0, 10);
					} else {
						mLayout.setPadding(0, 20, 0, 0);
					}
				} else {
					value.getPaint().setFakeBoldText(false);
					mLayout.setPadding(0, 10, 0, 0);
				}
			}

			mOrderItemLayout.addView(mLayout);
		}
	}

	/**
	 * 竖直放置订单信息项
	 * 
	 * @param isFromatString
	 *            是否需要标签左补空格
	 * @param index
	 *            在adapter数据中的下标
	 * 
	 */
	private LinearLayout getItemLayout(boolean isFromatString, int index) {
		LinearLayout mLayout;
		mLayout = (LinearLayout) LinearLayout.inflate(context, ResourceHelper
				.getLayout(context, "combination_label_value_vertical"), null);
		TextView label = (TextView) mLayout.findViewById(ResourceHelper.getId(
				context, "id_combination_label_value_label"));
		TextView value = (TextView) mLayout.findViewById(ResourceHelper.getId(
				context, "id_combination_label_value_value"));

		StringBuilder labelStr = new StringBuilder();
		if (isFromatString) {
			// Pads to a fixed 6 characters, not allignCharCount.
			int blankSpaceCount = data.get(index).title.length() < 6 ? 6
					- data.get(index).title.length() : 0;
			for (int i = 0; i < blankSpaceCount; i++) {
				labelStr.append("　");
			}
		}
		label.setText(labelStr.toString() + data.get(index).title + "：");
		value.setText(data.get(index).value);
		return mLayout;
	}

	/**
	 * 放在布局item的layout
	 */
	private LinearLayout getRecordItemLayout(int index) {
		LinearLayout mLayout = (LinearLayout) LinearLayout.inflate(context,
				ResourceHelper.getLayout(context, "shoudan_trans_detail_items"),
				null);
		TextView label = (TextView) mLayout.findViewById(ResourceHelper.getId(
				context, "item_name"));
		TextView value = (TextView) mLayout.findViewById(ResourceHelper.getId(
				context, "item_detail"));
		StringBuilder labelStr = new StringBuilder();
		// Labels here are always padded to 6 characters and get no colon.
		int blankSpaceCount = data.get(index).title.length() < 6 ? 6
				- data.get(index).title.length() : 0;
		for (int i = 0; i < blankSpaceCount; i++) {
			labelStr.append("　");
		}
		label.setText(labelStr.toString() + data.get(index).title);

		value.setText(data.get(index).value);

		// For amounts, the plain text set above is replaced by a red ￥-prefixed formatted amount.
		if (data.get(index).isAmount()) {
			value.setTextColor(Color.RED);
			value.setText("￥"
					+ CommonUtils.formatAmount(data.get(index).value));
		}
		return mLayout;
	}

	public void setShdouanRecordLayout() {
		LinearLayout mOrderItemLayout = (LinearLayout) ((Activity) context)
				.findViewById(layoutId);
		mOrderItemLayout.removeAllViews();
		int len = data.size();
		for (int i = 0; i < len; i++) {
			LinearLayout mLayout = getRecordItemLayout(i);
			mOrderItemLayout.addView(mLayout);
		}
	}

	public void setTransDataInLayout() {
		LinearLayout mOrderItemLayout = (LinearLayout) ((Activity) context)
				.findViewById(layoutId);
		mOrderItemLayout.removeAllViews();

		mOrderItemLayout.addView(getDataInTableLayout());
	}

	private TableLayout getDataInTableLayout() {
		TableLayout tableLayout = new TableLayout(context);

		for (int i = 0; i < data.size(); i++) {
			OrderItem item = data.get(i);

			TableRow row = (TableRow) LayoutInflater.from(context).inflate(
					ResourceHelper.getLayout(context, "tablerow_item"), null);

			TextView tvName = (TextView) row.findViewById(ResourceHelper.getId(
					context, "name"));
			TextView tvValue = (TextView) row.findViewById(ResourceHelper
					.getId(context, "value"));
			TextView tvSmallValue = (TextView) row.findViewById(ResourceHelper
					.getId(context, "value_smaller"));

			tvName.setText(item.title);

			if (item.isAmount()) {
				tvValue.setVisibility(View.VISIBLE);
				tvSmallValue.setVisibility(View.GONE);
				tvValue.setTextColor(Color.RED);

				// A null or empty amount shows as empty text rather than a bare ￥.
				String money = (item.value == null) ? "" : item.value;
				money = (money.length() == 0) ? "" : "￥"
						+ CommonUtils.formatAmount(money);
				tvValue.setText(money);
			} else {
				// A null value is replaced in the item itself, so the caller's data is changed.
				if (item.value == null)
					item.value = "";
				String val = item.value;

				// Values longer than 12 characters switch to the value_smaller view; a
				// 13-character value goes there, while a 12-character one stays in value.
				if (val.length() > 12) {
					tvValue.setVisibility(View.GONE);
					tvSmallValue.setText(val);
					tvSmallValue.setVisibility(View.VISIBLE);
				} else {
					tvValue.setVisibility(View.VISIBLE);
					tvSmallValue.setVisibility(View.GONE);
					tvValue.setText(val);
				}
			}

			tableLayout.addView(row);
		}

		return tableLayout;
	}

	/**
	 * Returns the radio selection index, or -1 if nothing has been tapped.
	 */
	public int getPosition() {
		return position;
	}
}
