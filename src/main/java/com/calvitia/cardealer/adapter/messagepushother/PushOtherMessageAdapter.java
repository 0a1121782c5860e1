/*
 * Shows a list of pushed messages, one text line per entry, by binding each entry's content into
 * item_listview_message_other. Rows are recycled through a one-field ViewHolder kept in the view
 * tag, and the list passed to the constructor is read directly, without a copy.
 */
package com.calvitia.cardealer.adapter.messagepushother;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.message.messagepushother.PushOtherBean;

import java.util.List;

public class PushOtherMessageAdapter extends BaseAdapter{

    private Context context;

    private List<PushOtherBean.DataBean> pushOtherBeanList;

    public PushOtherMessageAdapter(Context context, List<PushOtherBean.DataBean> pushOtherBeanList) {
        this.context = context;
        this.pushOtherBeanList = pushOtherBeanList;
    }

    @Override
    public int getCount() {
        return pushOtherBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return pushOtherBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder hold;
        // The text view is inflated and looked up only when no recycled row is given; a reused row
        // gets its holder back from the tag.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_listview_message_other,null);
            hold=new ViewHolder();
            hold.messagePush=convertView.findViewById(R.id.message_system_text);
            convertView.setTag(hold);
        }else {
            hold= (ViewHolder) convertView.getTag();
        }
        // Set on every bind, since a recycled row still holds the previous entry's text.
        hold.messagePush.setText(pushOtherBeanList.get(position).getContent());
        return convertView;
    }

    class ViewHolder{
        private TextView messagePush;
    }

}
