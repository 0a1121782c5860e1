/*
 * Feeds an ExpandableListView from a list of report beans: each bean is a group, and each name in
 * its zanList is a child row. The group header shows the child count through a formatted string
 * resource, and each child row shows one name as text. Rows are not selectable and ids are not
 * stable, so ids are plain positions.
 */
package com.calvitia.cardealer.adapter.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.daily.yunying.DailyThumbsListBean;

import java.util.List;

/**
 * 点赞列表: one group per daily report headed by its number of likes, one child per like.
 */
public class DailyThumbsListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<DailyThumbsListBean.DataBean> list;

    public DailyThumbsListAdapter(Context context, List<DailyThumbsListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // The list must not be null; an empty list gives no groups.
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<String> zanList = list.get(groupPosition).getZanList();
        // A report without a zanList has no children instead of failing.
        return zanList != null ? zanList.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getZanList().get(childPosition);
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
        // Group rows are inflated once and then reused; with no holder kept, the TextView is
        // looked up on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_daily_thumbs_group, parent, false);
        }
        TextView titleTv = (TextView) convertView.findViewById(R.id.daily_thumbs_group_tv);
        // Uses the same count as getChildrenCount, so a group with three names shows 3 in the
        // string's placeholder, and a null zanList shows 0.
        titleTv.setText(context.getResources().getString(R.string.daily_thumbs_count, getChildrenCount(groupPosition)));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_daily_thumbs_child, parent, false);
        }
        TextView nameTv = (TextView) convertView.findViewById(R.id.daily_thumbs_child_tv);
        nameTv.setText(list.get(groupPosition).getZanList().get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
