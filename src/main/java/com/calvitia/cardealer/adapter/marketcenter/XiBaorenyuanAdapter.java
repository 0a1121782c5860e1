/*
 * Shows a checkable list of people from a XiBaoRenyuanBean and collects the sharer values of the
 * checked rows. Check state lives in selectedMap, keyed by position. A row's first bind seeds its
 * entry from the bean; later binds and checkbox taps read and write the map; setXiBaoRenyuanBean
 * clears it so a new bean starts from its own values. getChildIds turns the map into the list
 * handed back to the caller.
 */
package com.calvitia.cardealer.adapter.marketcenter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.CommonViewHolder;
import com.calvitia.cardealer.model.xibao.XiBaoRenyuanBean;

import java.util.ArrayList;
import java.util.HashMap;

public class XiBaorenyuanAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    private XiBaoRenyuanBean xiBaoRenyuanBean = new XiBaoRenyuanBean();
    /**
     * Maps a position to its checked flag, and holds only positions that have been bound at least
     * once.
     */
    private HashMap<Integer, Boolean> selectedMap = new HashMap<>();
    /**
     * Reused buffer for getChildIds, cleared on each call, so every call returns the same list
     * object.
     */
    private ArrayList<String> stringArr = new ArrayList<>();

    public void setXiBaoRenyuanBean(XiBaoRenyuanBean xiBaoRenyuanBean) {
        this.xiBaoRenyuanBean = xiBaoRenyuanBean;
        // Clearing keeps the check state of the old bean's positions from carrying over to the new
        // one.
        selectedMap.clear();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.getViewHolder(parent, R.layout.xibao_renyuan_item);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int position) {
        holder.setText(R.id.xibao_renyuan_item_tv, xiBaoRenyuanBean.getData().get(position).getSharerName());
        ((CheckBox) holder.getView(R.id.xibao_renyuan_item_cb)).setOnCheckedChangeListener(null);
        // The first bind of a position sets its selectedMap entry from the bean's isCheck value. "1"
        // means checked.
        if (selectedMap.containsKey(position) ? selectedMap.get(position)
                : "1".equals(xiBaoRenyuanBean.getData().get(position).getIsCheck())) {
            // The old listener was removed just above, so setting the box here does not fire a
            // recycled row's listener and write into another position's entry.
            holder.setCb(R.id.xibao_renyuan_item_cb, true);
            selectedMap.put(position, true);
        } else {
            holder.setCb(R.id.xibao_renyuan_item_cb, false);
            selectedMap.put(position, false);
        }

        ((CheckBox) holder.getView(R.id.xibao_renyuan_item_cb))
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Once tapped, the map entry takes priority over the bean's isCheck on
                            // every later bind of this position.
                            selectedMap.put(position, true);
                        } else {
                            selectedMap.put(position, false);
                        }
                        specialUpdate();
                    }
                });

    }


    @Override
    public int getItemCount() {
        // Gives 0 when the bean has no data list, as with the empty bean created at field
        // initialisation.
        return xiBaoRenyuanBean.getData() == null ? 0 : xiBaoRenyuanBean.getData().size();
    }

    /**
     * Collects getSharer for each true entry in HashMap key order. A row never bound has no entry,
     * so it is left out even if its isCheck is "1". Returns null rather than an empty list when
     * nothing is selected.
     */
    public ArrayList<String> getChildIds() {
        stringArr.clear();
        for (Integer integer : selectedMap.keySet()) {
            boolean vulue = selectedMap.get(integer);
            if (vulue) {
                stringArr.add(xiBaoRenyuanBean.getData().get(integer).getSharer());
            }
        }
        return stringArr.size() == 0 ? null : stringArr;
    }

    // Posted to the handler so the notification happens outside the current callback
    private void specialUpdate() {
        // new Handler() uses the looper of the calling thread, which is the main thread here
        // because this runs from a checkbox callback.
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                notifyItemChanged(getItemCount());
            }
        };
        handler.post(r);

    }
}
