/*
 * Binds every roadshow activity into a ListView, with no cap on the number of rows. Each row shows
 * the name, introduction, start and end times and a picture. The activity state chooses the status
 * text and the backgrounds of both the status and sign-up views, and the sign flag chooses the
 * sign-up text. Child views are found once per inflated row and cached in a ViewHolder stored as
 * the view's tag, so recycled rows only rebind data.
 */
package com.calvitia.cardealer.adapter.school;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolOutLineListBean;

import java.util.List;

/**
 * 经销商学院-所有路演活动
 */

public class DealerSchoolOutLineAllAdapter extends BaseAdapter {

    private Context context;
    private List<DealerSchoolOutLineListBean> list;

    public DealerSchoolOutLineAllAdapter(Context context, List<DealerSchoolOutLineListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read without a check. Every entry becomes
        // a row.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflating with a null parent means the root's XML layout parameters are not applied,
            // and the ListView gives the row default parameters.
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_dealer_school_outline_all, null);
            holder = new ViewHolder();
            holder.name = (TextView) view.findViewById(R.id.item_outline_all_active_name);
            holder.nameTv = (TextView) view.findViewById(R.id.item_outline_all_active_name);
            holder.introduceTv = (TextView) view.findViewById(R.id.item_outline_all_active_introduce);
            holder.startTv = (TextView) view.findViewById(R.id.item_outline_all_active_start_time);
            holder.endTimeTv = (TextView) view.findViewById(R.id.item_outline_all_active_end_time);
            holder.statusTv = (TextView) view.findViewById(R.id.item_outline_all_active_status);
            holder.activityImg = (ImageView) view.findViewById(R.id.item_outline_all_active_img);
            holder.signTv = (TextView) view.findViewById(R.id.item_outline_all_active_sign_status);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every text is set on each call, so a recycled row shows only the current entry's data.
        holder.nameTv.setText(list.get(position).getActivityName());
        holder.introduceTv.setText(list.get(position).getActivityIntroduce());
        holder.startTv.setText(list.get(position).getActivityStartTime());
        holder.endTimeTv.setText(list.get(position).getActivityEndTime());
        // State 1 gives the dealer_outline_active_ing text with the colored shape behind both the
        // status and sign-up views. Any other value, for example 0 or 2, gives the ended text with
        // the gray shape. Setting both outcomes matters because rows are reused.
        if (list.get(position).getActivityState() == 1) {
            holder.statusTv.setText(context.getResources().getString(R.string.dealer_outline_active_ing));
            holder.statusTv.setBackground(context.getResources().getDrawable(R.drawable.shape_dealer_shcool_bg));
            holder.signTv.setBackground(context.getResources().getDrawable(R.drawable.shape_dealer_shcool_bg));
        } else {
            holder.statusTv.setText(context.getResources().getString(R.string.dealer_outline_active_end));
            holder.statusTv.setBackground(context.getResources().getDrawable(R.drawable.shape_dealer_shcool_gray_bg));
            holder.signTv.setBackground(context.getResources().getDrawable(R.drawable.shape_dealer_shcool_gray_bg));
        }

        // The sign flag is independent of the state. Flag 1 shows the go_to text, and any other
        // value shows the baoming text, whatever the background color.
        if (list.get(position).getSignFlag() == 1) {
            holder.signTv.setText(context.getResources().getString(R.string.dealer_outline_active_go_to));
        } else {
            holder.signTv.setText(context.getResources().getString(R.string.dealer_outline_active_baoming));
        }
        // Loads the activity picture through GlideUtil into the cached image view. A recycled row
        // gets its image replaced.
        GlideUtil.showSchoolImg(context, list.get(position).getActivityPictureUrl(), holder.activityImg);
        return view;
    }

    /**
     * Holds the row's views between binds, so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        private TextView name;
        private TextView nameTv;
        private TextView introduceTv;
        private TextView startTv;
        private TextView endTimeTv;
        private TextView statusTv;
        ImageView activityImg;
        private TextView signTv;
    }
}
