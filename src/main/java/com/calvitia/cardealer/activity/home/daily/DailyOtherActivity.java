/*
 * Shows the list of other daily report categories for the day passed in the daily_time extra.
 * initData fetches the counts for that day and appends them to the list the adapter displays.
 * Tapping a row opens the screen that matches that row's type and carries the same day along. A
 * broadcast receiver is registered in initView and unregistered in onDestroy; when the broadcast
 * arrives, it refetches the data and replaces the list.
 */
package com.calvitia.cardealer.activity.home.daily;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.dayscheck.DaysCheckManageActivity;
import com.calvitia.cardealer.activity.home.daily.other.DailyOtherCarShareActivity;
import com.calvitia.cardealer.activity.home.daily.other.DailyOtherRuanwenActivity;
import com.calvitia.cardealer.activity.home.daily.other.DailyOtherTuyaActivity;
import com.calvitia.cardealer.activity.home.daily.other.DailyOtherXibaoActivity;
import com.calvitia.cardealer.adapter.daily.other.DailyYunyingOtherAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.daily.other.dailyCheck.DailyOtherListBean;
import com.calvitia.cardealer.model.daily.other.dailyCheck.DailyOtherResultBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.view.FullyLinearLayoutManager;
import com.calvitia.cardealer.view.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 其他类列表
 */

public class DailyOtherActivity extends BaseActivity {


    @BindView(R.id.dialy_other_recyclerview)
    public RecyclerView otherRecyclerview;

    /**
     * The adapter is given this same list instance, so any change here only shows after
     * notifyDataSetChanged.
     */
    private List<DailyOtherListBean> list = new ArrayList<>();
    private DailyYunyingOtherAdapter adapter;
    /**
     * The day taken from the daily_time extra. It is sent as searchDay and forwarded to whichever
     * screen a tap opens; it stays null until initData runs.
     */
    private String selsctTime;

    @Override
    public int setLayout() {
        return R.layout.activity_daliy_yunying_other;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.daily_title_yunying_other));

        // This action string must match the one DailyActivity broadcasts on destroy. The receiver
        // field is already set here because field initialisers run before initView.
        IntentFilter filter = new IntentFilter("com.calvitia.cardealder.update1");
        registerReceiver(receiver, filter);

        LinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        adapter = new DailyYunyingOtherAdapter(this, list);
        otherRecyclerview.setLayoutManager(linearLayoutManager);
        otherRecyclerview.setAdapter(adapter);

        // Clicks arrive through a touch listener, and position indexes list directly, so list and
        // the adapter must stay in step.
        otherRecyclerview.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // A switch on a String compares with equals, and each of the five known types
                // picks a target class. The day extra is added after the switch, whatever the
                // type.
                switch (list.get(position).getType()) {
                    case "other_check":
                        intent.setClass(DailyOtherActivity.this, DaysCheckManageActivity.class);
                        break;
                    case "other_car":
                        intent.setClass(DailyOtherActivity.this, DailyOtherCarShareActivity.class);
                        break;
                    case "other_news":
                        intent.setClass(DailyOtherActivity.this, DailyOtherXibaoActivity.class);
                        break;
                    case "other_artical":
                        intent.setClass(DailyOtherActivity.this, DailyOtherRuanwenActivity.class);
                        break;
                    case "other_scrawl":
                        intent.setClass(DailyOtherActivity.this, DailyOtherTuyaActivity.class);
                        break;
                }
                intent.putExtra("daily_time", selsctTime);
                startActivity(intent);
            }
        }));

    }

    @Override
    public void initData() {
        selsctTime = getIntent().getStringExtra("daily_time");
        Map<String, String> otherParamMap = new HashMap<>();
        otherParamMap.put("searchDay", selsctTime);
        // On success the results are appended without clearing first, and a null data field leaves
        // the list and the view untouched. Errors are ignored, so the list stays as it was.
        NewNetTool.getInstance().startGetRequest(this, true, "/dailyReport/otherDailyReportCount.do", otherParamMap, DailyOtherResultBean.class, new NewCallBack<DailyOtherResultBean>() {
            @Override
            public void onSuccess(DailyOtherResultBean response) {
                if (response.getData() != null) {
                    list.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView. Android throws when asked to unregister a
        // receiver that is not registered, so the two calls must stay matched.
        unregisterReceiver(receiver);
    }

    /**
     * 更新列表
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        // Repeats the initData request for the same day. Unlike initData, it clears the list first
        // and notifies even when data is null, so an empty reply empties the screen.
        @Override
        public void onReceive(Context context, Intent intent) {
            selsctTime = getIntent().getStringExtra("daily_time");
            Map<String, String> otherParamMap = new HashMap<>();
            otherParamMap.put("searchDay", selsctTime);
            NewNetTool.getInstance().startGetRequest(DailyOtherActivity.this, true, "/dailyReport/otherDailyReportCount.do", otherParamMap, DailyOtherResultBean.class, new NewCallBack<DailyOtherResultBean>() {
                @Override
                public void onSuccess(DailyOtherResultBean response) {
                    list.clear();
                    if (response.getData() != null) {
                        list.addAll(response.getData());
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    };
}
