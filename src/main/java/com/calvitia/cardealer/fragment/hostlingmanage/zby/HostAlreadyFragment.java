/*
 * Shows the task list returned by /hasDoTask.do for roleName zby. Tapping a row opens the detail
 * screen with that task's fields. A long press stores the row's task id and list position, then
 * shows a confirmation dialog. Confirming calls runDelete, which posts the stored id to
 * /deleteTask.do. On success it removes the element at the stored position from dataNew and
 * redraws. The long-press handler, the dialog and the delete callback share state only through the
 * id, iHint and dataNew fields.
 */
package com.calvitia.cardealer.fragment.hostlingmanage.zby;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.hostlingmanage.zby.ZhengbeiyuanDetailsActivity;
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

public class HostAlreadyFragment extends BaseFragment {

    private ListView listView;
    /**
     * Query parameters, built once in initData and sent by refreshData.
     */
    private Map body;
    private FormalityAlreadyAdapter adapter;
    /**
     * Response from the most recent successful load; it is null before the first success.
     */
    private FormalityBean dataNew;
    private NormalAlertDialog dialogDelete;
    /**
     * Id of the long-pressed task, carried from the long-press handler to runDelete.
     */
    private int id;
    /**
     * List position of the long-pressed row, used by the delete callback to choose which element
     * to remove.
     */
    private int iHint;

    @Override
    public int setLayout() {
        return R.layout.fragment_hostling_already;
    }

    @Override
    public void initView(View view) {
        listView = (ListView) view.findViewById(R.id.lv_zhengbeiyuan);
    }

    @Override
    public void initData() {
        body = new HashMap();
        body.put("roleName", "zby");
        // The request completes later, so the listeners below are attached while the list is still
        // empty.
        refreshData(body);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adpter = parent.getAdapter();
                // The tapped row comes from the list's adapter, and five of its fields are handed
                // to the detail screen as extras.
                FormalityBean.DataBean m = (FormalityBean.DataBean) adpter.getItem(position);
                Intent intent = new Intent(getContext(), ZhengbeiyuanDetailsActivity.class);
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
                // Looks the row up in dataNew by the pressed position, relying on dataNew matching
                // the shown order.
                id = dataNew.getData().get(i).getId();
                iHint = i;
                dialogDelete();
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });
    }

    private void refreshData(Map body) {
        NewNetTool.getInstance().startRequest(getContext(), true, "/hasDoTask.do", body, FormalityBean.class, new NewCallBack<FormalityBean>() {
            @Override
            public void onSuccess(FormalityBean response) {
                dataNew = response;
                // A new adapter is created on each success and replaces whatever adapter the list
                // had.
                adapter = new FormalityAlreadyAdapter(getContext());
                adapter.setData(response);
                listView.setAdapter(adapter);
            }

            // The callback does nothing on failure, leaving the list and dataNew as the last
            // success set them.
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
                        // The delete request is started, then the dialog is dismissed without
                        // waiting for the reply.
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
                // Removes by position. For example, a confirmed long press on the first row (iHint
                // 0) removes element 0, and notifyDataSetChanged then redraws the list.
                dataNew.getData().remove(iHint);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
