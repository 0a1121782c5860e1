/*
 * Shows the car-acquisition detail for the date passed in by the daily summary screen. The two
 * header figures come straight from the Intent extras. The list is fetched from the server for the
 * same "date" extra and appended into dataSource, the list the adapter was built on. A failed
 * request leaves the list empty and shows nothing.
 */
package com.calvitia.cardealer.activity.home.daily;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.daily.DailyYunyingGetCarAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.daily.yunying.DailyYunyingGetBean;
import com.calvitia.cardealer.model.daily.yunying.DailyYunyingGetCarListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyYunyingGetCarActivity extends BaseActivity {
    @BindView(R.id.daily_get_car_revenue_tv)
    public TextView carNumTv;//收车量
    @BindView(R.id.daily_get_car_pay_tv)
    public TextView payTv;//日集权金额
    @BindView(R.id.daily_yunying_get_car_recyclerview)
    public RecyclerView getCarRecyclerview;
    private DailyYunyingGetCarAdapter getCarAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The adapter holds this same list object, so rows appear only when it is changed in place and
     * the adapter is notified, not when a new list is assigned.
     */
    private List<DailyYunyingGetCarListBean> dataSource = new ArrayList<DailyYunyingGetCarListBean>();

    private String carDate;

    @Override
    public int setLayout() {
        return R.layout.activity_daliy_yunying_get_car;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.daily_title_yunying_get_car_today));

        getCarAdapter = new DailyYunyingGetCarAdapter(this,dataSource);
        linearLayoutManager= new FullyLinearLayoutManager(this);
        getCarRecyclerview.setAdapter(getCarAdapter);
        getCarRecyclerview.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initData() {
        // The header values are shown as received from the summary screen and are not fetched
        // again here.
        carDate = getIntent().getStringExtra("date");
        carNumTv.setText(getIntent().getStringExtra("get_cat_day_num_yunyiing"));
        payTv.setText(getIntent().getStringExtra("get_cat_day_amount_yunyiing"));



        Map<String,String> map = new HashMap<>();
        map.put("date",carDate);
        NewNetTool.getInstance().startGetRequest(this, true, "/dailyReport/getAcqCarMsgByDate.do", map, DailyYunyingGetBean.class, new NewCallBack<DailyYunyingGetBean>() {
            @Override
            public void onSuccess(DailyYunyingGetBean dailyyunyinggetbean) {
                // A null or empty response list adds nothing, and the adapter is notified either
                // way.
                if (dailyyunyinggetbean.getData() != null && dailyyunyinggetbean.getData().size() >0 ){
                    dataSource.addAll(dailyyunyinggetbean.getData());
                }
                getCarAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
