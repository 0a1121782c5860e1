/*
 * Shows loan audit records in a RecyclerView. Each row gets a name, a registration-time and
 * mileage line, a status label, a date and a picture loaded through Glide. The status label comes
 * from the record's applyStatus: "applying" means in progress, "apply_success" means success, and
 * any other value means failure. Tapping a row opens AuditRecordDetailAty. The tap passes the
 * record's apply id along with the same status label, picture path, name and time/mileage text
 * that the row shows, all rebuilt from the record at click time.
 */
package com.calvitia.cardealer.adapter.carloan;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.customer.activity.auditrecord.AuditRecordDetailAty;
import com.calvitia.cardealer.model.AuditListBean;

import java.util.ArrayList;
import java.util.List;

public class AuditRecordAdapter extends RecyclerView.Adapter<AuditRecordAdapter.MyViewHolder> {
    private Context context;
    /**
     * The constructor always replaces this empty list with the list it is given, so the adapter
     * holds the caller's own list and not a copy.
     */
    private List<AuditListBean.DataBean.RecordsBean> list = new ArrayList<AuditListBean.DataBean.RecordsBean>();
    /**
     * Scratch fields that each bind or click overwrites; they keep nothing per row, because every
     * use recomputes them from the current record.
     */
    private String state1,state,timeAndMiles;

    public AuditRecordAdapter(Context context, List<AuditListBean.DataBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(context).inflate(R.layout.itme_audit_record_show,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.textView1.setText(list.get(position).getViewName());
        // Builds the first registration time plus "上牌" (registered), then the miles divided by
        // 10000 followed by "万公里" (ten thousand km).
        holder.textView2.setText(list.get(position).getFirst_up_time()+"上牌 | "+list.get(position).getMiles()/10000+"万公里");
        // Any status other than the two matched strings, including an unknown one, falls through
        // to the failure label.
        if (list.get(position).getApplyStatus().equals("applying")){
            state1 = "贷款申请中";
        }else if (list.get(position).getApplyStatus().equals("apply_success")){
            state1 = "贷款申请成功";
        }else {
            state1 = "贷款申请失败";
        }
        holder.textView3.setText(state1);
        holder.textView4.setText(list.get(position).getViewDate());
        Glide.with(context).load(list.get(position).getPicPath()).into(holder.imageView1);
        // The listener captures the final position it was bound with and reads the record at that
        // index when tapped.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The detail screen gets its header text as extras, so it can show the row's
                // summary before loading anything itself; the status and time/mileage strings
                // repeat the bind logic exactly.
                Intent intent = new Intent(context, AuditRecordDetailAty.class);
                intent.putExtra("AUDIT_ID", list.get(position).getApplyId());
                if (list.get(position).getApplyStatus().equals("applying")){
                    state = "贷款申请中";
                }else if (list.get(position).getApplyStatus().equals("apply_success")){
                    state = "贷款申请成功";
                }else {
                    state = "贷款申请失败";
                }
                // Must stay in step with the text built for textView2 so the detail header matches
                // the row.
                timeAndMiles = list.get(position).getFirst_up_time()+"上牌 | "+list.get(position).getMiles()/10000+"万公里";
                intent.putExtra("AUDIT_STATE",state);
                intent.putExtra("AUDIT_HEAD",list.get(position).getPicPath());
                intent.putExtra("AUDIT_TEXT_1",list.get(position).getViewName());
                intent.putExtra("AUDIT_TEXT_2",timeAndMiles);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so onBindViewHolder is never reached with a null
        // list.
        return list==null?0:list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout linearLayout;
        private ImageView imageView1;
        private TextView textView1,textView2,textView3,textView4;
        public MyViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind of a recycled row.
            linearLayout = itemView.findViewById(R.id.ll_layout);
            imageView1 = itemView.findViewById(R.id.item_audit_iv);
            textView1 = itemView.findViewById(R.id.item_audit_tv_1);
            textView2 = itemView.findViewById(R.id.item_audit_tv_2);
            textView3 = itemView.findViewById(R.id.item_audit_tv_3);
            textView4 = itemView.findViewById(R.id.item_audit_tv_4);
        }
    }
}
