/*
 * Changes the login password after three local checks. commit tests, in order, that the old
 * password is filled, that the new one is filled and that the repeat matches it. The first failure
 * is shown in a full-width dialog and the method stops. Both passwords are hashed with the stored
 * phone number in front and sent to the server. A "0000" return code opens the success screen; any
 * other code shows the server's message in the same dialog.
 */
package com.calvitia.cardealer.activity.my.my.set;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.carManager.StateBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class ChangeLoginPasswordAty extends BaseActivity {

    @BindView(R.id.change_login_password_old_ed)
    public EditText oldPasswordEd;
    @BindView(R.id.change_login_password_new_ed)
    public EditText newPasswordEd;
    @BindView(R.id.change_login_password_new_again_ed)
    public EditText newAgainEd;

    @Override
    public int setLayout() {
        return R.layout.activity_change_login_password;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.forgot_change_login_password));
    }

    @Override
    public void initData() {

    }


    /**
     * Holds the dialog most recently built by showDialog, so the confirm button's listener can
     * dismiss it.
     */
    private Dialog dialoTip;

    public void showDialog(String message) {
        // A new dialog is built on every call and replaces the one held before.
        dialoTip = new Dialog(this, R.style.tip_dialog_style);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_change_password_dialog, null);
        //初始化控件
        TextView tipTv = (TextView) root.findViewById(R.id.change_passeorf_tip);
        tipTv.setText(message);
        View sureButton = root.findViewById(R.id.dialog_sure_button);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoTip.dismiss();
            }
        });

        dialoTip.setContentView(root);

        Window dialogWindow = dialoTip.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialog_animation_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;

        // The dialog spans the full screen width and the parent height, centred with no offset.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.alpha = 9.0f;
        dialogWindow.setAttributes(lp);
        dialoTip.show();

    }


    @OnClick(R.id.change_password_commit)
    public void commit() {
        if (TextUtils.isEmpty(oldPasswordEd.getText().toString())) {
            showDialog(getResources().getString(R.string.change_login_password_old_tip));
            return;
        }
        if (TextUtils.isEmpty(newPasswordEd.getText().toString())) {
            showDialog(getResources().getString(R.string.change_login_password_new_tip));
            return;
        }
        // If the new password is filled but the repeat is blank, the check fails here, because the
        // two strings differ.
        if (!newPasswordEd.getText().toString().equals(newAgainEd.getText().toString())) {
            showDialog(getResources().getString(R.string.change_login_password_tip));
            return;
        }

        Map<String, String> map = new HashMap<String, String>();

        // The hash input is the phone number followed by the typed text: with number T and
        // password "abc" it is "Tabc". The new password is combined the same way, so both values
        // depend on the account's number.
        map.put("passWord", Utils.getMd5Value(SharedPreferencesUtils.getTel(getApplicationContext()) + oldPasswordEd.getText().toString()));
        map.put("newPassword", Utils.getMd5Value(SharedPreferencesUtils.getTel(getApplicationContext()) + newPasswordEd.getText().toString()));

        NewNetTool.getInstance().startRequestNoSuccess(this, true, "/modifyPassword.do", map, StateBean.class, new NewCallBack<StateBean>() {
            @Override
            public void onSuccess(StateBean response) {
                // The callback itself tells success from failure by the return code. This screen
                // stays open beneath the success screen, which clears the task.
                if ("0000".equals(response.getRetCode())) {
                    Utils.showShortToast(response.getRetMsg());
                    Intent intent = new Intent(ChangeLoginPasswordAty.this, ChangeLoginPasswordSuccessAty.class);
                    startActivity(intent);
                } else {
                    showDialog(response.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
