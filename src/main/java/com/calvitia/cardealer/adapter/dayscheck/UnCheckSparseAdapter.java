/*
 * Fills an AdapterView with the unchecked cars of a GetAllCarGroupByBean response, one
 * item_days_check_multi_check row per ValueBeanX from setData. getView reuses a cached
 * MyViewHolder and writes name, figures, first-up time, VIN and picture. It also makes the row's
 * tv_show area open DaysCheckInfoActivity with the car's productId and checker. That click goes
 * through when SharedPreferencesUtils.getMain is true for the context, or otherwise only for cars
 * whose canCheck flag is set; other taps show a toast.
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
import com.calvitia.cardealer.model.dayscheck.GetAllCarGroupByBean;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class UnCheckSparseAdapter extends BaseAdapter {
	/**
	 * Null until setData runs; getCount reports zero rows in that case.
	 */
	private ArrayList<GetAllCarGroupByBean.DataBean.UncheckBean.ValueBeanX> mData;
	private Context context;



	public UnCheckSparseAdapter(Context context) {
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
		if (convertView == null) {
			// New row views get a holder in their tag; recycled ones reuse it, so views are looked
			// up once per row view.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_days_check_multi_check, parent, false);
			holder = new MyViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (MyViewHolder) convertView.getTag();
		}

		// Reattached on each bind so a recycled view opens the car now at this position, not the
		// one it showed before.
		holder.tvShow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read at click time rather than bind time, so a changed stored value applies
				// without redrawing the list.
				if (SharedPreferencesUtils.getMain(context)) {
					Intent intent = new Intent(context, DaysCheckInfoActivity.class);
					intent.putExtra("productId", mData.get(position).getProductId());
					intent.putExtra("checker", mData.get(position).getChecker());
					context.startActivity(intent);
				} else {

					// Without the main flag the per-car canCheck value decides; when it is false,
					// the daily_son_no_role string is shown as a short toast and no activity
					// starts.
					if (mData.get(position).isCanCheck()) {
						Intent intent = new Intent(context, DaysCheckInfoActivity.class);
						intent.putExtra("productId", mData.get(position).getProductId());
						intent.putExtra("checker", mData.get(position).getChecker());
						context.startActivity(intent);
					} else {
						Utils.showShortToast(context.getString(R.string.daily_son_no_role));
					}
				}
			}
		});

		// Any Exception from a getter, div or getSubStringDate stops the block at that field and
		// shows the net_error string as a toast; later fields keep the recycled view's old text.
		try {
			holder.tvName.setText(mData.get(position).getProductName());
			// div gets the value as a string, made by concatenating "" with the getter result,
			// together with 10000.0 and 7.
			holder.tvPrice.setText(DaysCheckInfoActivity.div("" + mData.get(position).getPrice(), 10000.0, 7));
			holder.tvMiniPrice.setText(DaysCheckInfoActivity.div("" + mData.get(position).getMiniprice(), 10000.0, 7));
			holder.tvMiles.setText(DaysCheckInfoActivity.div("" + mData.get(position).getMiles(), 10000.0, 7));
			holder.tvFirstUpTime.setText(DaysCheckInfoActivity.getSubStringDate(mData.get(position).getFirstUpTime()));
			holder.tvVin.setText(mData.get(position).getVin());
		} catch (Exception e) {
			Utils.showShortToast(context.getString(R.string.net_error));
		}
		// Outside the try block, so the picture is still loaded when a text field failed.
		GlideUtil.showImg(context, mData.get(position).getPicPath(), holder.ivPicPath);


		return convertView;
	}

	/**
	 * Replaces both context and list; data must be an ArrayList because of the cast, and
	 * notifyDataSetChanged makes visible rows rebind.
	 */
	public void setData(Context context, List<GetAllCarGroupByBean.DataBean.UncheckBean.ValueBeanX> data) {
		this.context = context;
		mData = (ArrayList<GetAllCarGroupByBean.DataBean.UncheckBean.ValueBeanX>) data;
		notifyDataSetChanged();

	}

	/**
	 * Holds one row's views, found once when the row is inflated and kept in the view's tag.
	 */
	class MyViewHolder {
		private ImageView ivPicPath;
		private TextView tvName;
		private TextView tvPrice;
		private TextView tvMiniPrice;
		private TextView tvFirstUpTime;
		private TextView tvMiles;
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
