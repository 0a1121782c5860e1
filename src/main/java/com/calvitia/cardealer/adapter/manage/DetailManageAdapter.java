/*
 * Binds DetailManageBean entries to a RecyclerView, one row per entry with a drawable cover and a
 * title. The list is fixed at construction, and nothing here reacts to taps.
 */
package com.calvitia.cardealer.adapter.manage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.manage.DetailManageBean;

import java.util.List;

/**
 * 管理流程 handbooks: cover picture and title. Taps are handled by the screen, which opens the PDF.
 */
public class DetailManageAdapter extends RecyclerView.Adapter<DetailManageAdapter.MyViewHolder> {
    private Context context;
    private List<DetailManageBean> list;

    public DetailManageAdapter(Context context, List<DetailManageBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_detail_manage, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The cover is set from a Drawable held by the bean, so no image loading happens here; the
        // bean must already carry the drawable.
        holder.pdfImg.setImageDrawable(list.get(position).getPdfImg());
        holder.titleTv.setText(list.get(position).getPdfTitle());
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor; because the field is never reassigned, edits
        // to that list appear only after a notify call on this adapter.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView pdfImg;
        TextView titleTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            pdfImg = (ImageView) itemView.findViewById(R.id.detail_manage_img_iv);
            titleTv = (TextView) itemView.findViewById(R.id.detail_manage_title_tv);
        }
    }
}
