/*
 * Screen that gives its layout resource to BaseActivity through setLayout and sets its title from
 * a string resource in initView; initData does nothing.
 */
package com.calvitia.cardealer.activity.my.my.userBook;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;

/**
 * 用户手册
 */
public class MyUserBookAty extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_my_user_book;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.forgot_password));
    }

    @Override
    public void initData() {
    }

}
