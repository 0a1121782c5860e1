/*
 * Shows the fragment_empty layout and does nothing more: no views are bound and no data is loaded.
 */
package com.calvitia.cardealer.fragment.carloan;

import android.view.View;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseFragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class EmptyFragment extends BaseFragment {


    @Override
    public int setLayout() {
        return R.layout.fragment_empty;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

}
