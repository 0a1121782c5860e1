/*
 * Shows roles as expandable groups whose child rows list the sub accounts (name and mobile) stored
 * under each role, all built from the RoleBean given to setRoleBean. setRoleBean copies each
 * role's member list into dataBeen, which the count and child-view methods index by group and
 * child position, while group views read the role name and key from roleBean itself. The add
 * button on a group header fetches the sub-account list and opens RoleAddAty with the role key and
 * a comma-joined list of current member names. The delete button on a child row fetches the role
 * list and then removes that member by its id.
 */
package com.calvitia.cardealer.adapter.my;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.CommonViewHolder;
import com.calvitia.cardealer.activity.my.my.role.RoleAddAty;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.model.mybean.RoleBean;
import com.calvitia.cardealer.model.mybean.RoleDelBean;
import com.calvitia.cardealer.model.mybean.SonAccountBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RoleExpandAdapter extends BaseExpandableListAdapter {


    /**
     * Starts as a new, empty bean; getGroupCount returns 0 until setRoleBean fills dataBeen, so
     * group views are only built after roleBean holds real data.
     */
    RoleBean roleBean = new RoleBean();
    /**
     * One member list per role, in the same order as roleBean.getData(), so group position g
     * indexes both.
     */
    private ArrayList<ArrayList<RoleBean.DataBeanX.DataBean>> dataBeen;
    /**
     * Member count of the group last passed to getHaveName; it is written there and read by the
     * header click handler right after that call.
     */
    private int haveCount;

    /**
     * Replaces the data and rebuilds dataBeen at once; the adapter does not call
     * notifyDataSetChanged itself, so a list already on screen shows the new data only after that
     * is called.
     */
    public void setRoleBean(RoleBean roleBean) {
        this.roleBean = roleBean;
        initDataBean();
    }

    private void initDataBean() {
        dataBeen = new ArrayList<>();

        for (int i = 0; i < roleBean.getData().size(); i++) {
            // The cast needs each role's getData() to return an ArrayList at run time; any other
            // List type throws ClassCastException here.
            ArrayList<RoleBean.DataBeanX.DataBean> perDataList = (ArrayList<RoleBean.DataBeanX.DataBean>) roleBean.getData().get(i).getData();
            dataBeen.add(perDataList);

        }
    }

    @Override
    public int getGroupCount() {
        // Null only before setRoleBean, which gives zero groups, so the list asks for no children
        // or views until then.
        return dataBeen == null ? 0 : dataBeen.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reached only for positions below getGroupCount, so dataBeen is already built when this
        // runs.
        return dataBeen.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Neither groups nor children are exposed as objects and all ids are 0; the views read
        // dataBeen and roleBean by position instead.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        CommonViewHolder headViewHolder = CommonViewHolder.getViewHolder(convertView, parent, R.layout.role_head_lv_item);
        String role = roleBean.getData().get(groupPosition).getRoleName();
        final int pos = groupPosition;

        headViewHolder.setViewClick(R.id.role_head_add_rl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return value is dropped. The call only refreshes haveCount for this group,
                // which is copied here for the comparison in onSuccess.
                getHaveName(groupPosition);
                final int count = haveCount;

                NewNetTool.getInstance().startRequest(MyApp.getmContext(), false, "/subUserList.do", null, SonAccountBean.class, new NewCallBack<SonAccountBean>() {
                    @Override
                    public void onSuccess(SonAccountBean response) {

                        // A null list, or one as long as this group's member count, shows the
                        // no_send_son_user toast instead of the add screen; for example 3 sub
                        // accounts against a group with 3 members toasts, while 3 against 2 opens
                        // RoleAddAty.
                        if (response.getData() == null || count == response.getData().size()) {
                            Utils.showShortToast(parent.getResources().getString(R.string.no_send_son_user));
                        } else {
                            Intent intent = new Intent(parent.getContext(), RoleAddAty.class);
                            // The flag lets startActivity succeed even when the parent's context
                            // is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            String roleName = roleBean.getData().get(pos).getRoleKey();
                            intent.putExtra("role_add", roleName);
                            // getHaveName is called again so the extra gets the member names, for
                            // example "A,B," for members A and B, trailing comma included.
                            intent.putExtra("role_have", getHaveName(pos));
                            parent.getContext().startActivity(intent);
                        }
                    }

                    // A failed request is ignored: no message is shown and no screen opens.
                    @Override
                    public void onError(Throwable e) {

                    }
                });

            }
        });

        headViewHolder.setText(R.id.role_body_tv, role);
        return headViewHolder.getItemView();
    }

    /**
     * Appends every member name of the group followed by a comma and counts them into haveCount;
     * an empty group gives "" and haveCount 0. A group position outside dataBeen throws
     * IndexOutOfBoundsException.
     */
    public String getHaveName(int groupPosition) {

        String haveName = "";
        haveCount = 0;
        for (int i = 0; i < dataBeen.get(groupPosition).size(); i++) {
            haveName += dataBeen.get(groupPosition).get(i).getChild_account_name() + ",";
            haveCount++;
        }
        return haveName;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {

        CommonViewHolder commonViewHolder = CommonViewHolder.getViewHolder(convertView, parent, R.layout.role_body_lv_item);

        // Name and mobile come from the member at this group and child position, and the same
        // object feeds the delete handler below.
        RoleBean.DataBeanX.DataBean dataBean = dataBeen.get(groupPosition).get(childPosition);
        String name = dataBean.getChild_account_name();
        String tel = dataBean.getChild_account_mobile();
        commonViewHolder.setText(R.id.role_body_lv_item_name_tv, name);
        commonViewHolder.setText(R.id.role_body_lv_item_tel_tv, tel);
        commonViewHolder.setViewClick(R.id.role_body_lv_item_delete_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The role list is fetched again, but the id removed is the displayed row's own, so
                // a server list that has changed since it was shown cannot pick another member.
                NewNetTool.getInstance().startRequest(MyApp.getmContext(), false, "/getChildRole.do", null, RoleDelBean.class, new NewCallBack<RoleDelBean>() {

                    @Override
                    public void onSuccess(RoleDelBean response) {
                        // The getChildRole.do response is not read; only its success lets the
                        // removal go ahead.
                        int id = dataBean.getId();


                        Map<String, Integer> map = new HashMap<>();
                        map.put("id", id);

                        NewNetTool.getInstance().startRequest(parent.getContext(), false, "/removeRoleById.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                            @Override
                            public void onSuccess(LoginBean response) {
                                String event = "";
                                // An empty String is posted on the default EventBus; this adapter
                                // leaves its own data unchanged, so the row stays until new data
                                // arrives through setRoleBean.
                                EventBus.getDefault().post(event);

                                Utils.showShortToast(parent.getResources().getString(R.string.delete_success));
                            }

                            // Errors from either request are dropped silently, leaving the row and
                            // data as they were.
                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }
        });
        return commonViewHolder.getItemView();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected as list items, while their delete buttons still take
        // clicks through their own listener.
        return false;
    }
}
