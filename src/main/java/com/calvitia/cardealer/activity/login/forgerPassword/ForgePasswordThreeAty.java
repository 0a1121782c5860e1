/*
 * Final step of password recovery: shows the account phone number passed in from the previous
 * page, checks that the two new-password entries are filled and match, then sends the account, a
 * hashed password and the verification code to "/forget.do". initData must run before overClick,
 * because it loads telephone and code from the Intent extras "account_intent" and "code_intent"
 * that ForgetPasswordTwolAty sets. On a successful response the page shows a toast and closes
 * itself.
 */
package com.calvitia.cardealer.activity.login.forgerPassword;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码第三页
 */

public class ForgePasswordThreeAty extends BaseActivity {

    @BindView(R.id.forget_password_three_phone_tv)
    public TextView tvTel;
    @BindView(R.id.forget_password_password_et)
    public EditText etPassword;
    @BindView(R.id.forget_password_password_again_et)
    public EditText etAgainPassword;
    /**
     * Filled from the "account_intent" extra in initData, shown in tvTel, and used both as the
     * account and as the hash prefix.
     */
    private String telephone;
    private String code,password;
    private String psdInputStr, psdAgainStr;


    @Override
    public int setLayout() {
        return R.layout.activity_forget_password_three_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.login_forget_password));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        telephone = intent.getStringExtra("account_intent");
        code = intent.getStringExtra("code_intent");

        tvTel.setText(telephone);
    }

    @OnClick(R.id.forget_password_over_tv)
    public void overClick() {
        psdInputStr = etPassword.getText().toString();
        psdAgainStr = etAgainPassword.getText().toString();
        // Only the first entry is checked for emptiness; if it has text, an empty second entry
        // fails the equality test below.
        if (TextUtils.isEmpty(psdInputStr)) {

            Utils.showShortToast(getResources().getString(R.string.login_password_tip));
            return;
        }
        if (!psdAgainStr.equals(psdInputStr)) {

            Utils.showShortToast(getResources().getString(R.string.register_psd_not_same));
            return;
        }
        //网络请求
        password = telephone + psdInputStr;
        String md5Pwd = Utils.getMd5Value(password);

        Map<String, String> map = new HashMap<>();
        map.put("account", telephone);
        map.put("passWord", md5Pwd);
        map.put("code",code);

        // The response body is parsed as LoginBean, but none of its fields are read here.
        NewNetTool.getInstance().startRequest(this, true, "/forget.do", map, LoginBean.class
                , new NewCallBack<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean response) {
                        Utils.showShortToast(getResources().getString(R.string.forget_password_success));
                        // Closing here ends the flow, since the two earlier pages finish
                        // themselves when they move on.
                        finish();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
