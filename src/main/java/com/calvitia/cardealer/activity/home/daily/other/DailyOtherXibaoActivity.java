/*
 * Shows one day's "other_news" items and toggles an empty-state view depending on the result. It
 * reuses the car share layout, but with its own adapter and a flat response bean. initView
 * attaches DailyYunyingOtherXibaoAdapter over dataSource. initData sends the date extra and type
 * to the shared report endpoint. The callbacks either append results and hide the placeholder, or
 * show the placeholder when nothing arrives or the request fails.
 */
package com.calvitia.cardealer.activity.home.daily.other;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.daily.other.DailyYunyingOtherXibaoAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.daily.other.dailyCheck.DailyOtherXibaoBean;
import com.calvitia.cardealer.model.daily.other.dailyCheck.DailyOtherXibaoListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyOtherXibaoActivity extends BaseActivity {

    /**
     * Both views come from the shared car share layout, so these ids must exist there.
     */
    @BindView(R.id.daily_other_car_share_recyclerview)
    public RecyclerView shareRecyclerView;
    /**
     * Placeholder container shown when there are no items and hidden when items are present.
     */
    @BindView(R.id.daily_other_car_share_image)
    public RelativeLayout no_data_list_image;
    private List<DailyOtherXibaoListBean> dataSource = new ArrayList<>();
    private DailyYunyingOtherXibaoAdapter adapter;
    private String selectTime;


    @Override
    public int setLayout() {
        return R.layout.activity_daliy_other_car_share;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.daily_title_yunying_xibao_title));
        adapter = new DailyYunyingOtherXibaoAdapter(this, dataSource);
        shareRecyclerView.setAdapter(adapter);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        shareRecyclerView.setLayoutManager(manager);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        selectTime = intent.getStringExtra("daily_time");
        Map<String,String> map = new HashMap<>();
        map.put("searchDate",selectTime);
        // Unlike the share screens, this type yields a flat list, parsed into DailyOtherXibaoBean.
        map.put("type","other_news");
        NewNetTool.getInstance().startRequest(this, true, "/dailyReport/selectOtherReportList.do", map, DailyOtherXibaoBean.class, new NewCallBack<DailyOtherXibaoBean>() {

            @Override
            public void onSuccess(DailyOtherXibaoBean response) {


                // A non-empty result hides the placeholder and appends every item. For example, 3
                // items hide the image and grow the list by 3. A size of zero shows the
                // placeholder and leaves the list untouched.
                if(response.getData().size()!=0){
                    no_data_list_image.setVisibility(View.GONE);
                    dataSource.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                }else {
                    no_data_list_image.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows the empty-state view, the same as an empty result.
                no_data_list_image.setVisibility(View.VISIBLE);

            }


        });
    }
}
