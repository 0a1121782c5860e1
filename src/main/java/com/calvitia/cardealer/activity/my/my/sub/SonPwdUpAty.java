/*
 * Edits the sub-account login key. The field is prefilled from the "MAIN_PWD" extra, and a clear
 * icon empties it. Submit sends the trimmed, non-empty text as "account_key" to /upStoreInfo.do.
 * On success it posts "update_son_account" on the default EventBus and closes, so a subscriber can
 * reload the value.
 */
package com.calvitia.cardealer.activity.my.my.sub;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * 修改子账号登录密码（主账号密钥 MAIN_PWD），成功后通知 SonAccountAty 刷新
 */
public class SonPwdUpAty extends BaseActivity {
    @BindView(R.id.son_pwd_up_et)
    EditText sonPwdUpEt;
    @BindView(R.id.my_son_add_name_clean_iv)
    ImageView mySonAddNameCleanIv;
    @BindView(R.id.son_pwd_up_over_tv)
    TextView sonPwdUpOverTv;

    @Override
    public int setLayout() {
        return R.layout.activity_son_pwd_up_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.son_pwd_up_title));
    }

    @Override
    public void initData() {
        // If the extra is missing, getStringExtra returns null, and setText(null) leaves the field
        // empty.
        sonPwdUpEt.setText(getIntent().getStringExtra("MAIN_PWD"));
    }

    @OnClick({R.id.my_son_add_name_clean_iv, R.id.son_pwd_up_over_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_son_add_name_clean_iv:
                // This only clears the field; nothing is sent until the submit button is pressed.
                sonPwdUpEt.setText("");
                break;
            case R.id.son_pwd_up_over_tv:
                // Because of trim, text made only of spaces counts as empty and is rejected, while
                // inner spaces are kept.
                String pwd = sonPwdUpEt.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    Utils.showShortToast(getResources().getString(R.string.son_login_password_tip));
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // The trimmed text is sent as typed, without hashing.
                map.put("account_key", pwd);
                NewNetTool.getInstance().startRequest(this, true, "/upStoreInfo.do", map, LoginBean.class, new NewCallBack<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean response) {
                        // SonAccountAty.helloEventBus 收到后重新读取密钥
                        EventBus.getDefault().post("update_son_account");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
                break;
        }
    }
}
