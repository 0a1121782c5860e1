/*
 * Transfers from one sub-account, whose id arrives in the "id" extra, to another sub-account
 * picked from a list. initData shows an empty adapter at once and fills it from a request keyed by
 * that id. The transfer button sends both ids to the server. A successful transfer posts
 * "add_son_account" on the EventBus, which makes RoleAty reload, then sends a broadcast with a
 * fixed action and closes the screen.
 */
package com.calvitia.cardealer.activity.my.my.role;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.my.RoleTransferAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.mybean.RoleAddBean;
import com.calvitia.cardealer.model.mybean.TransferRoleListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoleTransferAty extends BaseActivity {
    @BindView(R.id.role_transfer_lv)
    ListView roleSubLv;
    private RoleTransferAdapter adapter;
    private String roleId;
    /**
     * Handed to the adapter in initData and filled only when the list request succeeds.
     */
    private List<TransferRoleListBean.DataBean> list = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_role_transfer;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.son_user_name));
    }

    @Override
    public void initData() {
        roleId = getIntent().getStringExtra("id");
        adapter = new RoleTransferAdapter(list, this);
        roleSubLv.setAdapter(adapter);
        Map<String, String> map = new HashMap<>();
        map.put("beforeChildId", roleId);
        NewNetTool.getInstance().startRequest(this, false, "/transfer/childListTransfer.do", map, TransferRoleListBean.class, new NewCallBack<TransferRoleListBean>() {
            @Override
            public void onSuccess(TransferRoleListBean response) {
                // An empty result leaves the list as it is; the adapter is told to redraw in
                // either case.
                if (response.getData().size() > 0) {
                    list.addAll(response.getData());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @OnClick(R.id.role_sub_transfer_tv)
    public void onClick() {
        // Must be a single decimal id, because it is parsed whole below: "15" sends afterChildId
        // 15. roleId is parsed the same way for beforeChildId.
        String ids = adapter.getChildIds1();

        if (ids != null && !"".equals(ids)) {
            Map<String, Object> map = new HashMap<>();
            map.put("beforeChildId", Integer.parseInt(roleId));
            map.put("afterChildId", Integer.parseInt(ids));
            NewNetTool.getInstance().startRequest(this, true, "/transfer/modularTransfer.do", map, RoleAddBean.class, new NewCallBack<RoleAddBean>() {
                @Override
                public void onSuccess(RoleAddBean response) {
                    Utils.showShortToast(getResources().getString(R.string.transfer_success));
                    EventBus.getDefault().post("add_son_account");
                    Intent intent = new Intent("com.calvitia.cardealder.update1");
                    sendBroadcast(intent);
                    finish();
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        } else {
            // A null or empty selection stops here with a prompt to pick an account, and no
            // request is made.
            Toast.makeText(this, "请至少选择一个员工账户", Toast.LENGTH_SHORT).show();
        }

    }
}
