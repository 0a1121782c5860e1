/*
 * Minimal screen that inflates its layout and sets a title from the systems message string;
 * initData loads nothing.
 */
package com.calvitia.cardealer.activity.message.newBacklog;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;

/**
 * 代办
 */
public class BackLogNewDetailActivity extends BaseActivity {


    @Override
    public void initView() {
        setTitle(getString(R.string.message_systems_title));
    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_message_backlog_detail;
    }
}
