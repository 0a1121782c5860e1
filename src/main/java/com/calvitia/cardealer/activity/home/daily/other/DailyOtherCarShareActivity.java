/*
 * Shows one day's car share records in a list, loaded from the daily report endpoint with type
 * "CarShare". initView builds the adapter over the dataSource list and attaches it with a
 * FullyLinearLayoutManager. initData reads the date passed in the intent and sends the request.
 * The success callback appends the first inner list of the response to that same dataSource list
 * and tells the adapter to redraw. The callback uses the adapter, so initView has to have created
 * it before a response arrives.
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

public class DailyOtherCarShareActivity extends BaseActivity {

    @BindView(R.id.daily_other_car_share_recyclerview)
    public RecyclerView shareRecyclerview;
    /**
     * The adapter is built over this exact list object, so results must be added to it in place;
     * assigning a new list here would leave the adapter showing the old one.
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
        setTitle(getResources().getString(R.string.daily_title_yunying_car_share_title));
        adapter = new DailyOtherCarSharelAdapter(this,dataSource);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        shareRecyclerview.setAdapter(adapter);
        shareRecyclerview.setLayoutManager(manager);

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The caller passes the day under the "daily_time" extra, and it is sent as searchDate;
        // the type value picks which kind of report the shared endpoint returns.
        selectTime =intent.getStringExtra("daily_time");
        Map<String,String> map = new HashMap<>();
        map.put("searchDate",selectTime);
        map.put("type","CarShare");
        NewNetTool.getInstance().startRequest(this, true, "/dailyReport/selectOtherReportList.do", map, DailyOtherShareBean.class, new NewCallBack<DailyOtherShareBean>() {
            @Override
            public void onSuccess(final DailyOtherShareBean response) {
                // The data is a list of lists and only its first inner list is shown. For example,
                // if data holds two inner lists of 4 and 6 items, 4 rows are added. Null or empty
                // data, or a null first entry, leaves the list unchanged.
                if(response.getData() != null && response.getData().size() > 0){
                    if(response.getData().get(0)!=null){
                        dataSource.addAll(response.getData().get(0));
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            // A failed request leaves the list as it was and shows nothing extra.
            @Override
            public void onError(Throwable e) {
                
            }
        });
    }
}
