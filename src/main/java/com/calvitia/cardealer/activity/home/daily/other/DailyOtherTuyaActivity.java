/*
 * Shows one day's "ScrawlShare" records in a list. It uses the same layout, adapter and response
 * bean as the car share and article share screens, with its own title and request type. initView
 * creates the adapter over dataSource and attaches a FullyLinearLayoutManager. initData sends the
 * date extra and type to the report endpoint. On success the first inner list is appended to
 * dataSource and the adapter is refreshed. The callback depends on initView having built the
 * adapter.
 */
package com.calvitia.cardealer.activity.home.daily.other;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.daily.other.DailyOtherCarSharelAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.daily.other.dailyCheck.DailyOtherShareBean;
import com.calvitia.cardealer.model.daily.other.dailyCheck.DailyOtherShareListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyOtherTuyaActivity extends BaseActivity {

    @BindView(R.id.daily_other_car_share_recyclerview)
    public RecyclerView shareRecyclerview;
    /**
     * Results are added to this same list because the adapter was constructed over it.
     */
    private List<DailyOtherShareListBean> dataSource = new ArrayList<>();
    private DailyOtherCarSharelAdapter adapter;
    String selectTime;

    @Override
    public int setLayout() {
        return R.layout.activity_daliy_other_car_share;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.daily_title_yunying_other_tuya));
        adapter = new DailyOtherCarSharelAdapter(this,dataSource);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        shareRecyclerview.setAdapter(adapter);
        shareRecyclerview.setLayoutManager(manager);

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        selectTime =intent.getStringExtra("daily_time");
        Map<String,String> map = new HashMap<>();
        map.put("searchDate",selectTime);
        // The request differs from the sibling screens only in this type value; the date comes
        // from the "daily_time" intent extra.
        map.put("type","ScrawlShare");
        NewNetTool.getInstance().startRequest(this, true, "/dailyReport/selectOtherReportList.do", map, DailyOtherShareBean.class, new NewCallBack<DailyOtherShareBean>() {
            @Override
            public void onSuccess(final DailyOtherShareBean response) {
                // The response's data is nested, and the rows come from its first inner list. An
                // empty outer list or a null first element leaves the screen as it was.
                if(response.getData() != null && response.getData().size() > 0){
                    if(response.getData().get(0)!=null){
                        dataSource.addAll(response.getData().get(0));
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            // Errors are ignored and nothing is shown for them.
            @Override
            public void onError(Throwable e) {
                
            }
        });
    }
}
