/*
 * Binds a list of picture URL strings to a RecyclerView grid, one ImageView cell per URL, and
 * leaves the loading to GlideUtil.showImg.
 */
package com.calvitia.cardealer.adapter.marketcenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.glide.GlideUtil;

import java.util.List;

/**
 * Grid of poster pictures of the marketing center. Taps are handled by the screen.
 */
public class CarProsperityImageAdapter extends RecyclerView.Adapter<CarProsperityImageAdapter.MyViewHolder> {
    private Context context;
    private List<String> list;

    public CarProsperityImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The string at this position is passed unchanged as the image address; recycled cells are
        // rebound by position, so each cell shows the URL of its current position.
        GlideUtil.showImg(context, list.get(position), holder.img);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid instead of an exception.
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
