/*
 * Backs a BaseAdapter with DailyUserListModel items from the itme_daily_user layout, showing
 * detail, name, a read-state label and a creation date. Rows reuse views through the tag holder
 * pattern: a view is inflated only when none is passed in, and its MyViewHolder is stored in the
 * view's tag for later binds.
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

public class DailyUserAdapter extends BaseAdapter {
    private List<DailyUserListModel> list;
    private Context context;

    public DailyUserAdapter(Context context, List<DailyUserListModel> list) {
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
        // Item ids are just positions, so an id follows the slot and not the item when the list is
        // reordered or changed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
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
        // When present, createTime must have at least ten characters. The first ten are kept and
        // every dash becomes a dot, so text in the form yyyy-MM-dd is shown as yyyy.MM.dd.
        if (list.get(position).getCreateTime() != null) {
            holder.lineTv.setVisibility(View.VISIBLE);
            String date = list.get(position).getCreateTime().substring(0, 10).replaceAll("-", ".");
            holder.dateTv.setText(date);
        } else {
            // With no time, the separator is hidden and the date text is emptied so a reused view
            // does not keep the previous row's date.
            holder.lineTv.setVisibility(View.GONE);
            holder.dateTv.setText("");
        }

        // An isRead of 0 shows the not-read label in gray and 1 shows the read label in the huang
        // color. Any other value changes neither the text nor the color.
        switch (list.get(position).getIsRead()) {
            case 0:
                holder.isreadTv.setText(context.getResources().getString(R.string.daily_title_user_not_read));
                holder.isreadTv.setTextColor(context.getResources().getColor(R.color.gray));
                break;
            case 1:
                holder.isreadTv.setText(context.getResources().getString(R.string.daily_title_user_is_read));
                holder.isreadTv.setTextColor(context.getResources().getColor(R.color.huang));
                break;
        }
        return view;
    }

    /**
     * Caches the five text views of one row; getView stores it in the row view's tag.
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
