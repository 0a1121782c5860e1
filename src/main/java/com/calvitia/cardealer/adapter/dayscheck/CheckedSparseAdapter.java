/*
 * Fills an AdapterView with the cars of a GetAllCarBean response's checked group, one
 * item_days_check_multi row per ValueBean. setData swaps in the list and context and asks for a
 * redraw. getView then reuses a cached MyViewHolder, writes each car's figures, VIN, name,
 * first-up time and picture, and makes the row's tv_show area open DaysCheckInfoActivity with that
 * car's productId and checker.
 */
package com.calvitia.cardealer.adapter.dayscheck;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.dayscheck.DaysCheckInfoActivity;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.dayscheck.GetAllCarBean;

import java.util.ArrayList;
import java.util.List;

public class CheckedSparseAdapter extends BaseAdapter {
	/**
	 * Null until setData runs; getCount reports zero rows then, while getItem and getView expect
	 * it to be set.
	 */
	private ArrayList<GetAllCarBean.DataBean.CheckedBean.ValueBean> mData;
	private Context context;

	public CheckedSparseAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyViewHolder holder;
		// A new row view gets a holder stored as its tag and recycled views read it back, so
		// findViewById runs once per row view instead of on every bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_days_check_multi, parent, false);
			holder = new MyViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyViewHolder) convertView.getTag();
		}

		// Set again on every bind because a recycled view still carries the previous row's
		// listener; the captured position ties the click to the car now shown.
		holder.tvShow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, DaysCheckInfoActivity.class);
				intent.putExtra("productId", mData.get(position).getProductId());
				intent.putExtra("checker", mData.get(position).getChecker());
				context.startActivity(intent);
			}
		});

		// Something in this block declares IllegalAccessException, so the catch is required to
		// compile; if it is thrown, the fields after the failing one keep the recycled view's old
		// text.
		try {
			// Each number is made a string by concatenating it with "" and passed to
			// DaysCheckInfoActivity.div with 10000.0 and 7, and the result is shown as is.
			holder.tvPrice.setText(DaysCheckInfoActivity.div("" + mData.get(position).getPrice(), 10000.0, 7));
			holder.tvMiniPrice.setText(DaysCheckInfoActivity.div("" + mData.get(position).getMiniprice(), 10000.0, 7));
			holder.tvMiles.setText(DaysCheckInfoActivity.div("" + mData.get(position).getMiles(), 10000.0, 7));
			holder.tvVin.setText(mData.get(position).getVin());
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		holder.tvName.setText(mData.get(position).getProductName());
		holder.tvFirstUpTime.setText(DaysCheckInfoActivity.getSubStringDate(mData.get(position).getFirstUpTime()));
		GlideUtil.showImg(context, mData.get(position).getPicPath(), holder.ivPicPath);


		return convertView;
	}

	/**
	 * The list must be an ArrayList because of the cast and is held by reference, not copied;
	 * notifyDataSetChanged makes visible rows rebind.
	 */
	public void setData(Context context, List<GetAllCarBean.DataBean.CheckedBean.ValueBean> data) {
		this.context = context;
		mData = (ArrayList<GetAllCarBean.DataBean.CheckedBean.ValueBean>) data;
		notifyDataSetChanged();

	}

	class MyViewHolder {
		private TextView tvMiles;
		private TextView tvName;
		private TextView tvFirstUpTime;
		private ImageView ivPicPath;
		private TextView tvMiniPrice;
		private TextView tvPrice;
		private TextView tvVin;
		private LinearLayout tvShow;

		public MyViewHolder(View view) {
			tvName = (TextView) view.findViewById(R.id.already_productName_tv);
			tvPrice = (TextView) view.findViewById(R.id.tv_price);
			tvShow = (LinearLayout) view.findViewById(R.id.tv_show);
			tvMiniPrice = (TextView) view.findViewById(R.id.tv_mini_price);
			tvFirstUpTime = (TextView) view.findViewById(R.id.already_firstUpTime_tv);
			tvMiles = (TextView) view.findViewById(R.id.already_miles_tv);
			ivPicPath = (ImageView) view.findViewById(R.id.already_primaryPicUrl_img);
			tvVin = (TextView) view.findViewById(R.id.tv_vin);

		}
	}
}
