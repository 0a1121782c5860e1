/*
 * Shows contract types as a row of cells, each with a name and an image, and reports which cell
 * was tapped. The caller supplies the list through setDataList, which redraws every row, and a
 * SortSelectInterface through setInterface. Selection state is not kept here.
 */
package com.calvitia.cardealer.adapter.carloan.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.BillsFirstTrialBean;
import com.calvitia.cardealer.glide.GlideUtil;

import java.util.ArrayList;

public class HorizContractRecyclerViewAdapter extends RecyclerView.Adapter<HorizContractRecyclerViewAdapter.MyHolder> {
    private Context mContext;
    private ArrayList<BillsFirstTrialBean.DataBean.ContractDTOBean> dataList;
    private SortSelectInterface mInterface;

    public HorizContractRecyclerViewAdapter(Context context) {
        this.mContext = context;

    }

    /**
     * Keeps the caller's list reference rather than copying it, then redraws every row. Passing
     * null leaves zero items.
     */
    public void setDataList(ArrayList<BillsFirstTrialBean.DataBean.ContractDTOBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Must be set before any cell is tapped, because the click handler calls it without a null
     * check.
     */
    public void setInterface(SortSelectInterface anInterface) {
        mInterface = anInterface;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_contract_cell, parent, false);
        return new MyHolder(view1);
    }


    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        holder.tvShow.setText(dataList.get(position).getContractTypeName());
        // A null URL skips the image load entirely.
        if (dataList.get(position).getImageurl() != null) {
            GlideUtil.showImg(mContext, dataList.get(position).getImageurl(), holder.isSelect);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than the bound position, so later
                // inserts or moves still report the right index. It can be NO_POSITION (-1) if the
                // row has already been removed.
                mInterface.sortSelectListener(holder.getAdapterPosition());
            }
        });
    }

    /**
     * 设置recyclerView中item的id。对应onBindViewHolder方法中的position参数。
     */
    @Override
    public long getItemId(int position) {
        // Uses the index itself as the id, so ids shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setDataList is
        // called.
        return dataList != null ? dataList.size() : 0;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tvShow;
        ImageView isSelect;

        MyHolder(View itemView) {
            super(itemView);
            tvShow = itemView.findViewById(R.id.tv_contract_name);
            isSelect = itemView.findViewById(R.id.iv_contract);
        }
    }


    public interface SortSelectInterface {
        void sortSelectListener(int position);
    }


}
