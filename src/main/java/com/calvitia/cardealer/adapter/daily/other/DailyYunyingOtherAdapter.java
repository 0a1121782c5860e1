/*
 * Fills a RecyclerView with one row per DailyOtherListBean from the item_daliy_other layout,
 * showing the bean's title and content text and an icon chosen by its type string. The list passed
 * in is kept, not copied, and read on each bind and count.
 */
package com.calvitia.cardealer.adapter.daily.other;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.daily.other.dailyCheck.DailyOtherListBean;

import java.util.List;

public class DailyYunyingOtherAdapter extends RecyclerView.Adapter<DailyYunyingOtherAdapter.MyViewHolder> {

    private List<DailyOtherListBean> list;
    private Context context;

    public DailyYunyingOtherAdapter(Context context, List<DailyOtherListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_daliy_other, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.detailTv.setText(list.get(position).getContent());
        holder.titleTv.setText(list.get(position).getTitle());
        // The type string picks one of five mipmap drawables by exact, case-sensitive match. Any
        // other value sets no image in this method, so supporting a new type needs a new case
        // here.
        switch (list.get(position).getType()) {
            case "other_check":
                holder.img.setImageDrawable(context.getResources().getDrawable(R.mipmap.daily_other_daily_check));
                break;
            case "other_car":
                holder.img.setImageDrawable(context.getResources().getDrawable(R.mipmap.daily_other_car_share));
                break;
            case "other_news":
                holder.img.setImageDrawable(context.getResources().getDrawable(R.mipmap.daily_other_xibao));
                break;
            case "other_artical":
                holder.img.setImageDrawable(context.getResources().getDrawable(R.mipmap.daily_other_ruanwen));
                break;
            case "other_scrawl":
                holder.img.setImageDrawable(context.getResources().getDrawable(R.mipmap.daily_other_tuya));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the title, detail and icon views of one row so binding only sets their contents.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView detailTv;
        ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.daily_other_title);
            detailTv = (TextView) itemView.findViewById(R.id.daily_other_detail);
            img = (ImageView) itemView.findViewById(R.id.daily_other_img);
        }
    }
}
