/*
 * Lets the user recover a forgotten payment password with a phone verification code. On setup the
 * screen loads the user's profile from /getUserInfo.do to learn the mobile number. Tapping the
 * code button sends that number to /reqValidationCode.do, and on success a one-second Timer counts
 * down on the button. Tapping the finish button sends the number and the typed code to
 * /checkCode.do; on success it opens RePayPwdAty with the code and closes this screen. The mobile
 * number, the timer and the countdown are fields shared between these callbacks.
 */
package com.calvitia.cardealer.activity.my.my.set;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记支付密码页面
 */
public class ForgetPayPwdAty extends BaseActivity {
    @BindView(R.id.forget_pay_val_tv)
    TextView forgetPayValTv;
    @BindView(R.id.forget_pay_over_tv)
    TextView forgetPayOverTv;
    @BindView(R.id.forget_pay_et)
    EditText forgetPayEt;
    /**
     * Mobile number taken from the profile response and sent as "account" in both later requests;
     * it is null until that response arrives.
     */
    private String telPhone;
    /**
     * Countdown timer, created anew on each successful code request; it is cancelled when the
     * count finishes and in onDestroy.
     */
    private Timer timer;
    /**
     * Seconds left before the code button works again; counts down from 59 and is reset to 59 when
     * it reaches zero.
     */
    private int CountDown = 59;

    /**
     * Cancelling the timer here stops pending ticks from posting updates to this activity's views
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_forget_pay_pwd_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.forgot_password));
    }

    @Override
    public void initData() {
        //设置弹出数字软盘
        forgetPayEt.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        // Fetches the profile only to read its mobile number; a failure is ignored and leaves
        // telPhone unset.
        NewNetTool.getInstance().startRequest(ForgetPayPwdAty.this, false,
                "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
                    @Override
                    public void onSuccess(MyDataBean response) {
                        telPhone = response.getData().getMobile();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Handles both buttons, told apart by view id.
     */
    @OnClick({R.id.forget_pay_val_tv, R.id.forget_pay_over_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_pay_val_tv:
                Map<String, String> map = new HashMap<>();
                map.put("account", telPhone);
                NewNetTool.getInstance().startRequest(ForgetPayPwdAty.this, true,
                        "/reqValidationCode.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                            @Override
                            public void onSuccess(LoginBean response) {
                                // Blocks further taps on the code button while the countdown runs;
                                // the zero branch below makes it clickable again.
                                forgetPayValTv.setClickable(false);
                                Utils.showShortToast(getResources().getString(R.string.text_password_success));
                                timer = new Timer();
                                // The first tick comes after 1000 ms, then one every 1000 ms;
                                // Timer runs on its own thread, so each tick hops to the UI thread
                                // before touching the view.
                                timer.schedule(new TimerTask() {

                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Trace: the first tick shows "59s" and leaves 58,
                                                // ticks go on down to "1s" and leave 0, and the 60th
                                                // tick, about 60 s after success, takes the branch
                                                // below.
                                                if (CountDown > 0) {
                                                    forgetPayValTv.setText((CountDown--) + "s");
                                                } else if (CountDown == 0) {
                                                    // Resets the count for the next request, restores
                                                    // the button's label and clickability, and stops
                                                    // this timer.
                                                    CountDown = 59;
                                                    forgetPayValTv.setEnabled(true);
                                                    forgetPayValTv.setClickable(true);
                                                    forgetPayValTv.setText(getResources().getString(R.string.register_get_verification));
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
                break;
            case R.id.forget_pay_over_tv:
                // Declared final so the success callback can pass this same code on to the next
                // screen.
                final String code = forgetPayEt.getText().toString();
                Map<String, String> map1 = new HashMap<>();
                map1.put("account", telPhone);
                map1.put("code", code);
                // An empty code shows a prompt and sends nothing; any non-empty text is left for
                // the server to check.
                if (code.equals("")) {
                    Utils.showShortToast(getResources().getString(R.string.please_input_password));
                } else {
                    NewNetTool.getInstance().startRequest(ForgetPayPwdAty.this, true,
                            "/checkCode.do", map1, LoginBean.class, new NewCallBack<LoginBean>() {
                                @Override
                                public void onSuccess(LoginBean response) {
                                    Utils.showShortToast(getResources().getString(R.string.input_password_success));
                                    Intent commitIntent = new Intent(ForgetPayPwdAty.this, RePayPwdAty.class);
                                    // The verified code goes to RePayPwdAty under the "pay_code"
                                    // extra, and finish() removes this screen from the back stack.
                                    commitIntent.putExtra("pay_code", code);
                                    startActivity(commitIntent);
                                    finish();
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                }
                break;
        }
    }
}
