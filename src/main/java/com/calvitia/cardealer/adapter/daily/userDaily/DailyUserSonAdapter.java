/*
 * Lists DailyUserListModel entries in a ListView using the itme_daily_user row layout, with a
 * tagged holder so recycled rows skip the id lookups. Each row shows the detail text and the name,
 * and clears the read marker. It shows the date and its separator line only when a creation time
 * exists.
 */
package com.calvitia.cardealer.adapter.daily.userDaily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.daily.user.DailyUserListModel;

import java.util.List;

/**
 * The sub-account's own daily reports: what was done and the date, in the rows DailyUserAdapter
 * uses.
 */
public class DailyUserSonAdapter extends BaseAdapter {
    private List<DailyUserListModel> list;
    private Context context;

    public DailyUserSonAdapter(Context context, List<DailyUserListModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        MyViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.itme_daily_user, viewGroup, false);
            holder = new MyViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }
        holder.detailTv.setText(list.get(position).getDetail());
        holder.nameTv.setText(list.get(position).getName());
        // Cleared on every bind, since this list shows no read state.
        holder.isreadTv.setText("");
        // A creation time must be at least 10 characters long, or substring(0, 10) throws
        // StringIndexOutOfBoundsException.
        if (list.get(position).getCreateTime() != null) {
            holder.lineTv.setVisibility(View.VISIBLE);
            // yyyy-MM-dd HH:mm:ss is shown as yyyy.MM.dd, as in DailyUserAdapter.
            holder.dateTv.setText(list.get(position).getCreateTime().substring(0, 10).replaceAll("-", "."));
        } else {
            // Resets the line and the date so that a recycled row which showed a date for an
            // earlier item shows none here.
            holder.lineTv.setVisibility(View.GONE);
            holder.dateTv.setText("");
        }
        return view;
    }

    /**
     * Holds the five row TextViews, found once per inflated row and kept as the row's tag.
     */
    class MyViewHolder {
        TextView detailTv, nameTv, isreadTv, dateTv, lineTv;

        public MyViewHolder(View view) {
            detailTv = (TextView) view.findViewById(R.id.daily_do_task);
            nameTv = (TextView) view.findViewById(R.id.daily_user_name);
            isreadTv = (TextView) view.findViewById(R.id.daily_is_read);
            dateTv = (TextView) view.findViewById(R.id.daily_user_date);
            lineTv = (TextView) view.findViewById(R.id.line_tv);
        }
    }
}
