/*
 * Shows a waiting screen under the banking title, with a done button that only closes the page.
 */
package com.calvitia.cardealer.activity.carloan.global;

import android.view.View;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;

/**
 * 金融服务申请资料已提交，等待审核
 */
public class ShowWaitActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_show_wait;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.banking_title));
    }

    @Override
    public void initData() {
        bindView(R.id.tv_wait_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set, so a caller that started this page for a result receives
                // RESULT_CANCELED.
                finish();
            }
        });
    }
}
