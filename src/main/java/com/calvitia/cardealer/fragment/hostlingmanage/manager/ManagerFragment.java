package com.calvitia.cardealer.fragment.hostlingmanage.manager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseFragment;

/**
 * 整备管理（定价/店长）：未办/已办两个任务列表，点击切换，先显示未办
 */
public class ManagerFragment extends BaseFragment implements View.OnClickListener {

    private RadioButton rbtWb;
    private RadioButton rbtYb;

    @Override
    public int setLayout() {
        return R.layout.fragment_manager;
    }

    @Override
    public void initView(View view) {
        rbtWb = (RadioButton) view.findViewById(R.id.rbt_jl_wb);
        rbtYb = (RadioButton) view.findViewById(R.id.rbt_jl_yb);
    }

    @Override
    public void initData() {
        replace(new ManagerDidFragment());
        rbtYb.setOnClickListener(this);
        rbtWb.setOnClickListener(this);
    }

    public void replace(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.replace, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rbt_jl_yb://已办
                replace(new ManagerAlreadyFragment());
                break;
            case R.id.rbt_jl_wb://未办
                replace(new ManagerDidFragment());
                break;
        }
    }
}
