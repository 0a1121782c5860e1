/*
 * Changes an existing payment password. Three rows of six masked boxes mirror the old, new and
 * confirmation fields through SetPayPwdAty.watchPwd. On submit, the old and new values must each
 * be six characters and the new one must equal the confirmation. Both are then MD5-hashed and sent
 * to /modifyPayPwd.do, and the screen closes on success. The request is built here instead of
 * through submitPwd because it also carries the old password.
 */
package com.calvitia.cardealer.activity.my.my.set;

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
 * 修改支付密码：原密码、新密码、确认新密码，各六位数字
 */
public class UpPayPwdAty extends BaseActivity {
    @BindView(R.id.up_pay_tv_1)
    TextView upPayTv1;
    @BindView(R.id.up_pay_tv_2)
    TextView upPayTv2;
    @BindView(R.id.up_pay_tv_3)
    TextView upPayTv3;
    @BindView(R.id.up_pay_tv_4)
    TextView upPayTv4;
    @BindView(R.id.up_pay_tv_5)
    TextView upPayTv5;
    @BindView(R.id.up_pay_tv_6)
    TextView upPayTv6;
    @BindView(R.id.up_pay_old_et)
    EditText upPayOldEt;
    @BindView(R.id.up_pay_again_tv_1)
    TextView upPayAgainTv1;
    @BindView(R.id.up_pay_again_tv_2)
    TextView upPayAgainTv2;
    @BindView(R.id.up_pay_again_tv_3)
    TextView upPayAgainTv3;
    @BindView(R.id.up_pay_again_tv_4)
    TextView upPayAgainTv4;
    @BindView(R.id.up_pay_again_tv_5)
    TextView upPayAgainTv5;
    @BindView(R.id.up_pay_again_tv_6)
    TextView upPayAgainTv6;
    @BindView(R.id.up_pay_et)
    EditText upPayEt;
    /**
     * Boxes 7–12, despite the shared "Again" prefix, form the confirmation row.
     */
    @BindView(R.id.up_pay_again_tv_7)
    TextView upPayAgainTv7;
    @BindView(R.id.up_pay_again_tv_8)
    TextView upPayAgainTv8;
    @BindView(R.id.up_pay_again_tv_9)
    TextView upPayAgainTv9;
    @BindView(R.id.up_pay_again_tv_10)
    TextView upPayAgainTv10;
    @BindView(R.id.up_pay_again_tv_11)
    TextView upPayAgainTv11;
    @BindView(R.id.up_pay_again_tv_12)
    TextView upPayAgainTv12;
    @BindView(R.id.up_pay_again_et)
    EditText upPayAgainEt;
    @BindView(R.id.up_pay_over_tv)
    TextView upPayOverTv;

    @Override
    public int setLayout() {
        return R.layout.activity_up_pay_pwd_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.set_pay_pwd_update_title));
    }

    @Override
    public void initData() {
        SetPayPwdAty.watchPwd(upPayOldEt, new TextView[]{upPayTv1, upPayTv2, upPayTv3, upPayTv4, upPayTv5, upPayTv6});
        // Despite their "Again" names, boxes 1–6 mirror the new password (upPayEt). Boxes 7–12 on
        // the next line mirror the confirmation (upPayAgainEt).
        SetPayPwdAty.watchPwd(upPayEt, new TextView[]{upPayAgainTv1, upPayAgainTv2, upPayAgainTv3, upPayAgainTv4, upPayAgainTv5, upPayAgainTv6});
        SetPayPwdAty.watchPwd(upPayAgainEt, new TextView[]{upPayAgainTv7, upPayAgainTv8, upPayAgainTv9, upPayAgainTv10, upPayAgainTv11, upPayAgainTv12});
    }

    @OnClick(R.id.up_pay_over_tv)
    public void onClick() {
        String oldPwd = upPayOldEt.getText().toString();
        String pwd = upPayEt.getText().toString();
        // One toast covers either length failure. For example, old "12345" is rejected even when
        // the new password is valid. The confirmation is not length-checked on its own, but it
        // must equal a six-character new password to get past the next check.
        if (oldPwd.length() != 6 || pwd.length() != 6) {
            Utils.showShortToast(getResources().getString(R.string.set_pay_pwd_six));
        } else if (!pwd.equals(upPayAgainEt.getText().toString())) {
            Utils.showShortToast(getResources().getString(R.string.set_pay_pwd_differ));
        } else {
            Map<String, String> map = new HashMap<>();
            // Both passwords are sent as MD5 strings, the same form SetPayPwdAty uses for
            // payPassword.
            map.put("oldPayPassword", Utils.getMd5Value(oldPwd));
            map.put("payPassword", Utils.getMd5Value(pwd));
            NewNetTool.getInstance().startRequest(this, true, "/modifyPayPwd.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                @Override
                public void onSuccess(LoginBean response) {
                    // The screen closes only on success; if the request fails, the entered digits
                    // stay in place.
                    Utils.showShortToast(getResources().getString(R.string.set_pay_pwd_update_success));
                    finish();
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }
}
