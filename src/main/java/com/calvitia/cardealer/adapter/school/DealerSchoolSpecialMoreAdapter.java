/*
 * Supplies RecyclerView rows for a list of special-topic beans through the refresh library's
 * BaseRecyclerAdapter, showing each topic's name and a rounded picture loaded through GlideUtil.
 * The adapter keeps the list it is given, so changes to that list show up once the adapter is
 * refreshed.
 */
package com.calvitia.cardealer.adapter.school;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolSpecialListBean;

import java.util.List;

/**
 * 专题列表adapter
 */

public class DealerSchoolSpecialMoreAdapter extends BaseRecyclerAdapter<DealerSchoolSpecialMoreAdapter.MyViewHolder> {
   private List<DealerSchoolSpecialListBean> topicsBeanList;
    private Context context;

    public DealerSchoolSpecialMoreAdapter(Context context, List<DealerSchoolSpecialListBean> topicsBeanList) {
        this.context = context;
        this.topicsBeanList = topicsBeanList;
    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        // Wraps a view that is already inflated and does not inflate anything itself.
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflates against the parent without attaching it, so the item's layout params come from
        // the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.itme_dealer_school_special_more,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows, so no row is ever bound from it.
        return topicsBeanList != null? topicsBeanList.size(): 0;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position, boolean isItem) {
        // The name and the picture URL come from the bean at this position, and every bind sets
        // both views.
        holder.name.setText(topicsBeanList.get(position).getSpecialName());
        GlideUtil.showSchoolRoundImg(context,topicsBeanList.get(position).getSpecialPictureUrl(),holder.specialImg );
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private RoundedImageView specialImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.special_name);
            specialImg = (RoundedImageView) itemView.findViewById(R.id.special_img);
        }
    }
}
