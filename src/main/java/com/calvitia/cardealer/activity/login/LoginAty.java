/*
 * Drives the login screen: initData swaps artwork as focus moves between the two inputs, offers a
 * settings dialog when no network is active, shows a notice when started with the simple_login
 * extra, registers a receiver that closes the screen on a son_login broadcast, and stores a gid
 * taken from a VIEW intent. Tapping the login button disables it and picks one of two flows by the
 * phone prefix: numbers starting with 888 post to a separate full URL and turn on push, while all
 * others post to /login.do and then chain a /getUserInfo.do request. Both flows save session data
 * through SharedPreferencesUtils, open MainActivity and finish, and any request error re-enables
 * the button. The receiver registered in initData is unregistered in onDestroy.
 */
package com.calvitia.cardealer.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.global.WXCallbackConstants;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.model.login.MyInformationBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class LoginAty extends BaseActivity {
    @BindView(R.id.login_phone_et)
    public EditText edPhone;
    @BindView(R.id.login_password_et)
    public EditText edPassword;
    @BindView(R.id.login_login_tv)
    public TextView loginTv;
    /**
     * Hidden in initView, but the selection listener set in initData still saves the matching
     * ipStr entry whenever an item is selected.
     */
    @BindView(R.id.login_choose_ip)
    public Spinner ipTv;
    @BindView(R.id.login_bg_iv)
    ImageView loginBgIv;
    @BindView(R.id.zhanghao_iv)
    ImageView zhanghaoIv;
    @BindView(R.id.mima_1)
    ImageView mima1;
    /**
     * tel is read again inside the request callbacks, so it holds the value from the most recent
     * login tap.
     */
    private String tel;
    private String password;
    private LoginBroad loginBroad;
    /**
     * Set from the simple_login intent extra; true shows the notice dialog when the screen starts.
     */
    private boolean isSimple = false;
    /**
     * Kept as a field so the dialog's own button listener can dismiss it.
     */
    private NormalAlertDialog dialog3;
    /**
     * Network-settings dialog, held in a field so both of its button handlers can dismiss it.
     */
    private NormalAlertDialog dialog2;
    /**
     * Indexed by the spinner position in onItemSelected, so each position the spinner offers must
     * exist in this array.
     */
    private String[] ipStr;


    @Override
    public int setLayout() {
        return R.layout.activity_login_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.login_title));
        // Hides the server spinner from the user.
        ipTv.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        // Focus on the phone field shows the first mascot, highlights the account icon and resets
        // the password icon; the password listener below does the reverse, so only the focused
        // field's icon is highlighted.
        edPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                             @Override
                                             public void onFocusChange(View v, boolean hasFocus) {
                                                 if (hasFocus) {
                                                     loginBgIv.setImageDrawable(getResources().getDrawable(R.mipmap.log_in_mascot));
                                                     zhanghaoIv.setImageDrawable(getResources().getDrawable(R.mipmap.zhanghao_2));
                                                     mima1.setImageDrawable(getResources().getDrawable(R.mipmap.mima_1));
                                                 }
                                             }
                                         }
        );
        edPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                @Override
                                                public void onFocusChange(View v, boolean hasFocus) {
                                                    if (hasFocus) {
                                                        loginBgIv.setImageDrawable(getResources().getDrawable(R.mipmap.log_in_mascot_2));
                                                        zhanghaoIv.setImageDrawable(getResources().getDrawable(R.mipmap.zhanghao_1));
                                                        mima1.setImageDrawable(getResources().getDrawable(R.mipmap.mima_2));
                                                    }
                                                }
                                            }
        );
        // Loaded before the spinner listener is attached, because onItemSelected indexes into this
        // array.
        ipStr = getResources().getStringArray(R.array.ip_array);
        // With no active network, offers a dialog for the wireless settings; the rest of setup
        // still runs either way.
        boolean conn = isConn(this);
        if (!conn) {
            getAppDetailSettingIntent(this);
        }
        // Callers pass simple_login=true to show a notice whose text comes from
        // R.string.login_other_device.
        isSimple = getIntent().getBooleanExtra("simple_login", false);
        if (isSimple) {
             dialog3 = new NormalAlertDialog.Builder(this)
                    .setHeight(0.23f)
                    .setWidth(0.65f)
                    .setTitleVisible(true)
                    .setTitleText(getResources().getString(R.string.wenxin))
                    .setTitleTextColor(R.color.fontColor)
                    .setContentText(getResources().getString(R.string.login_other_device))
                    .setContentTextColor(R.color.fontColor)
                    .setSingleMode(true)
                    .setSingleButtonText(getResources().getString(R.string.guanbi))
                    .setSingleButtonTextColor(R.color.colorAccent)
                    .setCanceledOnTouchOutside(true)
                    .setSingleListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog3.dismiss();
                        }
                    })
                    .build();

            dialog3.show();
        }
        // Lets another component close this screen by sending the son_login broadcast; it is
        // paired with unregisterReceiver in onDestroy.
        loginBroad = new LoginBroad();
        IntentFilter filter = new IntentFilter();
        filter.addAction("son_login");
        registerReceiver(loginBroad, filter);
        //保存IP地址
        ipTv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Persists the address at the chosen position as the server IP.
                SharedPreferencesUtils.saveIP(LoginAty.this,ipStr[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /***
         * 获取GID
         */
        Intent i_getvalue = getIntent();
        // A VIEW intent may carry an id query parameter in its data URI, which is stored as the
        // gid.
        String action = i_getvalue.getAction();

        if ("android.intent.action.VIEW".equals(action)) {
            Uri uri = i_getvalue.getData();
            if (uri != null) {
                // getQueryParameter returns null when id is absent, and that null is passed on to
                // saveGid.
                String gid = uri.getQueryParameter("id");
                SharedPreferencesUtils.saveGid(LoginAty.this, gid);
            }
        }
    }

    @OnClick(R.id.login_login_tv)
    public void loginTv() {
        // Disabling and greying the button blocks repeat submissions until a request fails or the
        // screen finishes.
        loginTv.setEnabled(false);
        loginTv.setBackground(getResources().getDrawable(R.drawable.shape_dealer_shcool_gray_bg));
        tel = edPhone.getText().toString();
        password = edPassword.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("account", tel);
        // The hash covers phone and password joined together, e.g. phone 123 and password abc hash
        // the string 123abc.
        map.put("accountPassword", Utils.getMd5Value(tel + password));
        // Phone values starting with 888 take the dealer flow with the raw password in mapERP; all
        // other values send the hashed map.
        if (tel.startsWith("888")) {
            //车行融登陆
            Map<String, String> mapERP = new HashMap<>();
            mapERP.put("loginName", tel);
            mapERP.put("password", password);
            // Uses a full URL, unlike the relative paths of the other flow.
            NewNetTool.getInstance().startRequest(this, true,
                    "https://carloan.example/dealer/login",
                    mapERP, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
                        @Override
                        public void onSuccess(NormalResponseBean response) {
                            // Marks the session as this flow, stores the response data string as
                            // the token and the typed phone as tel.
                            SharedPreferencesUtils.saveCarloan(LoginAty.this, true);
                            SharedPreferencesUtils.saveToken(LoginAty.this, response.getData());
                            SharedPreferencesUtils.saveTel(LoginAty.this, tel);
                            Intent intent = new Intent(LoginAty.this, MainActivity.class);
                            LoginAty.this.startActivity(intent);
                            LoginAty.this.finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            loginTv.setEnabled(true);
                            loginTv.setBackground(getResources().getDrawable(R.drawable.yuan));
                        }
                    }
            );

            // Push enabling starts as soon as the request is issued, without waiting for the login
            // result.
            PushAgent mPushAgent = PushAgent.getInstance(LoginAty.this);
            mPushAgent.enable(new IUmengCallback() {

                @Override
                public void onSuccess() {
                    // A null registration id is replaced by fixed text only for the log line.
                    String device_token = mPushAgent.getRegistrationId();
                    if(device_token==null){
                        device_token="什么都没有";
                    }
                    LogUtil.d( device_token);
                    // Binds the typed phone as a subLogin alias for push; the callback ignores
                    // whether binding worked.
                    mPushAgent.addAlias(tel, "subLogin", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                        }
                    });
                }

                @Override
                public void onFailure(String s, String s1) {
                    LogUtil.d("开启推送失败"+ s + "  " + s1);
                }
            });

        } else {
            // Main-account flow: login first, then fetch user info; MainActivity opens only after
            // both requests succeed.
            NewNetTool.getInstance().startRequest(this, true, "/login.do", map, LoginBean.class, new NewCallBack<LoginBean>() {

                @Override
                public void onSuccess(LoginBean response) {
                    //判断第一次登陆
                    if (SharedPreferencesUtils.getIsFirst(LoginAty.this, tel)) {
                        SharedPreferencesUtils.saveTime(LoginAty.this, Utils.getCurrentTime(), tel);
                        SharedPreferencesUtils.saveHeadTime(LoginAty.this, Utils.getCurrentTime(), tel);
                        SharedPreferencesUtils.saveIsFirst(LoginAty.this, false, tel);
                    }
                    // Each following block seeds a per-phone timestamp only when none is stored,
                    // so values from earlier logins are kept.
                    String timeStr = SharedPreferencesUtils.getSellCarTime(LoginAty.this, tel);
                    if (TextUtils.isEmpty(timeStr)) {
                        SharedPreferencesUtils.saveSellCarTime(LoginAty.this, Utils.getCurrentTime(), tel);
                    }
                    String pricetimeStr = SharedPreferencesUtils.getSellPriceTime(LoginAty.this, tel);
                    if (TextUtils.isEmpty(pricetimeStr)) {
                        SharedPreferencesUtils.saveSellPriceTime(LoginAty.this, Utils.getCurrentTime(), tel);
                    }

                    String carSourcetimeStr = SharedPreferencesUtils.getCarSourcePriceTime(MyApp.getmContext(), tel);
                    if (TextUtils.isEmpty(carSourcetimeStr)) {
                        SharedPreferencesUtils.saveCarSourcePriceTime(LoginAty.this, Utils.getCurrentTime(), tel);
                    }
                    String companyTime = SharedPreferencesUtils.getCompanyTime(LoginAty.this, tel);
                    if (TextUtils.isEmpty(companyTime)) {
                        SharedPreferencesUtils.saveCompanyTime(LoginAty.this, Utils.getCurrentTime(), tel);
                    }
                    String backLogResponseTime = SharedPreferencesUtils.getBackLogTime(LoginAty.this, tel);
                    if (TextUtils.isEmpty(backLogResponseTime)) {
                        SharedPreferencesUtils.saveBackLogTime(LoginAty.this, Utils.getCurrentTime(), tel);
                    }

                    String carSrcTime = SharedPreferencesUtils.getCarSourcePriceTime(LoginAty.this, tel);
                    if (TextUtils.isEmpty(carSrcTime)) {
                        SharedPreferencesUtils.saveCarSourcePriceTime(LoginAty.this, Utils.getCurrentTime(), tel);
                    }
                    //是否为主账号
                    SharedPreferencesUtils.saveMain(LoginAty.this, true);

                    // Stored before the follow-up user-info request is started.
                    SharedPreferencesUtils.saveToken(LoginAty.this, response.getData().getToken());
                    MobclickAgent.onEvent(LoginAty.this, "login");

                    // The user-info request sends a null parameter map.
                    NewNetTool.getInstance().startRequest(LoginAty.this, true, "/getUserInfo.do", null,
                            MyInformationBean.class, new NewCallBack<MyInformationBean>() {
                                @Override
                                public void onSuccess(MyInformationBean response) {
                                    //判断渠道登录
                                    if (3 == response.getData().getAccountType()) {
                                        WXCallbackConstants.IS_CHANNEL = true;
                                    } else {
                                        WXCallbackConstants.IS_CHANNEL = false;
                                    }
                                    PushAgent mPushAgent = PushAgent.getInstance(LoginAty.this);
                                    // Unlike the 888 flow, the alias is the account reported by
                                    // the server, not the typed phone.
                                    mPushAgent.addAlias(response.getData().getAccount(), "subLogin", new UTrack.ICallBack() {
                                        @Override
                                        public void onMessage(boolean isSuccess, String message) {
                                        }
                                    });
                                    MobclickAgent.onProfileSignIn(response.getData().getAccount());
                                    // Both tel records take the server account, so per-account
                                    // reads after this point use that value.
                                    SharedPreferencesUtils.saveTelVip(LoginAty.this, response.getData().getAccount());
                                    SharedPreferencesUtils.saveTel(LoginAty.this, response.getData().getAccount());

                                    SharedPreferencesUtils.saveHeadImg(LoginAty.this, response.getData().getHeadPortraitPath());
                                    Intent intent = new Intent(LoginAty.this, MainActivity.class);
                                    LoginAty.this.startActivity(intent);
                                    LoginAty.this.finish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Failure here also re-enables the button, while the token and
                                    // flags saved after the first request stay stored.
                                    loginTv.setEnabled(true);
                                    loginTv.setBackground(getResources().getDrawable(R.drawable.yuan));
                                }
                            });


                }

                @Override
                public void onError(Throwable e) {
                    loginTv.setEnabled(true);
                    loginTv.setBackground(getResources().getDrawable(R.drawable.yuan));
                }
            });
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with registerReceiver in initData; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so initData must have
        // run.
        unregisterReceiver(loginBroad);
    }

    /**
     * 内部类
     */
    class LoginBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any son_login broadcast closes this screen, whatever extras it carries.
            finish();
        }
    }

    /**
     * 判断网络
     *
     * @param context
     * @return
     */
    public static boolean isConn(Context context) {
        // Returns false when there is no active network; otherwise returns whether that network is
        // available.
        boolean bisConnFlag = false;
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = conManager.getActiveNetworkInfo();
        if (network != null) {
            bisConnFlag = conManager.getActiveNetworkInfo().isAvailable();
        }
        return bisConnFlag;
    }

    /**
     * 进入设置网络
     */
    private void getAppDetailSettingIntent(Context context) {
        // The left button only dismisses; the right button opens wireless settings when some
        // activity handles that action, else shows a toast, and dismisses in both cases.
        dialog2 = new NormalAlertDialog.Builder(context)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true)
                .setTitleText("网络不可用")
                .setTitleTextColor(R.color.black_light)
                .setContentText("是否去设置网络")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("去设置")
                .setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        dialog2.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        // resolveActivity returns null when no activity handles the action, where
                        // startActivity would throw ActivityNotFoundException.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            Toast.makeText(LoginAty.this, "您的机型暂不支持跳转到设置，请手动设置网络", Toast.LENGTH_SHORT).show();
                        }
                        dialog2.dismiss();
                    }
                })
                .build();

        dialog2.show();
    }

}
