/*
 * Base for expandable car lists: the group rows come from a list set through setData, and each
 * group has exactly one child row holding a ListView. Subclasses supply three hooks: getName for
 * the header text, getCars for the list whose size the header counts, and showCars to fill the
 * child's ListView. getGroupView and getChildView call these hooks on every bind, so they must
 * handle any group in the data.
 */
package com.calvitia.cardealer.adapter.dayscheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitia.cardealer.R;

import java.util.List;

/**
 * Cars in groups: each group is headed by its name and car count and holds its cars in a list
 * that the subclass fills.
 */
public abstract class CarGroupsEXPAdapter<G> extends BaseExpandableListAdapter {
    protected Context context;
    /**
     * Null until setData is called; getGroupCount reports zero groups until then.
     */
    private List<G> data;

    public CarGroupsEXPAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<G> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    protected abstract String getName(G group);

    protected abstract List<?> getCars(G group);

    /** Shows the group's cars in the child row's list. */
    protected abstract void showCars(ListView listView, G group);

    @Override
    public int getGroupCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * One child per group: the list of its cars.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child object is the group's whole car list, matching the single child position.
        return getCars(data.get(groupPosition));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_days_check_exp_group, parent, false);
        }
        TextView nameTv = (TextView) convertView.findViewById(R.id.days_check_exp_group_name_tv);
        TextView countTv = (TextView) convertView.findViewById(R.id.days_check_exp_group_count_tv);
        G group = data.get(groupPosition);
        nameTv.setText(getName(group));
        // getCars is called twice here, and a null list counts as 0 cars; a group with five cars
        // shows 5 in the string resource.
        int count = getCars(group) != null ? getCars(group).size() : 0;
        countTv.setText(context.getResources().getString(R.string.days_check_car_count, count));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_days_check_exp_child, parent, false);
        }
        // Runs on every bind, including recycled child rows, so showCars must replace whatever the
        // ListView showed for an earlier group. It also runs when the group has no cars.
        showCars((ListView) convertView.findViewById(R.id.days_check_exp_child_lv), data.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
