/*
 * Lists vehicles in a RecyclerView, one row per MendianInfoBean car entry, each with an icon that
 * passes the row's position to the PublishDeleteClick listener. The constructor keeps the caller's
 * list reference, and the listener has to be set through setPublishDeleteClick before any row is
 * tapped.
 */
package com.calvitia.cardealer.adapter.qianke;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.CommonViewHolder;
import com.calvitia.cardealer.adapter.publish.myinterface.PublishDeleteClick;
import com.calvitia.cardealer.model.qianke.qianke.MendianInfoBean;

import java.util.ArrayList;

public class QiankeVehicleAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    ArrayList<MendianInfoBean.DataBean.CarNameBean> arrayList = new ArrayList<>();
    private PublishDeleteClick publishDeleteClick;

    public void setPublishDeleteClick(PublishDeleteClick publishDeleteClick) {
        this.publishDeleteClick = publishDeleteClick;
    }

    public QiankeVehicleAdapter(ArrayList<MendianInfoBean.DataBean.CarNameBean> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.getViewHolder(parent, R.layout.home_qianke_vehicle_item);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int position) {
        // Brand, series and model are joined with single spaces, so brand A, series B and model C
        // show as "A B C". Because this is string concatenation, a null part appears as the text
        // null.
        holder.setText(R.id.qianke_vehicle_item_tv, arrayList.get(position).getBrand() + " " +
                arrayList.get(position).getSeries() + " " + arrayList.get(position).getModel());
        holder.setViewClick(R.id.qianke_vehicle_item_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, with a fixed second argument of 0.
                publishDeleteClick.myPictureLisenter(position, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return arrayList == null ? 0 : arrayList.size();
    }
}
