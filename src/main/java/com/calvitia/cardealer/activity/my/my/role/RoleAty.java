/*
 * Shows the sub-account roles as an expandable list that is kept fully open. initData registers on
 * the default EventBus and then loads the roles; each response replaces the adapter and expands
 * every group. Any String posted on the bus triggers the same reload through helloEventBus, such
 * as the ones RoleAddAty and RoleTransferAty post after saving. onDestroy unregisters, so the
 * finished activity stops receiving them.
 */
package com.calvitia.cardealer.activity.my.my.role;

import android.view.View;
import android.widget.ExpandableListView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.my.RoleExpandAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.mybean.RoleBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class RoleAty extends BaseActivity {
    private ExpandableListView lvHead;

    @Override
    public int setLayout() {
        return R.layout.activity_role_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.user_choose));
        lvHead = (ExpandableListView) findViewById(R.id.role_head_lv);
        // Returning true marks the group click as handled, so tapping a group does not collapse it
        // and groups stay as onSuccess expanded them.
        lvHead.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;

            }
        });
        // Removes the default expand arrow, which would serve no purpose for groups that never
        // collapse.
        lvHead.setGroupIndicator(null);

    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        NewNetTool.getInstance().startRequest(this, false, "/getChildRole.do", null, RoleBean.class, new NewCallBack<RoleBean>() {
            @Override
            public void onSuccess(RoleBean response) {
                RoleExpandAdapter roleExpandAdapter = new RoleExpandAdapter();
                roleExpandAdapter.setRoleBean(response);
                lvHead.setAdapter(roleExpandAdapter);
                // Groups are expanded only after setAdapter, because expandGroup acts on the
                // adapter currently set.
                for (int i = 0; i < roleExpandAdapter.getGroupCount(); i++) {
                    lvHead.expandGroup(i);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String event whatever its text, so both "" and "add_son_account" cause a
     * reload.
     */
    @Subscribe
    public void helloEventBus(String message) {
        NewNetTool.getInstance().startRequest(this, false, "/getChildRole.do", null, RoleBean.class, new NewCallBack<RoleBean>() {
            @Override
            public void onSuccess(RoleBean response) {
                try {
                    RoleExpandAdapter roleExpandAdapter = new RoleExpandAdapter();
                    roleExpandAdapter.setRoleBean(response);
                    lvHead.setAdapter(roleExpandAdapter);
                    for (int i = 0; i < roleExpandAdapter.getGroupCount(); i++) {
                        lvHead.expandGroup(i);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


}
