/*
 * Shows transfer candidates, each with name, mobile and a radio button, and lets at most one row
 * be chosen. The choice is kept in two places: index, which getView uses to check that row on
 * every redraw, and selectedMap, which the id getters read. Choosing a row sets index, redraws the
 * list so every other row is drawn unchecked, and resets selectedMap to hold only that position.
 */
package com.calvitia.cardealer.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.mybean.TransferRoleListBean;
import com.calvitia.cardealer.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RoleTransferAdapter extends BaseAdapter {
    /**
     * Stored by reference from the constructor; it has to be non-null since getCount calls size()
     * on it.
     */
    private List<TransferRoleListBean.DataBean> list;
    private Context context;
    /**
     * Position of the chosen row; -1 means none is chosen, so every radio button starts unchecked.
     */
    private int index = -1;

    public RoleTransferAdapter(List<TransferRoleListBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * After a choice it holds only the chosen position mapped to true; an uncheck adds that
     * position with false.
     */
    private HashMap<Integer, Boolean> selectedMap = new HashMap<>();

    private void initData() {
        selectedMap.put(0, true);
        list = new ArrayList<>();
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TransferRoleListBean.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates the layout and caches its three views in a ViewHolder tag; a recycled
        // row reuses them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_role_transfer, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.role_transfer_lv_item_name_tv);
            holder.phone = (TextView) convertView.findViewById(R.id.role_transfer__item_tel_tv);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.role_transfer_lv_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = list.get(position).getChildAccountName();

        String tel = list.get(position).getChildAccountMobile();
        holder.name.setText(name);
        holder.phone.setText(tel);

        final int pos = position;
        // Replaced on every bind so the handler refers to the row's current position; being set
        // before setChecked below, it can fire while the saved state is restored.
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    index = pos;
                    RoleTransferAdapter.this.notifyDataSetChanged();
                    // The map is cleared before the new position is put, so the id getters see one
                    // chosen row at most.
                    selectedMap.clear();
                    selectedMap.put(pos, true);
                } else {
                    selectedMap.put(pos, false);
                }
            }
        });
        if (index == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        return convertView;
    }

    /**
     * Returns the chosen row's id as a string, for example "12", or null when nothing is chosen.
     */
    public String getChildIds() {
        String ids = "";
        for (Object o : selectedMap.keySet()) {
            boolean vulue = selectedMap.get(o);
            if (vulue) {
                ids += getItem((Integer) o).getId() + ",";
            }
        }
        if (ids.length() == 0) {
            ids = null;
        } else {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    /**
     * With at most one chosen row the sort changes nothing and the result matches getChildIds,
     * except that the id is also logged.
     */
    public String getChildIds1() {
        String ids = "";
        ArrayList<Integer> idList = new ArrayList<>();
        for (Object o : selectedMap.keySet()) {
            boolean vulue = selectedMap.get(o);
            if (vulue) {
                int id = getItem((Integer) o).getId();
                LogUtil.d(id + "");
                idList.add(id);
            }
        }
        Integer[] array = new Integer[idList.size()];
        Integer[] array1 = idList.toArray(array);
        Arrays.sort(array1);
        for (int i = 0; i < array1.length; i++) {
            ids += array1[i] + ",";
        }

        if (ids.length() == 0) {
            ids = null;
        } else {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }


    /**
     * Caches the row views so recycled rows skip findViewById.
     */
    class ViewHolder {
        private TextView name, phone;
        private RadioButton radioButton;
    }
}
