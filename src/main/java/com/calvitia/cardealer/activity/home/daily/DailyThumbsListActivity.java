/*
 * Shows the thumbs-up entries for one chosen day, grouped in an expandable list that stays fully
 * expanded. initData loads the list for today. Tapping the date row opens a year-month-day picker;
 * choosing a past date reloads the list, while a future date only shows a toast. thumbsData sends
 * the date, keeps only the groups with a non-empty zan list and expands each one. When the screen
 * was started with type "1", leaving by the title back button or the back key opens
 * DailyUserSonActivity before finishing.
 */
package com.calvitia.cardealer.activity.home.daily;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.daily.dailyUser.dailySon.DailyUserSonActivity;
import com.calvitia.cardealer.adapter.daily.DailyThumbsListAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.daily.yunying.DailyThumbsListBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 点赞列表
 */

public class DailyThumbsListActivity extends BaseActivity {

    @BindView(R.id.expandable_listview)
    public ExpandableListView listView;
    @BindView(R.id.thumbs_dates)
    public TextView thumbsDates;
    @BindView(R.id.no_thumbs_image)
    public RelativeLayout thumbsLayout;

    /**
     * The type extra; only the value "1" changes back navigation.
     */
    private String type;
    /**
     * Shared with the adapter. thumbsData clears and refills it in place, so the adapter keeps
     * seeing the same list.
     */
    private List<DailyThumbsListBean.DataBean> thumbsList = new ArrayList<>();
    private DailyThumbsListAdapter adapter;
    private TimePickerView timePickerView;
    /**
     * Set from Utils.getCurrentTimeCNTwo at start and shown in thumbsDates, then replaced by the
     * picker's date in yyyy-MM-dd form.
     */
    private String carDate;

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.daily_zan_list));
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initData() {
        carDate = Utils.getCurrentTimeCNTwo();
        thumbsDates.setText(carDate);
        thumbsData(Utils.getCurrentTimeCNOne());

        // Removing the group indicator, together with the group click listener below, keeps groups
        // from being toggled by taps; thumbsData expands every group.
        listView.setGroupIndicator(null);
        adapter = new DailyThumbsListAdapter(this, thumbsList);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes the tap, so the group does not collapse.
                return true;
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_daily_thumbs;
    }

    @OnClick(R.id.thumbs_date_layout)
    public void onClick() {
        choseDate();
    }

    /**
     * 日历选择器
     */
    public void choseDate() {
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar nowCalendar = Calendar.getInstance();
        // Years run from thirty before the current year up to the current year: for a current year
        // Y, the picker offers Y-30 to Y.
        timePickerView.setRange(nowCalendar.get(Calendar.YEAR) - 30, nowCalendar.get(Calendar.YEAR));
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);

        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat gennerTime = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
                String times = gennerTime.format(date);
                Date nowDate = new Date();
                // Only dates strictly before the present moment are accepted. The displayed text
                // uses dots while the request uses dashes, so a day shown as yyyy.MM.dd is sent as
                // yyyy-MM-dd.
                if (nowDate.after(date)) {
                    thumbsDates.setText(times);
                    SimpleDateFormat getTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    carDate = getTime.format(date);
                    thumbsData(carDate);
                } else {
                    Utils.showShortToast(getResources().getString(R.string.daily_chose_date));
                }
            }
        });
        timePickerView.show();
    }

    @Override
    public void initTitle() {
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With type "1" the user is sent to DailyUserSonActivity rather than just
                    // back; any other or missing type only finishes.
                    if ("1".equals(type)) {
                        Intent myDailyIntent = new Intent(DailyThumbsListActivity.this, DailyUserSonActivity.class);
                        startActivity(myDailyIntent);
                        finish();
                    } else {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("1".equals(type)) {
                Intent myDailyIntent = new Intent(DailyThumbsListActivity.this, DailyUserSonActivity.class);
                startActivity(myDailyIntent);
                finish();
            } else {
                finish();
            }
            // The back key finishes the activity here without calling the superclass; every other
            // key goes to the superclass.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // 列表数据请求
    public void thumbsData(String date) {
        // Sent as createTime. Callers pass either today's date from Utils.getCurrentTimeCNOne or
        // the picker's yyyy-MM-dd string.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("createTime", date);
        NewNetTool.getInstance().startRequest(this, true, "/dailyReport/selectZanList.do", paramMap, DailyThumbsListBean.class, new NewCallBack<DailyThumbsListBean>() {
            @Override
            public void onSuccess(DailyThumbsListBean response) {
                // Cleared first so each reply replaces the previous day's groups; a null response
                // leaves the list empty.
                thumbsList.clear();
                if (response != null) {
                    if (response.getData().size() > 0) {
                        for (int i = 0; i < response.getData().size(); i++) {
                            // Groups whose zanList is empty are dropped, so positions in
                            // thumbsList need not match positions in the response.
                            if (response.getData().get(i).getZanList().size() != 0) {
                                thumbsList.add(response.getData().get(i));
                            }
                        }
                        // Expands by position in the filtered list, which is also what the adapter
                        // shows.
                        for (int i = 0; i < thumbsList.size(); i++) {
                            listView.expandGroup(i);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the list is emptied, so the previous day's entries are not left on
                // screen.
                thumbsList.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }
}
