/*
 * Declares a car sale assessment screen. It names its layout, sets its title from a string
 * resource, and exposes three annotation-bound fields for customer name, phone and car type;
 * initData hands off to getInternet.
 */
package com.calvitia.cardealer.activity.home.weidian;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;

public class SellCarPriceAty extends BaseActivity {
    @BindView(R.id.wd_sell_customer_name_ed)
    public EditText nameEd;
    @BindView(R.id.wd_sell_customer_phone_ed)
    public EditText phoneEd;
    @BindView(R.id.wd_sell_car_type_ed)
    public TextView carTypeEd;

    @Override
    public int setLayout() {
        return R.layout.activity_my_wd_sell_price_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.wd_sell_car_assess));
    }

    @Override
    public void initData() {
        getInternet();
    }

    private void getInternet() {
    }
}
