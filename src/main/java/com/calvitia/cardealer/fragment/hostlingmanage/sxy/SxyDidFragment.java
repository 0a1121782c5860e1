/*
 * Loads a list from "/sxydb.do" into a list view and, on a tap, opens the add/edit screen with the
 * tapped record. initView builds the adapter over dataSource, and each refresh clears and refills
 * that same list, so initView must run before initData. The list reloads on a result code of 666
 * and on any String posted to EventBus while this fragment is registered.
 */
package com.calvitia.cardealer.fragment.hostlingmanage.sxy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.hostlingmanage.sxy.ZhengbeiAddActivity;
import com.calvitia.cardealer.adapter.hostlingmanage.sxy.SxyDoLvAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.model.BeanZhengBeiDelete;
import com.calvitia.cardealer.model.hostlingmanage.sxy.SxyToListBean;
import com.calvitia.cardealer.model.hostlingmanage.sxy.SxyToListResultBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 正倍管理（受续员）-正倍列表
 */

public class SxyDidFragment extends BaseFragment {
    private SxyDoLvAdapter adapter;
    private ListView listView;
    private int iHint;
    private int id;
    /**
     * Owned by this fragment and shared by reference with the adapter; it is changed in place and
     * never reassigned, so the adapter keeps seeing the current rows.
     */
    private List<SxyToListBean> dataSource = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.fragment_manager_did;
    }

    @Override
    public void initView(View view) {
        listView = (ListView) view.findViewById(R.id.lv_manager);

        adapter = new SxyDoLvAdapter(getActivity(), dataSource);
        listView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);

        // The request starts before the click listener is set; until it returns the list is empty,
        // so no click can reach dataSource.get.
        refreshData();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ZhengbeiAddActivity.class);
                // The record is passed under "ZB_SXY_DB" with request code 999; a 666 result from
                // that screen reloads this list.
                intent.putExtra("ZB_SXY_DB", (Serializable) dataSource.get(position));
                startActivityForResult(intent, 999);
            }
        });
    }

    private void refreshData() {

        NewNetTool.getInstance().startRequest(getContext(), true, "/sxydb.do", null,
                SxyToListResultBean.class, new NewCallBack<SxyToListResultBean>() {
                    @Override
                    public void onSuccess(SxyToListResultBean response) {
                        dataSource.clear();
                        // Example: if 5 rows are shown and the response has 3 items, exactly those
                        // 3 remain, because clear runs first.
                        dataSource.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked; requestCode is ignored.
        switch (resultCode) {
            case 666:
                refreshData();
                break;

            default:
                break;
        }
    }

    /**
     * 执行删除正倍操作
     */
    private void runDelete(){
        // Expects id and iHint to describe the same row: id is sent to the server, and iHint is
        // the position removed locally on success.
        HashMap body = new HashMap();
        body.put("id",id);
        NewNetTool.getInstance().startRequest(getContext(), true, "/deleteTask.do", body,
                BeanZhengBeiDelete.class, new NewCallBack<BeanZhengBeiDelete>() {
                    @Override
                    public void onSuccess(BeanZhengBeiDelete response) {
                        Utils.showShortToast(getResources().getString(R.string.z_bei_delete_success));
                        dataSource.remove(iHint);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initData.
        EventBus.getDefault().unregister(this);
    }
    //接收通知
    @Subscribe
    public void helloEventBus(String message) {
        refreshData();
    }
}
