/*
 * Sets a first payment password from two six-digit entries. The class also hosts the static
 * helpers that RePayPwdAty and UpPayPwdAty share. watchPwd gives an EditText a numeric keyboard
 * and mirrors its length into masked boxes. submitPwd checks length and equality, puts the MD5
 * value into the caller's map, posts to /setPayPwd.do and finishes the calling activity on
 * success. Here the map starts out empty.
 */
package com.calvitia.cardealer.activity.my.my.set;

import android.app.Activity;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 设置支付密码：六位数字输入两次，一致后提交
 */
public class SetPayPwdAty extends BaseActivity {
    @BindView(R.id.set_pay_tv_1)
    TextView setPayTv1;
    @BindView(R.id.set_pay_tv_2)
    TextView setPayTv2;
    @BindView(R.id.set_pay_tv_3)
    TextView setPayTv3;
    @BindView(R.id.set_pay_tv_4)
    TextView setPayTv4;
    @BindView(R.id.set_pay_tv_5)
    TextView setPayTv5;
    @BindView(R.id.set_pay_tv_6)
    TextView setPayTv6;
    @BindView(R.id.set_pay_et)
    EditText setPayEt;
    @BindView(R.id.set_pay_again_tv_1)
    TextView setPayAgainTv1;
    @BindView(R.id.set_pay_again_tv_2)
    TextView setPayAgainTv2;
    @BindView(R.id.set_pay_again_tv_3)
    TextView setPayAgainTv3;
    @BindView(R.id.set_pay_again_tv_4)
    TextView setPayAgainTv4;
    @BindView(R.id.set_pay_again_tv_5)
    TextView setPayAgainTv5;
    @BindView(R.id.set_pay_again_tv_6)
    TextView setPayAgainTv6;
    @BindView(R.id.set_pay_again_et)
    EditText setPayAgainEt;
    @BindView(R.id.set_pay_over_tv)
    TextView setPayOverTv;

    @Override
    public int setLayout() {
        return R.layout.activity_set_pay_pwd_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.set_pay_pwd_title));
    }

    @Override
    public void initData() {
        watchPwd(setPayEt, new TextView[]{setPayTv1, setPayTv2, setPayTv3, setPayTv4, setPayTv5, setPayTv6});
        watchPwd(setPayAgainEt, new TextView[]{setPayAgainTv1, setPayAgainTv2, setPayAgainTv3, setPayAgainTv4, setPayAgainTv5, setPayAgainTv6});
    }

    /**
     * 数字键盘，每输入一位显示一个 *
     */
    static void watchPwd(EditText editText, final TextView[] boxes) {
        // This only selects a numeric keyboard; it does not limit the length, and submitPwd
        // enforces the six-digit rule.
        editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Box i shows "*" when the text has more than i characters, otherwise a space.
                // With "123", boxes 0–2 show "*" and boxes 3–5 are blank. Extra characters beyond
                // the boxes stay in the text, so a seven-digit entry looks full but fails the
                // length check.
                for (int i = 0; i < boxes.length; i++) {
                    boxes[i].setText(i < s.length() ? "*" : " ");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.set_pay_over_tv)
    public void onClick() {
        // Starts with an empty map, because setting a first password sends nothing besides
        // payPassword.
        submitPwd(this, setPayEt, setPayAgainEt, new HashMap<String, String>());
    }

    /**
     * 两次输入一致且为六位时，把密码的 MD5 加进 map 提交，成功后关闭页面
     */
    static void submitPwd(final Activity activity, EditText pwdEt, EditText againEt, Map<String, String> map) {
        String pwd = pwdEt.getText().toString();
        // Only the first entry's length is checked. The second must equal it exactly, so it is
        // also six characters whenever the equality check passes.
        if (pwd.length() != 6) {
            Utils.showShortToast(activity.getResources().getString(R.string.set_pay_pwd_six));
        } else if (!pwd.equals(againEt.getText().toString())) {
            Utils.showShortToast(activity.getResources().getString(R.string.set_pay_pwd_differ));
        } else {
            // The caller's map is changed in place, so any parameters it already holds, such as
            // RePayPwdAty's "code", travel with payPassword. The value sent is
            // Utils.getMd5Value(pwd), not the typed digits.
            map.put("payPassword", Utils.getMd5Value(pwd));
            NewNetTool.getInstance().startRequest(activity, true, "/setPayPwd.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                @Override
                public void onSuccess(LoginBean response) {
                    // Finishes the activity that was passed in, so every screen using this helper
                    // closes itself on success.
                    Utils.showShortToast(activity.getResources().getString(R.string.input_password_success));
                    activity.finish();
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }
}
