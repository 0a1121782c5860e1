/*
 * Shows a list of strings in a RecyclerView, one row per string, each with a delete icon. Tapping
 * the icon passes the row's position to the PublishDeleteClick listener set through
 * setPublishDeleteClick. The constructor stores the caller's list reference, so changes the caller
 * makes appear once the adapter is notified.
 */
package com.calvitia.cardealer.adapter.qianke;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.CommonViewHolder;
import com.calvitia.cardealer.adapter.publish.myinterface.PublishDeleteClick;

import java.util.ArrayList;

public class QiankeDuibiaoAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    ArrayList<String> arrayList = new ArrayList<>();
    private PublishDeleteClick publishDeleteClick;

    public void setPublishDeleteClick(PublishDeleteClick publishDeleteClick) {
        this.publishDeleteClick = publishDeleteClick;
    }

    public QiankeDuibiaoAdapter(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.getViewHolder(parent, R.layout.home_qianke_duibiao_item);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int position) {
        holder.setText(R.id.qianke_duibiao_item_tv, arrayList.get(position));
        holder.setViewClick(R.id.qianke_duibiao_item_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setPublishDeleteClick must have been called before any tap reaches here. The
                // position is the one captured when the row was bound, and the second argument is
                // always 0.
                publishDeleteClick.myPictureLisenter(position, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of throwing.
        return arrayList == null ? 0 : arrayList.size();
    }
}
