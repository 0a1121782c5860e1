/*
 * Lists the manager's finished tasks from "/hasDoTask.do". A tap opens a details screen, and a
 * long press offers to delete the task. refreshData keeps the response in dataNew and attaches a
 * new adapter built from it. A long press reads the task id and row position from dataNew into id
 * and iHint, then shows a confirmation dialog. Confirming calls runDelete, which posts the id to
 * "/deleteTask.do" and on success removes row iHint from dataNew's list and notifies the adapter.
 */
package com.calvitia.cardealer.fragment.hostlingmanage.manager;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.hostlingmanage.manager.ManagerDetailsActivity;
import com.calvitia.cardealer.adapter.hostlingmanage.FormalityAlreadyAdapter;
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

public class ManagerAlreadyFragment extends BaseFragment {

    private ListView listView;
    private FormalityAlreadyAdapter adapter;
    /**
     * Request body for the list call; it only ever holds roleName = "manager".
     */
    private Map body1;
    /**
     * Last successful list response. The long-press handler and the delete callback both index
     * into its data list by row position.
     */
    private FormalityBean dataNew;
    private NormalAlertDialog dialogDelete;
    /**
     * Server id of the task picked by the last long press. Inside onItemClick the parameter named
     * id hides this field.
     */
    private int id;
    /**
     * Row position of that same long press. runDelete uses it to remove the row once the server
     * confirms.
     */
    private int iHint;

    public ManagerAlreadyFragment() {
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_manager_already;
    }

    @Override
    public void initView(View view) {
        listView = (ListView) view.findViewById(R.id.lv_manager_already);

    }


    @Override
    public void initData() {
        body1 = new HashMap<>();
        body1.put("roleName", "manager");
        // The list is loaded once here; this fragment never reloads it afterwards.
        refreshData(body1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter attached in the latest onSuccess, so taps use
                // the current response.
                Adapter adpter = parent.getAdapter();
                FormalityBean.DataBean m = (FormalityBean.DataBean) adpter.getItem(position);
                Intent intent = new Intent(getContext(), ManagerDetailsActivity.class);
                // The row's fields are passed to the details screen as extras under these keys.
                intent.putExtra("id", m.getId());
                intent.putExtra("carName", m.getCarName());
                intent.putExtra("carNum", m.getCarNum());
                intent.putExtra("taskNum", m.getTaskNum());
                intent.putExtra("taskTime", m.getTaskTime());
                //利用Intent类，调到第二个activity（此activity必须先配置好，在manifests中）
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                // Looks the row up in dataNew by position, which matches the tapped row only
                // because the adapter was built from that same response.
                id = dataNew.getData().get(position).getId();
                iHint = position;
                dialogDelete();
                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire.
                return true;
            }
        });


    }

    private void refreshData(Map body1) {
        NewNetTool.getInstance()
                .startRequest(getContext(), true,
                        "/hasDoTask.do",
                        body1,
                        FormalityBean.class,
                        new NewCallBack<FormalityBean>() {
                            @Override
                            public void onSuccess(FormalityBean response) {
                                dataNew = response;
                                // Each successful load builds a new adapter and replaces the old
                                // one, instead of updating it.
                                adapter = new FormalityAlreadyAdapter(getContext());
                                adapter.setData(response);
                                listView.setAdapter(adapter);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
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
                        // runDelete reads id and iHint when it is called. The dialog closes at
                        // once, without waiting for the request.
                        runDelete();
                        dialogDelete.dismiss();
                    }
                }) .build();
        dialogDelete.show();
    }

    private void runDelete() {
        Map body = new HashMap<>();
        // Only the task's id is sent.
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
                                // iHint is an int, so this is List.remove(int index), which
                                // removes by position. For example, a long press on the third row
                                // gives iHint = 2 and removes element 2. The row disappears only
                                // if the adapter reads this same list.
                                dataNew.getData().remove(iHint);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
    }

}
