/*
 * Backs a list of push history rows: each row shows a person's name, an account and a month/day
 * taken from the creation time. It also shows an image that marks the row as given or not given.
 * The adapter reads the list handed to its constructor directly, so the count, the items and each
 * bound row follow that list's current contents. getView inflates item_listview_push_history only
 * when no recycled row is passed in, and keeps its four child views in a ViewHolder stored as the
 * view's tag.
 */
package com.calvitia.cardealer.adapter.messagepushother;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.message.messagepushother.PushHistoryBean;

import java.util.List;

public class PushHistoryMessageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, so the caller's later changes appear once the list view is
     * refreshed.
     */
    private List<PushHistoryBean.DataBean> pushHistoryBeanList;

    public PushHistoryMessageAdapter(Context context, List<PushHistoryBean.DataBean> pushHistoryBeanList) {
        this.pushHistoryBeanList = pushHistoryBeanList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pushHistoryBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return pushHistoryBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id is not tied to an entry once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and the
        // holder filled. Otherwise the holder saved in the tag is reused, which skips the
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_push_history, null);
            holder = new ViewHolder();
            holder.name_text = convertView.findViewById(R.id.name_text);
            holder.register_text = convertView.findViewById(R.id.register_text);
            holder.time_text = convertView.findViewById(R.id.time_register);
            holder.image = convertView.findViewById(R.id.image_give);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A non-empty name sets the name and shows the given image. A null name also takes this
        // branch, with the not-given image. An empty name shows the empty string resource and
        // always the not-given image.
        String realName = pushHistoryBeanList.get(position).getRealName();
        if (!"".equals(realName)) {
            holder.name_text.setText(realName);
            if (realName != null) {
                holder.image.setBackgroundResource(R.mipmap.yizengsong);
            } else {
                holder.image.setBackgroundResource(R.mipmap.weizengsong);
            }
        } else {
            holder.name_text.setText(R.string.empty);
            holder.image.setBackgroundResource(R.mipmap.weizengsong);
        }

        String register = pushHistoryBeanList.get(position).getAccount();
        holder.register_text.setText(register);
        try {
            String time_str = pushHistoryBeanList.get(position).getCreateTime();
            if (time_str != null) {
                // Characters 5 to 9 of the time are split on '-'. For a string laid out as
                // yyyy-MM-dd..., substring gives MM-dd and the text becomes MM/dd. A string
                // shorter than 10 characters, or one with no dash in that span, throws; the catch
                // below only logs it and leaves time_text as it was.
                String[] temp = time_str.substring(5, 10).split("-");
                holder.time_text.setText(temp[0] + "/" + temp[1]);
            } else {
                holder.time_text.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;
    }

    class ViewHolder {
        private TextView name_text;
        private TextView register_text;
        private TextView time_text;
        private ImageView image;
    }
}
