/*
 * Shows a list of VinInBeanTwo entries as key and value rows, one row per entry, from the list set
 * through setArrayList; a null or empty list shows no rows.
 */
package com.calvitia.cardealer.activity.vin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.CommonViewHolder;

import java.util.ArrayList;

public class VinTwoAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * Only swaps the reference; call a notify method on the adapter for RecyclerView to redraw.
     */
    public void setArrayList(ArrayList<VinInBeanTwo> arrayList) {
        this.arrayList = arrayList;
    }

    private ArrayList<VinInBeanTwo> arrayList;

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.getViewHolder(parent, R.layout.vin_rv_two_item);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        holder.setText(R.id.vin_rv_two_item_tv_key, arrayList.get(position).getKey());
        holder.setText(R.id.vin_rv_two_item_tv_value, arrayList.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return arrayList == null || arrayList.size() == 0 ? 0 : arrayList.size();
    }
}
