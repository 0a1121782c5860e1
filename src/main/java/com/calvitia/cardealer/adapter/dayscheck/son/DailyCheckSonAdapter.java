/*
 * Binds a list of DailySonListBean rows into RecyclerView items inflated from item_days_check_son,
 * with one row per list element. The constructor keeps the caller's context and list. getItemCount
 * reads the list size on every call, so the caller owns the list and its changes show once the
 * adapter is notified. Each bind fills the holder's text views and hands the picture path and
 * image view to GlideUtil.showImg.
 */
package com.calvitia.cardealer.adapter.dayscheck.son;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.dayscheck.DaysCheckInfoActivity;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.dayscheck.son.DailySonListBean;

import java.util.List;

/**
 * Describe:日查日报 展示数据适配器
 */

public class DailyCheckSonAdapter extends RecyclerView.Adapter<DailyCheckSonAdapter.MyViewHolder>{
    private List<DailySonListBean> mData;

    private Context context;

    public DailyCheckSonAdapter(Context context, List<DailySonListBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row take its layout params
        // from the RecyclerView while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_days_check_son, parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // Price, mini price and miles each go through DaysCheckInfoActivity.div as a string, with
        // 10000.0 and 7. If any of these calls throws IllegalAccessException, the trace is printed
        // and the fields after it in this block keep whatever text the recycled holder last
        // showed.
        try {
            myViewHolder.tvPrice.setText(DaysCheckInfoActivity.div("" + mData.get(i).getPrice(), 10000.0,7));
            myViewHolder.tvMiniPrice.setText(DaysCheckInfoActivity.div("" + mData.get(i).getMiniprice(), 10000.0,7));
            myViewHolder.tvMiles.setText(DaysCheckInfoActivity.div("" + mData.get(i).getMiles(), 10000.0,7));

        }catch (IllegalAccessException e){
            e.printStackTrace();
        }
        // These fields are set outside the try block, so they are filled even when the numeric
        // fields above fail.
        myViewHolder.tvName.setText(mData.get(i).getProductName());
        myViewHolder.tvFirstUpTime.setText(DaysCheckInfoActivity.getSubStringDate(mData.get(i).getFirstUpTime()));
        GlideUtil.showImg(context, mData.get(i).getPicPath(), myViewHolder.ivPicPath);
        myViewHolder.tvVin.setText(mData.get(i).getVin());

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout tvShow;

        private TextView tvName,tvPrice,tvMiniPrice,tvFirstUpTime,tvMiles;

        private ImageView ivPicPath;

        private TextView tvVin;

        /**
         * Looks up each view once per holder so every later bind reuses the same references.
         */
        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.already_productName_tv);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvMiniPrice = (TextView) view.findViewById(R.id.tv_mini_price);
            tvFirstUpTime = (TextView) view.findViewById(R.id.already_firstUpTime_tv);
            tvMiles = (TextView) view.findViewById(R.id.already_miles_tv);

            ivPicPath = (ImageView) view.findViewById(R.id.already_primaryPicUrl_img);

            tvVin = (TextView) view.findViewById(R.id.tv_vin);

        }
    }

}
