package com.calvitia.cardealer.fragment.hostlingmanage.pgs;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.hostlingmanage.pgs.PingguAddActivity;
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

/**
 * 待作业fragment
 */
public class AssessDidFragment extends BaseFragment {


    private ListView listView;
    /**
     * Request body, rebuilt on every refresh, holding only roleName "pgs".
     */
    private Map<String, String> body1;
    /**
     * Latest list response, shared by the long-press lookup and the removal after a delete; it is
     * the same object the adapter was given.
     */
    private FormalityBean dataNew;
    private FormalityLvAdapter adapter;
    private NormalAlertDialog dialogDelete;
    /**
     * Row position and task id of the pending delete, both written on long press.
     */
    private int iHint;
    private int id;

    @Override
    public int setLayout() {
        return R.layout.fragment_assess_did;
    }

    @Override
    public void initView(View view) {
        listView = (ListView) view.findViewById(R.id.assess_lv);
    }

    @Override
    public void initData() {

        refreshData();
        //条目点击
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adpter = parent.getAdapter();
                // The task id goes out under the key "taskId", so the entry screen must read it
                // under that key.
                FormalityBean.DataBean m = (FormalityBean.DataBean) adpter.getItem(position);
                Intent intent = new Intent(getContext(), PingguAddActivity.class);
                intent.putExtra("carName", m.getCarName());
                intent.putExtra("carNum", m.getCarNum());
                intent.putExtra("taskNum", m.getTaskNum());
                intent.putExtra("taskTime", m.getTaskTime());
                intent.putExtra("taskId", m.getId());
                // Request code 999 is passed, but onActivityResult below checks only the result
                // code.
                startActivityForResult(intent, 999);
            }
        });

        /**
         * long 删除
         */
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Reading from dataNew at the pressed position matches the adapter's rows because
                // both come from the same response object.
                id = dataNew.getData().get(i).getId();
                iHint = i;

                dialogDelete();
                // Returning true consumes the long press, so no item click fires as well.
                return true;
            }
        });

    }


    /**
     * 刷新数据 重新联网
     */
    private void refreshData() {
        body1 = new HashMap<>();
        body1.put("roleName", "pgs");
        NewNetTool.getInstance()
                .startRequest(getContext(), true, "/toDoTask.do",
                        body1,
                        FormalityBean.class, new NewCallBack<FormalityBean>
                        () {
                            @Override
                            public void onSuccess(FormalityBean response) {
                                // Both dataNew and the adapter are replaced on every load,
                                // including the reload after returning from the entry screen.
                                dataNew = response;
                                adapter = new FormalityLvAdapter(getContext());
                                adapter.setData(response);
                                listView.setAdapter(adapter);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });


    }

    /**
     * Activity回调，结果码666时刷新列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 666 reloads; any other code, including a cancelled return (0), leaves
        // the list as it is. The request code is not checked.
        switch (resultCode) {
            case 666:
                refreshData();
                break;
        }

    }

    private void dialogDelete() {
        dialogDelete = new NormalAlertDialog.Builder(getContext())
                .setHeight(0.23f)
                .setWidth(0.65f)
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
                        // Sends the delete and closes the dialog at once; the row is removed only
                        // when the server answers with success.
                        runDelete();
                        dialogDelete.dismiss();
                    }
                })
                .build();
        dialogDelete.show();
    }

    private void runDelete() {
        HashMap map = new HashMap();
        map.put("id", id);
        NewNetTool.getInstance()
                .startRequest(getContext(), true, "/deleteTask.do", map, BeanZhengBeiDelete.class,
                        new NewCallBack<BeanZhengBeiDelete>() {
                            @Override
                            public void onSuccess(BeanZhengBeiDelete response) {
                                Utils.showShortToast(getResources().getString(R.string.z_bei_delete_success));
                                // Removes by position, then redraws; for example, deleting row 0
                                // of 3 shifts the other two rows up by one.
                                dataNew.getData().remove(iHint);
                                adapter.notifyDataSetChanged();
                            }

                            // On failure nothing happens and the row stays in the list.
                            @Override
                            public void onError(Throwable e) {

                            }
                        });
    }
}
