package com.calvitia.cardealer.adapter.dayscheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.dayscheck.GetAllCarGroupByBean;

import java.util.List;

/**
 * 未检 cars in groups: each group is headed by its name and car count and holds its
 * cars in an UnCheckSparseAdapter list.
 */
public class UnCheckEXPAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<GetAllCarGroupByBean.DataBean.UncheckBean> data;

    public UnCheckEXPAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GetAllCarGroupByBean.DataBean.UncheckBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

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
        return data.get(groupPosition).getValue();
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
        GetAllCarGroupByBean.DataBean.UncheckBean group = data.get(groupPosition);
        nameTv.setText(group.getName());
        int count = group.getValue() != null ? group.getValue().size() : 0;
        countTv.setText(context.getResources().getString(R.string.days_check_car_count, count));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_days_check_exp_child, parent, false);
        }
        ListView listView = (ListView) convertView.findViewById(R.id.days_check_exp_child_lv);
        UnCheckSparseAdapter adapter = new UnCheckSparseAdapter(context);
        listView.setAdapter(adapter);
        adapter.setData(context, data.get(groupPosition).getValue());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
