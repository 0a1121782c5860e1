/*
 * Lists company reminder messages; each row shows a relative creation time, a title and a nested
 * RecyclerView of that message's remind-info entries. Each row's holder owns its own list, and a
 * CompanyMessageItemAdapter is built with that list when the row is first inflated. On every bind
 * the list is cleared, refilled from the message's getRemindInfoArray() and the inner adapter
 * notified, so a recycled row shows only the current message's entries.
 */
package com.calvitia.cardealer.adapter.messageCompany;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.message.messageCompany.CompanyMessageListBean;
import com.calvitia.cardealer.util.RelativeDateFormat;

import java.util.ArrayList;
import java.util.List;

public class CompanyMessageAdapter extends BaseAdapter {

    private Context context;
    /**
     * One row per element; getRemindInfoArray() must not return null, since addAll reads it
     * directly and would throw.
     */
    private List<CompanyMessageListBean> companyMessageList;

    public CompanyMessageAdapter(Context context, List<CompanyMessageListBean> messageBeanList) {
        this.companyMessageList = messageBeanList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return companyMessageList.size();
    }

    @Override
    public Object getItem(int position) {
        return companyMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_company_message, null);
            holder = new ViewHolder();
            holder.timeTv = (TextView) convertView.findViewById(R.id.company_company_list_time);
            holder.titleTv = (TextView) convertView.findViewById(R.id.company_company_list_title);
            // The layout manager and inner adapter are created once per inflated row and kept in
            // the holder, so rebinding never rebuilds them.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            holder.adapter = new CompanyMessageItemAdapter(context, holder.list);
            holder.companyRecyclerView = (RecyclerView) convertView.findViewById(R.id.item_company_message_recycler);
            holder.companyRecyclerView.setAdapter(holder.adapter);
            holder.companyRecyclerView.setLayoutManager(manager);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.timeTv.setText(RelativeDateFormat.format(companyMessageList.get(position).getCreateTime()));
        //item中的RecyclerView
        holder.list.clear();
        holder.list.addAll(companyMessageList.get(position).getRemindInfoArray());
        // The nested list redraws only after its adapter is notified of the in-place change.
        holder.adapter.notifyDataSetChanged();
        holder.titleTv.setText(companyMessageList.get(position).getRemindTitle());
        return convertView;
    }

    class ViewHolder {
        TextView timeTv;
        TextView titleTv, qiankeTv;
        RecyclerView companyRecyclerView;
        CompanyMessageItemAdapter adapter;
        TextView baoyouTv;
        /**
         * Created with the holder and reused for its whole life; the inner adapter was handed this
         * same list reference.
         */
        List<CompanyMessageListBean.RemindInfoArrayBean> list = new ArrayList<>();
    }

}
