/*
 * Binds a RecyclerView from xibao_day_fragment via ButterKnife; initView and initData do nothing,
 * so the list gets no layout manager, adapter or data here.
 */
package com.calvitia.cardealer.fragment.xibao;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseFragment;

public class XibaoDayFragment extends BaseFragment {


    @BindView(R.id.xibao_day_rv)
    RecyclerView xibaoDayRv;

    @Override
    public int setLayout() {
        return R.layout.xibao_day_fragment;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {

    }
}
