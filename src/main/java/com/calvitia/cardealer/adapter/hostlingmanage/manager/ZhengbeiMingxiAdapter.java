/*
 * Binds MlistBean entries into rows built by CommonViewHolder.getViewHolder from
 * zhenbei_mingxi_item. Each row shows the entry's detail and its amount followed by 元.
 */
package com.calvitia.cardealer.adapter.hostlingmanage.manager;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.CommonViewHolder;
import com.calvitia.cardealer.model.hostlingmanage.manager.MangaerAddDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 争备金明细
 */

public class ZhengbeiMingxiAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before any data is set.
     */
    private List<MangaerAddDetailBean.DataBean.TaskInfoBean.MlistBean> dataSource = new ArrayList<>();


    /**
     * Replaces the list reference without notifying the adapter, so the caller has to trigger a
     * refresh for new rows to appear.
     */
    public void setDataSource(List<MangaerAddDetailBean.DataBean.TaskInfoBean.MlistBean> dataSource) {
        this.dataSource = dataSource;

    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.getViewHolder(parent, R.layout.zhenbei_mingxi_item);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        holder.setText(R.id.zhengbei_mingxi_tv_1, dataSource.get(position).getDetail());

        holder.setText(R.id.zhengbei_mingxi_tv_2, dataSource.get(position).getAmount()+"元");

    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }
}
