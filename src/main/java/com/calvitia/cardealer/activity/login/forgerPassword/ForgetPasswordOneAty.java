/*
 * First step of password recovery: takes a phone number, rejects it locally if RegexUtils.isMobile
 * fails, and asks "/isAccountExist.do" about that account. The retCode in the reply decides the
 * path. Two codes keep the user on this page with a tip toast. Any other code opens
 * ForgetPasswordTwolAty with the number under "account_intent" and closes this page.
 */
package com.calvitia.cardealer.activity.login.forgerPassword;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.RegexUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码第一页
 */

public class ForgetPasswordOneAty extends BaseActivity {


    @BindView(R.id.forgetpassword_one_phone_et)
    public EditText etPhone;
    private String tel;


    @Override
    public int setLayout() {
        return R.layout.activity_forget_password_one_aty;
    }

    @Override
    public void initView() {

        setTitle(getResources().getString(R.string.login_forget_password));

    }

    @Override
    public void initData() {

    }

    /**
     * Each click reads the field again, so a corrected number is revalidated before any request is
     * sent.
     */
    @OnClick(R.id.forget_password_one_next_tv)
    public void forgetPasswordClick() {

        tel = etPhone.getText().toString();

        if (!RegexUtils.isMobile(tel)) {
            Utils.showShortToast(getResources().getString(R.string.register_phone_error_tip));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("account", tel);

        // This page uses startRequestNoSuccess rather than startRequest, and onSuccess branches on
        // the retCode itself.
        NewNetTool.getInstance().startRequestNoSuccess(this, true, "/isAccountExist.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean response) {

                // A retCode of "0000" shows the forget_password_no_user_tip string and "0060"
                // shows the forget_password_son_user_tip string; both return here, so only other
                // codes move on to the next page.
                if (response.getRetCode().equals("0000")) {
                    Utils.showShortToast(getResources().getString(R.string.forget_password_no_user_tip));
                    return;
                } else if (response.getRetCode().equals("0060")) {
                    Utils.showShortToast(getResources().getString(R.string.forget_password_son_user_tip));

                    return;
                } else {

                    Intent intent = new Intent(ForgetPasswordOneAty.this, ForgetPasswordTwolAty.class);
                    // The field is read again here instead of using tel, so whatever the field
                    // holds when the reply arrives is what gets passed on.
                    intent.putExtra("account_intent", etPhone.getText().toString());
                    startActivity(intent);
                    //跳转到忘记密码第二页
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });


    }
}
