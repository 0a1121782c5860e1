/*
 * Shows a single dialog saying the login state is invalid; confirming it closes the screen,
 * reports the interruption to FenvetixPayment and exits the SDK.
 */
package com.fenvetix.cashier.ui.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fenvetix.cashier.ui.core.FenvetixPayment;
import com.fenvetix.cashier.ui.custom.CustomDialog;

/**
 * Token失效界面
 */
public class TokenOutOfDateActivity extends Activity {

    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dialog = createTokenOutOfDateDialog();
        dialog.show();
    }

    /**
     * 创建Token失效窗口
     */
    public CustomDialog createTokenOutOfDateDialog() {
        CustomDialog builder = new CustomDialog(this);
        builder.setMessage("您的登录状态异常，请重新登录");
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
                // Reports code 0 with the message before exitSDK is called.
                FenvetixPayment.getInstance().onInterrupted(0, "用户登陆状态异常");
                FenvetixPayment.getInstance().exitSDK();
            }
        });
        return builder;
    }

    /**
     * Consumes every key-up event without passing it to the superclass, so keys such as back do
     * not act on this activity and the dialog button is the way out.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return true;
    }
}
