/*
 * Second step of registration: it takes the account passed in under "account_intent", asks the
 * server to send a verification code to it, and checks the code the user types. A successful send
 * makes the send label unclickable and starts a Timer that ticks once a second on the UI thread,
 * counting the label down and restoring it at zero. onDestroy cancels that timer. A successful
 * check forwards the account and code to RegisterThreeAty and closes this screen, so initData must
 * have run before either click handler uses telPhone.
 */
package com.calvitia.cardealer.activity.login;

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

public class RegisterTwoAty extends BaseActivity {
    @BindView(R.id.register_calidation_code_et)
    public EditText codeEd;
    @BindView(R.id.register_send_verfication_code_tv)
    public TextView sendCodeTv;
    private String telPhone;
    /**
     * Seconds left on the resend countdown. It is a field so the timer task can change it across
     * ticks, and it is set back to 59 when the countdown reaches 0.
     */
    private int CountDown = 59;
    /**
     * Latest Timer started by sendCodeClick, held so onDestroy can cancel it and stop label
     * updates once the activity is gone.
     */
    private Timer countDownTimer;

    @Override
    public int setLayout() {
        return R.layout.activity_register_two_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.login_register));
    }

    @Override
    public void initData() {
        // Account the code is sent to and checked against; null if the extra was not supplied.
        telPhone = getIntent().getStringExtra("account_intent");
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    //点击发送验证码
    @OnClick(R.id.register_send_verfication_code_tv)
    public void sendCodeClick() {
        Map<String, String> map = new HashMap<>();
        map.put("account", telPhone);
        NewNetTool.getInstance().startRequest(this, true, "/reqValidationCode.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean response) {
                sendCodeTv.setClickable(false);
                Utils.showShortToast(getResources().getString(R.string.register_get_verfication_code_success));
                //验证码倒计时
                final Timer timer = new Timer();
                // The field reference is for onDestroy, while the task below cancels the local
                // timer itself when the countdown ends.
                countDownTimer = timer;
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the Timer's background thread, so every view change is
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Trace from 59: the first tick, one second after scheduling,
                                // shows "59s" and leaves 58. The 59th tick shows "1s" and leaves
                                // 0. The 60th tick takes the reset branch, so the label becomes
                                // usable again about 60 seconds after the send.
                                if (CountDown > 0) {
                                    //倒计时
                                    sendCodeTv.setText((CountDown--) + "s");
                                } else if (CountDown == 0) {
                                    //重置倒计时并取消定时器内的任务
                                    CountDown = 59;
                                    sendCodeTv.setEnabled(true);
                                    sendCodeTv.setClickable(true);
                                    sendCodeTv.setText(getResources().getString(R.string.register_get_verification));
                                    timer.cancel();
                                }
                            }
                        });

                    }
                };
                //开始执行时间定时器　１秒后开始，每次间隔１秒
                timer.schedule(task, 1000, 1000);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //点击校验验证码
    @OnClick(R.id.register_check_verfication_code)
    public void checkCode() {
        // Final so the success callback passes on exactly the code that the server accepted.
        final String code = codeEd.getText().toString();
        // Locally only emptiness is checked; whether the code is right is decided by
        // "/checkCode.do".
        if (TextUtils.isEmpty(code)) {
            Utils.showShortToast(getResources().getString(R.string.register_input_verification_code_tip));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("account", telPhone);
        map.put("code", code);
        NewNetTool.getInstance().startRequest(this, true, "/checkCode.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean response) {
                Utils.showShortToast(getResources().getString(R.string.register_check_verfication_code_success));
                Intent commitIntent = new Intent(RegisterTwoAty.this, RegisterThreeAty.class);
                commitIntent.putExtra("account_intent", telPhone);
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
