/*
 * Shows the daily zhengbei summary for one date. Two figures passed in through the launching
 * intent fill the text views, and a GET request keyed by the same date fills the list below them.
 * The adapter is built once over dataSource in initView, and the request callback refills that
 * list in place and then notifies the adapter.
 */
package com.calvitia.cardealer.activity.home.daily;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.daily.DailyYunyingZhengbeiAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.daily.yunying.DailyYunyingZbBean;
import com.calvitia.cardealer.model.daily.yunying.DailyYunyingZbListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyYunyingZhengbeiActivity extends BaseActivity {
    private List<DailyYunyingZbListBean> dataSource = new ArrayList<>();
    private DailyYunyingZhengbeiAdapter zhengbeiAdapter;
    private LinearLayoutManager linearLayoutManager;
    private String carDate;
    @BindView(R.id.daily_zb_revenue_tv)
    public TextView carNumTv;
    @BindView(R.id.daily_zb_pay_tv)
    public TextView payTv;
    @BindView(R.id.daily_yunying_zb_recyclerview)
    public RecyclerView getCarRecyclerview;

    @Override
    public int setLayout() {
        return R.layout.activity_daliy_yunying_zb_car;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.daily_title_yunying_zhengbei_today));
        zhengbeiAdapter = new DailyYunyingZhengbeiAdapter(this, dataSource);
        linearLayoutManager = new FullyLinearLayoutManager(this);
        getCarRecyclerview.setAdapter(zhengbeiAdapter);
        getCarRecyclerview.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initData() {
        // The date extra is the request's only parameter, so the list shows what the server
        // returns for that day.
        carDate = getIntent().getStringExtra("date");
        carNumTv.setText(getIntent().getStringExtra("zb_day_num_yunyiing"));
        payTv.setText(getIntent().getStringExtra("zb_day_amount_yunyiing"));
        Map<String, String> map = new HashMap<>();
        map.put("date", carDate);
        NewNetTool.getInstance().startGetRequest(this, true, "/dailyReport/getZbMsgByDate.do", map, DailyYunyingZbBean.class, new NewCallBack<DailyYunyingZbBean>() {
            @Override
            public void onSuccess(DailyYunyingZbBean response) {
                // Cleared before refilling so each reply replaces earlier rows. A null or empty
                // data list leaves the list empty, and an error leaves it untouched.
                dataSource.clear();
                if (response.getData() != null && response.getData().size() > 0) {
                    dataSource.addAll(response.getData());
                }
                zhengbeiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
