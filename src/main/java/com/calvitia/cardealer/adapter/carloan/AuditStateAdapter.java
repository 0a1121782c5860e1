/*
 * Shows approval history rows. Each row has a label for the approval level and a formatted
 * approval time, both produced by GlobalBankingDispatcher. Data arrives only through setData,
 * which swaps in the list and redraws every row.
 */
package com.calvitia.cardealer.adapter.carloan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.AuditStateBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;

import java.util.List;

public class AuditStateAdapter extends RecyclerView.Adapter<AuditStateAdapter.MyViewHolder> {

    private Context context;

    public AuditStateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stays null until setData is called; getItemCount reports zero rows until then.
     */
    private List<AuditStateBean.DataBean> mData;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

       View view = LayoutInflater.from(context).inflate(R.layout.itme_audit_state, parent, false);
       return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The approval level is turned into display text by convertState, which gets null as its
        // second argument.
        holder.tv0.setText(GlobalBankingDispatcher.convertState(mData.get(position).getApprovallevel(),null));
        // The raw approval time is made a String by concatenating it with "", then formatted with
        // the date-time pattern.
        holder.tv1.setText(GlobalBankingDispatcher.getFormatDateByString(mData.get(position).getApprovaltime()+"","yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Keeps the given list by reference and refreshes the whole list rather than individual rows.
     */
    public void setData(List<AuditStateBean.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tv0;
        private TextView tv1;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv0 = itemView.findViewById(R.id.audit_detail_item_tv_0);
            tv1 = itemView.findViewById(R.id.audit_detail_item_tv_1);
        }
    }
}
