/*
 * Resets a forgotten payment password. The SMS code arrives as the "pay_code" extra and is later
 * sent as the "code" parameter. The screen relies on SetPayPwdAty's shared helpers: watchPwd turns
 * each hidden EditText into a row of six masked boxes, and submitPwd validates the two entries and
 * posts the new password to /setPayPwd.do.
 */
package com.calvitia.cardealer.activity.my.my.set;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记支付密码后重设：带着 ForgetPayPwdAty 验证过的短信验证码 pay_code 提交新密码
 */
public class RePayPwdAty extends BaseActivity {
    @BindView(R.id.forget_pay_tv_1)
    TextView forgetPayTv1;
    @BindView(R.id.forget_pay_tv_2)
    TextView forgetPayTv2;
    @BindView(R.id.forget_pay_tv_3)
    TextView forgetPayTv3;
    @BindView(R.id.forget_pay_tv_4)
    TextView forgetPayTv4;
    @BindView(R.id.forget_pay_tv_5)
    TextView forgetPayTv5;
    @BindView(R.id.forget_pay_tv_6)
    TextView forgetPayTv6;
    @BindView(R.id.forget_pay_et)
    EditText forgetPayEt;
    @BindView(R.id.forget_pay_again_tv_1)
    TextView forgetPayAgainTv1;
    @BindView(R.id.forget_pay_again_tv_2)
    TextView forgetPayAgainTv2;
    @BindView(R.id.forget_pay_again_tv_3)
    TextView forgetPayAgainTv3;
    @BindView(R.id.forget_pay_again_tv_4)
    TextView forgetPayAgainTv4;
    @BindView(R.id.forget_pay_again_tv_5)
    TextView forgetPayAgainTv5;
    @BindView(R.id.forget_pay_again_tv_6)
    TextView forgetPayAgainTv6;
    @BindView(R.id.forget_pay_again_et)
    EditText forgetPayAgainEt;
    @BindView(R.id.forget_pay_over_tv)
    TextView forgetPayOverTv;

    /**
     * Verification code read in initView. If the extra is missing this stays null, and the request
     * map then holds a null "code" value.
     */
    private String code;

    @Override
    public int setLayout() {
        return R.layout.activity_re_pay_pwd_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.set_pay_pwd_reset_title));
        code = getIntent().getStringExtra("pay_code");
    }

    @Override
    public void initData() {
        // The first row mirrors the new password and the second mirrors the confirmation. Each
        // array must hold exactly six boxes, because watchPwd marks box i only while i is less
        // than the text length.
        SetPayPwdAty.watchPwd(forgetPayEt, new TextView[]{forgetPayTv1, forgetPayTv2, forgetPayTv3, forgetPayTv4, forgetPayTv5, forgetPayTv6});
        SetPayPwdAty.watchPwd(forgetPayAgainEt, new TextView[]{forgetPayAgainTv1, forgetPayAgainTv2, forgetPayAgainTv3, forgetPayAgainTv4, forgetPayAgainTv5, forgetPayAgainTv6});
    }

    @OnClick(R.id.forget_pay_over_tv)
    public void onClick() {
        Map<String, String> map = new HashMap<>();
        // The code goes into the same map that submitPwd then fills with "payPassword", so both
        // values reach the server in one request.
        map.put("code", code);
        SetPayPwdAty.submitPwd(this, forgetPayEt, forgetPayAgainEt, map);
    }
}
