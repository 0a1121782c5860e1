/*
 * Shows the screen that follows a failed test registration and lets the user phone customer
 * service. The button calls callClick, which asks for CALL_PHONE under code 386.
 * onRequestPermissionsResult passes the result to MPermissions, which calls requestSuccess or
 * requestFailed through the proxy. requestSuccess opens a confirm dialog, and its right button
 * dials the fixed number with ACTION_CALL.
 */
package com.calvitia.cardealer.activity.fenvetixPay.testPay;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

public class FenvetixTestRegisterFailAty extends BaseActivity {

    /**
     * Set only in requestSuccess and read by the dialog's own button listener to dismiss it, so it
     * stays null until the permission has been granted at least once.
     */
    private NormalAlertDialog calldialog;

    @Override
    public int setLayout() {
        return R.layout.activity_fenvetix_test_fail;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.fenvetix_account_receive_pay_fail_title));
    }

    @Override
    public void initData() {

    }

    /**
     * 拨打客服电话
     */
    @OnClick(R.id.fenvetix_register_fail_call)
    public void callClick() {
        // Code 386 must match the @PermissionGrant and @PermissionDenied values below and the case
        // in the proxy, or the result reaches neither method.
        MPermissions.requestPermissions(this, 386, Manifest.permission.CALL_PHONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result on to MPermissions, which looks up the proxy and calls requestSuccess
        // or requestFailed for code 386.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(386)
    public void requestSuccess() {
        // Each grant builds a new dialog and overwrites the field, so the listener always
        // dismisses the most recently shown dialog.
        calldialog = new NormalAlertDialog.Builder(this)
                .setHeight((float) 0.23)  // dialog的height
                .setWidth((float) 0.65)   // dialog的width
                .setTitleVisible(true)  // title是否显示
                .setTitleText(getResources().getString(R.string.call_dialog_title)) // title的显示内容
                .setTitleTextColor(R.color.black_light)  // title的显示颜色
                .setContentText(getResources().getString(R.string.call_dialog_detail_1) + "010-55501234" + getResources().getString(R.string.call_dialog_detail_2)) // content的显示内容
                .setContentTextColor(R.color.black_light)  // content的显示颜色
                .setLeftButtonText(getResources().getString(R.string.no_choose))  // 左边按钮的显示内容
                .setLeftButtonTextColor(R.color.gray)    // 左边按钮的显示内容颜色
                .setRightButtonText(getResources().getString(R.string.call_dialog_sure))  // 右边按钮的显示内容
                .setRightButtonTextColor(R.color.black_light)    // 右边按钮的显示内容颜色
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        calldialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        calldialog.dismiss();
                        // An ACTION_CALL intent with a tel: URI dials at once with no dialer
                        // confirmation, which is why CALL_PHONE is required.
                        Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "010-55501234"));
                        // The permission is checked again at click time because it may have been
                        // revoked while the dialog was open. If it is missing, the permission is
                        // requested under code 1111 and nothing is dialed.
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            MPermissions.requestPermissions(FenvetixTestRegisterFailAty.this, 1111, Manifest.permission.CALL_PHONE);
                            return;
                        }
                        // The array holds only the call intent, so this starts just that one
                        // activity.
                        startActivities(new Intent[]{it});
                    }
                })
                .build();
        calldialog.show();
    }

    @PermissionDenied(386)
    public void requestFailed() {
        // A denial only shows a toast, and the dialog is not built.
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }
}
