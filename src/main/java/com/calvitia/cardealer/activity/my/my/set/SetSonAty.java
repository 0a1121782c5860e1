/*
 * Settings screen for a sub-account. It shows the version and shows and clears the cache through
 * SetAty's static helpers. Logout matches SetAty's, except that the alias removed is built from
 * both stored phone numbers.
 */
package com.calvitia.cardealer.activity.my.my.set;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * 子账号设置：版本、清除缓存、退出登录
 */
public class SetSonAty extends BaseActivity {
    @BindView(R.id.tv_set_version)
    TextView versionTv;
    @BindView(R.id.set_cache_size)
    TextView cacheSizeTv;

    @Override
    public int setLayout() {
        return R.layout.activity_set_son_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.set_title));
        versionTv.setText("V" + Utils.getVersion(this));
        cacheSizeTv.setText(SetAty.getCacheSize(this));
    }

    @Override
    public void initData() {

    }

    //退出登录
    @OnClick(R.id.my_set_son_logout)
    public void sonLogout() {
        // 子账号登录时的别名是主账号与子账号手机号相连
        PushAgent.getInstance(this).removeAlias(SharedPreferencesUtils.getTelVip(this) + SharedPreferencesUtils.getTel(this), "subLogin", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
        // Local cleanup starts right after the asynchronous alias removal is requested, without
        // waiting for its callback. Roles are deleted first, then user info is cleared, then
        // logout runs and the screen finishes.
        MyApp.getInstances().getDaoSession().getRoleDbBeanDao().deleteAll();
        Utils.clearUserInfo();
        Utils.logout();
        finish();
    }

    @OnClick(R.id.set_clear_cache_size)
    public void clearCatch() {
        // Measures again after clearing, so the label shows what remains.
        SetAty.clearCache(this);
        cacheSizeTv.setText(SetAty.getCacheSize(this));
        Utils.showShortToast(getResources().getString(R.string.set_cache_cleared));
    }
}
