/*
 * Shows, for today, a header and list of reported entries and a header and list of unreported
 * entries. It uses the two-list layout shared with DailyOtherDailyCheckActivity. initView only
 * sets the title. initData builds today's date and requests the report summary. All list setup
 * happens in the success callback: it fills the two TextViews, takes the two lists from the
 * response, creates both adapters and their layout managers, and turns off nested scrolling on
 * each RecyclerView. Until a response arrives the RecyclerViews have no adapter, and a failed
 * request leaves them that way.
 */
package com.calvitia.cardealer.activity.home.daily.other;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.daily.other.DailyYunyingOtherCheckAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.daily.user.DailyUserTongjiBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.view.FullyLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyUserDescrActivity extends BaseActivity {

    @BindView(R.id.daily_other_daily_check_recyclerview)
    public RecyclerView checkRecyclerview;
    @BindView(R.id.daily_other_daily_check_yes_recyclerview)
    public RecyclerView yesRecclerView;


    private DailyYunyingOtherCheckAdapter checkAdapter;
    private DailyYunyingOtherCheckAdapter yesAdapter;
    /**
     * Replaced wholesale by the response list; this works because the adapters are only created
     * afterwards, over the new lists.
     */
    private List<DailyUserTongjiBean.DataBean.ListReportedBean> dataSource = new ArrayList<>();
    private List<DailyUserTongjiBean.DataBean.ListUnreportBean> dataSource1 = new ArrayList<>();
    /**
     * Receives the unreported title text in the success callback.
     */
    @BindView(R.id.weifa_tv)
    TextView weifaTv;
    @BindView(R.id.yifa_tv)
    TextView yifaTv;


    @Override
    public int setLayout() {
        return R.layout.activity_daliy_other_daily_check;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.daily_title_yunying_other_people));


    }

    @Override
    public void initData() {
        // The date is the device's current day in its default time zone, formatted as a four-digit
        // year, month and day joined by hyphens. No intent extra is read here.
        Date day = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String time = df.format(day);

        Map<String, String> map = new HashMap<>();
        map.put("reportDate", time);
        NewNetTool.getInstance().startRequest(this, true, "/dailyReport/dailyReportShowInfo.do", map, DailyUserTongjiBean.class, new NewCallBack<DailyUserTongjiBean>() {


            @Override
            public void onSuccess(final DailyUserTongjiBean response) {
                // weifaTv takes the unreported title and yifaTv the reported one.
                weifaTv.setText(response.getData().getTitleUnreport());
                yifaTv.setText(response.getData().getTitleReported());
                dataSource = response.getData().getListReported();
                dataSource1 = response.getData().getListUnreport();

                // The reported list goes to checkRecyclerview through the constructor with the
                // extra leading 1. The two-argument constructor is used for the unreported list
                // below.
                checkAdapter = new DailyYunyingOtherCheckAdapter(1,DailyUserDescrActivity.this, dataSource);
                checkRecyclerview.setAdapter(checkAdapter);
                FullyLinearLayoutManager manager = new FullyLinearLayoutManager(DailyUserDescrActivity.this);
                checkRecyclerview.setLayoutManager(manager);
                // Nested scrolling is switched off for each list.
                checkRecyclerview.setNestedScrollingEnabled(false);

                // The unreported list is shown in yesRecclerView.
                yesAdapter = new DailyYunyingOtherCheckAdapter(DailyUserDescrActivity.this, dataSource1);
                yesRecclerView.setAdapter(yesAdapter);
                FullyLinearLayoutManager manager1 = new FullyLinearLayoutManager(DailyUserDescrActivity.this);
                yesRecclerView.setNestedScrollingEnabled(false);
                yesRecclerView.setLayoutManager(manager1);


            }

            // On failure the headers keep their layout text and neither list gets an adapter.
            @Override
            public void onError(Throwable e) {

            }


        });

    }
}
