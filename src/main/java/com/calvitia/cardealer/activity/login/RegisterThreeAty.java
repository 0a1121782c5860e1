/*
 * Last registration step: it shows the phone number passed in, lets the user pick an account type,
 * enter a password twice and add an optional inviter code, then registers and logs straight in. A
 * successful registration starts a chain of nested requests. It logs in with the same hashed
 * password, saves per-account timestamps and the token to SharedPreferences, logs in to the chat
 * server, and fetches user info that sets the push alias and stored profile before opening
 * MainActivity. The type set by the picker gates submission, and the md5 value computed on submit
 * is reused by the login and chat calls.
 */
package com.calvitia.cardealer.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.model.login.MyInformationBean;
import com.calvitia.cardealer.model.login.YaoqingmaBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RegisterThreeAty extends BaseActivity {

    @BindView(R.id.register_three_tel_tv)
    public TextView tvTel;
    @BindView(R.id.register_choose_user_type_tv)
    public TextView tvType;
    @BindView(R.id.register_three_password_et)
    public EditText etPassword;
    @BindView(R.id.register_three_password_again_et)
    public EditText etPasswordAgain;
    @BindView(R.id.register_three_yaoqingren_et)
    EditText registerThreeYaoqingrenEt;

    /**
     * The phone number and verification code arrive as the account_intent and code_intent extras
     * in initData and are sent unchanged to the server.
     */
    private String telephone;
    private String password, psdAgainStr, psdInputStr;
    private String code;
    /**
     * 0 means no type has been chosen yet and blocks submission; the picker sets 1 or 2.
     */
    private int type = 0;
    private OptionsPickerView pickerView, pickerView1;
    private ArrayList<String> pickerList, pickerList1;
    private String yaoqingCode;
    /**
     * Hash computed at submit time and shared by the register, login and chat-server calls, so all
     * three use the same credential.
     */
    private String md5Pwd;
    /**
     * Filled in parallel from the employees response: index i of both lists refers to the same
     * entry's name and code.
     */
    private ArrayList<String> nameArrayList;
    private ArrayList<String> comeArrayList;

    @Override
    public int setLayout() {
        return R.layout.activity_register_three_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.login_register));
    }

    @Override
    public void initData() {
        //加载选择框
        pickerView = new OptionsPickerView(this);
        pickerView1 = new OptionsPickerView(this);
        pickerList = new ArrayList<>();
        pickerList1 = new ArrayList<>();

        // The employee list is fetched without waiting for it; a failure is ignored and leaves the
        // two lists null.
        NewNetTool.getInstance().startGetRequest(this, false,
                "/getAllEmployees.do", null, YaoqingmaBean.class,
                new NewCallBack<YaoqingmaBean>() {
            @Override
            public void onSuccess(YaoqingmaBean result) {
                nameArrayList = new ArrayList<>();
                comeArrayList = new ArrayList<>();
                for (int i = 0; i < result.getData().size(); i++) {
                    nameArrayList.add(result.getData().get(i).getName());
                    comeArrayList.add(result.getData().get(i).getCode());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

        // The picker's choices come from the register_type string array, copied in resource order
        // so an option index maps back to the same entry.
        final String[] typeArrayList = getResources().getStringArray(R.array.register_type);
        pickerList.clear();
        for (int i = 0; i < typeArrayList.length; i++) {
            pickerList.add(typeArrayList[i]);
        }
        Intent intent = getIntent();
        telephone = intent.getStringExtra("account_intent");
        code = intent.getStringExtra("code_intent");
        // The number is only displayed; this screen gives no way to edit it.
        tvTel.setText(telephone);

    }

    @OnClick(R.id.register_choose_user_type_tv)
    public void chooseUserType() {
        initPickerView();
    }

    @OnClick(R.id.register_over_tv)
    public void overClick() {
        yaoqingCode = registerThreeYaoqingrenEt.getText().toString();
        psdInputStr = etPassword.getText().toString();
        psdAgainStr = etPasswordAgain.getText().toString();
        // Checks run in order: empty password first, then mismatch, then missing type, so only the
        // first failing rule produces a toast.
        if (TextUtils.isEmpty(psdInputStr)) {
            Utils.showShortToast(getResources().getString(R.string.login_password_tip));
        } else if (!psdAgainStr.equals(psdInputStr)) {
            Utils.showShortToast(getResources().getString(R.string.register_psd_not_same));
        } else if (type == 0) {
            Utils.showShortToast(getResources().getString(R.string
                    .register_choose_user_type_dialog_title));
        } else {
            // The hash covers the phone number plus the password, so for number P and password abc
            // the string Pabc is hashed; the same password gives different hashes for different
            // accounts.
            password = telephone + psdInputStr;
            md5Pwd = Utils.getMd5Value(password);

            Map<String, String> map = new HashMap<>();
            map.put("account", telephone);
            map.put("accountType", "" + type);
            map.put("accountPassword", md5Pwd);
            map.put("code", code);
            // The inviter parameter is added only when the field has text; an empty field sends no
            // inviter key at all.
            if (yaoqingCode != null && !"".equals(yaoqingCode)) {
                map.put("inviter", yaoqingCode);
            }

            NewNetTool.getInstance().startRequest(this, true, "/register.do", map,
                    LoginBean.class, new NewCallBack<LoginBean>() {
                @Override
                public void onSuccess(LoginBean result) {
                    Utils.showShortToast(getResources().getString(R.string.register_success));
                    // Registration counts as done once this callback runs; login then starts with
                    // the same phone number and hash instead of asking the user again.
                    MobclickAgent.onEvent(RegisterThreeAty.this, "register");
                    //调接口登录
                    Map<String, String> loginMap = new HashMap<>();
                    loginMap.put("account", telephone);
                    loginMap.put("accountPassword", md5Pwd);

                    NewNetTool.getInstance().startRequest(RegisterThreeAty.this, false, "/login.do",
                            loginMap, LoginBean.class, new NewCallBack<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean result) {
                            // On the first login for this number, the general and head timestamps
                            // are set to now and the first-login flag for the number is saved as
                            // false.
                            if (SharedPreferencesUtils.getIsFirst(RegisterThreeAty.this,
                                    telephone)) {
                                //第一次安装APP和点击登录时保存当前时间，下次再点登录的时候就不会存时间了
                                SharedPreferencesUtils.saveTime(RegisterThreeAty.this,
                                        Utils.getCurrentTime(), telephone);
                                SharedPreferencesUtils.saveHeadTime(RegisterThreeAty.this,
                                        Utils.getCurrentTime(), telephone);
                                SharedPreferencesUtils.saveIsFirst(RegisterThreeAty.this, false,
                                        telephone);
                            }
                            // Each remaining timestamp is written only if none is stored for this
                            // number, so values already saved on the device are kept.
                            String timeStr = SharedPreferencesUtils.getSellCarTime
                                    (RegisterThreeAty.this, telephone);
                            if (TextUtils.isEmpty(timeStr)) {
                                SharedPreferencesUtils.saveSellCarTime
                                        (RegisterThreeAty.this, Utils.getCurrentTime(), telephone);
                            }
                            String selltimeStr = SharedPreferencesUtils
                                    .getSellPriceTime(RegisterThreeAty.this, telephone);
                            if (TextUtils.isEmpty(selltimeStr)) {
                                SharedPreferencesUtils.saveSellPriceTime
                                        (RegisterThreeAty.this, Utils.getCurrentTime(), telephone);
                            }
                            String carSourcetimeStr = SharedPreferencesUtils
                                    .getCarSourcePriceTime(MyApp.getmContext(), telephone);
                            if (TextUtils.isEmpty(carSourcetimeStr)) {
                                SharedPreferencesUtils.saveCarSourcePriceTime
                                        (RegisterThreeAty.this, Utils.getCurrentTime(), telephone);
                            }

                            String companyTime = SharedPreferencesUtils.getCompanyTime
                                    (RegisterThreeAty.this, telephone);
                            if (TextUtils.isEmpty(companyTime)) {
                                SharedPreferencesUtils.saveCompanyTime
                                        (RegisterThreeAty.this, Utils.getCurrentTime(), telephone);
                            }
                            String logStr = SharedPreferencesUtils
                                    .getBackLogTime(RegisterThreeAty.this, telephone);
                            if (TextUtils.isEmpty(logStr)) {
                                SharedPreferencesUtils.saveBackLogTime
                                        (RegisterThreeAty.this, Utils.getCurrentTime(), telephone);
                            }
                            String carSourceTimeStr = SharedPreferencesUtils
                                    .getCarSourcePriceTime(RegisterThreeAty.this, telephone);
                            if (TextUtils.isEmpty(carSourceTimeStr)) {
                                SharedPreferencesUtils.saveCarSourcePriceTime
                                        (RegisterThreeAty.this, Utils.getCurrentTime(), telephone);
                            }
                            SharedPreferencesUtils.saveSon(RegisterThreeAty.this, true);
                            // The token from the login response is saved before the user-info
                            // request is sent.
                            SharedPreferencesUtils.saveToken(RegisterThreeAty.this,
                                    result.getData().getToken());

                            // The chat-server login reports through its own callback; its result
                            // is only logged and does not hold up or stop navigation.
                            EMClient.getInstance().login(telephone, md5Pwd, new EMCallBack() {
                                //回调
                                @Override
                                public void onSuccess() {
                                    // Groups and conversations are loaded into the chat client
                                    // only after its login succeeds.
                                    EMClient.getInstance().groupManager().loadAllGroups();
                                    EMClient.getInstance().chatManager().loadAllConversations();
                                    LogUtil.d("登录聊天服务器成功！");
                                }

                                @Override
                                public void onProgress(int progress, String status) {

                                }

                                @Override
                                public void onError(int code, String message) {
                                    LogUtil.d("登录聊天服务器失败！");
                                }
                            });

                            NewNetTool.getInstance().startRequest(RegisterThreeAty.this, false,
                                    "/getUserInfo.do", null, MyInformationBean.class,
                                    new NewCallBack<MyInformationBean>() {
                                @Override
                                public void onSuccess(MyInformationBean result) {
                                    PushAgent mPushAgent = PushAgent.getInstance(
                                            RegisterThreeAty.this);
                                    // The account from user info becomes a push alias of type
                                    // subLogin; the outcome of that call is ignored.
                                    mPushAgent.addAlias(result.getData().getAccount(), "subLogin",
                                            new UTrack.ICallBack() {
                                                @Override
                                                public void onMessage(boolean isSuccess, String
                                                        message) {
                                                }
                                            });
                                    // Analytics sign-in and the stored phone fields use the
                                    // account returned by the server, not the number typed
                                    // earlier.
                                    MobclickAgent.onProfileSignIn(result.getData().getAccount());
                                    SharedPreferencesUtils.saveTelVip(RegisterThreeAty.this,
                                            result.getData().getAccount());
                                    SharedPreferencesUtils.saveTel(RegisterThreeAty.this,
                                            result.getData().getAccount());
                                    SharedPreferencesUtils.saveHeadImg(RegisterThreeAty.this,
                                            result.getData().getHeadPortraitPath());

                                    // Navigation happens only after user info arrives:
                                    // MainActivity opens, a son_login broadcast goes out to any
                                    // registered receiver, and this screen finishes. An error at
                                    // any step of the chain is ignored and leaves the user here.
                                    Intent intentLogin = new Intent
                                            (RegisterThreeAty.this, MainActivity.class);
                                    startActivity(intentLogin);
                                    Intent intent = new Intent();
                                    intent.setAction("son_login");
                                    sendBroadcast(intent);
                                    finish();


                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            });

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    /**
     * Each call resets the picker's data and listener and shows it again; cyclic scrolling is off,
     * so the list stops at its ends.
     */
    public void initPickerView() {
        pickerView.setPicker(pickerList);//一级选择器
        pickerView.setCyclic(false);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                tvType.setText(pickerList.get(options1));
                // The type comes from the length of the chosen label: a label four characters long
                // gives type 1, and any other length gives type 2.
                if (4 == pickerList.get(options1).length()) {
                    type = 1;
                } else {
                    type = 2;
                }

                LogUtil.d("" + type);

            }
        });
        pickerView.show();
    }
}
