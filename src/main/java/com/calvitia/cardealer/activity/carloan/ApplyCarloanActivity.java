/*
 * Sets the screen title from the apply_carloan string resource in initData; initView does nothing.
 */
package com.calvitia.cardealer.activity.carloan;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;

public class ApplyCarloanActivity extends BaseActivity {

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        this.setTitle(getString(R.string.apply_carloan));
    }

    @Override
    public int setLayout() {
        return 0;
    }
}
