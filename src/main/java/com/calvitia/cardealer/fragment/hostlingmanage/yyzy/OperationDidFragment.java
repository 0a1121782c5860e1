package com.calvitia.cardealer.fragment.hostlingmanage.yyzy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.hostlingmanage.yyzy.YunyingAddActivity;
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

public class OperationDidFragment extends BaseFragment {

    private ListView listView;
    /**
     * Rebuilt on every refresh, so each request carries the same single roleName entry.
     */
    private Map body;
    private FormalityLvAdapter adapter;
    /**
     * Last successful list response; it is null until the first request succeeds and is swapped
     * out by every reload, including broadcast-triggered ones.
     */
    private FormalityBean dataNew;
    private NormalAlertDialog dialogDelete;
    /**
     * Id of the last long-pressed task, read by runDelete when the user confirms.
     */
    private int id;
    private int iHint;
    /**
     * Action string that both this filter and any sender must use to trigger a reload.
     */
    public static final String action = "yyzy";

    @Override
    public int setLayout() {
        return R.layout.fragment_operation_did;
    }

    @Override
    public void initView(View view) {
        listView = (ListView) view.findViewById(R.id.lv_yunying_did);

        IntentFilter filter = new IntentFilter(action);
        // Registered on the activity, not the fragment, so it outlives the view unless
        // onDestroyView removes it. Each new view registers it again.
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * Any broadcast matching the filter triggers a full reload, and the intent's extras are not
     * read.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshData();
        }
    };

    @Override
    public void initData() {
        refreshData();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adpter = parent.getAdapter();
                FormalityBean.DataBean m = (FormalityBean.DataBean) adpter.getItem(position);
                Intent intent = new Intent(getContext(), YunyingAddActivity.class);
                // Only the task id is passed, as the extra taskId, unlike the five extras the done
                // list sends to its detail screen.
                intent.putExtra("taskId", m.getId());
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Indexes dataNew by the pressed position, so the shown rows must match dataNew's
                // order.
                id = dataNew.getData().get(i).getId();
                iHint = i;
                dialogDelete();
                // Returning true marks the long press as handled, so the tap listener does not
                // also fire.
                return true;
            }
        });
    }

    private void refreshData() {
        body = new HashMap();
        body.put("roleName", "yyzy");
        NewNetTool.getInstance().startRequest(getContext(), true, "/toDoTask.do", body, FormalityBean.class, new NewCallBack<FormalityBean>() {
            @Override
            public void onSuccess(FormalityBean response) {
                dataNew = response;
                // Every success, including broadcast reloads, attaches a new adapter in place of
                // the old one.
                adapter = new FormalityLvAdapter(getContext());
                adapter.setData(response);
                listView.setAdapter(adapter);
            }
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
        // Copied before the request so that a later long press, which overwrites id, cannot change
        // the row the callback removes. For example, confirming task 42 and then long-pressing
        // task 57 still removes 42.
        final int taskId = id;
        HashMap map = new HashMap();
        map.put("id", taskId);
        NewNetTool.getInstance().startRequest(getContext(), true, "/deleteTask.do", map, BeanZhengBeiDelete.class, new NewCallBack<BeanZhengBeiDelete>() {
            @Override
            public void onSuccess(BeanZhengBeiDelete response) {
                Utils.showShortToast(getResources().getString(R.string.z_bei_delete_success));
                // Removal is by task id, so a broadcast-triggered reload in between that replaces
                // dataNew still drops the right row.
                for (int k = 0; k < dataNew.getData().size(); k++) {
                    if (dataNew.getData().get(k).getId() == taskId) {
                        dataNew.getData().remove(k);
                        // Stops at the first match. If no row has that id, nothing is removed, but
                        // the adapter is still told to redraw.
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView. Unregistering a receiver that is not registered
        // throws, so both calls must stay in step.
        getActivity().unregisterReceiver(receiver);
    }

}
