/*
 * Binds a list of DailyUserShowBean entries to a RecyclerView, each row showing only the bean's
 * name in a TextView that the holder finds once. Rows carry no listener of their own.
 */
package com.calvitia.cardealer.adapter.daily.userDaily;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.daily.user.DailyUserShowBean;

import java.util.List;

/**
 * Drop-down choices of the daily report filter (employees or roles), one name per row. Taps are
 * handled by the screen.
 */
public class DailyUserChooseAdapter extends RecyclerView.Adapter<DailyUserChooseAdapter.MyViewHolder> {
    private Context context;
    private List<DailyUserShowBean> list;

    public DailyUserChooseAdapter(Context context, List<DailyUserShowBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itme_daily_user_choose, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the name is shown, so two beans with the same name look identical in the drop-down.
        holder.nameTv.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in, which must not be null.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.daily_user_choose_name_tv);
        }
    }
}
