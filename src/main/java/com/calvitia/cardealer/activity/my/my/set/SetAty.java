/*
 * Settings screen for the main account. On every resume it asks /isSetPayPwd.do whether a payment
 * password exists, then shows either the "set" row or the "change" and "forget" rows. initData
 * hides the latter two first, so only "set" is visible until the answer arrives. Clicks open the
 * matching screens, dial the service number, or log out by removing the push alias, deleting
 * stored roles, clearing user info and finishing. The static cache helpers measure and empty the
 * internal and external cache directories, and SetSonAty uses them as well.
 */
package com.calvitia.cardealer.activity.my.my.set;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.mybean.IsPayBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.File;
import java.util.Locale;

/**
 * 设置：支付密码（设置/修改/忘记）、登录密码、客服电话、版本、清除缓存、退出登录
 */
public class SetAty extends BaseActivity {
    @BindView(R.id.my_set_set_pay_pwd_ll)
    LinearLayout mySetSetPayPwdLl;
    @BindView(R.id.my_set_up_pay_pwd_ll)
    LinearLayout mySetUpPayPwdLl;
    @BindView(R.id.set_forget_ll)
    LinearLayout setForgetLl;
    @BindView(R.id.set_phone_ll)
    LinearLayout setPhoneLl;
    @BindView(R.id.my_set_esc_login)
    TextView mySetEscLogin;
    @BindView(R.id.tv_set_version)
    TextView versionTv;
    @BindView(R.id.set_cache_size)
    TextView cacheSizeTv;

    @Override
    public int setLayout() {
        return R.layout.activity_set_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.set_title));
        versionTv.setText("V" + Utils.getVersion(this));
        cacheSizeTv.setText(getCacheSize(this));
    }

    @Override
    public void initData() {
        mySetUpPayPwdLl.setVisibility(View.GONE);
        setForgetLl.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // The query runs on each resume rather than once, so after SetPayPwdAty finishes
        // successfully the rows switch to change/forget without reopening this screen.
        super.onResume();
        // 已设置支付密码(2)时显示修改和忘记，否则只显示设置
        NewNetTool.getInstance().startRequest(this, false, "/isSetPayPwd.do", null, IsPayBean.class, new NewCallBack<IsPayBean>() {
            @Override
            public void onSuccess(IsPayBean response) {
                // Only 2 counts as set. Any other value, such as 0 or 1, makes isSet false, which
                // shows the set row and hides the change and forget rows.
                boolean isSet = response.getData().getIsSetPayPwd() == 2;
                mySetSetPayPwdLl.setVisibility(isSet ? View.GONE : View.VISIBLE);
                mySetUpPayPwdLl.setVisibility(isSet ? View.VISIBLE : View.GONE);
                setForgetLl.setVisibility(isSet ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @OnClick({R.id.my_set_set_pay_pwd_ll, R.id.my_set_up_pay_pwd_ll, R.id.set_forget_ll, R.id.set_phone_ll, R.id.my_set_esc_login, R.id.set_version_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_set_set_pay_pwd_ll://设置支付密码
                startActivity(new Intent(this, SetPayPwdAty.class));
                break;
            case R.id.my_set_up_pay_pwd_ll://修改支付密码
                startActivity(new Intent(this, UpPayPwdAty.class));
                break;
            case R.id.set_forget_ll://忘记支付密码
                startActivity(new Intent(this, ForgetPayPwdAty.class));
                break;
            case R.id.set_phone_ll://客服电话
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so this screen needs no call permission.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.set_service_phone))));
                break;
            case R.id.my_set_esc_login://退出登录：解除友盟别名、清空保存的角色，同融资人员的退出
                // Removes the alias equal to the stored phone number under type "subLogin". The
                // callback is empty, so the local cleanup below runs straight away without waiting
                // for the removal to finish.
                PushAgent.getInstance(this).removeAlias(SharedPreferencesUtils.getTel(this), "subLogin", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                    }
                });
                // Local role records are deleted first, then user info is cleared and logout runs.
                // finish closes this settings screen last.
                MyApp.getInstances().getDaoSession().getRoleDbBeanDao().deleteAll();
                Utils.clearUserInfo();
                Utils.logout();
                finish();
                break;
            case R.id.set_version_ll:
                // Shows the same version as versionTv, but without the "V" prefix.
                Utils.showShortToast(getResources().getString(R.string.set_version_now) + Utils.getVersion(this));
                break;
        }
    }

    //修改登录密码
    @OnClick(R.id.set_login_password_forget_ll)
    public void forgetPassword() {
        startActivity(new Intent(this, ChangeLoginPasswordAty.class));
    }

    @OnClick(R.id.set_clear_cache_size)
    public void clearCatch() {
        // Clears first and measures again afterwards, so the label shows whatever is left in the
        // cache directories.
        clearCache(this);
        cacheSizeTv.setText(getCacheSize(this));
        Utils.showShortToast(getResources().getString(R.string.set_cache_cleared));
    }

    /**
     * 应用内部和外部缓存目录的大小
     */
    public static String getCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts null as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Converts bytes to megabytes with two decimals. For example, 3,145,728 bytes / 1024 /
        // 1024 = 3.00, shown as "3.00M". Locale.CHINA keeps '.' as the decimal separator.
        return String.format(Locale.CHINA, "%.2fM", size / 1024f / 1024f);
    }

    public static void clearCache(Context context) {
        deleteFiles(context.getCacheDir());
        deleteFiles(context.getExternalCacheDir());
    }

    /**
     * Sums sizes recursively. A null or missing path counts as 0, a file counts as its length, and
     * a directory counts as the sum of its children. If listFiles returns null, the directory adds
     * 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Empties dir depth first. Each subdirectory is emptied before its own delete, because
     * File.delete does not remove a non-empty directory. dir itself is left in place.
     */
    private static void deleteFiles(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteFiles(f);
                }
                f.delete();
            }
        }
    }
}
