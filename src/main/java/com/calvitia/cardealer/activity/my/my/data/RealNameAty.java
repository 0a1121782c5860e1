/*
 * Shows a user's verification status in one of three layouts picked by the "type" extra, and
 * drives a WeChat authorization flow from it. initView registers two broadcast receivers and sets
 * the title, and initData then loads server data for type "2" or "3" or shows a first-time prompt.
 * Tapping the over text opens a confirm dialog that sends a SendAuth request to WeChat, and this
 * screen changes only when a "WXlogin_theSameYouDo" or "WXEntryShowDialog_error" broadcast reaches
 * its receivers. Tapping the refresh row runs a chain of three requests: renew the stored
 * refreshToken, fetch the WeChat user info, then post it to /wechatVerify.do.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.BeanRefreshNew;
import com.calvitia.cardealer.model.BeanToSuccess;
import com.calvitia.cardealer.model.BeanUserMessage;
import com.calvitia.cardealer.model.BeanWXLoginMessageNew;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 实名认证
 */

public class RealNameAty extends BaseActivity {
    @BindView(R.id.my_data_real_is_tv)
    TextView         myDataRealIsTv;
    @BindView(R.id.my_data_real_name_et)
    EditText         myDataRealNameEt;
    @BindView(R.id.my_data_real_name_tv)
    TextView         myDataRealNameTv;
    @BindView(R.id.my_data_real_id_card_et)
    EditText         myDataRealIdCardEt;
    @BindView(R.id.my_data_real_id_card_tv)
    TextView         myDataRealIdCardTv;
    @BindView(R.id.my_data_real_over_tv)
    TextView         myDataRealOverTv;
    @BindView(R.id.ll_change_login)
    LinearLayout     myDataRealLl;
    @BindView(R.id.textView)
    TextView         myDataRealtextView;
    @BindView(R.id.iv_user_icon)
    ImageView        ivUserIcon;
    @BindView(R.id.rl_refresh_new)
    RelativeLayout   rlFreshNew;
    @BindView(R.id.tv_change_login)
    TextView         myDataRealLogin;
    /**
     * The three dialogs are rebuilt on each show call and kept in fields so their own button
     * listeners can dismiss the instance they belong to.
     */
    private NormalAlertDialog dialogFail;
    private NormalAlertDialog dialogRefresh;
    private NormalAlertDialog dialogWxRealName;
    private MyBRWXLogin       myBRWXLogin;
    private BRWXError         brwxError;
    /**
     * Value of the "type" extra, or "-1" when it is absent; "2" and "3" select layouts in initView
     * and initData, and any other value gets the unverified layout.
     */
    private String            type;
    /**
     * Static, so it is shared by every instance of this activity; each regToWx call replaces it
     * with a new instance.
     */
    public static IWXAPI mWeixinAPI;
    /**
     * Set only by the type "3" response from /getUserInfo.do; findRefreshToken appends it to the
     * refresh URL, and until that response arrives it is null.
     */
    public String refreshToken;
    private String openIdOld;
    @Override
    public int setLayout() {
        return R.layout.activity_real_name_aty;
    }

    @Override
    public void initView() {
        // 微信
        myBRWXLogin = new MyBRWXLogin();
        // Both receivers are registered here and unregistered in onDestroy, so a result broadcast
        // updates this screen only while the activity is alive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WXlogin_theSameYouDo");
        registerReceiver(myBRWXLogin, intentFilter);
        brwxError = new BRWXError();
        IntentFilter intentFilterError = new IntentFilter();
        intentFilterError.addAction("WXEntryShowDialog_error");
        registerReceiver(brwxError, intentFilterError);

        Intent intent2 = getIntent();
        // A missing extra becomes "-1", so the later type.equals calls never see null.
        type = intent2.getStringExtra("type") == null ? "-1" : intent2.getStringExtra("type");
        // Only "2" gets the really_name title; "3", "-1" and any other value get wx_ren_zheng.
        if ("2".equals(type)) {
            setTitle(getResources().getString(R.string.really_name));
        } else {
            setTitle(getResources().getString(R.string.wx_ren_zheng));
        }
    }

    @Override
    public void initData() {
        // Creates and registers the WeChat API first, so mWeixinAPI is set before any button can
        // use it.
        regToWx();
        // Type "2": a read-only view in which the edit fields and the over button are hidden and
        // the two text views are filled from /getUserInfo.do.
        if (type.equals("2")) {
            myDataRealIsTv.setText(getResources().getString(R.string.have_sure));
            myDataRealIdCardEt.setVisibility(View.GONE);
            myDataRealNameEt.setVisibility(View.GONE);
            myDataRealNameTv.setVisibility(View.VISIBLE);
            myDataRealIdCardTv.setVisibility(View.VISIBLE);
            myDataRealOverTv.setVisibility(View.GONE);

            //获取实名认证信息
            NewNetTool.getInstance().startRequest(RealNameAty.this, true, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
                @Override
                public void onSuccess(MyDataBean response) {
                    // Fills the id card and name views from the response; onError leaves them as
                    // the layout set them.
                    myDataRealIdCardTv.setText(response.getData().getIdcard());
                    myDataRealNameTv.setText(response.getData().getRealName());
                }

                @Override
                public void onError(Throwable e) {

                }
            });

        } else if (type.equals("3")) {
            // 微信认证
            myDataRealLogin.setText(getResources().getString(R.string.wx_ren_zheng));
            // Type "3": shown as WeChat-verified, with the refresh row visible and the over button
            // hidden, then nickname, avatar and tokens are loaded.
            myDataRealIsTv.setText(getResources().getString(R.string.wx_have_ren_zheng));
            myDataRealIsTv.setTextColor(getResources().getColor(R.color.software_textColor_selected));
            myDataRealLl.setVisibility(View.GONE);
            myDataRealtextView.setText(getResources().getString(R.string.wx_name));
            myDataRealNameEt.setVisibility(View.GONE);
            myDataRealNameTv.setVisibility(View.VISIBLE);
            rlFreshNew.setVisibility(View.VISIBLE);
            myDataRealOverTv.setVisibility(View.GONE);

            //获取用户微信名称和头像和refreshToken
            NewNetTool.getInstance().startRequest(RealNameAty.this, true, "/getUserInfo.do", null, BeanWXLoginMessageNew.class, new NewCallBack<BeanWXLoginMessageNew>() {
                @Override
                public void onSuccess(BeanWXLoginMessageNew response) {
                    // Keeps the open id and refresh token; onRefreshWX depends on refreshToken
                    // having been set here.
                    openIdOld = response.getData().getOpenId();
                    refreshToken = response.getData().getRefreshToken();
                    Glide.with(RealNameAty.this).load(response.getData().getWxHeadUrlString()).into(ivUserIcon);
                    myDataRealNameTv.setText(response.getData().getWxNickName());
                    // Copies the open id into the static MyApp.openIdSave field.
                    MyApp.openIdSave = openIdOld;
                }

                @Override
                public void onError(Throwable e) {

                }
            });

        } else {
            // 微信认证
            myDataRealLogin.setText(getResources().getString(R.string.wx_ren_zheng));
            // Any other type, including the "-1" default: the over button stays visible so the
            // user can start verification, and the name view shows the wx_first_sure prompt in the
            // huang colour.
            myDataRealIsTv.setText(getResources().getString(R.string.wx_no_shen_qing));
            myDataRealIsTv.setTextColor(getResources().getColor(R.color.software_textColor_selected));
            myDataRealLl.setVisibility(View.GONE);
            myDataRealtextView.setText(getResources().getString(R.string.wx_name));
            myDataRealNameEt.setVisibility(View.GONE);
            myDataRealNameTv.setVisibility(View.VISIBLE);
            myDataRealNameTv.setText(getResources().getString(R.string.wx_first_sure));
            myDataRealNameTv.setTextColor(getResources().getColor(R.color.huang));
        }
    }

    // 微信认证
    @OnClick(R.id.my_data_real_over_tv)
    public void loginWeiXin() {
        showWxRealName();
    }

    /**
     * Calls regToWx, then shows only a toast if WeChat is not installed; otherwise it sends a
     * SendAuth request with scope snsapi_userinfo and returns at once, leaving the result to the
     * broadcast receivers.
     */
    public void WxRealName() {

        regToWx();
        if (null == mWeixinAPI) {
            mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        }
        if (!mWeixinAPI.isWXAppInstalled()) {
            Utils.showShortToast(getResources().getString(R.string.wx_no_in));
        } else {
            mWeixinAPI.registerApp("YOUR_WECHAT_APP_ID");
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_uton_cardealer";
            mWeixinAPI.sendReq(req);
        }
    }

    @OnClick(R.id.rl_refresh_new)
    public void onRefreshWX() {
        showRefresh();
    }

    /**
     * 刷新refresh_token
     */
    private void findRefreshToken() {
        // Uses the same app id string as regToWx and WxRealName, with the stored refreshToken as
        // the grant.
        String urlRefresh = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=YOUR_WECHAT_APP_ID" +
                "&grant_type=refresh_token&refresh_token=" + refreshToken;
        NewNetTool.getInstance().startGetRequestNoSuccess(RealNameAty.this, true, urlRefresh, null, BeanRefreshNew.class, new NewCallBack<BeanRefreshNew>() {
            @Override
            public void onSuccess(BeanRefreshNew response) {
                // An empty or missing refresh_token in the reply restarts full authorization
                // through WxRealName; otherwise the new access token, open id and refresh token go
                // on to redNetUserName.
                if (TextUtils.isEmpty(response.getRefresh_token())) {
                    // 没有refresh_token,重新认证
                    WxRealName();
                } else {
                    String accessToKen = response.getAccess_token();
                    String openId = response.getOpenid();
                    String refresh_token = response.getRefresh_token();
                    redNetUserName(accessToKen, openId, refresh_token);
                }
            }
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * 获取用户微信用户名
     */
    private void redNetUserName(String accessToKen, String openId,String refresh_token) {
        // Copied into a final local so the anonymous callback can pass it on to redNetWXToLib.
        final String refreshTokenSure = refresh_token;
        String urlUser = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToKen + "&openid=" + openId;
        NewNetTool.getInstance().startGetRequestNoSuccess(RealNameAty.this, false, urlUser, null, BeanUserMessage.class, new NewCallBack<BeanUserMessage>() {
            @Override
            public void onSuccess(BeanUserMessage response) {
                // The name view and avatar are updated before the server save, so the screen shows
                // the new WeChat data even if /wechatVerify.do then fails.
                String userName = response.getNickname();
                String userIcon = response.getHeadimgurl();
                // The open id sent to the server comes from this reply, not from the refresh reply
                // passed in.
                String openId = response.getOpenid();
                myDataRealNameTv.setText(userName);
                Glide.with(RealNameAty.this).load(userIcon).into(ivUserIcon);
                redNetWXToLib(userName, userIcon, openId,refreshTokenSure);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void redNetWXToLib(String userName, String userIcon, String openId,String refreshToken) {
        // Sends the four values under the keys openId, refreshToken, wxNickName and
        // wxHeadUrlString; both callbacks are empty, so nothing on screen changes after this
        // request.
        HashMap<String, String> map = new HashMap<>();
        map.put("openId", openId);
        map.put("refreshToken",refreshToken);
        map.put("wxNickName", userName);
        map.put("wxHeadUrlString", userIcon);
        NewNetTool.getInstance().startRequest(RealNameAty.this, true, "/wechatVerify.do", map, BeanToSuccess.class, new NewCallBack<BeanToSuccess>() {
            @Override
            public void onSuccess(BeanToSuccess response) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Builds a new IWXAPI, replacing the static mWeixinAPI, and registers the app id; it runs in
     * initData and at the start of each WxRealName.
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        mWeixinAPI.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before initView has created the receivers.
        if (myBRWXLogin != null) {
            unregisterReceiver(myBRWXLogin);
        }
        if (brwxError != null) {
            unregisterReceiver(brwxError);
        }
        // Posts an empty String to the default EventBus on each destroy, so subscribers for String
        // events are notified that this screen closed.
        String event = "";
        EventBus.getDefault().post(event);
    }

    // 弹出是否刷新微信认证的Dialog
    public void showRefresh() {
        // Asks before renewing the WeChat data: the left button only dismisses, the right button
        // starts findRefreshToken and then dismisses while the requests continue.
        dialogRefresh = new NormalAlertDialog.Builder(RealNameAty.this)
                .setHeight(0.12f)  //占屏幕高
                .setWidth(0.75f)   //占屏幕宽
                .setContentText(getResources().getString(R.string.wx_new_message))//内容
                .setContentTextColor(R.color.black)
                .setLeftButtonText(getResources().getString(R.string.wx_cancel))
                .setLeftButtonTextColor(R.color.yancy_blue700)
                .setRightButtonText(getResources().getString(R.string.wx_make_sure))
                .setRightButtonTextColor(R.color.yancy_blue700)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        dialogRefresh.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        findRefreshToken();
                        dialogRefresh.dismiss();
                    }
                })
                .build();
        dialogRefresh.show();
    }

    // 弹出确认失败的dialog
    public void showDialog() {
        // Single-button failure dialog that touching outside cannot close; BRWXError shows it.
        dialogFail = new NormalAlertDialog.Builder(RealNameAty.this)
                .setHeight(0.23f)  //占屏幕高
                .setWidth(0.65f)   //占屏幕宽
                .setTitleVisible(true)
                .setTitleText(getResources().getString(R.string.wx_make_sure_fail))
                .setTitleTextColor(R.color.black)
                .setContentText(getResources().getString(R.string.wx_success_old))//内容
                .setContentTextColor(R.color.black)
                .setSingleMode(true)
                .setSingleButtonText(getResources().getString(R.string.wx_make_sure))
                .setSingleButtonTextColor(R.color.colorPrimaryDark)
                .setCanceledOnTouchOutside(false)
                .setSingleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogFail.dismiss();
                    }
                }).build();
        dialogFail.show();
    }

    // 弹出是否进行微信认证的Dialog

    public void showWxRealName() {
        // Asks before starting WeChat authorization: the right button calls WxRealName before
        // dismissing, the left button only dismisses.
        dialogWxRealName = new NormalAlertDialog.Builder(RealNameAty.this)
                .setHeight(0.12f)  //占屏幕高
                .setWidth(0.75f)   //占屏幕宽
                .setContentText(getResources().getString(R.string.wx_real_name_app))//内容
                .setContentTextColor(R.color.black)
                .setLeftButtonText(getResources().getString(R.string.wx_cancel))
                .setLeftButtonTextColor(R.color.yancy_blue700)
                .setRightButtonText(getResources().getString(R.string.wx_make_sure))
                .setRightButtonTextColor(R.color.yancy_blue700)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        dialogWxRealName.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        WxRealName();
                        dialogWxRealName.dismiss();
                    }
                })
                .build();
        dialogWxRealName.show();
    }

    /**
     * Reacts to "WXEntryShowDialog_error" by showing the failure dialog; the intent's extras are
     * ignored.
     */
    class BRWXError extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            showDialog();
        }
    }


    /**
     * Reacts to "WXlogin_theSameYouDo" by switching the screen to the verified layout with the
     * name and icon from the extras.
     */
    class MyBRWXLogin extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String userName = intent.getStringExtra("userName");
            String userIcon = intent.getStringExtra("userIcon");
            // The test is OR, so one non-empty extra, either the name or the icon, is enough to
            // switch the screen.
            if (!TextUtils.isEmpty(userName) || !TextUtils.isEmpty(userIcon)) {
                myDataRealNameTv.setText(userName);
                Glide.with(RealNameAty.this).load(userIcon).into(ivUserIcon);
                myDataRealLogin.setText(getResources().getString(R.string.wx_ren_zheng));
                myDataRealIsTv.setText(getResources().getString(R.string.wx_have_ren_zheng));
                // Hides both the refresh row and the over button once authorization has succeeded.
                rlFreshNew.setVisibility(View.GONE);
                myDataRealIsTv.setTextColor(getResources().getColor(R.color.software_textColor_selected));
                myDataRealNameTv.setTextColor(getResources().getColor(R.color.huang));
                myDataRealOverTv.setVisibility(View.GONE);
            }
        }
    }
}
