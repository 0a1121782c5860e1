/*
 * Lists the MlistBean entries of a manager task as rows with a detail text and an amount, inflated
 * from item_manager_detail_lv. The caller's list is held directly, so its size drives getItemCount
 * and the last-row check during binding.
 */
package com.calvitia.cardealer.adapter.hostlingmanage.manager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.hostlingmanage.manager.MangaerAddDetailBean;

import java.util.List;

public class MnagerAddAdapter extends RecyclerView.Adapter<MnagerAddAdapter.MyViewHolder> {

    private Context context;
    private List<MangaerAddDetailBean.DataBean.TaskInfoBean.MlistBean> data;


    public MnagerAddAdapter(Context context, List<MangaerAddDetailBean.DataBean.TaskInfoBean.MlistBean> data) {
        this.context = context;
        this.data = data;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_manager_detail_lv, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.zhengbeiNameTv.setText(data.get(position).getDetail());
        // Concatenating with an empty string turns the amount into text before it reaches setText.
        holder.moneyTv.setText(data.get(position).getAmount()+"");
        // item_view is hidden only on the last row. With 3 entries, position 2 hides it and
        // positions 0 and 1 show it. The else branch restores it on recycled holders that were
        // last before.
        if (position == data.size()-1) {
            holder.item_view.setVisibility(View.GONE);
        }else {
            holder.item_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView zhengbeiNameTv,moneyTv;
        private View item_view;
        public MyViewHolder(View itemView) {
            super(itemView);
            zhengbeiNameTv = itemView.findViewById(R.id.zhengbei_name_tv);
            moneyTv = itemView.findViewById(R.id.zhengbei_money_tv);
            item_view =itemView.findViewById(R.id.item_view);
        }
    }
}
