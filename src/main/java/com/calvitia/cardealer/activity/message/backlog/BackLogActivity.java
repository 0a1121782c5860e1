/*
 * Shows the user's pending task messages in a list and opens the matching task screen when one is
 * tapped. initView registers a broadcast receiver, reads the stored phone number and attaches an
 * adapter over dataSource. initData sets the item click handler and requests the list.
 * backLogMessage posts the content types and phone number to the server. On success it refills
 * dataSource and toggles the empty-state view. A broadcast whose contentType is "broadcast" marks
 * a row read and refetches, and the receiver is unregistered in onDestroy.
 */
package com.calvitia.cardealer.activity.message.backlog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.dayscheck.DaysCheckManageActivity;
import com.calvitia.cardealer.activity.home.getCar.GetCarAty;
import com.calvitia.cardealer.activity.home.mendian.qianke.MendianAty;
import com.calvitia.cardealer.activity.home.tenureCustomer.TenureCustomerActivity;
import com.calvitia.cardealer.activity.hostlingmanage.manager.ManagerAddActivity;
import com.calvitia.cardealer.activity.hostlingmanage.pgs.PingguAddActivity;
import com.calvitia.cardealer.activity.hostlingmanage.yyzy.YunyingAddActivity;
import com.calvitia.cardealer.activity.hostlingmanage.zby.ZhengbeiAddActivity;
import com.calvitia.cardealer.adapter.messagebacklog.BackLogAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.db.MessageBackLogModel;
import com.calvitia.cardealer.model.message.messagebacklog.MessageBackLogBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待办任务消息
 */

public class BackLogActivity extends BaseActivity {


    @BindView(R.id.listview_backlog)
    public ListView listView;
    /**
     * Holds the last server response, and dataSource is filled from it. Both are cleared together
     * on each fetch.
     */
    private List<MessageBackLogModel> messageBackLogBeenList = new ArrayList<>();
    /**
     * The adapter is built over this exact list, so it is cleared and refilled in place rather
     * than reassigned. Positions from clicks and broadcasts index into it.
     */
    private List<MessageBackLogModel> dataSource = new ArrayList<>();
    private BackLogAdapter backLogAdapter;
    /**
     * Sent as the contentTypes request parameter.
     */
    private ArrayList<String> dianList;
    private ArrayList<String> stringArrayList;
    /**
     * Read from SharedPreferences in initView and sent as the pushTo parameter.
     */
    private String sonTel;
    /**
     * These fields are copied from the tapped row at the start of each click and read only within
     * that same click.
     */
    private String contentType;
    private String roleName;
    private int taskId;
    private int mendianId;
    private int baoyouId;
    private int shoucheId;
    @BindView(R.id.no_backlog_image)
    public RelativeLayout no_backlog_image;
    public static final String action = "unRead";

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.message_backlog));
        // Registration here is balanced by unregisterReceiver in onDestroy; see the receiver below
        // for how matching broadcasts are handled.
        IntentFilter filter = new IntentFilter(
                "com.calvitia.cardealder.update2");
        registerReceiver(receiver, filter);
        sonTel = SharedPreferencesUtils.getTel(MyApp.getmContext());
        // The adapter must exist before any response arrives, since onSuccess calls
        // notifyDataSetChanged on it.
        backLogAdapter = new BackLogAdapter(this, dataSource);
        listView.setAdapter(backLogAdapter);

    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Each tap lowers the unread count stored under the user's phone number by one,
                // e.g. a stored 3 becomes 2.
                int num = SharedPreferencesUtils.getMessageNum(getApplicationContext(), SharedPreferencesUtils.getTel(MyApp.getmContext()));

                int notifiCount = num - 1;
                SharedPreferencesUtils.saveMessageNum(BackLogActivity.this.getApplicationContext(), notifiCount,
                        SharedPreferencesUtils.getTel(MyApp.getmContext()));

                // Sent after the new count has been saved, asking "easeReadMessage" listeners to
                // refresh.
                Intent intent = new Intent("easeReadMessage");
                intent.putExtra("type", "refresh");
                BackLogActivity.this.sendBroadcast(intent);

                // Values of the tapped row are copied out, and each branch below forwards only the
                // ids its target screen takes.
                contentType = dataSource.get(position).getContentType();
                taskId = dataSource.get(position).getTaskId();
                mendianId = dataSource.get(position).getMendianId();
                baoyouId = dataSource.get(position).getBaoyouId();
                roleName = dataSource.get(position).getRoleName();
                shoucheId = dataSource.get(position).getShoucheId();
                // contentType picks the target screen. A type that matches no branch still lowers
                // the count and sends the broadcast, but opens nothing.
                if ("taskPGS".equals(contentType)) {//评估师
                    Intent intent1 = new Intent(BackLogActivity.this, PingguAddActivity.class);
                    intent1.putExtra("taskId", taskId);
                    intent1.putExtra("roleName", roleName);
                    intent1.putExtra("type", 2);
                    startActivity(intent1);

                } else if ("taskZBY".equals(contentType)) {//整备员
                    Intent intent2 = new Intent(BackLogActivity.this, ZhengbeiAddActivity.class);
                    // This screen receives the task id under "id" rather than "taskId", plus the
                    // row position.
                    intent2.putExtra("id", taskId);
                    intent2.putExtra("roleName", roleName);
                    intent2.putExtra("position", position);
                    intent2.putExtra("type", 2);
                    startActivity(intent2);

                } else if ("taskManager".equals(contentType)) { //云置运营经理
                    Intent intent3 = new Intent(BackLogActivity.this, ManagerAddActivity.class);
                    intent3.putExtra("taskId", taskId);
                    intent3.putExtra("roleName", roleName);
                    intent3.putExtra("type", 2);
                    startActivity(intent3);
                } else if ("taskYYZY".equals(contentType)) {//运营专员
                    Intent intent4 = new Intent(BackLogActivity.this, YunyingAddActivity.class);
                    intent4.putExtra("taskId", taskId);
                    intent4.putExtra("roleName", roleName);
                    startActivity(intent4);
                } else if ("taskRemind".equals(contentType)) {//拜访门店任务
                    Intent intent5 = new Intent(BackLogActivity.this, MendianAty.class);
                    intent5.putExtra("storeId", mendianId);
                    startActivity(intent5);
                } else if ("taskTenure".equals(contentType) || "taskTenureThree".equals(contentType)) {//续保
                    Intent intent6 = new Intent(BackLogActivity.this, TenureCustomerActivity.class);
                    intent6.putExtra("byId", baoyouId);
                    startActivity(intent6);
                } else if ("taskDC".equals(contentType)) {//天天算账
                    Intent intent7 = new Intent(BackLogActivity.this, DaysCheckManageActivity.class);
                    startActivity(intent7);
                } else if ("taskAcquisition".equals(contentType)) {//取车
                    Intent intent8 = new Intent(BackLogActivity.this, GetCarAty.class);
                    intent8.putExtra("otherId", shoucheId);
                    startActivity(intent8);
                } else if ("taskSXY".equals(contentType)) {
                    // A different ZhengbeiAddActivity from the sxy package, hence the full name.
                    // Like most task screens it takes "taskId".
                    Intent intent9 = new Intent(BackLogActivity.this, com.calvitia.cardealer.activity.hostlingmanage.sxy.ZhengbeiAddActivity.class);
                    intent9.putExtra("taskId", taskId);
                    intent9.putExtra("roleName", roleName);
                    intent9.putExtra("type", 2);
                    startActivity(intent9);
                }
            }
        });
        roleManager();

    }

    @Override
    public int setLayout() {
        return R.layout.activity_backlog;
    }

    public void roleManager() {
        backLogMessage();

    }

    /**
     * Replaces the list with a fresh server copy. It is called from initData and from the
     * receiver.
     */
    public void backLogMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("contentTypes", dianList);
        map.put("pushTo", sonTel);
        NewNetTool.getInstance().startRequest(this, true, "/selectMsgByContentType.do", map, MessageBackLogBean.class,
                new NewCallBack<MessageBackLogBean>() {
                    @Override
                    public void onSuccess(MessageBackLogBean response) {
                        messageBackLogBeenList.clear();
                        dataSource.clear();
                        // Both lists are cleared before this check, so an empty response leaves
                        // the list empty and shows the no-backlog view. For example, three items
                        // fill dataSource and hide it.
                        if (response != null && response.getData().size() > 0) {
                            messageBackLogBeenList.addAll(response.getData());
                            dataSource.addAll(messageBackLogBeenList);
                            no_backlog_image.setVisibility(View.GONE);
                        } else {
                            no_backlog_image.setVisibility(View.VISIBLE);
                        }
                        // Called in both branches so the adapter drops stale rows even when
                        // nothing came back.
                        backLogAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Handles the broadcast registered in initView, acting only when contentType is "broadcast".
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("contentType");
            // -1 means no id was sent, in which case only the refetch runs. Otherwise the row at
            // that position is marked read first.
            int position = intent.getIntExtra("id", -1);
            if ("broadcast".equals(data)) {
                if (position >= 0) {
                    dataSource.get(position).setIsRead(true);
                }
                roleManager();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver in initView. Without it the receiver, and the activity it
        // references, would stay registered after the screen is destroyed.
        unregisterReceiver(receiver);
    }

}
