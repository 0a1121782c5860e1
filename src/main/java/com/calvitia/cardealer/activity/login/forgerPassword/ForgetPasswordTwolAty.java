/*
 * Second step of password recovery: requests a verification code for the account passed in as
 * "account_intent", runs a visible countdown on the send label, then checks the entered code with
 * "/checkCode.do". When the check succeeds, it forwards both the account and the code to
 * ForgePasswordThreeAty, which needs them for the reset request, and finishes. The countdown uses
 * a java.util.Timer whose ticks are posted to the UI thread. onDestroy cancels the timer so no
 * tick touches the views of a destroyed page.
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
import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码第二页
 */

public class ForgetPasswordTwolAty extends BaseActivity {


    @BindView(R.id.forget_password_val_et)
    public EditText etValCode;
    @BindView(R.id.forget_password_two_val_gain_tv)
    public TextView sendCodeTv;
    /**
     * Seconds left on the resend countdown. Every tick shares this value, and it is reset to 59
     * when the countdown ends, so the next send starts fresh.
     */
    private int CountDown = 59;
    /**
     * Holds the latest Timer so that onDestroy can cancel it; a later successful send replaces it.
     */
    private Timer countDownTimer;
    String telphone;

    @Override
    public int setLayout() {
        return R.layout.activity_forget_password_two_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.login_forget_password));
    }

    @Override
    public void initData() {
        telphone = getIntent().getStringExtra("account_intent");
    }

    @OnClick(R.id.forget_password_two_val_gain_tv)
    public void sendCodeClick() {

        Map<String, String> map = new HashMap<>();
        map.put("account", telphone);
        NewNetTool.getInstance().startRequest(this, true, "/reqValidationCode.do", map, LoginBean.class
                , new NewCallBack<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean response) {

                        // Making the label unclickable blocks a second send while the countdown
                        // runs; it becomes clickable again when the count reaches zero.
                        sendCodeTv.setClickable(false);
                        Utils.showShortToast(getResources().getString(R.string.register_get_verfication_code_success));
                        final Timer timer = new Timer();
                        countDownTimer = timer;
                        // The first tick comes after 1000 ms, then one every 1000 ms. Ticks show
                        // 59s down to 1s, and the sixtieth tick, about 60 seconds after the send,
                        // restores the label and cancels the timer.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Timer callbacks run on the timer's own thread, so the view
                                // updates and the reads of CountDown are moved to the UI thread.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (CountDown > 0) {
                                            // Shows the value, then decrements it: with CountDown
                                            // at 1 the label reads 1s, and CountDown becomes 0 for
                                            // the next tick.
                                            sendCodeTv.setText(CountDown-- + "s");
                                        } else if (CountDown == 0) {
                                            CountDown = 59;
                                            sendCodeTv.setEnabled(true);
                                            sendCodeTv.setClickable(true);
                                            sendCodeTv.setText(getResources().getString(R.string.register_get_verification));

                                            timer.cancel();
                                        }
                                    }
                                });
                            }
                        }, 1000, 1000);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Null when no code has been sent successfully, because the timer is only created in that
        // success callback.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.forget_password_two_val_next_tv)
    public void checkCode() {

        // Declared final so the callback can pass exactly this code on to the next page.
        final String code = etValCode.getText().toString();

        // Only emptiness is checked on the device; whether the code is correct is decided by the
        // server response.
        if (TextUtils.isEmpty(code)) {
            Utils.showShortToast(getResources().getString(R.string.register_input_verification_code_tip));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("account", telphone);
        map.put("code", code);

        NewNetTool.getInstance().startRequest(this, true, "/checkCode.do", map, LoginBean.class
                , new NewCallBack<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean response) {

                        Utils.showShortToast(getResources().getString(R.string.register_check_verfication_code_success));

                        //跳转到第三页，并将账号和验证码发过去
                        Intent commitIntent = new Intent(ForgetPasswordTwolAty.this, ForgePasswordThreeAty.class);
                        commitIntent.putExtra("account_intent", telphone);
                        commitIntent.putExtra("code_intent", code);
                        startActivity(commitIntent);

                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });


    }
}
