/*
 * Lists the current user's sub-accounts and shows the account key and real name passed in by the
 * caller. initData registers with EventBus, fills both text views from the intent and loads the
 * list. onDestroy undoes the registration. String events refresh the screen: "update_son_account"
 * refetches the account key, and "add_son_account" reloads the list. The menu button and the
 * empty-state layout both open SonAccountAddAty, but only the empty-state one passes son_role 1.
 */
package com.calvitia.cardealer.activity.my.my.sub;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.my.SonAccountAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.model.mybean.SonAccountBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class SonAccountAty extends BaseActivity {

    @BindView(R.id.son_account_lv)
    ListView sonAccountLv;
    @BindView(R.id.title_right_tv_1)
    TextView titleVinTv2;
    @BindView(R.id.title_right_tv_zhanwei)
    TextView titleVinTv3;

    @BindView(R.id.son_account_password_tv)
    TextView sonAccountPasswordTv;
    @BindView(R.id.son_real_name_tv)
    TextView sonRealNameTv;
    @BindView(R.id.son_account_password_ll)
    LinearLayout sonAccountPasswordLl;

    /**
     * Starts as the "mainKey" extra, is replaced after an "update_son_account" event, and is
     * forwarded to SonPwdUpAty.
     */
    private String mainPwd;
    private String realName;
    @BindView(R.id.son_account_no_show)
    public LinearLayout noShowLayout;
    @BindView(R.id.son_account_have_show)
    public LinearLayout haveShowLayout;

    @Override
    public int setLayout() {
        return R.layout.activity_son_account_aty;
    }

    @Override
    public void initView() {
        titleVinTv3.setVisibility(View.VISIBLE);
        isRightMenu = true;
        setTitle(getResources().getString(R.string.son_user));
        initMenuDrawable(R.mipmap.subaccountaddbutton2x);
        titleVinTv2.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Registration here must be paired with the unregister in onDestroy, or events would keep
        // reaching a destroyed activity.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        mainPwd = intent.getStringExtra("mainKey");
        realName = intent.getStringExtra("realName");
        sonAccountPasswordTv.setText(mainPwd);

        sonRealNameTv.setText(realName);
        getSonList();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void helloEventBus(String message) {
        if ("update_son_account".equals(message)) {
            // The request sends no parameters, and its result only updates the displayed key.
            NewNetTool.getInstance().startRequest(SonAccountAty.this, true, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
                @Override
                public void onSuccess(MyDataBean response) {
                    // Any exception, such as a null data object, is swallowed and leaves the old
                    // key showing.
                    try {
                        mainPwd = response.getData().getAccount_key();
                        sonAccountPasswordTv.setText(mainPwd);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
        // The two checks are independent, and any other message is ignored.
        if ("add_son_account".equals(message)) {
            getSonList();
        }
    }

    public void getSonList() {

        NewNetTool.getInstance().startRequest(SonAccountAty.this, true, "/subUserList.do", null, SonAccountBean.class, new NewCallBack<SonAccountBean>() {
            @Override
            public void onSuccess(SonAccountBean response) {
                // Each load builds a new adapter. Null or empty data shows the empty-state layout,
                // and any rows show the list.
                if (response.getData() != null && response.getData().size() > 0) {
                    SonAccountAdapter sonAccountAdapter = new SonAccountAdapter(SonAccountAty.this);
                    sonAccountAdapter.setSonAccountBean(response);
                    sonAccountLv.setAdapter(sonAccountAdapter);
                    noShowLayout.setVisibility(View.GONE);
                    haveShowLayout.setVisibility(View.VISIBLE);
                } else {
                    noShowLayout.setVisibility(View.VISIBLE);
                    haveShowLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //登录密码
    @OnClick(R.id.son_account_password_ll)
    public void onClick() {
        Intent intent = new Intent(this, SonPwdUpAty.class);
        // The key is passed under MAIN_PWD; if no event has updated it, this is the value from the
        // starting intent.
        intent.putExtra("MAIN_PWD", mainPwd);
        startActivity(intent);
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        // No "son_role" extra is added here, so SonAccountAddAty reads -1 for it.
        Intent intent = new Intent(this, SonAccountAddAty.class);
        startActivity(intent);
    }

    @OnClick(R.id.son_account_no_show)
    public void addSonAccount() {
        Intent intent = new Intent(this, SonAccountAddAty.class);
        // Unlike the menu path, this path passes son_role 1.
        intent.putExtra("son_role",1);
        startActivity(intent);

    }
}
