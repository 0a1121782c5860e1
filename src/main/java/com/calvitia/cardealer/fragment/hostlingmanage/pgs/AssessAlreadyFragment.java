/*
 * Shows the task list that "/hasDoTask.do" returns for role "pgs", opens a details screen when a
 * row is tapped, and deletes a task after a confirm dialog on long press. initData starts the load
 * and wires both listeners, and refreshData stores the response in dataNew and installs a new
 * adapter over it. A long press records the row position and task id in iHint and id, which
 * dialogDelete and then runDelete read later. After the server confirms a delete, the row is
 * removed from dataNew's list in place and the adapter is told to redraw.
 */
package com.calvitia.cardealer.fragment.hostlingmanage.pgs;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.hostlingmanage.pgs.PingguDetailsActivity;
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

/**
 * 已完成
 */
public class AssessAlreadyFragment extends BaseFragment {

    private ListView listView;
    /**
     * Latest list response; long-press lookups and deletions index into its data list, so it must
     * be the same object the adapter was given.
     */
    private FormalityBean dataNew;
    private FormalityAlreadyAdapter adapter;
    private NormalAlertDialog dialogDelete;
    /**
     * Row position of the pending delete, set on long press and used to drop the row once the
     * server confirms.
     */
    private int iHint;
    /**
     * Task id of the pending delete, sent as the "id" parameter.
     */
    private int id;

    @Override
    public int setLayout() {
        return R.layout.fragment_assess_already;
    }

    @Override
    public void initView(View view) {
        listView = (ListView) view.findViewById(R.id.lv_assess_already);
    }

    @Override
    public void initData() {
        // The list request carries a single parameter, roleName "pgs".
        Map<String, String> body = new HashMap<>();
        body.put("roleName", "pgs");
        refreshData(body);


        //条目点击
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adpter = parent.getAdapter();
                // The row object comes from the adapter the list currently holds, so its fields
                // match what the user tapped; they go to the details screen as extras under the
                // keys below.
                FormalityBean.DataBean m = (FormalityBean.DataBean) adpter.getItem(position);
                Intent intent = new Intent(getContext(), PingguDetailsActivity.class);
                intent.putExtra("id", m.getId());
                intent.putExtra("carName", m.getCarName());
                intent.putExtra("carNum", m.getCarNum());
                intent.putExtra("taskNum", m.getTaskNum());
                intent.putExtra("taskTime", m.getTaskTime());
                startActivity(intent);
            }
        });

        /**
         * long 删除
         */
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position and id go into fields because the dialog's confirm callback runs later
                // and has no other access to this row.
                iHint = i;
                id = dataNew.getData().get(i).getId();

                dialogDelete();
                // Returning true consumes the long press, so no item click fires for the same
                // gesture.
                return true;
            }
        });

    }

    /**
     * 加载已完成任务列表
     */
    private void refreshData(final Map body) {
        NewNetTool.getInstance()
                .startRequest(getContext(), true, "/hasDoTask.do",
                        body,
                        FormalityBean.class, new NewCallBack<FormalityBean>
                        () {
                            @Override
                            public void onSuccess(FormalityBean response) {
                                // Each load replaces dataNew and builds a fresh adapter, so after
                                // any load both fields refer to the newest response.
                                dataNew = response;
                                adapter = new FormalityAlreadyAdapter(getContext());
                                adapter.setData(response);
                                listView.setAdapter(adapter);
                            }

                            // On failure nothing happens, and any list already shown stays as it
                            // was.
                            @Override
                            public void onError(Throwable e) {

                            }
                        });

    }

    private void dialogDelete() {
        // A new dialog is built for every long press and kept in dialogDelete so that both button
        // callbacks can dismiss it.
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
                        // The delete request is only sent here; the row is removed later in
                        // onSuccess, after the dialog has already closed.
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
                                // Removes by position from the list the adapter holds, then
                                // redraws; for example, deleting row 2 of 5 leaves 4 rows, with
                                // the former rows 3 and 4 moved up.
                                dataNew.getData().remove(iHint);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
    }

}
