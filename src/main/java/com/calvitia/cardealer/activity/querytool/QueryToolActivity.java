/*
 * Query tool menu screen whose three tappable layouts are wired to handlers by the generated view
 * binding. Only the maintenance records handler does anything: it opens QueryToolDetailActivity
 * with a title and a flag extra.
 */
package com.calvitia.cardealer.activity.querytool;

import android.content.Intent;

import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;

/**
 * 查询工具页面
 */
public class QueryToolActivity extends BaseActivity {

    @Override
    public void initView() {
        setTitle(getString(R.string.query_tool_text));
    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_query_tool;
    }

    @OnClick(R.id.car_evaluation_layout)
    public void carEvaluationLayout(){
    }

    @OnClick(R.id.maintenance_records_layout)
    public void maintenanceRecordsLayout(){
        // The flag value "1" is what QueryToolDetailActivity checks before it picks a URL and
        // loads the page; any other value leaves that screen's web view without a page.
        Intent intentCarWashes = new Intent(QueryToolActivity.this, QueryToolDetailActivity.class);
        intentCarWashes.putExtra("title", getString(R.string.emission_standards_text));
        intentCarWashes.putExtra("flag", "1");
        startActivity(intentCarWashes);
    }

    @OnClick(R.id.illegal_inquiries_layout)
    public void illegalInquiriesLayout(){
    }
}
