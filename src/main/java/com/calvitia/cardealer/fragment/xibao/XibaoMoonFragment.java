/*
 * Returns the xibao_moon_fragment layout resource from setLayout and leaves initView and initData
 * empty, so nothing beyond the layout is supplied.
 */
package com.calvitia.cardealer.fragment.xibao;

import android.view.View;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseFragment;

public class XibaoMoonFragment extends BaseFragment {
    @Override
    public int setLayout() {
        return R.layout.xibao_moon_fragment;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }
}
