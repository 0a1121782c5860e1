/*
 * Lists the steps of one audit, showing each step's task name and review time. A step's review
 * remark sits in a section that starts hidden. A tap on the row expands or collapses that section,
 * but only for steps that have a non-empty remark. The expanded state is kept on the data bean as
 * type 2 (collapsed) or 3 (expanded), and each bind resets it to collapsed.
 */
package com.calvitia.cardealer.adapter.carloan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.AuditRecordDetailBean;

import java.util.ArrayList;
import java.util.List;

public class AuditRecordDetailAdapter extends RecyclerView.Adapter<AuditRecordDetailAdapter.MyViewHolder> {

    private Context context;
    /**
     * The constructor replaces this initial empty list with the caller's list, which may be null.
     */
    private List<AuditRecordDetailBean.DataBean> list = new ArrayList<AuditRecordDetailBean.DataBean>();

    public AuditRecordDetailAdapter(Context context, List<AuditRecordDetailBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itme_audit_detail,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv0.setText(""+list.get(position).getTaskName());
        // The null check keeps the literal text "null", which "" + null would produce, out of the
        // review time field.
        if (list.get(position).getGmtReview()!=null) {
            holder.tv1.setText(""+list.get(position).getGmtReview());
        } else {
            holder.tv1.setText("");
        }
        // Every bind starts collapsed because a recycled holder may still show another row's
        // expanded remark.
        holder.rl.setVisibility(View.GONE);
        holder.tv2.setVisibility(View.GONE);
        // Only a non-empty remark sets type 2, which arms the toggle below. A row without a remark
        // keeps its existing type, and its tv2 text is cleared.
        if (list.get(position).getReviewRemark() != null&&!list.get(position).getReviewRemark().equals("")){
            list.get(position).setType(2);
            holder.tv2.setText(""+list.get(position).getReviewRemark());
        } else {
            holder.tv2.setText("");
        }
        // Since bind resets the type to 2 and hides both views, an expanded row that scrolls away
        // and back comes back collapsed.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2: remark collapsed, type 3: remark expanded
                if (list.get(position).getType() == 2) {
                    holder.rl.setVisibility(View.VISIBLE);
                    holder.tv2.setVisibility(View.VISIBLE);
                    list.get(position).setType(3);
                } else if (list.get(position).getType() == 3) {
                    holder.rl.setVisibility(View.GONE);
                    holder.tv2.setVisibility(View.GONE);
                    list.get(position).setType(2);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list==null?0:list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private final TextView tv0;
        private final TextView tv1;
        private final TextView tv2;
        private final View rl;
        private final LinearLayout ll;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv0 = itemView.findViewById(R.id.audit_detail_item_tv_0);
            tv1 = itemView.findViewById(R.id.audit_detail_item_tv_1);
            tv2 = itemView.findViewById(R.id.audit_detail_item_tv_2);
            rl = itemView.findViewById(R.id.audit_detail_item_rl);
            ll = itemView.findViewById(R.id.audit_detail_item_ll);
        }
    }
}
