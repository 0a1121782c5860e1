/*
 * Lists the RemindInfoArrayBean entries of one company message in a RecyclerView, binding each
 * entry's remind content into the single text view of item_company_message_item. The list is
 * supplied once through the constructor and read directly by position.
 */
package com.calvitia.cardealer.adapter.messageCompany;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.message.messageCompany.CompanyMessageListBean;

import java.util.List;

/**
 * The remind items inside one company message row, one text per line.
 */
public class CompanyMessageItemAdapter extends RecyclerView.Adapter<CompanyMessageItemAdapter.MyViewHolder> {
    private Context context;
    private List<CompanyMessageListBean.RemindInfoArrayBean> list;

    public CompanyMessageItemAdapter(Context context, List<CompanyMessageListBean.RemindInfoArrayBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_message_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // No other field of the entry is read here.
        holder.contentTv.setText(list.get(position).getRemindContent());
    }

    @Override
    public int getItemCount() {
        // The row count follows the constructor's list; the adapter holds that list itself, so
        // edits to it need a notify call before they show.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView contentTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            contentTv = (TextView) itemView.findViewById(R.id.company_message_item_content_tv);
        }
    }
}
