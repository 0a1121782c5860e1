/*
 * RecyclerView adapter that lists selectable filter options by name and colours the selected ones.
 * Rows come from a caller-supplied list of SiftingsSelectBean. Taps are reported to an
 * OnClickListener as the row's current adapter position. getItemCount caps the visible rows until
 * deploy() expands the list. extra1 picks both the row layout and the cap, so it should be set
 * before the first holders are created.
 */
package com.calvitia.cardealer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.SiftingsSelectBean;

import java.util.ArrayList;

public class SiftingsAdapter extends RecyclerView.Adapter<SiftingsAdapter.MyHolder> {

    /**
     * Does not notify the adapter, so holders already created keep their old layout and the new
     * cap only applies on the next refresh.
     */
    public void setExtra1(int extra1) {
        this.extra1 = extra1;
    }

    // 0 uses the centered item layout, anything else the left-aligned one
    private int extra1;
    /**
     * Starts false, so a fresh adapter shows the capped list until deploy() is called.
     */
    private boolean isDeploy;
    private ArrayList<SiftingsSelectBean> siftingData;
    private OnClickListener mOnClickListener;
    private Context mContext;

    private boolean canControlModel;

    public boolean canControlModel() {
        return canControlModel;
    }

    public void setCanControlModel(boolean canControlModel) {
        this.canControlModel = canControlModel;
    }

    public ArrayList<SiftingsSelectBean> getSiftingData() {
        return siftingData;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;

    }

    /**
     * Keeps the caller's list itself rather than a copy. Callers can flip isSelect on items from
     * getSiftingData() and then notify to recolour rows.
     */
    public void setSiftingData(ArrayList<SiftingsSelectBean> siftingData) {
        this.siftingData = siftingData;
        notifyDataSetChanged();
    }

    public SiftingsAdapter(Context context) {
        mContext = context;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is read only when a holder is created; recycled holders keep whichever layout
        // they were inflated with.
        View view = LayoutInflater.from(mContext).inflate(extra1 == 0 ? R.layout.item_siftings : R.layout.item_siftings_left, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // Uses getAdapterPosition rather than the bound position, so the holder reads the row it
        // currently represents.
        holder.tvSiftings.setText(siftingData.get(holder.getAdapterPosition()).getSiftingsName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound, so it
                // stays correct after items move. The listener must be set before any row is
                // tapped.
                mOnClickListener.onClick(holder.getAdapterPosition());
            }
        });

        Log.d("SiftingsAdapter","siftingData.get(position).isSelect():"+siftingData.get(position).isSelect());
        // Selected rows get the yx_lm colour; every other row is reset to colorDefault so a
        // recycled holder never keeps a stale highlight.
        if (siftingData.get(holder.getAdapterPosition()).isSelect()) {
            holder.tvSiftings.setTextColor(mContext.getResources().getColor(R.color.yx_lm));
        } else {
            holder.tvSiftings.setTextColor(mContext.getResources().getColor(R.color.colorDefault));
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // collapsed lists show at most 7 (or 2 in left mode) items
        if (extra1 == 0) {
            if (isDeploy) {
                return siftingData == null ? 0 : siftingData.size();
            } else {
                // A null list yields 0. For example, 10 items in centered mode show 7 collapsed
                // and 10 after deploy().
                return siftingData == null ? 0 : (siftingData.size() > 7 ? 7 : siftingData.size());
            }
        } else {
            if (isDeploy) {
                return siftingData == null ? 0 : siftingData.size();
            } else {
                return siftingData == null ? 0 : (siftingData.size() > 2 ? 2 : siftingData.size());
            }
        }
    }


    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tvSiftings;
        LinearLayout tvTouchArea;

        MyHolder(View itemView) {
            super(itemView);
            tvSiftings = (TextView) itemView.findViewById(R.id.tv_item_siftings);
            tvTouchArea = (LinearLayout) itemView.findViewById(R.id.ll_touch_area);
        }

    }

    public interface OnClickListener {
        void onClick(int pos);
    }

    /**
     * Each call flips between capped and full, so two calls restore the original state. Example: 5
     * items in left mode show 2, then 5, then 2.
     */
    public void deploy() {
        isDeploy = !isDeploy;
        notifyDataSetChanged();
    }


}
