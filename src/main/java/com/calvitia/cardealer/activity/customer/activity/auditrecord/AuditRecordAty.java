/*
 * Lists approval history records and lets the user filter them by today, this week, this month, or
 * a picked year-month. Every filter path sets filterStr and dataStr and then calls getAudit.
 * getAudit posts them as query and querydate; on success it refreshes the three count labels and
 * replaces the contents of dataSource, the list shared with the adapter. The radio group handles
 * day, week and month, while the time button opens a year-month picker whose selection issues the
 * "i" query with a first-of-month date. initData loads the default day view once at start.
 */
package com.calvitia.cardealer.activity.customer.activity.auditrecord;

import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.carloan.AuditRecordAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.AuditListBean;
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
 * 审批记录
 */

public class AuditRecordAty extends BaseActivity {

    @BindView(R.id.audit_choose_cheshangdai_rg)
    RadioGroup auditChooseCheshangdaiRg;

    @BindView(R.id.audit_day_rb)
    RadioButton auditDayRb;

    @BindView(R.id.audit_week_rb)
    RadioButton auditWeekRb;

    @BindView(R.id.audit_moon_rb)
    RadioButton auditMoonRb;

    @BindView(R.id.audit_time_rb)
    RadioButton auditTimeRb;

    @BindView(R.id.audit_manager_rg)
    RadioGroup auditManagerRg;

    @BindView(R.id.audit_rv)
    RecyclerView auditRv;

    private AuditRecordAdapter auditRecordAdapter;

    /**
     * Query code sent as query: d, w and m for the three periods, i for a picked month. It starts
     * at d so the first load shows today.
     */
    private String filterStr = "d";

    /**
     * Date sent as querydate, only when non-empty; null for the period filters.
     */
    private String dataStr = null;

    /**
     * Filled and cleared in place so the adapter keeps the same list instance it was built with.
     */
    private List<AuditListBean.DataBean.RecordsBean> dataSource = new ArrayList<>();

    private TimePickerView timePickerView;

    @Override
    public int setLayout() {
        return R.layout.activity_audit_record_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.audit_title));
    }

    @Override
    public void initData() {
        auditRecordAdapter = new AuditRecordAdapter(this, dataSource);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        auditRv.setLayoutManager(linearLayoutManager);
        auditRv.setAdapter(auditRecordAdapter);
        //车商贷选项不可点击
        findViewById(R.id.audit_choose_cheshangdai_rb).setClickable(false);

        // Returning false leaves touch events unconsumed, so they continue through normal
        // dispatch.
        findViewById(R.id.audit_choose_cheshangdai_rb).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        //默认获取日期数据
        getAudit(filterStr, dataStr);

        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);

        Calendar c = Calendar.getInstance();
        // The year wheel spans thirty years up to the current one: if the current year is Y, it
        // runs from Y-30 through Y.
        timePickerView.setRange(c.get(Calendar.YEAR) - 30, c.get(Calendar.YEAR));
        timePickerView.setTime(new Date());
        // Non-cyclic wheels stop at the range ends instead of wrapping around.
        timePickerView.setCyclic(false);

        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);

                auditTimeRb.setText(simpleDateFormat.format(date));

                // The day is fixed to 01, so a pick shown as YYYY-MM is sent as YYYY-MM-01, the
                // first day of that month.
                dataStr = simpleDateFormat.format(date) + "-01";

                filterStr = "i";

                getAudit(filterStr, dataStr);

                //查询完后重置筛选值
                filterStr = "SELECT";
            }
        });

        auditManagerRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // There is no case for audit_time_rb, so checking it sends no request; that query
                // waits for a picker selection reached through onClick.
                switch (checkedId) {
                    case R.id.audit_day_rb:

                        // Restores the placeholder label that a previous month pick replaced.
                        auditTimeRb.setText(getResources().getString(R.string.xuanzeshijian));

                        //d 天 , w 周, m 月
                        filterStr = "d";
                        // Clearing the date keeps a previous month pick from being sent with the
                        // period filter.
                        dataStr = null;

                        getAudit(filterStr, dataStr);

                        break;

                    case R.id.audit_week_rb:

                        auditTimeRb.setText(getResources().getString(R.string.xuanzeshijian));

                        //d 天 , w 周, m 月
                        filterStr = "w";
                        dataStr = null;


                        getAudit(filterStr, dataStr);


                        break;

                    case R.id.audit_moon_rb:

                        auditTimeRb.setText(getResources().getString(R.string.xuanzeshijian));

                        //d 天 , w 周, m 月
                        filterStr = "m";
                        dataStr = null;


                        getAudit(filterStr, dataStr);


                        break;
                }
            }
        });
    }

    public void getAudit(String filter, String dataStr) {

        Map<String, Object> map = new HashMap<>();

        map.put("query", filter);

        // Null and empty dates both leave querydate out of the request.
        if (dataStr != null && !"".equals(dataStr)) {
            map.put("querydate", dataStr);
        }

        map.put("check", true);
        // Page 1 with size 10000 returns up to 10000 records in one response, so no paging is done
        // here.
        map.put("size", 10000);
        map.put("current", 1);

        NewNetTool.getInstance().startRequestNoSuccess(
                this,
                true,
                "http://loanapp.example/history/infoList",
                map,
                AuditListBean.class,
                new NewCallBack<AuditListBean>() {
                    @Override
                    public void onSuccess(AuditListBean response) {
                        // A missing data object makes the getters throw. The catch then empties
                        // the list and shows a network-error toast instead of leaving stale rows.
                        try {

                            auditDayRb.setText("本日" + "(" + response.getData().getDCount() + ")");
                            auditWeekRb.setText("本周" + "(" + response.getData().getWCount() + ")");
                            auditMoonRb.setText("本月" + "(" + response.getData().getMCount() + ")");

                            // The list is cleared before the null/empty check, so an empty result
                            // removes the rows from the previous filter.
                            dataSource.clear();
                            if (response.getData().getRecords() != null &&
                                    response.getData().getRecords().size() > 0) {

                                dataSource.addAll(response.getData().getRecords());

                            }

                            auditRecordAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            Log.e("AuditRecordAty", "Failed to update audit records", e);
                            dataSource.clear();
                            auditRecordAdapter.notifyDataSetChanged();
                            Utils.showShortToast(getResources().getString(R.string.net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }
        );

    }

    @OnClick(R.id.audit_time_rb)
    public void onClick() {

        timePickerView.show();

    }
}
