/*
 * Fills a grid of selectable shop pictures from the list given at construction, loading each
 * picPath through GlideUtil into item_image_grid cells. A selection is passed on through shared
 * state rather than a callback: the tapped path is written to a static Constant field and a key is
 * posted on the default EventBus. The receiver therefore reads the field when the event arrives.
 * The list is kept by reference, so the caller's later edits show up once the adapter is notified.
 */
package com.calvitia.cardealer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.MerChantImageBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 店招图 choices. Tapping one stores its picture in Constant.DIANZHAOTU_IMG and posts
 * DIANZHAOTU_KEY, on which MerchantImageAty uploads it as the shop picture.
 */
public class MerChantImageAdapter extends BaseRecyclerAdapter<MerChantImageAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<MerChantImageBean.DataBean> list;

    public MerChantImageAdapter(Context context, ArrayList<MerChantImageBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position, boolean isItem) {
        // The click listener is replaced on every bind, so a recycled holder always refers to the
        // item it currently shows.
        GlideUtil.showImg(context, list.get(position).getPicPath(), holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This static field is overwritten on every tap, so only the latest choice
                // survives until the event is handled.
                Constant.DIANZHAOTU_IMG = list.get(position).getPicPath();
                EventBus.getDefault().post(Constant.DIANZHAOTU_KEY);
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // A null list yields no rows, so binding never reads from it.
        return list != null ? list.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.image_grid_iv);
        }
    }
}
