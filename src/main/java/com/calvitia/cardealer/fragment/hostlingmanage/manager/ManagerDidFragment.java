package com.calvitia.cardealer.fragment.hostlingmanage.manager;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.hostlingmanage.manager.ManagerAddActivity;
import com.calvitia.cardealer.adapter.hostlingmanage.FormalityLvAdapter;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.model.BeanZhengBeiDelete;
import com.calvitia.cardealer.model.hostlingmanage.sxy.FormalityBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class ManagerDidFragment extends BaseFragment {

    private ListView listView;
    private FormalityLvAdapter adapter;
    /**
     * Rebuilt on every refreshData call; it only carries roleName = "manager".
     */
    private Map body;
    /**
     * Latest list response. The long-press handler and the delete callback index its data list by
     * position.
     */
    private FormalityBean dataNew;
    private NormalAlertDialog dialogDelete;
    /**
     * Row position chosen by the last long press, used to drop that row after a successful delete.
     */
    private int iHint;
    /**
     * Task id from the last long press. It is shadowed by onItemClick's parameter of the same
     * name.
     */
    private int id;

    public ManagerDidFragment() {
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_manager_did;
    }

    @Override
    public void initView(View view) {
        listView = (ListView) view.findViewById(R.id.lv_manager);
    }


    @Override
    public void initData() {
        refreshData();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the adapter currently attached, so it matches the latest
                // response.
                Adapter adpter = parent.getAdapter();
                FormalityBean.DataBean m = (FormalityBean.DataBean) adpter.getItem(position);
                Intent intent = new Intent(getContext(), ManagerAddActivity.class);
                intent.putExtra("taskId", m.getId());
                // Request code 999 is sent here, but onActivityResult checks only the result code.
                startActivityForResult(intent, 999);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                // Indexes dataNew by the pressed position, which lines up with the rows because
                // the adapter was built from that response.
                id = dataNew.getData().get(position).getId();
                iHint = position;
                dialogDelete();
                // true consumes the long press, so no click event follows.
                return true;
            }
        });


    }

    private void refreshData() {
        body = new HashMap<>();
        body.put("roleName", "manager");
        NewNetTool.getInstance()
                .startRequest(getContext(), true,
                        "/toDoTask.do",
                        body,
                        FormalityBean.class,
                        new NewCallBack<FormalityBean>() {
                            @Override
                            public void onSuccess(FormalityBean response) {
                                dataNew = response;
                                // Every reload replaces the adapter with a fresh one built from
                                // the new response.
                                adapter = new FormalityLvAdapter(getContext());
                                adapter.setData(response);
                                listView.setAdapter(adapter);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode: any screen started from here that returns 666
        // triggers a reload. Other codes do nothing.
        switch (resultCode) {
            case 666:
                refreshData();
                break;
        }
    }

    //长按-删除------------------------------------------------------------------------------
    private void dialogDelete() {
        dialogDelete = new NormalAlertDialog.Builder(getContext())
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText(getResources().getString(R.string.wenxin))
                .setTitleTextColor(R.color.black)
                .setContentText(getResources().getString(R.string.z_bei_delete))
                .setContentTextColor(R.color.black)
                .setLeftButtonText(getResources().getString(R.string.z_bei_delete_no))
                .setLeftButtonTextColor(R.color.yancy_blue700)
                .setRightButtonText(getResources().getString(R.string.z_bei_delete_sure))
                .setRightButtonTextColor(R.color.yancy_blue700)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        dialogDelete.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // The request starts with the current id and iHint, and the dialog closes
                        // straight away instead of waiting for the reply.
                        runDelete();
                        dialogDelete.dismiss();
                    }
                }) .build();
        dialogDelete.show();
    }

    private void runDelete() {
        Map body = new HashMap<>();
        // The delete request carries only the task id.
        body.put("id", id);
        NewNetTool.getInstance()
                .startRequest(getContext(), true,
                        "/deleteTask.do",
                        body,
                        BeanZhengBeiDelete.class,
                        new NewCallBack<BeanZhengBeiDelete>() {
                            @Override
                            public void onSuccess(BeanZhengBeiDelete response) {
                                Utils.showShortToast(getResources().getString(R.string.z_bei_delete_success));
                                // Because iHint is an int, this calls remove(int) and drops the
                                // element at that index. For example, a long press on the first
                                // row gives iHint = 0. The row vanishes only if the adapter reads
                                // this same list.
                                dataNew.getData().remove(iHint);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
    }

}
