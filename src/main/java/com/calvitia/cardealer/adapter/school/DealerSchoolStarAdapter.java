/*
 * Shows a ranked list of star beans in a RecyclerView, with a head image, a name and a rank in
 * each row. When the list has more than 10 entries, the last row hides its ranking layout and
 * shows only a "show more" text instead. The item count reads the list directly, so the list
 * passed in must not be null.
 */
package com.calvitia.cardealer.adapter.school;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.dealerSchool.DealerSchoolStarListBean;

import java.util.List;

/**
 * 明星列表adapter
 */

public class DealerSchoolStarAdapter extends RecyclerView.Adapter<DealerSchoolStarAdapter.MyViewHolder> {
    private Context context;
    private List<DealerSchoolStarListBean> list;

    public DealerSchoolStarAdapter(Context context, List<DealerSchoolStarListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itme_dealer_school_star,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The head image is loaded asynchronously through GlideUtil into the recycled holder's
        // ImageView.
        GlideUtil.showHeadImg(context,list.get(position).getMagnateHeadPortraitUrl(),holder.headImg);
        holder.nameTv.setText(list.get(position).getMagnateName());
        holder.rankTv.setText(list.get(position).getMagnateRank());

        // For example, with 11 items the row at position 10 becomes the "more" row, while with
        // exactly 10 items no row does. Both branches set both views because holders are recycled,
        // and a holder that was last used as the "more" row must be reset.
        if (list.size()>10&& position == list.size()-1){
            //超过10行展示展示更多布局
            holder.showLayout.setVisibility(View.GONE);
            holder.showMoreTv.setVisibility(View.VISIBLE);
        }else {
            //展示图片排行布局
            holder.showLayout.setVisibility(View.VISIBLE);
            holder.showMoreTv.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, because there is no guard here.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView headImg;
        TextView nameTv, rankTv,showMoreTv;
        LinearLayout showLayout;
        public MyViewHolder(View itemView) {
            super(itemView);

            // The views are looked up once per holder and reused on every bind.
            headImg = (ImageView) itemView.findViewById(R.id.dealer_school_collage_head_img);
            nameTv = (TextView) itemView.findViewById(R.id.dealer_school_collage_name);
            rankTv = (TextView) itemView.findViewById(R.id.dealer_school_collage_rank);

            showLayout = (LinearLayout) itemView.findViewById(R.id.dealer_school_show_layout);
            showMoreTv = (TextView) itemView.findViewById(R.id.dealer_school_show_more);

        }
    }


}
