/*
 * Shows a web page whose URL and title arrive in the launching Intent, and bridges a few page
 * actions back to native code. initView reads the URL and title, and initData configures the
 * WebView, attaches a client that intercepts tel: and contract: links, and then loads the URL. A
 * tapped tel: link stores the URL in telUrl and requests the phone permission with code 386. The
 * result comes back through onRequestPermissionsResult and the permission proxy to requestSuccess
 * or requestFailed. The share menu builds a link from url plus the stored phone number, and each
 * completed share is reported to the server.
 */
package com.calvitia.cardealer.activity.home.usedcar;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.chart.ChatActivity;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.BeanShareSuccessUp;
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

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 二手车行
 */

public class UsedCarAty extends BaseActivity {

    /**
     * Filled in by UsedCarAty_ViewBinding from the layout id and set back to null on unbind.
     */
    @BindView(R.id.home_used_car_wv)
    WebView homeUsedCarWv;
    private WebChromeClient webChromeClient;
    private WebSettings webSettings;
    /**
     * Start URL from the Intent; it is loaded once in initData and is also the base of the share
     * link in showShare, so both need it non-null.
     */
    private String url;
    /**
     * Share link rebuilt on every showShare call from url plus a mobile query parameter.
     */
    private String url1;
    private String title2;
    /**
     * title and detail both take the page title in onPageFinished; until a page finishes they are
     * null, and showShare then falls back to a fixed title.
     */
    private String title;
    private String detail;
    private NormalAlertDialog dialog2;
    /**
     * Held in a field so the dialog's own button listener can dismiss it.
     */
    private NormalAlertDialog mDialog2;

    @Override
    public void initView() {
        Intent intent = getIntent();
        // The extra keys are string resources, so the launching code must use the same resources
        // to pass the URL and title.
        url = intent.getStringExtra(getResources().getString(R.string.used_car_url_key));
        title2 = intent.getStringExtra(getResources().getString(R.string.used_car_title_key));
        isRightMenu = true;
        setTitle(title2);
        initMenuDrawable(R.mipmap.sharenotthesame);


        //Android 4.4及以上开启WebView调试
        if (Build.VERSION.SDK_INT >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // The FLAG_DEBUGGABLE test keeps remote WebView debugging off unless the app is built
            // debuggable.
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public void initData() {
        ShareSDK.initSDK(this, "sharesdk的appkey");

        webChromeClient = new WebChromeClient();
        homeUsedCarWv.setWebChromeClient(webChromeClient);
        homeUsedCarWv.setFocusable(true);
        // The cache mode set next serves a cached copy even when it has expired, so a page can
        // show old content while a copy exists.
        webSettings = homeUsedCarWv.getSettings();
        //优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // JavaScript must be on for the javascript: calls in onPageFinished to reach the local_obj
        // bridge.
        webSettings.setJavaScriptEnabled(true);
        //Android 5.0及以上允许加载http和https的混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            homeUsedCarWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //设置是否支持插件
        homeUsedCarWv.getSettings().setPluginState(WebSettings.PluginState.ON);
        //设置javascript交互，已经编写好Java程序
        homeUsedCarWv.addJavascriptInterface(new InJavaScriptLocalobj(), "local_obj");
        homeUsedCarWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Returning true for tel: and contract: links stops the WebView from loading those
                // schemes; any other URL returns false and loads as usual.
                boolean handled = false;

                if (url.contains("tel:")) {
                    //拨打电话
                    if (url.indexOf("tel:") != -1) {
                        //有电话号码
                        telUrl = url;
                        // telUrl is stored before the request because requestSuccess reads it; 386
                        // is the code the permission proxy maps to requestSuccess and
                        // requestFailed.
                        MPermissions.requestPermissions(UsedCarAty.this, 386, Manifest.permission.CALL_PHONE);
                    }
                    handled = true;
                } else if (url.contains("contract:")) {

                    // The account is everything after the 9-character prefix, so contract:abc12
                    // yields abc12.
                    final String account = url.substring(9);

                    Map<String, String> requestMap = new HashMap<>();
                    requestMap.put("account", account);
                    // Fetches the seller's head image and nickname for this account; on error
                    // nothing is saved and the chat screen does not open.
                    NewNetTool.getInstance().startRequest(MyApp.getmContext(), false, "/huanxinMsg.do", requestMap, ChatHeadImgModel.class, new NewCallBack<ChatHeadImgModel>() {
                        @Override
                        public void onSuccess(ChatHeadImgModel result) {
                            // The image and name are saved under the account before ChatActivity
                            // starts.
                            SharedPreferencesUtils.saveSellerHeadImg(getApplicationContext(), account, result.getData().getHeadPath());
                            SharedPreferencesUtils.saveSellerHeadName(getApplicationContext(), account, result.getData().getNick());
                            //打开聊天页面
                            Intent intent = new Intent(getBaseContext(), ChatActivity.class);
                            intent.putExtra("account", url.substring(9));
                            startActivity(intent);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                    handled = true;
                }
                return handled;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress dialog opened on each page start is closed in onPageFinished or on
                // a main-frame error.
                Utils.ShowProgressDialogWeb(UsedCarAty.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Utils.DismissProgressDialogWeb();
                // The cancel button shows only while there is web history to go back over.
                if (homeUsedCarWv.canGoBack()) {
                    isShowWebViewCancle(true);
                } else {
                    isShowWebViewCancle(false);
                }
                title = view.getTitle();
                detail = view.getTitle();
                // Runs page script that passes the innerHTML of the element with id title and the
                // value of the element with id outline to the local_obj bridge methods.
                homeUsedCarWv.loadUrl("javascript:window.local_obj.showSource(document.getElementById('title').innerHTML);");
                homeUsedCarWv.loadUrl("javascript:window.local_obj.showSource1(document.getElementById('outline').value);");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures close the progress dialog and show the toast; a failed
                // image or script inside a loaded page is ignored.
                if (!request.isForMainFrame()) {
                    return;
                }
                Utils.DismissProgressDialogWeb();
                Utils.showShortToast("加载失败");
            }
        });
        homeUsedCarWv.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of the back key is handled: true consumes it after goBack, and
                // false when there is no history leaves back to the activity.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        //表示按返回键 时的操作
                        if (homeUsedCarWv.canGoBack()) {
                            homeUsedCarWv.goBack(); //后退
                            return true;
                        }
                        return false;
                    }
                }
                return false;
            }
        });
        // Loaded last, after the clients and key listener are attached, so the first page already
        // gets the progress dialog and title capture.
        homeUsedCarWv.loadUrl(url);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_used_car_aty;
    }

    /*覆写父方法，自定义返回处理逻辑*/
    @Override
    public void doWebCanaleClick() {
        super.doWebCanaleClick();
        finish();
    }

    /*点击菜单进行分享*/
    @Override
    public void doMenuClick() {
        super.doMenuClick();
        showShare();
    }

    /**
     * Opens the share panel with the current page title, page title as text, the launcher icon and
     * a link to url carrying the user's phone number.
     */
    public void showShare() {
        LogUtil.d("当前的URL是" + url);
        LogUtil.d("当前的title是" + title);
        LogUtil.d("当前的detail是" + detail);
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title != null && title.length() != 0 ? title : "品牌二手车行");
        // text是分享文本，所有平台都需要这个字段
        oks.setText(detail);
        //所有平台都使用的图片
        BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher);
        Bitmap b = bd.getBitmap();
        // The launcher icon is written to the cache directory because the share image field takes
        // a local file path.
        File newFile = Utils.saveBitmap(getCacheDir(), "loll", b);
        String imagePath = newFile.getPath();
        // imagePath是本地的图片路径，除Linked-In外的所有平台都支持这个字段
        oks.setImagePath(imagePath);

        String tel = SharedPreferencesUtils.getTel(this);
        // A url of a?id=1 becomes a?id=1&mobile=<tel>, and one without a question mark becomes
        // url?mobile=<tel>.
        if (url.contains("?")) {
            url1 = url + "&mobile=" + tel;
        } else {
            url1 = url + "?mobile=" + tel;
        }
        //所有平台都使用的url
        oks.setUrl(url1);
        // Hides the WeChat favorites platform from the share panel.
        oks.addHiddenPlatform(WechatFavorite.NAME);

        // 分享成功后上报分享次数
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // Only a completed share is reported; errors and cancels do nothing.
                    shareSuccessIncreaseUs();
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Sends the stored phone number to /shareMomentCount.do to count a completed share; the
     * response and any error are ignored.
     */
    private void shareSuccessIncreaseUs() {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("mobile", SharedPreferencesUtils.getTel(this));
        NewNetTool.getInstance().startRequest(this, false, "/shareMomentCount.do", requestMap, BeanShareSuccessUp.class, new NewCallBack<BeanShareSuccessUp>() {
            @Override
            public void onSuccess(BeanShareSuccessUp result) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    @Override
    public void initTitle() {
        // The header back button steps back through web history first and closes the activity only
        // when there is none, like the hardware back key.
        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (homeUsedCarWv.canGoBack()) { //表示按返回键
                    homeUsedCarWv.goBack(); //后退
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super, once the activity itself has been torn down.
        homeUsedCarWv.destroy();
    }

    @Override
    public void onPause() {
        // The WebView is paused before super and resumed after super, so it runs only while the
        // activity is in the foreground.
        homeUsedCarWv.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        homeUsedCarWv.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions dispatches the result through UsedCarAty$$PermissionProxy, which calls
        // requestSuccess or requestFailed for code 386.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Full tel: URL of the last tapped phone link; requestSuccess strips the 4-character prefix
     * for display and passes the whole URL to ACTION_CALL.
     */
    private String telUrl;

    /**
     * Asks for confirmation before calling; for telUrl tel:12345 the message shows 12345, the left
     * button only closes the dialog and the right one places the call.
     */
    @PermissionGrant(386)
    public void requestSuccess() {
        mDialog2 = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)
                .setWidth(0.65f)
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
                        mDialog2.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        mDialog2.dismiss();
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telUrl));
                        // The permission is checked again just before ACTION_CALL, which needs it;
                        // when it is missing, a new request with code 1111 is made instead of the
                        // call.
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            //没有获得电话拨打权限
                            MPermissions.requestPermissions(UsedCarAty.this, 1111, Manifest.permission.CALL_PHONE);

                        } else {
                            startActivities(new Intent[]{intent});
                        }
                    }
                })
                .build();
        mDialog2.show();


    }

    @PermissionDenied(386)
    public void requestFailed() {
        // Shown when the phone permission for code 386 is refused, so no call dialog appears.
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }


    /**
     * Exposed to page script as window.local_obj; only methods marked JavascriptInterface can be
     * called from JavaScript.
     */
    final class InJavaScriptLocalobj {
        @JavascriptInterface
        public void showSource(String html) {
        }

        @JavascriptInterface
        public void showSource1(String html) {
        }
    }
}
