/*
 * Binds one DailyYunyingReceptionDetailListBean per RecyclerView row: customer name, customer
 * phone and creation time go into three TextViews. The holder finds these once, when the row
 * layout is inflated. The row count follows the list passed to the constructor, which is kept by
 * reference.
 */
package com.calvitia.cardealer.adapter.daily;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.daily.yunying.DailyYunyingReceptionDetailListBean;

import java.util.List;

/**
 * The customers one receptionist received that day: name, phone and time.
 */
public class DailyYunyingReceptionDetailAdapter extends RecyclerView.Adapter<DailyYunyingReceptionDetailAdapter.MyViewHolder> {
    private Context context;
    private List<DailyYunyingReceptionDetailListBean> list;

    public DailyYunyingReceptionDetailAdapter(Context context, List<DailyYunyingReceptionDetailListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itme_daily_yunying_reception_detail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Values go to setText unchecked, so a null field leaves that TextView empty.
        holder.nameTv.setText(list.get(position).getCustomerName());
        holder.phoneTv.setText(list.get(position).getCustomerPhone());
        // The creation time is shown exactly as the bean holds it, with no reformatting.
        holder.timeTv.setText(list.get(position).getCreateTime());
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list leaves the view blank.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv, phoneTv, timeTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.daily_reception_detail_customer_name_tv);
            phoneTv = (TextView) itemView.findViewById(R.id.daily_reception_detail_customer_phone_tv);
            timeTv = (TextView) itemView.findViewById(R.id.daily_reception_detail_time_tv);
        }
    }
}
