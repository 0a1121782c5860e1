/*
 * Lists the sub accounts whose names are not in a given array so the user can tick any of them,
 * and returns the ticked accounts' ids as a comma-separated string. setSonAccountBean stores the
 * full list and the names to leave out, then initData builds the filtered list sonAccountBean1 and
 * pre-ticks its first row. Check state lives in selectedMap, keyed by position in the filtered
 * list; each checkbox writes to it and getView reads it back when a row is drawn, so a recycled
 * row shows the right state.
 */
package com.calvitia.cardealer.adapter.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.CommonViewHolder;
import com.calvitia.cardealer.model.mybean.SonAccountBean;
import com.calvitia.cardealer.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RoleSubAdapter extends BaseAdapter {
    /**
     * Full list from the last setSonAccountBean call; only the filtered copy in sonAccountBean1 is
     * shown.
     */
    List<SonAccountBean.DataBean> sonAccountBean = new ArrayList<>();
    private List<SonAccountBean.DataBean> sonAccountBean1;
    /**
     * Maps a position in sonAccountBean1 to its checked flag; a missing key counts as unchecked.
     */
    private HashMap<Integer, Boolean> selectedMap = new HashMap<>();

    String[] haveData;

    /**
     * Both arguments need to be non-null with a non-null data list: initData reads the list's size
     * and ifHaveThisData walks haveData.
     */
    public void setSonAccountBean(SonAccountBean sonAccountBean, String[] haveData) {
        this.haveData = haveData;
        this.sonAccountBean = sonAccountBean.getData();
        initData();
    }

    private void initData() {
        // Position 0 starts checked when the filtered list is not empty. Entries from earlier
        // calls are cleared, so old positions do not carry over into a new data set.
        selectedMap.clear();
        sonAccountBean1 = new ArrayList<>();
        for (int i = 0; i < sonAccountBean.size(); i++) {
            if (!ifHaveThisData(sonAccountBean.get(i).getChildAccountName())) {
                sonAccountBean1.add(sonAccountBean.get(i));
            }
        }
        if (!sonAccountBean1.isEmpty()) {
            selectedMap.put(0, true);
        }
    }

    /**
     * Exact, case-sensitive match of the name against each haveData entry, stopping at the first
     * match; with haveData {"A","B"}, "B" is found and "C" is not.
     */
    private boolean ifHaveThisData(String roleName) {
        boolean found = false;
        for (int i = 0; i < haveData.length; i++) {
            if (haveData[i].equals(roleName)) {
                found = true;
                break;
            }
        }
        return found;
    }

    @Override
    public int getCount() {
        return sonAccountBean1 == null ? 0 : sonAccountBean1.size();
    }

    @Override
    public SonAccountBean.DataBean getItem(int position) {
        return sonAccountBean1.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CommonViewHolder commonViewHolder = CommonViewHolder.getViewHolder(convertView, parent, R.layout.role_sub_lv_item);
        String name = sonAccountBean1.get(position).getChildAccountName();

        String tel = sonAccountBean1.get(position).getChildAccountMobile();
        commonViewHolder.setText(R.id.role_sub_lv_item_name_tv, name);
        commonViewHolder.setText(R.id.role_sub_lv_item_tel_tv, tel);

        CheckBox checkBox = (CheckBox) commonViewHolder.getView(R.id.role_sub_lv_item_cb);

        final int pos = position;
        // The listener is set before setChecked below, so restoring a recycled row's state can
        // fire it for this position; it then writes the same value back to the map and redraws.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedMap.put(pos, true);
                } else {
                    selectedMap.put(pos, false);
                }
                RoleSubAdapter.this.notifyDataSetChanged();
            }
        });
        // The null check keeps an absent key from being unboxed, which would throw
        // NullPointerException.
        if (selectedMap.get(position) != null && selectedMap.get(position)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        return commonViewHolder.getItemView();
    }

    /**
     * Joins the ids of ticked rows in the map's key iteration order and drops the final comma;
     * nothing ticked returns null, not "". For example rows 0 and 2 ticked with ids 15 and 9 give
     * "15,9" or "9,15".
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
     * Same selection as getChildIds, but each id is logged and the ids are sorted ascending, so
     * rows with ids 15 and 9 always give "9,15".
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


}
