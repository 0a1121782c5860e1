/*
 * Shows the reception entries for one date and opens a detail screen for a tapped entry. initData
 * shows the count passed in by the summary screen and loads the list for the "date" extra.
 * receptionData replaces dataSource in place and notifies the adapter. A broadcast with the action
 * "thumbs" triggers the same reload; the receiver is registered in initView and unregistered in
 * onDestroy.
 */
package com.calvitia.cardealer.activity.home.daily;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.daily.DailyYunyingReceptionAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.daily.yunying.DailyYunyingReceptionBean;
import com.calvitia.cardealer.model.daily.yunying.DailyYunyingReceptionListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.view.FullyLinearLayoutManager;
import com.calvitia.cardealer.view.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyYunyingReceptionActivity extends BaseActivity {
    @BindView(R.id.daily_reception_people_num_tv)
    public TextView peopleNumtTv;// 总人数
    @BindView(R.id.daily_yunying_reception_recyclerview)
    public RecyclerView receptionRecyclerview;
    private DailyYunyingReceptionAdapter receptionAdapter;
    private LinearLayoutManager linearLayoutManager;
    private List<DailyYunyingReceptionListBean> dataSource = new ArrayList<DailyYunyingReceptionListBean>();
    private String carDate;

    /**
     * Any broadcast carrying this action reloads the list, whatever else the broadcast holds.
     */
    public static final String Action = "thumbs";

    @Override
    public int setLayout() {
        return R.layout.activity_daliy_yunying_reception;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.daily_title_yunying_reception_today));
        receptionAdapter = new DailyYunyingReceptionAdapter(this, dataSource);
        linearLayoutManager = new FullyLinearLayoutManager(this);
        receptionRecyclerview.setAdapter(receptionAdapter);
        receptionRecyclerview.setLayoutManager(linearLayoutManager);
        receptionRecyclerview.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(DailyYunyingReceptionActivity.this
                        , DailyYunyingReceptionDetailActivity.class);
                // position indexes dataSource, the adapter's own list, so it matches the tapped
                // row as long as the list was not reloaded in between.
                intent.putExtra("reception_id", dataSource.get(position).getChildId());
                intent.putExtra("reception_detail_num", dataSource.get(position).getRecpCount());
                intent.putExtra("reception_detail_name", dataSource.get(position).getName());
                //传时间
                intent.putExtra("date", carDate);

                //传id和点赞的情况传到详情页面
                intent.putExtra("carId", dataSource.get(position).getId());
                intent.putExtra("zjlZAN", dataSource.get(position).getZjlZanIf());
                intent.putExtra("accountZAN", dataSource.get(position).getAccountZanIf());
                intent.putExtra("zanId", dataSource.get(position).getZanId());
                intent.putExtra("phone", dataSource.get(position).getReceperPhone());


                startActivity(intent);
            }
        }));


        IntentFilter filter = new IntentFilter(Action);
        // receiver is set by a field initialiser, so it already exists when initView registers it.
        registerReceiver(receiver, filter);
    }

    @Override
    public void initData() {
        peopleNumtTv.setText(getIntent().getStringExtra("reception_yunyiing"));
        // receptionData reads carDate, and a reload triggered by the broadcast reuses the same
        // date.
        carDate = getIntent().getStringExtra("date");

        receptionData();
    }

    public void receptionData() {
        Map<String, String> map = new HashMap<>();
        map.put("date", carDate);
        NewNetTool.getInstance().startGetRequest(this, true, "/dailyReport/getReceptionByDate.do", map, DailyYunyingReceptionBean.class, new NewCallBack<DailyYunyingReceptionBean>() {
            @Override
            public void onSuccess(DailyYunyingReceptionBean dailyyunyiingreceptionbean) {
                // Clearing first makes every call, including broadcast reloads, replace the list
                // instead of appending to it. A null or empty response leaves the list empty.
                dataSource.clear();
                if (dailyyunyiingreceptionbean.getData() != null && dailyyunyiingreceptionbean.getData().size() > 0) {
                    dataSource.addAll(dailyyunyiingreceptionbean.getData());
                }

                receptionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each registration made in initView is paired with this single removal, so the receiver
        // is released together with the Activity.
        unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            receptionData();
        }
    };
}
