/*
 * Runs the same inflate, bind, initView, initData sequence as BaseFragment, but for framework
 * fragments and with no once-per-instance hook, so all of it repeats whenever the view is rebuilt.
 */
package com.calvitia.cardealer.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类（framework android.app.Fragment，供 MainActivity 的首页使用）
 */
public abstract class BaseFragment1 extends Fragment {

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setLayout(), container, false);
        // Binding comes after inflation, so initView sees the bound fields.
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }
}
