package com.calvitia.cardealer.adapter.marketcenter;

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
 * Grid of the 喜报 pictures; tapping one opens the full-size viewer at that picture.
 */
public class XibaoShowImgAdapter extends RecyclerView.Adapter<XibaoShowImgAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<String> list;

    public XibaoShowImgAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        GlideUtil.showImg(context, list.get(position), holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CarImageAty.class);
                intent.putExtra(context.getResources().getString(R.string.car_image_pos_key), position);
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
            img = (ImageView) itemView.findViewById(R.id.image_grid_iv);
        }
    }
}
