/*
 * Drives the market-headline ListView. Each row shows a MessageCarMarcketModel's title and picture
 * inside a swipe menu with delete and read/unread buttons, and shows a checkbox in place of the
 * button area when the model's isSHow flag is set. Row state is read from the models on every
 * bind, so changing isSHow or isChecked on a bean takes effect the next time its row is bound.
 * Clicks are passed out by position through three listener fields set by the caller. getArrayList
 * reads the checked flags back as positions.
 */
package com.calvitia.cardealer.adapter.messagehead;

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
import com.calvitia.cardealer.adapter.messagesystems.SystemsMessageAdapter;
import com.calvitia.cardealer.db.MessageCarMarcketModel;
import com.calvitia.cardealer.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息——市场头条的ListView适配器
 *
 */

public class HeadLineAdapter extends BaseAdapter {

    private Context context;
    private List<MessageCarMarcketModel> messageBeanList;

    public HeadLineAdapter(Context context, List<MessageCarMarcketModel> messageBeanList) {
        this.messageBeanList = messageBeanList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return messageBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return messageBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            // A null parent means the item layout's root layout params are ignored and the
            // ListView's defaults apply.
            view = LayoutInflater.from(context).inflate(R.layout.item_head_line_listview, null);
            holder = new ViewHolder();
            //市场头条内容
            holder.headMessage = (TextView) view.findViewById(R.id.message_head_line__text);
            //删除与编辑按钮
            holder.del1 = (TextView) view.findViewById(R.id.btnDelete1);
            holder.edit1 = (TextView) view.findViewById(R.id.btnUnRead1);
            //滑动菜单布局
            holder.sml1 = (SwipeMenuLayout) view.findViewById(R.id.sml1);
            //点击事件
            holder.message_dianji1 = (LinearLayout) view.findViewById(R.id.message_dianji1);
            //选择框
            holder.msg_cb_qx1 = (CheckBox) view.findViewById(R.id.msg_cb_qx1);
            //按钮区域
            holder.msg_iv_qx1 = (ImageView) view.findViewById(R.id.msg_iv_qx1);
            //头条照片
            holder.headLineImage = (ImageView) view.findViewById(R.id.head_line_image);
            // The holder goes into the tag only after all seven views are found, so recycled rows
            // can skip every findViewById.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The anonymous click listeners below close this row's swipe menu through this reference
        // before passing the click on.
        final ViewHolder finalHolder = holder;
        //处理按钮区域和选择框的切换
        if (messageBeanList.get(i).isSHow()) {
            // In selection mode swiping is turned off and the checkbox replaces the button area.
            // The else branch restores both, which matters because a recycled row may come from
            // the other mode.
            holder.sml1.setSwipeEnable(false);
            holder.msg_cb_qx1.setVisibility(View.VISIBLE);
            holder.msg_iv_qx1.setVisibility(View.GONE);
        } else {
            holder.sml1.setSwipeEnable(true);
            holder.msg_cb_qx1.setVisibility(View.GONE);
            holder.msg_iv_qx1.setVisibility(View.VISIBLE);
        }
        //处理选择框的选中和非选取
        if (messageBeanList.get(i).isChecked()) {
            holder.msg_cb_qx1.setChecked(true);
        } else {
            holder.msg_cb_qx1.setChecked(false);
        }
        //处理选择框的选中和非选取
        holder.msg_cb_qx1.setChecked(messageBeanList.get(i).isChecked());
        //头条内容内容
        holder.headMessage.setText(messageBeanList.get(i).getTitle());
        //头条照片
        GlideUtil.showHeadLineImg(context, messageBeanList.get(i).getPicPath(), holder.headLineImage);
        //判断已读未读改编字体颜色
        if (messageBeanList.get(i).getIsRead()) {
            // The button offers the opposite of the current state: a read item shows "标为未读" (mark
            // unread) and a grey title, and an unread item shows "标为已读" (mark read) and the normal
            // font color.
            holder.edit1.setText("标为未读");
            holder.headMessage.setTextColor(context.getResources().getColor(R.color.gray_light));
        } else {
            holder.headMessage.setTextColor(context.getResources().getColor(R.color.fontColor));
            holder.edit1.setText("标为已读");
        }

        // Listeners are set again on every bind so that each click reports the position this row
        // shows now, not the one it was first inflated for.
        holder.del1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu closes before the callback runs, and it closes even when no listener is
                // set.
                finalHolder.sml1.quickClose();
                if (onDeleteListener != null) {
                    // The position is the index into messageBeanList at the time of the last bind.
                    onDeleteListener.onDelete(i);
                }
            }
        });

        holder.edit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalHolder.sml1.quickClose();
                if (haveReadOnListener != null) {
                    // The read flag is passed as it stood before the click, together with the
                    // position, so the listener sees which state is being toggled.
                    haveReadOnListener.onRead(i, messageBeanList.get(i).getIsRead());
                }
            }
        });

        // Tapping the row body only reports the position; unlike the two menu buttons it does not
        // close the swipe menu.
        holder.message_dianji1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkDetailsOnListener != null) {
                    checkDetailsOnListener.onCheck(i);
                }
            }
        });
        return view;
    }


    /**
     * Holds one row's views, filled once when the row is inflated and read back from the row's tag
     * afterwards.
     */
    class ViewHolder {
        //市场头条内容
        private TextView headMessage;
        //删除与编辑按钮
        private TextView del1;
        private TextView edit1;
        //滑动菜单布局
        private SwipeMenuLayout sml1;
        //点击事件
        private LinearLayout message_dianji1;
        //选择框
        private CheckBox msg_cb_qx1;
        //按钮区域
        private ImageView msg_iv_qx1;
        //头条照片
        private ImageView headLineImage;
    }

    //    查看详情的回调
    private SystemsMessageAdapter.CheckDetailsOnListener checkDetailsOnListener;

    //    查看详情的回调
    public void setCheckDetailsOnListener(SystemsMessageAdapter.CheckDetailsOnListener checkDetailsOnListener) {
        this.checkDetailsOnListener = checkDetailsOnListener;
    }

    /**
     * 设置标记为已读与未读
     */
    private SystemsMessageAdapter.HaveReadOnListener haveReadOnListener;

    /**
     * The type is SystemsMessageAdapter's HaveReadOnListener, whose onRead takes the position and
     * the current read flag.
     */
    public void setHaveReadOnListener(SystemsMessageAdapter.HaveReadOnListener haveReadOnListener) {
        this.haveReadOnListener = haveReadOnListener;
    }


    //删除的回调
    private SystemsMessageAdapter.OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(SystemsMessageAdapter.OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Collects the positions of checked beans in ascending order and returns an empty list when
     * none are checked; if beans 1 and 3 are checked, the result is [1, 3].
     */
    public ArrayList<Integer> getArrayList() {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < messageBeanList.size(); i++) {
            if (messageBeanList.get(i).isChecked()) {
                list.add(i);
            }
        }
        return list;
    }

    //删除回调
    public interface OnDeleteListener {
        void onDelete(int position);
    }

    //查看详情回调
    public interface CheckDetailsOnListener {
        void onCheck(int position);
    }

    //设置标记为已读的回调
    public interface HaveReadOnListener {
        void onRead(int position);
    }

}
