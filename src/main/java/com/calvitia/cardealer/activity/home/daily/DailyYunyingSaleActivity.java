/*
 * Shows the daily car-sales summary for one date. The car count, revenue and gross profit extras
 * from the launching intent go straight into three text views, and a GET request with that date
 * fills the sold-car list. initView builds the adapter over dataSource and attaches it with a
 * FullyLinearLayoutManager; the request callback rewrites that same list and calls
 * notifyDataSetChanged.
 */
package com.calvitia.cardealer.activity.home.daily;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.daily.DailyYunyingSaleAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.daily.yunying.DailyYunyingSaleBean;
import com.calvitia.cardealer.model.daily.yunying.DailyYunyingSaleListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyYunyingSaleActivity extends BaseActivity {
    private List<DailyYunyingSaleListBean> dataSource = new ArrayList<>();
    private DailyYunyingSaleAdapter dailyYunyingAdapter;
    private LinearLayoutManager linearLayoutManager;
    private String carDate;
    private String saleCarNum;
    private String saleDayAmount;
    private String dayProfit;
    @BindView(R.id.daily_sale_car_all_car_num)
    public TextView caeNumTv;
    @BindView(R.id.daily_sale_car_revenue_tv)
    public TextView revenueTv;
    @BindView(R.id.daily_sale_car_gross_profit_tv)
    public TextView profitTv;
    @BindView(R.id.daily_yunying_sale_recyclerview)
    public RecyclerView saleRecyclerview;


    @Override
    public int setLayout() {
        return R.layout.activity_daliy_yunying_sale_car;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.daily_title_yunying_sale_car_today));
        dailyYunyingAdapter = new DailyYunyingSaleAdapter(this, dataSource);
        linearLayoutManager = new FullyLinearLayoutManager(this);
        saleRecyclerview.setAdapter(dailyYunyingAdapter);
        saleRecyclerview.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initData() {
        // The summary figures are shown as the strings the caller passed, with no formatting or
        // parsing here.
        saleCarNum = getIntent().getStringExtra("sale_Car_Num");
        caeNumTv.setText(saleCarNum);
        saleDayAmount = getIntent().getStringExtra("saleDayAmount");
        revenueTv.setText(saleDayAmount);
        dayProfit = getIntent().getStringExtra("dayProfit");
        profitTv.setText(dayProfit);
        carDate = getIntent().getStringExtra("date");
        Map<String, String> map = new HashMap<>();
        map.put("date", carDate);
        NewNetTool.getInstance().startGetRequest(this, true, "/dailyReport/getSelledCarMsgByDate.do", map, DailyYunyingSaleBean.class, new NewCallBack<DailyYunyingSaleBean>() {
            @Override
            public void onSuccess(DailyYunyingSaleBean response) {
                // Clearing first makes each reply replace the rows rather than append to them.
                // When data is null or empty the list stays empty, and onError changes nothing, so
                // the list keeps its previous rows.
                dataSource.clear();
                if (response.getData() != null && response.getData().size() > 0) {
                    dataSource.addAll(response.getData());
                }
                // The adapter was built over dataSource in initView, so here it is told that the
                // rows changed.
                dailyYunyingAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
