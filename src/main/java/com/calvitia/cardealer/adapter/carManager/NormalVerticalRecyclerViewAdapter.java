/*
 * Shows a list of NormalSortBean sort options, marking the selected one with an icon and
 * highlighted text. The owner passes the list through setDataList and a SortSelectInterface
 * through setInterface. A tap on a row reports its position through that interface, and the owner
 * updates the beans' select flags. resetSelect clears every flag and selects the first entry, but
 * it does not redraw the list.
 */
package com.calvitia.cardealer.adapter.carManager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.NormalSortBean;

import java.util.ArrayList;

/**
 * 普通的垂直滚动RecyclerView 的Adapter
 */
public class NormalVerticalRecyclerViewAdapter extends RecyclerView.Adapter<NormalVerticalRecyclerViewAdapter.MyHolder> {
    /**
     * Stays null until setDataList is called, and getItemCount reports zero rows until then.
     */
    private ArrayList<NormalSortBean> dataList;
    private Context mContext;
    private SortSelectInterface mInterface;

    public NormalVerticalRecyclerViewAdapter(Context context) {
        super();
        this.mContext = context;
    }

    public void setDataList(ArrayList<NormalSortBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setInterface(SortSelectInterface anInterface) {
        mInterface = anInterface;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sort, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        holder.tvShow.setText(dataList.get(position).getSortItemName());
        // Both branches set the colour and the icon visibility because holders are reused.
        // INVISIBLE rather than GONE keeps the icon's space, so text lines up the same on marked
        // and unmarked rows.
        if (dataList.get(position).isSelect()){
            holder.isSelect.setVisibility(View.VISIBLE);
            holder.tvShow.setTextColor(mContext.getResources().getColor(R.color.huang));
        }else {
            holder.tvShow.setTextColor(mContext.getResources().getColor(R.color.fontColor));
            holder.isSelect.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the holder's position at tap time rather than the bound position, so the
                // value stays right after rows shift. setInterface must have been called before
                // any tap.
                mInterface.sortSelectListener(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    class MyHolder extends RecyclerView.ViewHolder{
        TextView tvShow;
        ImageView isSelect;
        MyHolder(View itemView) {
            super(itemView);
            tvShow = (TextView) itemView.findViewById(R.id.tv_sort);
            isSelect = (ImageView) itemView.findViewById(R.id.iv_sort_is_select);
        }
    }

    public interface SortSelectInterface{
        void sortSelectListener(int position);
    }

    /**
     * 重置列表状态
     */
    public void resetSelect(){
        // Needs a non-empty list, since entry 0 becomes the default selection. No
        // notifyDataSetChanged is made here, so the caller must refresh the list to show the
        // change.
        for (int i=0;i<dataList.size();i++){
            dataList.get(i).setSelect(false);
        }
        dataList.get(0).setSelect(true);
    }
}
