/*
 * Gives support-library fragments a fixed order: initMustData runs once in onCreate, and each time
 * the view is built, onCreateView inflates setLayout, binds it with ButterKnife, then calls
 * initView and initData.
 */
package com.calvitia.cardealer.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类（support 库）：加载布局、绑定控件，再初始化控件和数据
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 设置 显示布局id
     */
    public abstract int setLayout();

    /**
     * 初始化各控件
     */
    public abstract void initView(View view);

    /**
     * 初始化 数据
     */
    public abstract void initData();

    /**
     * 每个 Fragment 创建时只执行一次（注册广播等）
     */
    public void initMustData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMustData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayout(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }
}
