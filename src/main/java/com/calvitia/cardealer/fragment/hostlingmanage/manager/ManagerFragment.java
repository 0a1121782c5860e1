/*
 * Pricing/manager version of the two-tab task page, using fragment_manager and the rbt_jl_wb and
 * rbt_jl_yb buttons, with ManagerDidFragment shown first.
 */
package com.calvitia.cardealer.fragment.hostlingmanage.manager;

import android.support.v4.app.Fragment;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.fragment.hostlingmanage.TaskTabsFragment;

/**
 * 整备管理（定价/店长）：未办/已办两个任务列表，点击切换，先显示未办
 */
public class ManagerFragment extends TaskTabsFragment {

    public ManagerFragment() {
        // Argument order matters: the second id opens the pending list and the third opens the
        // done list.
        super(R.layout.fragment_manager, R.id.rbt_jl_wb, R.id.rbt_jl_yb);
    }

    @Override
    protected Fragment newDidFragment() {
        return new ManagerDidFragment();
    }

    @Override
    protected Fragment newAlreadyFragment() {
        return new ManagerAlreadyFragment();
    }
}
