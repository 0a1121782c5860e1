/*
 * Shows to-do messages in a ListView, one text row per MessageBackLogModel with its content,
 * greyed out once the item is read. getView inflates item_listview_backlog only for a new row. It
 * caches that row's single TextView in a ViewHolder stored as the row's tag and takes it back from
 * the tag for recycled rows.
 */
package com.calvitia.cardealer.adapter.messagebacklog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.db.MessageBackLogModel;

import java.util.List;

/**
 * 消息——待办事项的ListView适配器
 *
 */

public class BackLogAdapter extends BaseAdapter {

    private Context context;
    private List<MessageBackLogModel> messageBackLogBeen;

    public BackLogAdapter(Context context, List<MessageBackLogModel> messageBackLogBeen) {
        this.context = context;
        this.messageBackLogBeen = messageBackLogBeen;
    }

    @Override
    public int getCount() {
        return messageBackLogBeen.size();
    }

    @Override
    public Object getItem(int i) {
        return messageBackLogBeen.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // With a null parent the root layout params of item_listview_backlog are not applied,
            // so the row gets the ListView's default params.
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_backlog, null);
            viewHolder = new ViewHolder();
            viewHolder.message = (TextView) view.findViewById(R.id.message_backlog_text);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Text and color are both set on every bind, because a recycled row keeps whatever its
        // previous item set.
        viewHolder.message.setText(messageBackLogBeen.get(i).getContent());
        // Read items use gray_light and unread ones use fontColor; without the else branch a
        // reused row could stay grey for an unread item.
        if (messageBackLogBeen.get(i).getIsRead()) {
            viewHolder.message.setTextColor(context.getResources().getColor(R.color.gray_light));
        } else {
            viewHolder.message.setTextColor(context.getResources().getColor(R.color.fontColor));
        }
        return view;
    }

    class ViewHolder {
        //消息内容
        private TextView message;
    }
}
