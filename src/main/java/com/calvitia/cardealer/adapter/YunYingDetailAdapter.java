/*
 * Rows reuse convertView through a holder stored in the view's tag. setData swaps the list
 * reference without notifying, so the caller has to call notifyDataSetChanged afterwards for the
 * ListView to redraw.
 */
package com.calvitia.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.BeanYuningCodeGet;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only 整备 items of a task: item name and amount, with a divider under every row except the
 * last.
 */
public class YunYingDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list starts empty rather than null. If setData passes null, getCount returns 0, so
     * getView and getItem are not reached.
     */
    private List<BeanYuningCodeGet.DataBean.TaskInfoBean.MListBean> list = new ArrayList<>();

    public YunYingDetailAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BeanYuningCodeGet.DataBean.TaskInfoBean.MListBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_manager_detail_lv, parent, false);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        holder.nameTv.setText(list.get(position).getDetail());
        // Concatenating with an empty string turns the amount into a String; a null reference
        // would appear as the text null.
        holder.moneyTv.setText(list.get(position).getAmount() + "");
        // The divider is set in both directions because views are recycled. For example, with 3
        // items, position 2 hides it and positions 0 and 1 show it.
        holder.itemView.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    class MyViewHolder {
        TextView nameTv, moneyTv;
        View itemView;

        public MyViewHolder(View view) {
            nameTv = (TextView) view.findViewById(R.id.zhengbei_name_tv);
            moneyTv = (TextView) view.findViewById(R.id.zhengbei_money_tv);
            itemView = view.findViewById(R.id.item_view);
        }
    }
}
