/*
 * Shows a list of MinfosBean items as rows of detail text and amount, inflating
 * zhenbei_mingxi_item through CommonViewHolder; setData swaps the whole list and redraws.
 */
package com.calvitia.cardealer.adapter.hostlingmanage.zby;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.CommonViewHolder;
import com.calvitia.cardealer.model.hostlingmanage.zby.ZhengbeiyuanAddBean;

import java.util.ArrayList;

/**
 * Read-only 整备 items with their amounts, in the rows of ZhengbeiMingxiAdapter.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before setData is called.
     */
    private ArrayList<ZhengbeiyuanAddBean.MinfosBean> data = new ArrayList<>();

    public RecyclerAdapter(Context context) {
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list show only
     * after another notify call.
     */
    public void setData(ArrayList<ZhengbeiyuanAddBean.MinfosBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.getViewHolder(parent, R.layout.zhenbei_mingxi_item);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        holder.setText(R.id.zhengbei_mingxi_tv_1, data.get(position).getDetail());
        // The amount is joined with the 元 suffix by string concatenation, so an amount read as 120
        // shows as "120元".
        holder.setText(R.id.zhengbei_mingxi_tv_2, data.get(position).getAmount() + "元");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
