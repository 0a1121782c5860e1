/*
 * Renders a bill list for the other-detail screen in a RecyclerView, reusing the item layout of
 * the bill detail screen. Each row gets its date and time from the modification timestamp.
 * Depending on bill status it shows a status label or the pending-pay button group, and it shows
 * the bill amount formatted without any unit scaling. Pay, cancel and other-pay taps go to the
 * three FenvetixOrderOtherDetailAty listeners installed through the setters, each call carrying
 * the row view and its bound position. The list given to the constructor is kept as the same
 * object and read on every count and bind.
 */
package com.calvitia.cardealer.adapter.fenvetixPay;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.my.my.pos.FenvetixOrderOtherDetailAty;
import com.calvitia.cardealer.model.fenvetix.BillListBean;
import com.calvitia.cardealer.util.Utils;

import java.util.List;

public class FenvetixOrderOtherDetailAdapter extends RecyclerView.Adapter<FenvetixOrderOtherDetailAdapter.MyViewHolder> {

    private Context context;
    private List<BillListBean> list;
    /**
     * Set by the owning screen through the setters; the click handlers dereference them directly,
     * so each must be in place before its button can be tapped.
     */
    private FenvetixOrderOtherDetailAty.OnPayClickListener mOnPayClickListener;
    private FenvetixOrderOtherDetailAty.OnPayCancleClickListener mOnPayCancleClickListener;
    private FenvetixOrderOtherDetailAty.OnPayOtherClickListener mOnPayOtherClickListener;

    public FenvetixOrderOtherDetailAdapter(Context context,List<BillListBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itme_fenvetix_order_detail,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // New handlers are made on every bind so the captured position matches the row this holder
        // now shows.
        holder.payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnPayClickListener.onPayClick(holder.itemView,position);
            }
        });
        holder.cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnPayCancleClickListener.onPayCancleClick(holder.itemView,position);
            }
        });

        // The timestamp is cut at spaces: "A B" fills the date with A and the time with B; without
        // a space the time view is not touched and keeps what it showed before.
        String[] time = list.get(position).getGmtModify().split(" ");

        holder.dataTv.setText(time[0]);
        if (time.length > 1){
            holder.timeTv.setText(time[1]);
        }
        holder.otherPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnPayOtherClickListener.onPayOtherClick(holder.itemView,position);
            }
        });
        // WAIT_PAY shows the button group and hides the label; PAY_SUCCESS and CANCEL_PAY do the
        // opposite and set the label text. Other values change neither view.
        switch (list.get(position).getBillStatus()){
            case "PAY_SUCCESS":
                holder.statusTv.setVisibility(View.VISIBLE);
                holder.payWaitLayout.setVisibility(View.GONE);
                holder.statusTv.setText(context.getResources().getString(R.string.pos_fenvetix_pay_success));
                break;
            case "WAIT_PAY":
                holder.statusTv.setVisibility(View.GONE);
                holder.payWaitLayout.setVisibility(View.VISIBLE);
                break;
            case "CANCEL_PAY":
                holder.statusTv.setVisibility(View.VISIBLE);
                holder.payWaitLayout.setVisibility(View.GONE);
                holder.statusTv.setText(context.getResources().getString(R.string.pos_fenvetix_pay_cancle));
                break;
        }

        // Unlike the bill detail adapter, the amount is formatted as-is, with no division by 10000
        // and no 万 suffix.
        holder.amountTv.setText(Utils.formatMoney(list.get(position).getBillMoney() + ""));
    }

    public void setOnPayClickListener(FenvetixOrderOtherDetailAty.OnPayClickListener onPayClickListener) {
        this.mOnPayClickListener = onPayClickListener;
    }
    public void setOnPayCancleClickListener(FenvetixOrderOtherDetailAty.OnPayCancleClickListener onPayCanclleClickListener) {
        this.mOnPayCancleClickListener = onPayCanclleClickListener;
    }
    public void setOnPayOtherClickListener(FenvetixOrderOtherDetailAty.OnPayOtherClickListener onPayOtherClickListener) {
        this.mOnPayOtherClickListener = onPayOtherClickListener;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's child views at creation; the IDs are the same ones the bill detail adapter
     * uses for this layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView payTv;
        TextView cancleTv;
        TextView dataTv;
        TextView timeTv;
        TextView statusTv;
        TextView amountTv;
        LinearLayout payWaitLayout;
        TextView otherPayTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            payTv = (TextView) itemView.findViewById(R.id.item_fenvetix_pay_button);
            amountTv = (TextView) itemView.findViewById(R.id.item_fenvetix_order_amount);
            dataTv = (TextView) itemView.findViewById(R.id.item_fenvetix_pay_date);
            statusTv = (TextView) itemView.findViewById(R.id.item_fenvetix_pay_saatus);
            timeTv = (TextView) itemView.findViewById(R.id.item_fenvetix_pay_time);
            payWaitLayout = (LinearLayout) itemView.findViewById(R.id.pos_fenvetix_pay_wait);
            cancleTv = (TextView) itemView.findViewById(R.id.item_fenvetix_pay_cancle_button);
            otherPayTv = (TextView) itemView.findViewById(R.id.item_fenvetix_pay_other_button);
        }
    }
}
