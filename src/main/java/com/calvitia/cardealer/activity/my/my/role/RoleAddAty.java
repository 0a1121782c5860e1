/*
 * Lets the user give a role, named by the launching intent, to one or more sub-accounts. initData
 * loads the sub-account list and passes it to a RoleSubAdapter, together with the ids that already
 * hold the role. The confirm button reads the adapter's selected ids and sends one save request
 * per id. Each successful save posts a String on the default EventBus, which RoleAty answers by
 * reloading its role list, and then closes this screen.
 */
package com.calvitia.cardealer.activity.my.my.role;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.my.RoleSubAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.mybean.RoleAddBean;
import com.calvitia.cardealer.model.mybean.SonAccountBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class RoleAddAty extends BaseActivity {
    @BindView(R.id.role_sub_lv)
    ListView roleSubLv;
    @BindView(R.id.role_sub_over_tv)
    TextView roleSubOverTv;
    /**
     * Stays null until the sub-account request succeeds, which onClick checks before it reads the
     * selection.
     */
    private RoleSubAdapter adapter;
    private String[] haveData;
    private String roleName;

    @Override
    public int setLayout() {
        return R.layout.activity_role_add_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.son_user_name));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        roleName = intent.getStringExtra("role_add");
        // The comma-separated ids that already hold the role; for example "3,7" becomes {"3","7"}
        // and goes to the adapter with the response.
        haveData = intent.getStringExtra("role_have").split(",");
        NewNetTool.getInstance().startRequest(this, false, "/subUserList.do", null, SonAccountBean.class, new NewCallBack<SonAccountBean>() {
            @Override
            public void onSuccess(SonAccountBean response) {
                adapter = new RoleSubAdapter();
                adapter.setSonAccountBean(response, haveData);
                roleSubLv.setAdapter(adapter);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @OnClick(R.id.role_sub_over_tv)
    public void onClick() {
        // A null adapter, meaning the list has not loaded yet, is treated like an empty selection
        // and falls through to the prompt.
        String ids = adapter == null ? null : adapter.getChildIds();

        if (ids != null && !"".equals(ids)) {
            // For "12,15" two saves are sent, each with the same roleName. Every success shows a
            // toast, posts the event and calls finish, so the screen closes on the first reply.
            String[] selectedId = ids.split(",");
            for (int i = 0; i < selectedId.length; i++) {
                String id = selectedId[i];
                Map<String, String> map = new HashMap<>();
                map.put("childId", id);
                map.put("roleName", roleName);
                NewNetTool.getInstance().startRequest(this, true, "/saveChildRole.do", map, RoleAddBean.class, new NewCallBack<RoleAddBean>() {
                    @Override
                    public void onSuccess(RoleAddBean response) {
                        Utils.showShortToast(getResources().getString(R.string.send_success));
                        EventBus.getDefault().post("");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }
        } else {
            Toast.makeText(this, "请至少选择一个员工账户", Toast.LENGTH_SHORT).show();
        }

    }
}
