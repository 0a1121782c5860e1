/*
 * Hosts two tabs of the zby task list and swaps a child fragment into the replace container when
 * either radio button is clicked. The not-done list is shown first.
 */
package com.calvitia.cardealer.fragment.hostlingmanage.zby;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseFragment;

public class HostlingFragment extends BaseFragment implements View.OnClickListener {

    private RadioButton rbtZbWb;
    private RadioButton rbtZbYb;

    @Override
    public int setLayout() {
        return R.layout.fragment_hostling;
    }

    @Override
    public void initView(View view) {
        rbtZbWb = (RadioButton) view.findViewById(R.id.rbt_zb_wb);
        rbtZbYb = (RadioButton) view.findViewById(R.id.rbt_zb_yb);
    }

    @Override
    public void initData() {
        // Fills the container before any click, so the view opens on the not-done list.
        replace(new HostDidFragment());
        rbtZbYb.setOnClickListener(this);
        rbtZbWb.setOnClickListener(this);
    }

    /**
     * Uses the child fragment manager, so the list fragments belong to this fragment. Each tab
     * click passes a new instance, so a tab is never reused.
     */
    public void replace(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.replace, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rbt_zb_yb://已办
                replace(new HostAlreadyFragment());
                break;
            case R.id.rbt_zb_wb://未办
                replace(new HostDidFragment());
                break;
        }
    }
}
