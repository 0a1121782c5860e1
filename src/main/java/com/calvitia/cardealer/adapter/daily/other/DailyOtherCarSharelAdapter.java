/*
 * Fills a RecyclerView with one row per DailyOtherShareListBean, built from the
 * itme_message_share_detail layout, showing a rank marker, the sharer's name and a share count.
 * The list given at construction is kept as is and read directly on every bind and count, so the
 * caller must notify the adapter after changing it.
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
import com.calvitia.cardealer.model.daily.other.dailyCheck.DailyOtherShareListBean;

import java.util.List;

public class DailyOtherCarSharelAdapter extends RecyclerView.Adapter<DailyOtherCarSharelAdapter.MyViewHolder> {

    private List<DailyOtherShareListBean> list;
    private Context context;

    public DailyOtherCarSharelAdapter(Context context, List<DailyOtherShareListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itme_message_share_detail, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The top three rows show a picture instead of a number. Both views are set visible or
        // gone in each branch because a recycled holder may still be in the other state.
        if (position <= 2) {
            holder.noTv.setVisibility(View.GONE);
            holder.noImage.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.noImage.setBackgroundResource(R.mipmap.share_one);
            }
            if (position == 1) {
                holder.noImage.setBackgroundResource(R.mipmap.share_two);
            }
            if (position == 2) {
                holder.noImage.setBackgroundResource(R.mipmap.share_three);
            }
        } else {
            holder.noImage.setVisibility(View.GONE);
            holder.noTv.setVisibility(View.VISIBLE);
            // Rows past the top three show their 1-based rank as text, so position 3 shows 4.
            // Appending "" makes a String, so setText prints the number instead of reading it as a
            // resource id.
            int showPosition = position + 1;
            holder.noTv.setText(showPosition + "");
        }
        holder.nameTv.setText(list.get(position).getSharerName());
        // The share count is compared as text. Exactly "0" shows the un_share string, and any
        // other value is shown after the share_number text with a fixed suffix.
        if ("0".equals(list.get(position).getShareCount())) {
            holder.numTv.setText(R.string.un_share);
        } else {
            holder.numTv.setText(context.getString(R.string.share_number) + list.get(position).getShareCount() + "次");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the four child views, looked up once per inflated row, so binding does no further
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView noTv;
        private TextView nameTv;
        private TextView numTv;
        private ImageView noImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            noTv = (TextView) itemView.findViewById(R.id.message_share_no);
            nameTv = (TextView) itemView.findViewById(R.id.message_share_name);
            numTv = (TextView) itemView.findViewById(R.id.message_share_num);
            noImage = (ImageView) itemView.findViewById(R.id.message_share_image);
        }
    }
}
