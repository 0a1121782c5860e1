/*
 * Feeds an expandable list of follow-up records: each group is one DataBean from the list given at
 * construction, titled with its follow-up type, and its children are the entries of that bean's
 * getList(). Every count, item and row reads the stored list directly, so the adapter keeps no
 * copy of its own. Group and child rows are recycled through holder objects kept in each view's
 * tag, so widgets are looked up only when a row is first inflated. The header arrow swaps between
 * up and down images to match the group's expanded state.
 */
package com.calvitia.cardealer.adapter.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.model.market.MarketFollowInfoBean;

import java.util.List;

public class MarketFollowDetailAdapter extends BaseExpandableListAdapter {

    private Context context;

    /**
     * One group per element; each element's getList() is read without a null check by the child
     * count, child lookup and child binding.
     */
    private List<MarketFollowInfoBean.DataBean> followInforList;

    public MarketFollowDetailAdapter(Context context, List<MarketFollowInfoBean.DataBean> followInforList) {
        this.context = context;
        this.followInforList = followInforList;
    }

    @Override
    public int getGroupCount() {
        return followInforList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes straight from the group's inner list, so a group whose list is
        // empty shows a header with no rows under it.
        return followInforList.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return followInforList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return followInforList.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are child positions, so the same id appears in every group: the first child of
        // each group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // Inflate and look up the widgets only when no recycled view is offered; the holder stored
        // in the tag lets later calls skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_market_detail_group, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.title = ((TextView) convertView.findViewById(R.id.market_detail_title));
            groupViewHolder.arrowImage = ((ImageView) convertView.findViewById(R.id.iv_market_arrow));
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.title.setText(followInforList.get(groupPosition).getFollowupType());
        // The arrow is set on every call rather than only on inflate, because a recycled header
        // may come from a group in the other state.
        if (isExpanded) {
            groupViewHolder.arrowImage.setImageResource(R.mipmap.body_up);
        } else {
            groupViewHolder.arrowImage.setImageResource(R.mipmap.body_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // Same recycling pattern as the group rows: the five text views are found once per
        // inflated row and cached in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_market_detail_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.content = ((TextView) convertView.findViewById(R.id.market_detail_content));
            childViewHolder.followPerson = ((TextView) convertView.findViewById(R.id.market_detail_follow_person));
            childViewHolder.contractPerson = ((TextView) convertView.findViewById(R.id.market_detail_contract_person));
            childViewHolder.contractDate = ((TextView) convertView.findViewById(R.id.market_detail_contract_date));
            childViewHolder.addressTv = ((TextView) convertView.findViewById(R.id.market_detail_address));
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // All five fields are rewritten on each bind so a recycled row never keeps text from the
        // record it showed before; each line looks up the group and then the child afresh.
        childViewHolder.content.setText(followInforList.get(groupPosition).getList().get(childPosition).getMessage());
        childViewHolder.followPerson.setText(followInforList.get(groupPosition).getList().get(childPosition).getFollowupPerson());
        childViewHolder.contractPerson.setText(followInforList.get(groupPosition).getList().get(childPosition).getIntegrationPerson());
        childViewHolder.contractDate.setText(followInforList.get(groupPosition).getList().get(childPosition).getUpdateTime());
        childViewHolder.addressTv.setText(followInforList.get(groupPosition).getList().get(childPosition).getAddress());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means the list does not treat child rows as selectable; they only
        // display the record.
        return false;
    }

    /**
     * Caches the child row's five text views, filled in on each getChildView call.
     */
    class ChildViewHolder {
        private TextView content;
        private TextView followPerson;
        private TextView contractPerson;
        private TextView contractDate;
        private TextView addressTv;
    }

    /**
     * Caches the header's title and arrow views, filled in on each getGroupView call.
     */
    class GroupViewHolder {
        private TextView title;
        private ImageView arrowImage;
    }
}
