/*
 * Fills two lists with placeholder rows and asks two adapters to redraw, without any network
 * request. It uses the same two-RecyclerView layout as DailyUserDescrActivity. initData adds
 * eleven entries to dataSource1, then calls yesAdapter, and adds eight entries to dataSource, then
 * calls checkAdapter. Every entry is the same bean object.
 */
package com.calvitia.cardealer.activity.home.daily.other;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.daily.other.DailyYunyingOtherCheckAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.daily.other.dailyCheck.DailyOtherShareListBean;

import java.util.ArrayList;
import java.util.List;

public class DailyOtherDailyCheckActivity extends BaseActivity {

    @BindView(R.id.daily_other_daily_check_recyclerview)
    public RecyclerView checkRecyclerview;
    @BindView(R.id.daily_other_daily_check_yes_recyclerview)
    public RecyclerView yesRecclerView;
    private DailyYunyingOtherCheckAdapter checkAdapter;
    private DailyYunyingOtherCheckAdapter yesAdapter;
    private List<DailyOtherShareListBean> dataSource = new ArrayList<>();
    private List<DailyOtherShareListBean> dataSource1 = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_daliy_other_daily_check;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // A single instance backs every row, so a change to it shows up in all nineteen entries at
        // once.
        DailyOtherShareListBean b =new DailyOtherShareListBean();
        dataSource1.add(b);
        dataSource1.add(b);
        dataSource1.add(b);
        dataSource1.add(b);
        dataSource1.add(b);
        dataSource1.add(b);
        dataSource1.add(b);
        dataSource1.add(b);
        dataSource1.add(b);
        dataSource1.add(b);
        dataSource1.add(b);
        // The redraw for yesAdapter follows the eleven additions to dataSource1.
        yesAdapter.notifyDataSetChanged();
        dataSource.add(b);
        dataSource.add(b);
        dataSource.add(b);
        dataSource.add(b);
        dataSource.add(b);
        dataSource.add(b);
        dataSource.add(b);
        dataSource.add(b);
        // checkAdapter is notified after the eight additions to dataSource.
        checkAdapter.notifyDataSetChanged();
    }
}
