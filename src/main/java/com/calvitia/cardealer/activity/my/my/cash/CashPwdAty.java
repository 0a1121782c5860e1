/*
 * Second step of a withdrawal: it takes the amount from CashAty through the "money" extra and asks
 * for the pay password, shown in six boxes. A watcher mirrors the typed length as stars in those
 * boxes. onClick MD5-hashes the password and sends it to /checkPayPwd.do. Only when that succeeds
 * does it call /applyCash.do with the amount; on success it shows a toast, posts a String on the
 * default EventBus and closes. Errors from either request are ignored and the screen stays open.
 */
package com.calvitia.cardealer.activity.my.my.cash;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class CashPwdAty extends BaseActivity {
    /**
     * The six mask boxes, filled from left to right by the watcher.
     */
    @BindView(R.id.money_tv_1)
    TextView moneyTv1;
    @BindView(R.id.money_tv_2)
    TextView moneyTv2;
    @BindView(R.id.money_tv_3)
    TextView moneyTv3;
    @BindView(R.id.money_tv_4)
    TextView moneyTv4;
    @BindView(R.id.money_tv_5)
    TextView moneyTv5;
    @BindView(R.id.money_tv_6)
    TextView moneyTv6;
    /**
     * Input for the pay password; onClick hashes its text before sending it.
     */
    @BindView(R.id.money_et)
    EditText moneyEt;
    @BindView(R.id.money_over_tv)
    TextView moneyOverTv;

    /**
     * Amount text exactly as CashAty passed it. It is null if the screen is opened without the
     * extra.
     */
    private String money;

    @Override
    public int setLayout() {
        return R.layout.activity_cash_pwd_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.new_post));
        money = getIntent().getStringExtra("money");
    }

    @Override
    public void initData() {
        moneyEt.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        moneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mask one box per entered digit
                switch (start + count) {
                    // Blanks every box, for example after the only digit is deleted.
                    case 0:
                        moneyTv1.setText(" ");
                        moneyTv2.setText(" ");
                        moneyTv3.setText(" ");
                        moneyTv4.setText(" ");
                        moneyTv5.setText(" ");
                        moneyTv6.setText(" ");
                        break;
                    case 1:
                        moneyTv1.setText("*");
                        moneyTv2.setText(" ");
                        moneyTv3.setText(" ");
                        moneyTv4.setText(" ");
                        moneyTv5.setText(" ");
                        moneyTv6.setText(" ");
                        break;
                    case 2:
                        moneyTv1.setText("*");
                        moneyTv2.setText("*");
                        moneyTv3.setText(" ");
                        moneyTv4.setText(" ");
                        moneyTv5.setText(" ");
                        moneyTv6.setText(" ");
                        break;
                    case 3:
                        moneyTv1.setText("*");
                        moneyTv2.setText("*");
                        moneyTv3.setText("*");
                        moneyTv4.setText(" ");
                        moneyTv5.setText(" ");
                        moneyTv6.setText(" ");
                        break;
                    case 4:
                        moneyTv1.setText("*");
                        moneyTv2.setText("*");
                        moneyTv3.setText("*");
                        moneyTv4.setText("*");
                        moneyTv5.setText(" ");
                        moneyTv6.setText(" ");
                        break;
                    case 5:
                        moneyTv1.setText("*");
                        moneyTv2.setText("*");
                        moneyTv3.setText("*");
                        moneyTv4.setText("*");
                        moneyTv5.setText("*");
                        moneyTv6.setText(" ");
                        break;
                    case 6:
                        moneyTv1.setText("*");
                        moneyTv2.setText("*");
                        moneyTv3.setText("*");
                        moneyTv4.setText("*");
                        moneyTv5.setText("*");
                        moneyTv6.setText("*");
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.money_over_tv)
    public void onClick() {
        // Only emptiness is checked here, so a password of any other length is sent.
        if (moneyEt.getText().toString().equals("")) {
            Utils.showShortToast(getResources().getString(R.string.password_is_null));
        } else {
            // The hash, not the typed digits, goes to the server under payPassword.
            String password = Utils.getMd5Value(moneyEt.getText().toString());
            Map<String, String> map = new HashMap<>();
            map.put("payPassword", password);

            // The apply request is nested in this success callback, so no withdrawal is requested
            // unless the password check succeeds.
            NewNetTool.getInstance().startRequest(this, true, "/checkPayPwd.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                @Override
                public void onSuccess(LoginBean response) {
                    // A new map holding only amount; it shadows the outer map that holds the
                    // password.
                    Map<String, String> map = new HashMap<>();
                    map.put("amount", money);
                    NewNetTool.getInstance().startRequest(CashPwdAty.this, false, "/applyCash.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean response) {
                            try {
                                Utils.showShortToast(getResources().getString(R.string.show_success));
                                // Posts a String event on the default bus for String subscribers
                                // before the screen closes.
                                String event = "";
                                EventBus.getDefault().post(event);
                                finish();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }

                // Nothing is done here when the check fails, and the entered text stays in place.
                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }
}
