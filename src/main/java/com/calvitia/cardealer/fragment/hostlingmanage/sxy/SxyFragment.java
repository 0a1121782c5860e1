/*
 * Hosts two list fragments in the R.id.replace container and switches between them with two radio
 * buttons. Both children are created once in initView and reused, so their fields survive
 * switching. refreshInt records which child is shown, and onActivityResult forwards results to
 * that child. A 666 result from the screen opened by addClick therefore reloads the visible list.
 */
package com.calvitia.cardealer.fragment.hostlingmanage.sxy;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.hostlingmanage.sxy.ZhengbeiAddActivity;
import com.calvitia.cardealer.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 正倍管理（受续员）-主页面
 */

public class SxyFragment extends BaseFragment implements View.OnClickListener {
    private RadioButton rbtSxyWb; //待办
    private RadioButton rbtSxyYb; //已办
    /**
     * Index 0 is SxyDidFragment and index 1 is FormalitiesFragment; refreshInt and the click
     * handlers rely on this order.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    private int refreshInt;

    @Override
    public int setLayout() {
        return R.layout.fragment_zhengbei_sxy;
    }

    @Override
    public void initView(View view) {
        rbtSxyWb = (RadioButton) view.findViewById(R.id.rbt_sxy_wb);
        rbtSxyYb = (RadioButton) view.findViewById(R.id.rbt_sxy_yb);

        //数据（正倍）待办
        refreshInt=0;
        fragmentList.add(new SxyDidFragment());
        //数据（正倍）已办
        fragmentList.add(new FormalitiesFragment());

    }

    @Override
    public void initData() {
        // Shows index 0 first, matching refreshInt being set to 0 in initView.
        replace(fragmentList.get(0));

        rbtSxyWb.setOnClickListener(this);
        rbtSxyYb.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rbt_sxy_wb:
                refreshInt=0;
                replace(fragmentList.get(0));
                break;

            case R.id.rbt_sxy_yb:
                refreshInt=1;
                replace(fragmentList.get(1));
                break;
            default:
                break;
        }
    }
    public void replace(Fragment fragment) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Replace removes whatever fragment is in the container before adding the given one;
        // commit schedules the change rather than running it at once.
        transaction.replace(R.id.replace, fragment);
        transaction.commit();

    }
    //添加正倍，进入新页面
    @OnClick(R.id.iv_btn_sxy_add)
    public void addClick(){
        startActivityForResult(new Intent(getContext(), ZhengbeiAddActivity.class),999);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: after tapping rbt_sxy_yb, refreshInt is 1, so a 666 result reaches
        // FormalitiesFragment and it reloads.
        fragmentList.get(refreshInt).onActivityResult(requestCode, resultCode, data);
    }
}
