/*
 * Shows a read-only list of cars, one item_days_check_multi_only_show row per ValueBean given to
 * the constructor. Each row has the name, a checked or unchecked label, first-up time, mileage,
 * price, minimum price and picture. No click handling is attached to the rows, and row views reuse
 * a MyViewHolder cached in the view tag.
 */
package com.calvitia.cardealer.adapter.dayscheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.dayscheck.DaysCheckInfoActivity;
import com.calvitia.cardealer.adapter.hostlingmanage.myinterface.DetailsClickListener;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.dayscheck.GetAllCarBean;

import java.util.ArrayList;
import java.util.List;

public class DaysCheckSparseOnlyShowAdapter extends BaseAdapter {

	/**
	 * Assigned only in the constructor, so showing another list needs a new adapter instance.
	 */
	private ArrayList<GetAllCarBean.DataBean.CheckedBean.ValueBean> data;
	private Context context;
	private DetailsClickListener clickListener;


	public void setClickListener(DetailsClickListener clickListener) {
		this.clickListener = clickListener;
	}


	/**
	 * The list must be an ArrayList because of the cast; a null list is accepted and gives zero
	 * rows.
	 */
	public DaysCheckSparseOnlyShowAdapter(Context context, List<GetAllCarBean.DataBean.CheckedBean.ValueBean> data) {
		this.context = context;
		this.data = (ArrayList<GetAllCarBean.DataBean.CheckedBean.ValueBean>) data;
	}


	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		MyViewHolder holder;
		// Inflates and caches a holder only for new row views; recycled views reuse the holder
		// from their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_days_check_multi_only_show, parent, false);
			holder = new MyViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyViewHolder) convertView.getTag();
		}

		holder.tvName.setText(data.get(position).getProductName());
		// The checked label is shown only when isCheck is exactly "1"; any other value, such as
		// "0", gives the unchecked label.
		holder.tvIsCheck.setText(data.get(position).getIsCheck().equals("1") ? "已检" : "未检");
		holder.tvFirstUpTime.setText(DaysCheckInfoActivity.getSubStringDate(data.get(position).getFirstUpTime()));

		// Catching Throwable means any failure from div, runtime errors included, is only printed,
		// and the name, label and date set above stay in place.
		try {
			holder.tvMiles.setText(DaysCheckInfoActivity.div("" + data.get(position).getMiles(), 10000.0, 7));
			holder.tvPrice.setText(DaysCheckInfoActivity.div("" + data.get(position).getPrice(), 10000.0, 7));
			holder.tvMiniPrice.setText(DaysCheckInfoActivity.div("" + data.get(position).getMiniprice(), 10000.0, 7));
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		// Runs after the try block, so the picture is loaded even when a figure failed to format.
		GlideUtil.showImg(context, data.get(position).getPicPath(), holder.ivPicPath);
		return convertView;
	}

	/**
	 * tvIsCheck is looked up from the tv_captial id; all views are found once, when the row is
	 * inflated.
	 */
	class MyViewHolder {
		private ImageView ivPicPath;

		private TextView tvName;
		private TextView tvPrice;
		private TextView tvIsCheck;
		private TextView tvMiniPrice;
		private TextView tvFirstUpTime;
		private TextView tvMiles;

		public MyViewHolder(View view) {
			tvName = (TextView) view.findViewById(R.id.already_productName_tv);
			tvPrice = (TextView) view.findViewById(R.id.tv_price);
			tvMiniPrice = (TextView) view.findViewById(R.id.tv_mini_price);
			tvIsCheck = (TextView) view.findViewById(R.id.tv_captial);
			tvFirstUpTime = (TextView) view.findViewById(R.id.already_firstUpTime_tv);
			tvMiles = (TextView) view.findViewById(R.id.already_miles_tv);
			ivPicPath = (ImageView) view.findViewById(R.id.already_primaryPicUrl_img);


		}

	}

}
