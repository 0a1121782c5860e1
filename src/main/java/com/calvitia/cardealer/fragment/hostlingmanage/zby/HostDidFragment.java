package com.calvitia.cardealer.fragment.hostlingmanage.zby;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.hostlingmanage.zby.ZhengbeiAddActivity;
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

public class HostDidFragment extends BaseFragment {

    private ListView listView;
    /**
     * Kept as a field because onActivityResult reuses it for the reload after the add screen
     * returns.
     */
    private Map body;
    private FormalityLvAdapter adapter;
    /**
     * Most recent successful list response; it is null until the first request succeeds.
     */
    private FormalityBean dataNew;
    private NormalAlertDialog dialogDelete;
    /**
     * Id of the last long-pressed task, sent by runDelete after confirmation.
     */
    private int id;
    /**
     * Position of the last long-pressed row, used by the delete callback to remove it from
     * dataNew.
     */
    private int iHint;

    @Override
    public int setLayout() {
        return R.layout.fragment_hostling_did;
    }

    @Override
    public void initView(View view) {
        listView = (ListView) view.findViewById(R.id.lv_zhengbei);
    }

    @Override
    public void initData() {
        body = new HashMap();
        body.put("roleName", "zby");
        // Loads asynchronously, so the listeners below are attached before any rows are shown.
        refreshData(body);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adpter = parent.getAdapter();
                FormalityBean.DataBean m = (FormalityBean.DataBean) adpter.getItem(position);
                Intent intent = new Intent(getContext(), ZhengbeiAddActivity.class);
                intent.putExtra("id", m.getId());
                intent.putExtra("carName", m.getCarName());
                intent.putExtra("carNum", m.getCarNum());
                intent.putExtra("taskNum", m.getTaskNum());
                intent.putExtra("taskTime", m.getTaskTime());
                // Started for a result with request code 999 so onActivityResult can reload the
                // list when the add screen finishes.
                startActivityForResult(intent, 999);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                id = dataNew.getData().get(i).getId();
                iHint = i;
                // Opens the dialog only; nothing is deleted until the right button is pressed.
                dialogDelete();
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });
    }

    private void refreshData(Map body) {
        NewNetTool.getInstance().startRequest(getContext(), true, "/toDoTask.do", body, FormalityBean.class, new NewCallBack<FormalityBean>() {
            @Override
            public void onSuccess(FormalityBean response) {
                dataNew = response;
                // Each success attaches a new adapter in place of the old one.
                adapter = new FormalityLvAdapter(getContext());
                adapter.setData(response);
                listView.setAdapter(adapter);
            }

            // The callback does nothing on failure, so the list keeps what the last success set.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. A 666 result reloads with the saved body, and any other
        // result, including a cancel, leaves the list as it is.
        switch (resultCode) {
            case 666:
                refreshData(body);
                break;
            default:
                break;
        }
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
                        // The request is started, then the dialog closes without waiting for the
                        // reply.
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
                // Removes by position. For example, a confirmed press on the second row (iHint 1)
                // removes element 1 before the redraw.
                dataNew.getData().remove(iHint);
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
