/*
 * Confirms a finished password change; its only button signs the user out and opens the login
 * screen.
 */
package com.calvitia.cardealer.activity.my.my.set;

import android.content.Intent;

import butterknife.OnClick;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.login.LoginAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.util.Utils;

public class ChangeLoginPasswordSuccessAty extends BaseActivity {


    @Override
    public int setLayout() {
        return R.layout.activity_change_login_password_success;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.forgot_change_login_password));
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.change_password_sure)
    public void successClick() {
        // Stored user data is cleared before leaving. The two flags start LoginAty in a fresh
        // task, which removes this screen and the password form beneath it from the back stack.
        Utils.clearUserInfo();
        Intent intent = new Intent(MyApp.getmContext(), LoginAty.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
