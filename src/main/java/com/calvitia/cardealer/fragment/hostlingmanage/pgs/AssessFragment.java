/*
 * Assessor version of the two-tab task page, using fragment_assess and the rbt_pg_wb and rbt_pg_yb
 * buttons, with AssessDidFragment shown first.
 */
package com.calvitia.cardealer.fragment.hostlingmanage.pgs;

import android.support.v4.app.Fragment;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.fragment.hostlingmanage.TaskTabsFragment;

/**
 * 整备管理（评估师）：未办/已办两个任务列表，点击切换，先显示未办
 */
public class AssessFragment extends TaskTabsFragment {

    public AssessFragment() {
        // The second id is the pending button and the third is the done button, matching the base
        // constructor's order.
        super(R.layout.fragment_assess, R.id.rbt_pg_wb, R.id.rbt_pg_yb);
    }

    @Override
    protected Fragment newDidFragment() {
        return new AssessDidFragment();
    }

    @Override
    protected Fragment newAlreadyFragment() {
        return new AssessAlreadyFragment();
    }
}
