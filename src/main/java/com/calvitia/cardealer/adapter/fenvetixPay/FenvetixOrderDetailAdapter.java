/*
 * Shows a list of BillListBean bills in a RecyclerView, one row per bill, each inflated from a
 * single item layout. Each bind takes the date and time from the modification timestamp. It then
 * uses the bill status to choose between a status label and a group of pay buttons, and writes the
 * amount. Taps on the pay, cancel and other-pay buttons go to three listeners installed through
 * the setters, each receiving the row's item view and the position captured at bind time. The
 * constructor keeps the caller's list object itself, so counts and binds read whatever it holds
 * when they run.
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
import com.calvitia.cardealer.activity.fenvetixPay.FenvetixOrderDetailAty;
import com.calvitia.cardealer.model.fenvetix.BillListBean;
import com.calvitia.cardealer.util.Utils;

import java.util.List;

public class FenvetixOrderDetailAdapter extends RecyclerView.Adapter<FenvetixOrderDetailAdapter.MyViewHolder> {

    private Context context;
    private List<BillListBean> list;
    /**
     * Callbacks the owning screen supplies through the setters below; the click handlers call them
     * directly, so they must be set before rows can be tapped.
     */
    private FenvetixOrderDetailAty.OnPayClickListener mOnPayClickListener;
    private FenvetixOrderDetailAty.OnPayCancleClickListener mOnPayCancleClickListener;
    private FenvetixOrderDetailAty.OnPayOtherClickListener mOnPayOtherClickListener;

    public FenvetixOrderDetailAdapter(Context context,List<BillListBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; passing
        // parent still lets the layout params from the item XML apply.
        View view = LayoutInflater.from(context).inflate(R.layout.itme_fenvetix_order_detail,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Listeners are re-created on every bind so that each captures this bind's position; a
        // recycled holder then reports the row it now shows.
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

        // Splits the timestamp on single spaces: a value like "A B" puts A in the date view and B
        // in the time view; with no space only the date is set and the time view keeps its
        // previous text.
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
        // Only three statuses are handled; any other value leaves the label and button group as
        // the previous bind on this holder left them. WAIT_PAY hides the label and shows the
        // buttons, while the other two do the reverse and set a status string.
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

        // Amounts above 10000 are shown in units of ten thousand with the 万 suffix, e.g. 25000
        // becomes 25000 / 10000 before formatting (2.5 for a floating type, 2 for an integral
        // one); 10000 or less is shown unscaled.
        if (list.get(position).getBillMoney() > 10000){
            holder.amountTv.setText(Utils.formatMoney((list.get(position).getBillMoney() / 10000) + "") +"万");
        }else {
            holder.amountTv.setText(Utils.formatMoney(list.get(position).getBillMoney() + ""));
        }
    }

    public void setOnPayClickListener(FenvetixOrderDetailAty.OnPayClickListener onPayClickListener) {
        this.mOnPayClickListener = onPayClickListener;
    }
    public void setOnPayCancleClickListener(FenvetixOrderDetailAty.OnPayCancleClickListener onPayCanclleClickListener) {
        this.mOnPayCancleClickListener = onPayCanclleClickListener;
    }
    public void setOnPayOtherClickListener(FenvetixOrderDetailAty.OnPayOtherClickListener onPayOtherClickListener) {
        this.mOnPayOtherClickListener = onPayOtherClickListener;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the eight child views once when a row is inflated so that binds only set values.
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
