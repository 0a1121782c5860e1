/*
 * Shows car-source price messages as swipeable rows, each with delete and read-toggle buttons in
 * its swipe menu and a tappable body for details. How a row looks depends on the
 * CarSourcePriceModel at its position: isSHow() switches the row into selection mode, isChecked()
 * drives the checkbox, and getIsRead() sets the text colour and the toggle label. The adapter only
 * reads these flags; clicks are handed, by position, to three optional listener interfaces that
 * the host sets through the setters. getArrayList() gathers the positions whose model is currently
 * marked checked.
 */
package com.calvitia.cardealer.adapter.messageCarSourceDown;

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
import com.calvitia.cardealer.db.CarSourcePriceModel;
import com.calvitia.cardealer.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CarSourceMessageAdapter extends BaseAdapter {

    /**
     * Positions passed to the listeners and returned by getArrayList() are indexes into this list.
     */
    private List<CarSourcePriceModel> messageBeanList;
    private Context context;
    /**
     * Listeners may stay unset; each click handler checks for null, so a click then only closes
     * the swipe menu or does nothing.
     */
    private  OnDeleteListener onDeleteListener;
    private  HaveReadOnListener haveReadOnListener;
    private CheckDetailsOnListener checkDetailsOnListener;
    public CarSourceMessageAdapter(Context context, List<CarSourcePriceModel> messageBeanList) {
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
        final ViewHolder holder;
        // Widgets are looked up only when a row is first inflated; recycled rows get them back
        // from the holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_message_other, null);
            holder = new ViewHolder();
            holder.messageSys = ((TextView) convertView.findViewById(R.id.message_system_text));
            holder.del = ((TextView) convertView.findViewById(R.id.btnDelete));
            holder.edit = ((TextView) convertView.findViewById(R.id.btnUnRead));
            holder.sml = (SwipeMenuLayout) convertView.findViewById(R.id.sml);
            holder.message_dianji=(LinearLayout)convertView.findViewById(R.id.message_dianji);
            holder.msg_cb_qx=(CheckBox)convertView.findViewById(R.id.msg_cb_qx);
            holder.msg_iv_qx=(ImageView)convertView.findViewById(R.id.msg_iv_qx);
            holder.message_item_img=(ImageView)convertView.findViewById(R.id.message_item_img);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The click handlers below reach the swipe layout through this reference to close the
        // menu.
        final ViewHolder finalHolder = holder;
        // The icon is reset on every bind, whether the row is new or recycled.
        holder.message_item_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.message_car_source_price));

        //判断是出现勾选圆圈还是出现编辑图标
        if(messageBeanList.get(position).isSHow()){
            // In selection mode swiping is turned off, so the delete and read menu cannot be
            // opened while checkboxes are shown.
            holder.sml.setSwipeEnable(false);
            holder.msg_cb_qx.setVisibility(View.VISIBLE);
            holder.msg_iv_qx.setVisibility(View.GONE);
        }else{
            holder.sml.setSwipeEnable(true);
            holder.msg_cb_qx.setVisibility(View.GONE);
            holder.msg_iv_qx.setVisibility(View.VISIBLE);
        }
        //判断是否勾选
        if(messageBeanList.get(position).isChecked()){
            holder.msg_cb_qx.setChecked(true);
        }else{
            holder.msg_cb_qx.setChecked(false);
        }

        //判断是已读还是未读
        if(messageBeanList.get(position).getIsRead()){
            // Read rows are greyed and offer "mark as unread"; unread rows use the normal font
            // colour and offer "mark as read".
            holder.messageSys.setTextColor(context.getResources().getColor(R.color.gray_light));
            holder.edit.setText("标为未读");
        }else{
            holder.messageSys.setTextColor(context.getResources().getColor(R.color.fontColor));
            holder.edit.setText("标为已读");
        }
        holder.msg_cb_qx.setChecked(messageBeanList.get(position).isChecked());
        holder.messageSys.setText(messageBeanList.get(position).getName());

        //删除点击事件
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the menu first keeps the row from being left swiped open after the
                // action.
                finalHolder.sml.quickClose();//关闭侧拉
                if(onDeleteListener != null){
                    onDeleteListener.onDelete(position);
                }
            }
        });
        //标为已读未读
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalHolder.sml.quickClose();//关闭侧拉
                if(haveReadOnListener != null){
                    // Passes the read flag as it stands before the toggle; the adapter does not
                    // change the flag itself.
                    haveReadOnListener.onRead(position,messageBeanList.get(position).getIsRead());
                }
            }
        });
        //查看详情点击事件
        holder.message_dianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkDetailsOnListener != null){
                    checkDetailsOnListener.onCheck(position);
                }
            }
        });
        return convertView;
    }
    public void setCheckDetailsOnListener(CheckDetailsOnListener checkDetailsOnListener){
        this.checkDetailsOnListener = checkDetailsOnListener;
    }
    public void setHaveReadOnListener(HaveReadOnListener haveReadOnListener){
        this.haveReadOnListener = haveReadOnListener;
    }
    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    class ViewHolder {
        private TextView messageSys;
        private TextView del;
        private TextView edit;
        private LinearLayout message_dianji;
        private CheckBox msg_cb_qx;
        private ImageView message_item_img,msg_iv_qx;
        private SwipeMenuLayout sml;

    }
    /**
     * Receives the position of the row whose delete button was tapped.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }
    /**
     * Receives the row position and the row's current read flag.
     */
    public interface HaveReadOnListener {
        void onRead(int position,boolean isRead);
    }
    /**
     * Receives the position of the row whose body was tapped.
     */
    public interface CheckDetailsOnListener {
        void onCheck(int position);
    }
    /**
     * Scans every row and returns, in ascending order, the indexes whose isChecked() is true, or
     * an empty list if none are; for example, checks on rows 1 and 4 give [1, 4]. Each hit is also
     * logged.
     */
    public ArrayList<Integer> getArrayList(){
        ArrayList<Integer> getarrayList = new ArrayList<Integer>();
        for(int i = 0 ;i<messageBeanList.size();i++){
            if(messageBeanList.get(i).isChecked()){
                getarrayList.add(i);
                LogUtil.d("我是"+i);
            }
        }
        return getarrayList;
    }
}
