/*
 * Shows the task list returned by /hasDoTask.do for roleName yyzy. Tapping a row opens a detail
 * screen for that task. A long press stores the row's task id and position in fields and opens a
 * confirmation dialog. On confirm, runDelete calls /deleteTask.do, and on success removes the row
 * at the stored position from the loaded data and tells the adapter to redraw. The last loaded
 * response in dataNew is what both the long-press handler and the delete callback read.
 */
package com.calvitia.cardealer.fragment.hostlingmanage.yyzy;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.hostlingmanage.yyzy.YunyingDetailsActivity;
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

public class OperationAlreadyFragment extends BaseFragment {

    private ListView listView;
    /**
     * Request parameters for the list query, built once in initData and passed to refreshData.
     */
    private Map<String, String> body;
    private FormalityAlreadyAdapter adapter;
    /**
     * Last successful list response; it is null until the first request succeeds and is replaced
     * by every later success.
     */
    private FormalityBean dataNew;
    private NormalAlertDialog dialogDelete;
    /**
     * Id of the last long-pressed task, written before the dialog opens and sent by runDelete once
     * the user confirms.
     */
    private int id;
    /**
     * Position of the last long-pressed row, used by the delete callback to pick which element of
     * dataNew to remove.
     */
    private int iHint;

    @Override
    public int setLayout() {
        return R.layout.fragment_operation_already;
    }

    @Override
    public void initView(View view) {
        listView = (ListView) view.findViewById(R.id.lv_yunying_already);
    }

    @Override
    public void initData() {
        body = new HashMap<>();
        body.put("roleName", "yyzy");
        // The list loads asynchronously, so the listeners below are attached before any rows
        // exist.
        refreshData(body);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adpter = parent.getAdapter();
                // The tapped row is read through the list's own adapter, and its id, car name, car
                // number, task number and task time go to the detail screen as extras.
                FormalityBean.DataBean m = (FormalityBean.DataBean) adpter.getItem(position);
                Intent intent = new Intent(getContext(), YunyingDetailsActivity.class);
                intent.putExtra("id", m.getId());
                intent.putExtra("carName", m.getCarName());
                intent.putExtra("carNum", m.getCarNum());
                intent.putExtra("taskNum", m.getTaskNum());
                intent.putExtra("taskTime", m.getTaskTime());
                startActivity(intent);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Indexes dataNew by the pressed position, so it relies on the shown rows being
                // dataNew's rows in the same order.
                id = dataNew.getData().get(i).getId();
                iHint = i;
                dialogDelete();
                // Returning true marks the long press as handled, so the tap listener does not
                // also fire for it.
                return true;
            }
        });
    }

    private void refreshData(Map body) {
        NewNetTool.getInstance().startRequest(getContext(), true, "/hasDoTask.do", body, FormalityBean.class, new NewCallBack<FormalityBean>() {
            @Override
            public void onSuccess(FormalityBean response) {
                dataNew = response;
                // Each success builds and attaches a fresh adapter, so the earlier adapter and its
                // rows are dropped.
                adapter = new FormalityAlreadyAdapter(getContext());
                adapter.setData(response);
                listView.setAdapter(adapter);
            }
            // The callback does nothing on failure, so the list and dataNew keep what the last
            // success set.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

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
                        // The request starts before the dialog closes, and its outcome arrives
                        // later through the callback.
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
        NewNetTool.getInstance().startRequest(getContext(), true, "/deleteTask.do", map, BeanZhengBeiDelete.class, new NewCallBack<BeanZhengBeiDelete>() {
            @Override
            public void onSuccess(BeanZhengBeiDelete response) {
                Utils.showShortToast(getResources().getString(R.string.z_bei_delete_success));
                // Removes by stored position. For example, a confirmed press on the third row
                // (iHint 2) removes element 2 of the loaded list, then the redraw drops that row.
                dataNew.getData().remove(iHint);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
