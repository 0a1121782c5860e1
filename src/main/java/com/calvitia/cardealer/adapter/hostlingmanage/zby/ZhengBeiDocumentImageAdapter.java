/*
 * Binds a list of BillListBean pictures to a RecyclerView grid, loading each bill URL into an
 * image cell through GlideUtil.showImg. On a tap it collects every bill URL in list order and
 * starts CarImageAty with that list and the tapped index, so the viewer can page through all
 * pictures starting at the one tapped. The list is given once at construction, and a null list
 * shows no cells.
 */
package com.calvitia.cardealer.adapter.hostlingmanage.zby;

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
import com.calvitia.cardealer.model.hostlingmanage.zby.ZhengbeiyuanRightBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the uploaded 整备 bill pictures; tapping one opens the full-size viewer at that picture.
 */
public class ZhengBeiDocumentImageAdapter extends RecyclerView.Adapter<ZhengBeiDocumentImageAdapter.MyViewHolder> {
    private Context context;
    private List<ZhengbeiyuanRightBean.DataBean.TaskInfoBean.BillListBean> list;

    public ZhengBeiDocumentImageAdapter(Context context, List<ZhengbeiyuanRightBean.DataBean.TaskInfoBean.BillListBean> list) {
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
        GlideUtil.showImg(context, list.get(position).getBillUrl(), holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urls = new ArrayList<>();
                // The URL list is rebuilt on each tap from the current list, in grid order, so the
                // index stays valid; tapping the second of three cells sends position 1 together
                // with all three URLs.
                for (int i = 0; i < list.size(); i++) {
                    urls.add(list.get(i).getBillUrl());
                }
                Intent intent = new Intent(context, CarImageAty.class);
                // Both extra keys are read from string resources, so the viewer has to read them
                // back with the same resources.
                intent.putExtra(context.getResources().getString(R.string.car_image_pos_key), position);
                intent.putExtra(context.getResources().getString(R.string.car_image_img_arr_key), urls);
                // The activity is started from the constructor's context, so that context has to
                // be one that can start activities directly, such as an Activity.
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
