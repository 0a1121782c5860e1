/*
 * Fills a ListView with one row per statistics bean, each showing a date, a title and three
 * counts: cars on sale, cars in stock and cars sold. getView inflates item_message_statistics only
 * when no recycled row is passed in. It keeps the five TextViews in an AlreadyViewHolder set as
 * the row's tag and reads them back from the tag on reuse, so the lookups run once per row view.
 */
package com.calvitia.cardealer.adapter.messageShare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.message.messageStatistics.MessageStatisticsListBean;

import java.util.List;

public class MessageStatisticsAdapter extends BaseAdapter {
    private Context context;
    private List<MessageStatisticsListBean> list;

    public MessageStatisticsAdapter(Context context, List<MessageStatisticsListBean> list) {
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
        // The position serves as the id, so ids are not stable when items move.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AlreadyViewHolder viewHolder;
        if (view == null) {
            // Inflating against the parent without attaching lets the row keep the layout params
            // from item_message_statistics.
            view = LayoutInflater.from(context).inflate(R.layout.item_message_statistics, viewGroup, false);
            viewHolder = new AlreadyViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AlreadyViewHolder) view.getTag();
        }
        viewHolder.timeTv.setText(list.get(i).getShowDate());
        viewHolder.titleTv.setText(list.get(i).getShowTitle());
        // Appending "" turns each count into text, so setText shows the number itself rather than
        // reading a numeric value as a string resource id.
        viewHolder.onSellCarTv.setText(list.get(i).getPutAway() + "");
        viewHolder.saveTv.setText(list.get(i).getRepertory() + "");
        viewHolder.selledTv.setText(list.get(i).getSold() + "");
        return view;
    }

    /**
     * Caches the row's five TextViews, found once when the row is inflated and reused for every
     * later bind of that row.
     */
    class AlreadyViewHolder {
        TextView titleTv;
        TextView timeTv;
        TextView onSellCarTv;
        TextView saveTv;
        TextView selledTv;

        public AlreadyViewHolder(View view) {
            titleTv = (TextView) view.findViewById(R.id.message_statistics_title);
            timeTv = (TextView) view.findViewById(R.id.message_statistics_time);
            onSellCarTv = (TextView) view.findViewById(R.id.message_statistics_on_sell_car);
            saveTv = (TextView) view.findViewById(R.id.message_statistics_save_car);
            selledTv = (TextView) view.findViewById(R.id.message_statistics_have_sell_car);
        }
    }
}
