/*
 * Shows up to four special topics in a RecyclerView, each with a rounded picture loaded through
 * GlideUtil and the topic name. Holders look up their two views once, and onBindViewHolder fills
 * them from the entry at that position.
 */
package com.calvitia.cardealer.adapter.school;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolSpecialListBean;

import java.util.List;

/**
 * 经销商学院-专题列表adapter
 */

public class DealerSchoolSpecialAdapter extends RecyclerView.Adapter<DealerSchoolSpecialAdapter.MyViewHolder> {

    private Context context;
    private List<DealerSchoolSpecialListBean> list;

    public DealerSchoolSpecialAdapter(Context context, List<DealerSchoolSpecialListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView can add the view itself
        // and the XML layout parameters still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.itme_dealer_school_special, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Loads the topic picture with the rounded loader, which fits the RoundedImageView in the
        // holder.
        GlideUtil.showSchoolRoundImg(context, list.get(position).getSpecialPictureUrl(), holder.specialImg);
        holder.nameTv.setText(list.get(position).getSpecialName());
    }

    @Override
    public int getItemCount() {
        // Caps the count at four, so only the first four entries appear. A list of 6 gives 4, a
        // list of 3 gives 3, and null gives 0.
        return list != null ? ((list.size() > 4) ? (4) : (list.size())) : (0);
    }

    /**
     * Looks up the picture and name views once, when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView specialImg;
        TextView nameTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            specialImg = (RoundedImageView) itemView.findViewById(R.id.special_school_img);
            nameTv = (TextView) itemView.findViewById(R.id.special_name);
        }
    }
}
