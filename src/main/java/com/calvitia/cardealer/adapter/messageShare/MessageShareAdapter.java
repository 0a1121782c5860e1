/*
 * Feeds a ListView with one row per share-summary bean, showing its title, name, time span and
 * total share count. getView inflates item_message_share only when the ListView passes in no
 * recycled row. It stores an AlreadyViewHolder in the row's tag and reads it back on reuse, so the
 * four view lookups run once per row view. The list is kept by reference, so changes the caller
 * makes to it show up once the adapter is told the data changed.
 */
package com.calvitia.cardealer.adapter.messageShare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.message.messageDayShare.MessageListBean;

import java.util.List;

public class MessageShareAdapter extends BaseAdapter {
    private Context context;
    private List<MessageListBean> list;

    public MessageShareAdapter(Context context, List<MessageListBean> list) {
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
        // The position doubles as the row id, so an item's id changes whenever items before it are
        // inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AlreadyViewHolder viewHolder;
        if (view == null) {
            // Passing the parent with attachToRoot false applies the item layout's own layout
            // params without adding the row to the parent here.
            view = LayoutInflater.from(context).inflate(R.layout.item_message_share, viewGroup, false);
            viewHolder = new AlreadyViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AlreadyViewHolder) view.getTag();
        }

        // Every field is set on every call, because a recycled row still shows the texts of the
        // item it last displayed.
        viewHolder.titleTv.setText(list.get(i).getShowTitle());
        viewHolder.nameTv.setText(list.get(i).getShowName());
        //时间段
        viewHolder.timeTv.setText(list.get(i).getShowTime());
        //分享总数
        viewHolder.countTv.setText(list.get(i).getShowCounts());

        return view;
    }

    /**
     * Holds the four TextViews of one row, looked up once when that row is inflated.
     */
    class AlreadyViewHolder {
        private TextView titleTv;
        private TextView nameTv;
        private TextView timeTv;
        private TextView countTv;

        public AlreadyViewHolder(View view) {
            titleTv = (TextView) view.findViewById(R.id.message_share_title);
            nameTv = (TextView) view.findViewById(R.id.message_share_name);
            timeTv = (TextView) view.findViewById(R.id.message_share_time);
            countTv = (TextView) view.findViewById(R.id.message_share_count);
        }
    }
}
