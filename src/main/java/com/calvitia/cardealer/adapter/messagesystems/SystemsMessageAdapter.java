/*
 * Lists system messages of any MessageListItem subtype in swipeable rows, each with a delete
 * button, a read/unread button and a tappable body. Each item's isSHow flag switches its row into
 * selection mode, where swiping is off and a checkbox replaces an image. isChecked drives that
 * checkbox, and getArrayList later collects the checked indices. Taps are not acted on here: they
 * close the swipe menu where relevant and report the row position to whichever of the three
 * listener interfaces was set through its setter, which leaves list changes to the caller.
 */
package com.calvitia.cardealer.adapter.messagesystems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.db.MessageListItem;
import com.calvitia.cardealer.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SystemsMessageAdapter<T extends MessageListItem> extends BaseAdapter {

    private OnDeleteListener onDeleteListener;

    private HaveReadOnListener haveReadOnListener;

    private CheckDetailsOnListener checkDetailsOnListener;

    /**
     * Held by reference; getView and getArrayList read their flags straight from these items, so
     * the caller updates the items and then refreshes the list.
     */
    private List<T> messageBeanList;

    private Context context;

    public SystemsMessageAdapter(Context context, List<T> messageBeanList) {
        this.messageBeanList = messageBeanList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return messageBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_message_other, null);
            holder = new ViewHolder();
            holder.messageSys = (TextView) convertView.findViewById(R.id.message_system_text);
            holder.del = convertView.findViewById(R.id.btnDelete);
            holder.edit = convertView.findViewById(R.id.btnUnRead);
            holder.sml = convertView.findViewById(R.id.sml);
            holder.message_dianji = convertView.findViewById(R.id.message_dianji);
            holder.msg_cb_qx = convertView.findViewById(R.id.msg_cb_qx);
            holder.msg_iv_qx = convertView.findViewById(R.id.msg_iv_qx);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The anonymous click listeners below need a final reference to close this row's swipe
        // menu; holder itself is assigned in two branches, so it cannot be captured.
        final ViewHolder finalHolder = holder;

        // In selection mode the swipe menu is disabled, so the delete and read buttons cannot be
        // swiped open while the checkboxes are shown.
        if (messageBeanList.get(position).isSHow()) {
            holder.sml.setSwipeEnable(false);
            holder.msg_cb_qx.setVisibility(View.VISIBLE);
            holder.msg_iv_qx.setVisibility(View.GONE);
        } else {
            holder.sml.setSwipeEnable(true);
            holder.msg_cb_qx.setVisibility(View.GONE);
            holder.msg_iv_qx.setVisibility(View.VISIBLE);
        }

        if (messageBeanList.get(position).isChecked()) {
            holder.msg_cb_qx.setChecked(true);
        } else {
            holder.msg_cb_qx.setChecked(false);
        }

        // Read rows get the light gray text and unread rows the main font color. The edit button's
        // label offers the opposite state, mark unread for a read row and mark read for an unread
        // one.
        if (messageBeanList.get(position).getIsRead()) {
            holder.messageSys.setTextColor(context.getResources().getColor(R.color.gray_light));
            holder.edit.setText("标为未读");
        } else {
            holder.messageSys.setTextColor(context.getResources().getColor(R.color.fontColor));
            holder.edit.setText("标为已读");
        }
        holder.msg_cb_qx.setChecked(messageBeanList.get(position).isChecked());
        holder.messageSys.setText(messageBeanList.get(position).getTitle());

        // Listeners are set again on every bind because each one captures position by value. A
        // recycled row must report its new position, not the one it was first built for.
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalHolder.sml.quickClose();
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(position);
                }
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalHolder.sml.quickClose();
                if (haveReadOnListener != null) {
                    // The current read flag is passed, not the new one, so the receiver decides
                    // the flip; for a read row the call is onRead(position, true).
                    haveReadOnListener.onRead(position, messageBeanList.get(position).getIsRead());
                }
            }
        });

        // A tap on the body reports only the position and leaves the swipe menu as it is.
        holder.message_dianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkDetailsOnListener != null) {
                    checkDetailsOnListener.onCheck(position);
                }
            }
        });

        return convertView;
    }

    public void setCheckDetailsOnListener(CheckDetailsOnListener checkDetailsOnListener) {
        this.checkDetailsOnListener = checkDetailsOnListener;
    }

    public void setHaveReadOnListener(HaveReadOnListener haveReadOnListener) {
        this.haveReadOnListener = haveReadOnListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public interface HaveReadOnListener {
        void onRead(int position, boolean isRead);
    }

    public interface CheckDetailsOnListener {
        void onCheck(int position);
    }

    /**
     * Walks the whole list and returns the indices of checked items in ascending order, logging
     * each one. For example, checked flags false, true, true give [1, 2]. An empty list or one
     * with nothing checked gives an empty list, not null.
     */
    public ArrayList<Integer> getArrayList() {
        ArrayList<Integer> integerArrayList = new ArrayList<>();
        for (int i = 0; i < messageBeanList.size(); i++) {
            if (messageBeanList.get(i).isChecked()) {
                integerArrayList.add(i);
                LogUtil.d("我是" + i);
            }
        }
        return integerArrayList;
    }

    class ViewHolder {
        private TextView del;
        private TextView edit;
        private TextView messageSys;
        private LinearLayout message_dianji;
        private ImageView msg_iv_qx;
        private CheckBox msg_cb_qx;
        private SwipeMenuLayout sml;
    }

}
