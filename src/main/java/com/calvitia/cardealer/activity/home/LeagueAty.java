/*
 * Shows the alliance home screen as a WebView page and handles the call and chat links clicked in
 * it. initView sets up the title bar and builds the start URL, which carries the stored token as
 * either "token" or "subToken" depending on SharedPreferencesUtils.getMain. initData later loads
 * that URL, so it relies on initView having run first. initData also registers for EventBus,
 * fetches two counts that show or hide the red dots, and configures the WebView. Links containing
 * "contract:" open a chat after a contact lookup. Links containing "tel:" request CALL_PHONE with
 * code 386, and MPermissions routes the result back to requestSuccess or requestFailed.
 */
package com.calvitia.cardealer.activity.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.chart.ChatActivity;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.HongdianBean;
import com.calvitia.cardealer.model.chat.ChatHeadImgModel;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 联盟主页面
 */
public class LeagueAty extends BaseActivity {
    /**
     * Start page for the WebView. It stays null until initView sets it.
     */
    private String url;
    private WebChromeClient webChromeClient;
    private WebSettings webSettings;
    @BindView(R.id.title_right_tv_2_dian)
    TextView titleRightTv2Dian;
    @BindView(R.id.title_right_tv_1_dian)
    TextView titleRightTv1Dian;
    @BindView(R.id.title_right_tv_zhanwei)
    TextView titleRightTvZhanwei;
    @BindView(R.id.title_right_tv_zhanwei_2)
    TextView titleRightTvZhanwei2;
    @BindView(R.id.league_wv)
    WebView leagueWv;
    /**
     * Call confirmation dialog, kept in a field so its own button listeners can dismiss it.
     */
    private NormalAlertDialog dialog2;
    /**
     * Last "tel:" URL intercepted from the page. requestSuccess reads it only after the permission
     * result arrives, so it holds whichever tel link was clicked most recently.
     */
    private String telUrl;
    /**
     * 给界面关联UI控件和逻辑代码
     */
    @Override
    public void initView() {
        isRightMenu = true;
        setTitle(getResources().getString(R.string.home_lianmeng));
        titleRightRl1.setVisibility(View.VISIBLE);
        titleRightRl2.setVisibility(View.VISIBLE);
        titleRightTv2.setVisibility(View.GONE);
        titleRightTv1Dian.setVisibility(View.VISIBLE);
        titleRightTv2Dian.setVisibility(View.VISIBLE);
        titleRightTvZhanwei.setVisibility(View.VISIBLE);
        titleRightTvZhanwei2.setVisibility(View.VISIBLE);
        titleRightIv1.setImageDrawable(getResources().getDrawable(R.mipmap.add_btn));
        titleRightTv1.setText(getResources().getString(R.string.xinzeng));
        titleRightIv2.setImageDrawable(getResources().getDrawable(R.mipmap.lianmeng_xiaoxi));
        // Both branches send the same stored token; only the query parameter name changes,
        // depending on whether the account is a main account.
        if (SharedPreferencesUtils.getMain(this)){
            url = "https://dealer.example/api/ally/newFriendList.do?token=" + SharedPreferencesUtils.getToken(this);
        }else {
            url = "https://dealer.example/api/ally/newFriendList.do?subToken=" + SharedPreferencesUtils.getToken(this);
        }
    }

    /**
     * 给UI控件添加显示的数据的
     */
    @Override
    public void initData() {
        // Must be matched by the unregister in onDestroy; until then helloEventBus receives String
        // events.
        EventBus.getDefault().register(this);
        // Both dots were just set visible in initView; getNum hides each one whose count comes
        // back as zero or less.
        getNum();
        // The second title button opens the message list in LeagueMoreAty, choosing token or
        // subToken the same way as the start URL.
        titleRightRl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(LeagueAty.this, LeagueMoreAty.class);
                intent1.putExtra("title", "联盟消息");
                if (SharedPreferencesUtils.getMain(LeagueAty.this)){
                    intent1.putExtra("url", "https://dealer.example/api/ally/messageList.do?token=" + SharedPreferencesUtils.getToken(LeagueAty.this));
                }else {
                    intent1.putExtra("url", "https://dealer.example/api/ally/messageList.do?subToken=" + SharedPreferencesUtils.getToken(LeagueAty.this));
                }
                startActivity(intent1);
            }
        });

        // setWebContentsDebuggingEnabled exists from API 19. Remote debugging is switched on only
        // when the installed app is flagged debuggable.
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        webChromeClient = new WebChromeClient();
        leagueWv.setWebChromeClient(webChromeClient);

        leagueWv.setFocusable(true);

        webSettings = leagueWv.getSettings();
        // Cached copies are used even when stale, so a page may not reflect server changes until
        // the cache entry expires.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The remote pages need JavaScript to produce their links; without it they may not work.
        webSettings.setJavaScriptEnabled(true);

        // setMixedContentMode exists from API 21. ALWAYS_ALLOW lets the https pages pull http
        // subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            leagueWv.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        leagueWv.getSettings().setPluginState(WebSettings.PluginState.ON);
        leagueWv.setWebViewClient(new WebViewClient() {
            /**
             * url跳转监听
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean flag = false;
                // Matched with contains, not a prefix test. substring(9) drops the 9-character
                // "contract:" prefix, so "contract:abc" gives the account "abc".
                if (url.contains("contract:")) {
                    final String sellerTel = url.substring(9);
                    //获取联系人的头像和昵称
                    Map<String, String> params2 = new HashMap<>();
                    params2.put("account", sellerTel);
                    // Looks up the contact's avatar and nickname before opening the chat. On error
                    // nothing happens, so the chat does not open.
                    NewNetTool.getInstance().startRequestNoSuccess(MyApp.getmContext(), false, "/huanxinMsg.do", params2, ChatHeadImgModel.class,
                            new NewCallBack<ChatHeadImgModel>() {
                                @Override
                                public void onSuccess(ChatHeadImgModel response1) {
                                    // Caches the head image and nickname under the account key,
                                    // presumably for the chat screen to read; a null data object
                                    // skips the caching but still continues.
                                    if (response1.getData() != null) {
                                        SharedPreferencesUtils.saveSellerHeadImg(getApplicationContext(), sellerTel, response1.getData().getHeadPath());
                                        SharedPreferencesUtils.saveSellerHeadName(getApplicationContext(), sellerTel, response1.getData().getNick());
                                    }
                                    Intent intent = new Intent(getBaseContext(), ChatActivity.class);
                                    intent.putExtra("account", url.substring(9));
                                    // An empty account or the user's own stored phone number only
                                    // shows a toast; any other account opens ChatActivity with it.
                                    if (TextUtils.isEmpty(sellerTel)) {
                                        Utils.showShortToast(getResources().getString(R.string.my_store_contract));
                                    } else if (url.substring(9).equals(SharedPreferencesUtils.getTel(LeagueAty.this))) {
                                        Utils.showShortToast(getResources().getString(R.string.my_store_tip));
                                    } else {
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {

                                }
                            });
                    // Returning true stops the WebView from trying to load the "contract:" URL
                    // itself.
                    flag = true;
                } else if (url.contains("tel:")) {//拨打电话
                    telUrl = url;
                    if (telUrl.indexOf("tel:") != -1) {
                        // The outcome comes back through onRequestPermissionsResult and the
                        // permission proxy, reaching requestSuccess or requestFailed for code 386.
                        MPermissions.requestPermissions(LeagueAty.this, 386, Manifest.permission.CALL_PHONE);
                    }
                    flag = true;
                }
                // Returning false lets the WebView load all other URLs normally.
                return flag;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
               // A progress dialog is shown on every page start and dismissed in onPageFinished.
               Utils.ShowProgressDialogWeb(LeagueAty.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Utils.DismissProgressDialogWeb();
                LogUtil.d("-------------url-------------" + url);
                // The web cancel button is shown only when there is page history, that is, after
                // the user has navigated away from the first page.
                if (leagueWv.canGoBack()) {
                    isShowWebViewCancle(true);
                } else {
                    isShowWebViewCancle(false);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload is only called on API 23 and later. Failures of subresources such
                // as images are ignored; only a failed main page shows the toast.
                if (!request.isForMainFrame()) {
                    return;
                }
                Utils.showShortToast("加载失败");
            }
        });
        leagueWv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back navigates the web history first. Returning false when there is no history
                // lets the activity handle Back, which closes it.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) { // 表示按返回键 时的操作
                    if (leagueWv.canGoBack()) {
                        leagueWv.goBack();   //后退
                        return true;    //已处理
                    }
                }
                return false;
            }
        });

        // Loads the URL chosen in initView.
        leagueWv.loadUrl(url);
    }


    /**
     * The web cancel button closes the whole screen rather than stepping back one page.
     */
    @Override
    public void doWebCanaleClick() {
        super.doWebCanaleClick();
        finish();
    }

    /**
     * 给标题栏添加点击事件
     */
    @Override
    public void initTitle() {
        // Mirrors the Back key: steps back in web history if possible, otherwise closes the
        // activity.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leagueWv.canGoBack()) {
                    leagueWv.goBack();   //后退
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView and drops the EventBus registration made in initData, so no further
        // String events reach this destroyed activity.
        leagueWv.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_league_aty;
    }

    /**
     * The right menu opens the add-alliance page in LeagueMoreAty, using the same token or
     * subToken rule as the start URL.
     */
    @Override
    public void doMenuClick() {
        super.doMenuClick();
        Intent intent = new Intent(this, LeagueMoreAty.class);
        intent.putExtra("title", "添加联盟");
        if (SharedPreferencesUtils.getMain(this)){
            intent.putExtra("url", "https://dealer.example/api/ally/addNewFriendPage.do?token=" + SharedPreferencesUtils.getToken(this));
        }else {
            intent.putExtra("url", "https://dealer.example/api/ally/addNewFriendPage.do?subToken=" + SharedPreferencesUtils.getToken(this));
        }

        startActivity(intent);
    }

    /**
     * Sends two GET requests that share one parameter map holding the stored phone number as
     * "mobile". The new-friend count drives the first dot and the message count drives the second.
     * On error a dot keeps its current visibility.
     */
    public void getNum() {


        final Map<String, String> params = new HashMap<>();
        params.put("mobile", SharedPreferencesUtils.getTel(this));
        NewNetTool.getInstance().startGetRequestNoSuccess(this, false, "/ally/getNewFriendCount.do", params, HongdianBean.class,
                new NewCallBack<HongdianBean>() {
                    @Override
                    public void onSuccess(HongdianBean response1) {
                        // Only a positive count shows the dot; zero or a negative value hides it.
                        if (response1.getData() > 0) {
                            titleRightTv1Dian.setVisibility(View.VISIBLE);
                        } else {
                            titleRightTv1Dian.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
        NewNetTool.getInstance().startGetRequestNoSuccess(this, false, "/ally/getMessageCount.do", params, HongdianBean.class,
                new NewCallBack<HongdianBean>() {
                    @Override
                    public void onSuccess(HongdianBean response1) {
                        if (response1.getData() > 0) {
                            titleRightTv2Dian.setVisibility(View.VISIBLE);
                        } else {
                            titleRightTv2Dian.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    /**
     * Any String posted on EventBus triggers a refresh of both counts; the message text itself is
     * not used.
     */
    @Subscribe
    public void helloEventBus(String msg) {
        getNum();
    }

    /**
     * Reached through the permission proxy once CALL_PHONE is granted for code 386. substring(4)
     * drops the "tel:" prefix for display, so "tel:123" shows "123".
     */
    @PermissionGrant(386)
    public void requestSuccess() {
        dialog2 = new NormalAlertDialog.Builder(LeagueAty.this)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText("确定拨打电话:" + telUrl.substring(4) + "吗?")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("拨打")
                .setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        dialog2.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        dialog2.dismiss();
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telUrl));
                        // Checks the permission again right before ACTION_CALL, because it can be
                        // revoked while the dialog is open, and ACTION_CALL without it raises a
                        // SecurityException.
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivities(new Intent[]{intent});
                        }
                    }
                }).build();
        dialog2.show();

    }



    /**
     * Reached through the permission proxy when CALL_PHONE is refused for code 386; no call is
     * placed.
     */
    @PermissionDenied(386)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to MPermissions is what dispatches to the permission proxy; without this line
        // grant and denied would never be called.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
