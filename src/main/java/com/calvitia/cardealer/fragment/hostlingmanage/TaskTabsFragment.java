/*
 * Base page for hostling management roles: it shows one of two child task lists, pending or done,
 * in the R.id.replace container and swaps them when one of two radio buttons is tapped. Subclasses
 * pass the layout and the two button ids and build the two list fragments. initData depends on
 * initView having already found the buttons, and it starts on the pending list.
 */
package com.calvitia.cardealer.fragment.hostlingmanage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseFragment;

/**
 * 整备管理各角色页：未办/已办两个任务列表，点击切换，先显示未办
 */
public abstract class TaskTabsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Returned by setLayout; this layout must hold both buttons and the replace container.
     */
    private final int layoutId;
    private final int wbId;
    private final int ybId;
    private RadioButton rbtWb;
    private RadioButton rbtYb;

    protected TaskTabsFragment(int layoutId, int wbId, int ybId) {
        this.layoutId = layoutId;
        this.wbId = wbId;
        this.ybId = ybId;
    }

    /** 未办列表 */
    protected abstract Fragment newDidFragment();

    /** 已办列表 */
    protected abstract Fragment newAlreadyFragment();

    @Override
    public int setLayout() {
        return layoutId;
    }

    @Override
    public void initView(View view) {
        rbtWb = (RadioButton) view.findViewById(wbId);
        rbtYb = (RadioButton) view.findViewById(ybId);
    }

    @Override
    public void initData() {
        // Each call creates a fresh list fragment, so switching back to a tab discards the earlier
        // list's state.
        replace(newDidFragment());
        rbtYb.setOnClickListener(this);
        rbtWb.setOnClickListener(this);
    }

    public void replace(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Uses the child fragment manager, so the lists belong to this fragment. commit only
        // schedules the swap, and it throws if the host's state has already been saved.
        fragmentTransaction.replace(R.id.replace, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View view) {
        // A click from any other view falls through and changes nothing. Tapping the tab that is
        // already showing still rebuilds its list.
        if (view.getId() == ybId) {//已办
            replace(newAlreadyFragment());
        } else if (view.getId() == wbId) {//未办
            replace(newDidFragment());
        }
    }
}
