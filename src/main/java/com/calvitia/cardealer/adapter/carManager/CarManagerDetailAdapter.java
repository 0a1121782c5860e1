/*
 * Binds a list of picture URLs to RecyclerView rows, loading each into the row's ImageView through
 * GlideUtil. A tap starts CarImageAty with two extras: the tapped position and the whole URL list,
 * both keyed by string resources, so the viewer can open at that picture. The public constructor
 * uses the default row layout, and subclasses can pass another layout and image id.
 */
package com.calvitia.cardealer.adapter.carManager;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.carManager.CarImageAty;
import com.calvitia.cardealer.glide.GlideUtil;

import java.util.ArrayList;

/**
 * Horizontal strip of picture URLs; tapping one opens the full-size viewer at that picture.
 */
public class CarManagerDetailAdapter extends RecyclerView.Adapter<CarManagerDetailAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<String> list;
    /**
     * The row layout inflated for every holder and the id of the ImageView looked up in it; both
     * are fixed at construction.
     */
    private int layoutId;
    private int imgId;

    public CarManagerDetailAdapter(Context context, ArrayList<String> list) {
        this(context, list, R.layout.item_car_manager_detail_img, R.id.car_manager_detail_img_iv);
    }

    /** The same strip in another row layout, whose ImageView has the id imgId. */
    protected CarManagerDetailAdapter(Context context, ArrayList<String> list, int layoutId, int imgId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.imgId = imgId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        GlideUtil.showImg(context, list.get(position), holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CarImageAty.class);
                // The position captured when the row was bound; with three URLs, tapping the
                // second passes 1.
                intent.putExtra(context.getResources().getString(R.string.car_image_pos_key), position);
                // ArrayList is Serializable, so the whole list travels in the intent as a single
                // extra.
                intent.putExtra(context.getResources().getString(R.string.car_image_img_arr_key), list);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(imgId);
        }
    }
}
