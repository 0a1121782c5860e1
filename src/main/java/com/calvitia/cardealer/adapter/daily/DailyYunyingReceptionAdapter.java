/*
 * Binds one DailyYunyingReceptionListBean per RecyclerView row, writing its name, role name and
 * reception count into three TextViews. The holder finds these views once per inflated row. The
 * list is kept by reference, so changes to it appear once the adapter is notified.
 */
package com.calvitia.cardealer.adapter.daily;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.daily.yunying.DailyYunyingReceptionListBean;

import java.util.List;

/**
 * One row per receptionist of the day: name, role and number of receptions. Taps are handled by
 * the screen, which opens the detail.
 */
public class DailyYunyingReceptionAdapter extends RecyclerView.Adapter<DailyYunyingReceptionAdapter.MyViewHolder> {
    private Context context;
    private List<DailyYunyingReceptionListBean> list;

    public DailyYunyingReceptionAdapter(Context context, List<DailyYunyingReceptionListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itme_daily_yunying_reception, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Fields go from the bean at this position straight into setText with no checks, and a
        // null field leaves that TextView empty.
        holder.nameTv.setText(list.get(position).getName());
        holder.roleTv.setText(list.get(position).getRoleName());
        holder.numTv.setText(list.get(position).getRecpCount());
    }

    @Override
    public int getItemCount() {
        // A null list would fail here; an empty one shows no rows.
        return list.size();
    }

    /**
     * Looks up the three TextViews once per inflated row, so each bind only sets text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv, roleTv, numTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.daily_yunying_reception_people_name_tv);
            roleTv = (TextView) itemView.findViewById(R.id.daily_yunying_reception_people_role_tv);
            numTv = (TextView) itemView.findViewById(R.id.daily_yunying_reception_people_num_tv);
        }
    }
}
