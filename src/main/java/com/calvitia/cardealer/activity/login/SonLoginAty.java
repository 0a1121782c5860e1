/*
 * Sub-account login screen: the user enters a main account, its password and a sub-account mobile
 * number, and the screen swaps its decorative images as focus moves between the three fields. On a
 * successful "/subLogin.do" response, it starts a chat login for the sub-account and fills empty
 * per-sub-account timestamps with the current time. It also stores the accounts, token and role
 * and registers a push alias. It then opens the task list or the main screen according to the
 * stored role and finishes. Every branch that leaves the screen sends a "son_login" broadcast
 * first.
 */
package com.calvitia.cardealer.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.activity.carloan.ShowTaskListActivity;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.login.SonLoginBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.RegexUtils;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SonLoginAty extends BaseActivity {
    @BindView(R.id.son_main_tel_et)
    public EditText etMainTel;
    @BindView(R.id.son_password_et)
    public EditText etPassword;
    @BindView(R.id.son_son_tel_et)
    public EditText etSonTel;
    /**
     * Mascot background plus the three field icons; each focus listener below sets all four
     * bitmaps together.
     */
    @BindView(R.id.sub_login_bg_iv)
    ImageView subLoginBgIv;
    @BindView(R.id.sub_zhanghao_iv)
    ImageView subZhanghaoIv;
    @BindView(R.id.sub_mima_iv)
    ImageView subMimaIv;
    @BindView(R.id.sub_sub_iv)
    ImageView subSubIv;
    @Override
    public int setLayout() {
        return R.layout.activity_son_login_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.login_son_account_login));
    }

    @Override
    public void initData() {
        //监听主账号输入的焦点改变
        etMainTel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus changes images; losing focus does nothing, so the images stay
                // until another of the three fields gains focus. Here the account icon gets its _2
                // variant and the other two icons their _1 variant.
                if (hasFocus) {
                    subLoginBgIv.setImageBitmap(Utils.readBitMap(getApplicationContext(), R.mipmap.log_in_mascot_sub));
                    subZhanghaoIv.setImageBitmap(Utils.readBitMap(getApplicationContext(), R.mipmap.zhanghao_2));
                    subMimaIv.setImageBitmap(Utils.readBitMap(getApplicationContext(),R.mipmap.mima_1));
                    subSubIv.setImageBitmap(Utils.readBitMap(getApplicationContext(),R.mipmap.zizhanghao_1));
                }
            }
        });

        //监听密码输入的焦点改变
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Password focus is the only case that uses the second mascot image, and it gives
                // only the password icon its _2 variant.
                if(hasFocus){
                    subLoginBgIv.setImageBitmap(Utils.readBitMap(getApplicationContext(), R.mipmap.log_in_mascot_sub_2));
                    subZhanghaoIv.setImageBitmap(Utils.readBitMap(getApplicationContext(), R.mipmap.zhanghao_1));
                    subMimaIv.setImageBitmap(Utils.readBitMap(getApplicationContext(),R.mipmap.mima_2));
                    subSubIv.setImageBitmap(Utils.readBitMap(getApplicationContext(),R.mipmap.zizhanghao_1));
                }
            }
        });

        //监听子账号输入的焦点改变
        etSonTel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Sub-account focus reuses the first mascot image and gives only the sub-account
                // icon its _2 variant.
                if(hasFocus){
                    subLoginBgIv.setImageBitmap(Utils.readBitMap(getApplicationContext(), R.mipmap.log_in_mascot_sub));
                    subZhanghaoIv.setImageBitmap(Utils.readBitMap(getApplicationContext(), R.mipmap.zhanghao_1));
                    subMimaIv.setImageBitmap(Utils.readBitMap(getApplicationContext(),R.mipmap.mima_1));
                    subSubIv.setImageBitmap(Utils.readBitMap(getApplicationContext(),R.mipmap.zizhanghao_2));
                }
            }
        });
    }

    //点击登录
    @OnClick(R.id.son_login_tv)
    public void sonLoginClick() {
        // Main account and password only have to be non-empty, while the sub-account number must
        // pass RegexUtils.isMobile. mainTel and sonTel are final because the success callback uses
        // them for storage keys, the alias and the chat login.
        final String mainTel = etMainTel.getText().toString();
        String password = etPassword.getText().toString();
        final String sonTel = etSonTel.getText().toString();
        if (TextUtils.isEmpty(mainTel)) {
            Utils.showShortToast(getResources().getString(R.string.son_login_input_main_phone));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Utils.showShortToast(getResources().getString(R.string.son_login_password_tip));
            return;
        }
        if (!RegexUtils.isMobile(sonTel)) {
            Utils.showShortToast(getResources().getString(R.string.is_not_phone_num));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("account", mainTel);
        map.put("accountKey", password);
        map.put("childAccountMobile", sonTel);
        NewNetTool.getInstance().startRequest(this, true, "/subLogin.do", map, SonLoginBean.class, new NewCallBack<SonLoginBean>() {
            @Override
            public void onSuccess(SonLoginBean response) {
                //登录环信
                EMClient.getInstance().login(sonTel, etPassword.getText().toString(), new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // This runs in the chat client's own callback after its login succeeds and
                        // loads the stored groups and conversations into memory.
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
                //存储消息是首次推送
                if (SharedPreferencesUtils.getIsFirst(SonLoginAty.this,sonTel)) {
                    SharedPreferencesUtils.saveTime(SonLoginAty.this, Utils.getCurrentTime(),sonTel);
                    SharedPreferencesUtils.saveHeadTime(SonLoginAty.this, Utils.getCurrentTime(),sonTel);
                    SharedPreferencesUtils.saveIsFirst(SonLoginAty.this, false,sonTel);
                }
                //销售时间
                String timeStr = SharedPreferencesUtils.getSellCarTime(SonLoginAty.this,sonTel);
                if (TextUtils.isEmpty(timeStr)){
                    SharedPreferencesUtils.saveSellCarTime(SonLoginAty.this, Utils.getCurrentTime(),sonTel);
                }
                if (TextUtils.isEmpty(SharedPreferencesUtils.getSellPriceTime(SonLoginAty.this,sonTel))){
                    SharedPreferencesUtils.saveSellPriceTime(SonLoginAty.this, Utils.getCurrentTime(),sonTel);
                }
                //车源时间
                String carSourcetimeStr = SharedPreferencesUtils.getCarSourcePriceTime(MyApp.getmContext(), sonTel);
                if (TextUtils.isEmpty(carSourcetimeStr)){
                    SharedPreferencesUtils.saveCarSourcePriceTime(SonLoginAty.this, Utils.getCurrentTime(),sonTel);
                }
                //公司新的车源时间
                if (TextUtils.isEmpty(SharedPreferencesUtils.getCompanyTime(SonLoginAty.this,sonTel))){
                    SharedPreferencesUtils.saveCompanyTime(SonLoginAty.this, Utils.getCurrentTime(),sonTel);
                }
                //存logtime
                if (TextUtils.isEmpty(SharedPreferencesUtils.getBackLogTime(SonLoginAty.this,sonTel))){
                    SharedPreferencesUtils.saveBackLogTime(SonLoginAty.this,Utils.getCurrentTime(),sonTel);
                }
                //存车源信息变动时间
                if (TextUtils.isEmpty(SharedPreferencesUtils.getCarSourcePriceTime(SonLoginAty.this,sonTel))){
                    SharedPreferencesUtils.saveCarSourcePriceTime(SonLoginAty.this,Utils.getCurrentTime(),sonTel);
                }
                // The main account goes to saveTelVip and the sub-account to both saveTel and
                // saveSonTel. The saved token is the sub-account token from the response.
                SharedPreferencesUtils.saveTelVip(SonLoginAty.this, mainTel);
                SharedPreferencesUtils.saveTel(SonLoginAty.this, sonTel);
                SharedPreferencesUtils.saveToken(SonLoginAty.this, response.getData().getSubToken());
                //保存是否是主账号
                SharedPreferencesUtils.saveSon(SonLoginAty.this, false);
                SharedPreferencesUtils.saveSonTel(SonLoginAty.this, sonTel);
                // getCharacter reduces the role list to one role code, or to null when none of the
                // five known codes is present.
                SharedPreferencesUtils.saveSonBankingCharacter(SonLoginAty.this, getCharacter(response.getData().getRoles()));
                //友盟推送
                PushAgent mPushAgent = PushAgent.getInstance(SonLoginAty.this);
                // The alias joins the two numbers, so main "111" and sub "222" give "111222",
                // under alias type "subLogin". The result callback does nothing.
                mPushAgent.addAlias(mainTel + sonTel, "subLogin", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                    }
                });
                //登录成功直接跳转到相应界面
                if(SharedPreferencesUtils.getSubCharacter(SonLoginAty.this)!=null) {
                    // The three "pt" roles open ShowTaskListActivity, and "jrzy" and "zjl" open
                    // MainActivity. Any other non-null value matches no case, so nothing is
                    // started and this screen stays open.
                    switch (SharedPreferencesUtils.getSubCharacter(SonLoginAty.this)){
                        case "ptxxry"://如果该用户是信息人员
                            Intent intent = new Intent(SonLoginAty.this,ShowTaskListActivity.class);
                            startActivity(intent);

                            // The broadcast carries only the "son_login" action, with no extras.
                            // It goes out after the next screen is started and before finish.
                            Intent intent0 = new Intent();
                            intent0.setAction("son_login");
                            sendBroadcast(intent0);

                            finish();
                            break;
                        case "ptpzcsry": //如果该用户是评级测算人员
                            Intent intent1 = new Intent(SonLoginAty.this,ShowTaskListActivity.class);
                            startActivity(intent1);

                            Intent intent01 = new Intent();
                            intent01.setAction("son_login");
                            sendBroadcast(intent01);

                            finish();
                            break;
                        case "ptclpgs": //如果该用户是车辆评估人员
                            Intent intent2 = new Intent(SonLoginAty.this,ShowTaskListActivity.class);
                            startActivity(intent2);

                            Intent intent02 = new Intent();
                            intent02.setAction("son_login");
                            sendBroadcast(intent02);

                            finish();
                            break;
                        case "jrzy"://如果该用户是金融专员
                            Intent intent3 = new Intent(SonLoginAty.this, MainActivity.class);
                            startActivity(intent3);

                            Intent intent03 = new Intent();
                            intent03.setAction("son_login");
                            sendBroadcast(intent03);

                            finish();
                            break;
                        case "zjl"://如果该用户是总经理
                            Intent intent4 = new Intent(SonLoginAty.this, MainActivity.class);
                            startActivity(intent4);

                            Intent intent04 = new Intent();
                            intent04.setAction("son_login");
                            sendBroadcast(intent04);

                            finish();
                            break;
                    }
                }else {
                    // With no stored role the user goes to MainActivity, the same as for "jrzy"
                    // and "zjl".
                    Intent intent = new Intent(SonLoginAty.this, MainActivity.class);
                    startActivity(intent);

                    Intent intent1 = new Intent();
                    intent1.setAction("son_login");
                    sendBroadcast(intent1);

                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Scans the roles in list order and returns the first entry equal to one of the five known
     * codes, so list order decides which role wins, not case order. For example ["abc", "ptxxry",
     * "zjl"] returns "ptxxry". Returns null for a null list, an empty list or a list with no
     * match.
     */
    private String getCharacter(List<String> roles){
        if (roles!=null){
            for (int i=0;i<roles.size();i++){
                switch (roles.get(i)){
                    case "zjl":
                        return roles.get(i);
                    case "jrzy":
                        return roles.get(i);
                    case "ptxxry"://普通信息人员 跳转到任务列表
                        return roles.get(i);
                    case "ptpzcsry"://普通评测测算人员 跳转到任务列表
                        return roles.get(i);
                    case "ptclpgs"://普通车辆评估师 跳转到任务列表
                        return roles.get(i);
                }
            }
        }
        return null;
    }
}
