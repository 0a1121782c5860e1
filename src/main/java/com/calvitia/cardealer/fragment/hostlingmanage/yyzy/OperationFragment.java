/*
 * Operations version of the two-tab task page, using fragment_operation and the rbt_yy_wb and
 * rbt_yy_yb buttons, with OperationDidFragment shown first.
 */
package com.calvitia.cardealer.fragment.hostlingmanage.yyzy;

import android.support.v4.app.Fragment;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.fragment.hostlingmanage.TaskTabsFragment;

/**
 * 整备管理（运营专员）：未办/已办两个任务列表，点击切换，先显示未办
 */
public class OperationFragment extends TaskTabsFragment {

    public OperationFragment() {
        // Swapping the last two ids would make the pending button open the done list.
        super(R.layout.fragment_operation, R.id.rbt_yy_wb, R.id.rbt_yy_yb);
    }

    @Override
    protected Fragment newDidFragment() {
        return new OperationDidFragment();
    }

    @Override
    protected Fragment newAlreadyFragment() {
        return new OperationAlreadyFragment();
    }
}
