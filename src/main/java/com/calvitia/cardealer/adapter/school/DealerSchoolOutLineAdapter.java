/*
 * Shows a preview of roadshow activities in a RecyclerView, capped at three rows. Each row binds
 * the name, introduction, start and end times and a picture. Two integer flags on each bean choose
 * the rest: the activity state sets the status text and the backgrounds of both the status and
 * sign-up views, and the sign flag sets the sign-up text.
 */
package com.calvitia.cardealer.adapter.school;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolOutLineListBean;

import java.util.List;

/**
 * 经销商学院-活动路演
 */

public class DealerSchoolOutLineAdapter extends RecyclerView.Adapter<DealerSchoolOutLineAdapter.MyViewHolder> {

    private Context context;
    private List<DealerSchoolOutLineListBean> list;

    public DealerSchoolOutLineAdapter(Context context, List<DealerSchoolOutLineListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, as RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.itme_dealer_school_outline, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.nameTv.setText(list.get(position).getActivityName());
        holder.introduceTv.setText(list.get(position).getActivityIntroduce());
        holder.startTv.setText(list.get(position).getActivityStartTime());
        holder.endTimeTv.setText(list.get(position).getActivityEndTime());
        // State 1 selects the dealer_outline_active_ing text and the colored shape for both
        // backgrounds. Any other value, such as 0 or an unexpected code, selects the ended text
        // and the gray shape. Both branches set every property, so recycled holders never keep old
        // styling.
        if (list.get(position).getActivityState() == 1) {
            holder.statusTv.setText(context.getResources().getString(R.string.dealer_outline_active_ing));
            holder.statusTv.setBackground(context.getResources().getDrawable(R.drawable.shape_dealer_shcool_bg));
            holder.signTv.setBackground(context.getResources().getDrawable(R.drawable.shape_dealer_shcool_bg));
        } else {
            holder.statusTv.setText(context.getResources().getString(R.string.dealer_outline_active_end));
            holder.statusTv.setBackground(context.getResources().getDrawable(R.drawable.shape_dealer_shcool_gray_bg));
            holder.signTv.setBackground(context.getResources().getDrawable(R.drawable.shape_dealer_shcool_gray_bg));
        }

        // The sign flag is checked separately from the state. A row with state 0 and sign flag 1
        // therefore has a gray background with the go_to text.
        if (list.get(position).getSignFlag() == 1) {
            holder.signTv.setText(context.getResources().getString(R.string.dealer_outline_active_go_to));
        } else {
            holder.signTv.setText(context.getResources().getString(R.string.dealer_outline_active_baoming));
        }

        // Loads the activity picture into the row's image through GlideUtil.
        GlideUtil.showSchoolImg(context, list.get(position).getActivityPictureUrl(), holder.activityImg);
    }

    @Override
    public int getItemCount() {
        // Caps the count at three, so only the first three entries are ever bound. A list of 5
        // gives 3, a list of 2 gives 2, and null gives 0.
        return list != null ? ((list.size() > 3) ? (3) : (list.size())) : (0);
    }

    /**
     * Looks up the seven row views once, when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv;
        TextView introduceTv;
        TextView startTv;
        TextView endTimeTv;
        TextView statusTv;
        ImageView activityImg;
        TextView signTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.item_outline_active_name);
            introduceTv = (TextView) itemView.findViewById(R.id.item_outline_active_introduce);
            startTv = (TextView) itemView.findViewById(R.id.item_outline_active_start_time);
            endTimeTv = (TextView) itemView.findViewById(R.id.item_outline_active_end_time);
            statusTv = (TextView) itemView.findViewById(R.id.item_outline_active_status);
            activityImg = (ImageView) itemView.findViewById(R.id.item_outline_active_img);
            signTv = (TextView) itemView.findViewById(R.id.item_outline_active_sign_status);
        }
    }
}
