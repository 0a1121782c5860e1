/*
 * First registration step: it checks that the typed phone number is a mobile number, asks the
 * server whether that account can be registered, and then either moves on to RegisterTwoAty with
 * the number or explains why it cannot. For two refusal codes it offers a dialog whose right
 * button requests the call permission. MPermissions then reports the outcome through the proxy
 * into requestSuccess or requestFailed, which share the dialog held in mDialog2. The request code
 * 386 must match across the request call and both annotated handlers.
 */
package com.calvitia.cardealer.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.RegexUtils;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册1
 */

public class RegisterOneAty extends BaseActivity{

    @BindView(R.id.register_phone_et)
    public EditText etRegisterPhone;
    /**
     * Number read on the latest click; the response callback uses it for the next screen's extra.
     */
    private String phoneStr;
    private String tipStr;
    /**
     * Kept as a field so the left button and requestSuccess can dismiss the same dialog after it
     * is shown.
     */
    private NormalAlertDialog mDialog2;

    @Override
    public int setLayout() {
        return R.layout.activity_register_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.login_register));
    }

    @Override
    public void initData() {
    }

    /**
     * An invalid number stops at a toast with no network call; a valid one is sent as the account
     * parameter to the existence check.
     */
    @OnClick(R.id.register_next_tv)
    public void registerNextClick() {
        phoneStr = etRegisterPhone.getText().toString();
        if (!RegexUtils.isMobile(phoneStr)) {
            Utils.showShortToast(getResources().getString(R.string.register_phone_error_tip));
        } else {
            //检测手机号是否存在
            Map<String, String> map = new HashMap<>();
            map.put("account", phoneStr);
            NewNetTool.getInstance().startRequestNoSuccess(this, true, "/isAccountExist.do",
                    map, LoginBean.class, new NewCallBack<LoginBean>() {
                @Override
                public void onSuccess(LoginBean result) {
                    // Only a 0000 return code continues: the number goes along under the
                    // account_intent key, and this screen finishes so Back does not return to it.
                    if ("0000".equals(result.getRetCode())) {
                        Intent toRegister2 = new Intent(RegisterOneAty.this, RegisterTwoAty.class);
                        toRegister2.putExtra("account_intent", phoneStr);
                        startActivity(toRegister2);
                        finish();
                    } else {
                        tipStr = result.getRetMsg();
                        // For 0060 or 0061 the server's message becomes the dialog text; any other
                        // non-success code shows the generic network error toast instead.
                        if ("0060".equals(result.getRetCode()) || "0061".equals(result.getRetCode
                                ())) {
                            mDialog2 = new NormalAlertDialog.Builder(RegisterOneAty.this)
                                    .setHeight(0.23f)  //屏幕高度*0.23
                                    .setWidth(0.65f)  //屏幕宽度*0.65
                                    .setTitleVisible(true)
                                    .setTitleText(getResources().getString(R.string.wenxin))
                                    .setTitleTextColor(R.color.black_light)
                                    .setContentText(tipStr)
                                    .setContentTextColor(R.color.black_light)
                                    .setLeftButtonText("取消")
                                    .setLeftButtonTextColor(R.color.gray)
                                    .setRightButtonText("拨打客服电话")
                                    .setRightButtonTextColor(R.color.black_light)
                                    .setOnclickListener(new DialogOnClickListener() {
                                        @Override
                                        public void clickLeftButton(View view) {
                                            mDialog2.dismiss();
                                            // Closing the dialog also sends a broadcast whose
                                            // contentType extra is set to broadcast, for any
                                            // receiver registered for this action.
                                            Intent intent = new Intent("com.calvitia" +
                                                    ".cardealder.update2");
                                            intent.putExtra("contentType", "broadcast");
                                            sendBroadcast(intent);
                                        }

                                        @Override
                                        public void clickRightButton(View view) {
                                            // The call is not placed here; it waits for the
                                            // permission result delivered to the 386 handlers.
                                            MPermissions.requestPermissions
                                                    (RegisterOneAty.this, 386, Manifest
                                                            .permission.CALL_PHONE);
                                        }
                                    })
                                    .build();
                            mDialog2.show();

                        } else {
                            Utils.showShortToast(getResources().getString(R.string.net_error));
                        }
                    }
                }

                // Errors are ignored here, so a failed request leaves the screen unchanged.
                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    @PermissionGrant(386)
    public void requestSuccess() {
        // The permission is checked again before starting ACTION_CALL, which needs CALL_PHONE; if
        // it is not granted, nothing happens and the dialog stays open.
        Intent intentTel = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" +
                "010-55501234"));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            startActivity(intentTel);
            mDialog2.dismiss();
        }
    }

    @PermissionDenied(386)
    public void requestFailed() {
        // Denial only shows a toast; the dialog is not dismissed, so the user can retry or cancel.
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }
}
