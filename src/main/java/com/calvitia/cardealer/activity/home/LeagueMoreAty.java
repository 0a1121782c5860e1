/*
 * Shows a web page in a WebView, taking its title and address from the launching intent's "title"
 * and "url" extras, and intercepts two kinds of link. A link containing "contract:" asks the
 * server for that seller's avatar and nickname, caches them under the seller's number, then opens
 * a chat with that number. A link containing "tel:" is stored in telUrl and starts a CALL_PHONE
 * request with code 386. MPermissions and the proxy route the result back to requestSuccess, which
 * asks the user to confirm and then places the call. Both the Back key and the title back button
 * step back through web history before they close the screen.
 */
package com.calvitia.cardealer.activity.home;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.chart.ChatActivity;
import com.calvitia.cardealer.base.BaseActivity;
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

import java.util.HashMap;
import java.util.Map;

public class LeagueMoreAty extends BaseActivity {
    @BindView(R.id.league_more_wv)
    WebView leagueMoreWv;
    private WebSettings webSettings;
    private WebChromeClient webChromeClient;
    private String title;
    private String url;
    /**
     * Holds the last tel: link the page tried to open; it is set before the permission request
     * because requestSuccess reads it later, after the asynchronous permission result arrives.
     */
    private String telUrl;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private NormalAlertDialog dialog2;

    @Override
    public void initView() {
        // title and url stay null if the launching intent lacks these extras.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        LogUtil.d(url);

        // Remote WebView inspection is turned on only for debuggable builds on API 19 and later,
        // where setWebContentsDebuggingEnabled exists.
        if (Build.VERSION.SDK_INT >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public void initData() {
        setTitle(title);
        webChromeClient = new WebChromeClient();
        leagueMoreWv.setWebChromeClient(webChromeClient);
        leagueMoreWv.setFocusable(true);
        webSettings = leagueMoreWv.getSettings();
        // Uses cached resources whenever they exist, even stale ones, and goes to the network only
        // on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);

        // On API 21 and later the default blocks HTTP subresources on HTTPS pages; compatibility
        // mode lets some of them load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            leagueMoreWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        leagueMoreWv.getSettings().setPluginState(WebSettings.PluginState.ON);

        leagueMoreWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                boolean result = false;
                if (url.contains("contract:")) {
                    // Takes everything after the first nine characters, which is the length of
                    // "contract:", as the seller account; for example "contract:12345" gives
                    // "12345". The check uses contains(), but this cut assumes the scheme starts
                    // the URL.
                    final String sellerTel = url.substring(9);
                    Map<String, String> map = new HashMap<>();
                    map.put("account", sellerTel);
                    // The chat is opened only from onSuccess, and onError does nothing, so a
                    // failed lookup opens no chat.
                    NewNetTool.getInstance().startRequestNoSuccess(MyApp.getmContext(), false, "/huanxinMsg.do", map, ChatHeadImgModel.class, new NewCallBack<ChatHeadImgModel>() {
                        @Override
                        public void onSuccess(ChatHeadImgModel response) {
                            // Caches the avatar path and nickname under the seller's number; when
                            // data is null nothing is cached, but the checks below still run.
                            if (response.getData() != null) {
                                SharedPreferencesUtils.saveSellerHeadImg(getApplicationContext(), sellerTel, response.getData().getHeadPath());
                                SharedPreferencesUtils.saveSellerHeadName(getApplicationContext(), sellerTel, response.getData().getNick());
                            }

                            Intent intent = new Intent(getBaseContext(), ChatActivity.class);
                            //电话
                            String str = url.substring(9);
                            //电话
                            intent.putExtra("account", url.substring(9));

                            // An account that is empty (the link was exactly "contract:") shows a
                            // toast saying there is no contact. The user's own stored number shows
                            // an own-store toast. Only other numbers open ChatActivity.
                            if (str.equals("")) {
                                Utils.showShortToast(getResources().getString(R.string.my_store_contract));
                            } else if (url.substring(9).equals(SharedPreferencesUtils.getTel(LeagueMoreAty.this))) {
                                //自己的门店
                                Utils.showShortToast(getResources().getString(R.string.my_store_tip));
                            } else {
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                    // The link is consumed at once, while the lookup runs asynchronously.
                    result = true;
                } else if (url.contains("tel:")) {
                    // The result of the permission request reaches requestSuccess through the
                    // proxy, and requestSuccess reads this field to show and dial the number.
                    telUrl = url;
                    if (telUrl.indexOf("tel:") != -1) {
                        //动态申请拨打电话权限
                        MPermissions.requestPermissions(LeagueMoreAty.this, 386, android.Manifest.permission.CALL_PHONE);
                    }
                    result = true;
                }

                return result;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This progress dialog is closed either in onPageFinished or on a main-frame
                // error.
                Utils.ShowProgressDialogWeb(LeagueMoreAty.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d("-------------url-------------" + url);
                Utils.DismissProgressDialogWeb();
                // Passes whether there is web history to go back to, so the cancel control is
                // offered only on pages after the first.
                if (leagueMoreWv.canGoBack()) {
                    isShowWebViewCancle(true);
                } else {
                    isShowWebViewCancle(false);
                }
                // Runs two scripts that pass the page's #title innerHTML and #outline value to
                // window.local_obj.showSource and showSource1.
                leagueMoreWv.loadUrl("javascript:window.local_obj.showSource(document.getElementById('title').innerHTML);");
                leagueMoreWv.loadUrl("javascript:window.local_obj.showSource1(document.getElementById('outline').value);");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload is called only on API 23 and later. Failed subresources are
                // ignored; only a main-frame failure closes the progress dialog and shows the
                // load-failed toast.
                if (!request.isForMainFrame()) {
                    return;
                }
                Utils.DismissProgressDialogWeb();
                Utils.showShortToast("加载失败");
            }
        });

        leagueMoreWv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag = false;
                // Back pops web history while there is any; when there is none, false is returned,
                // so the activity handles Back as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (leagueMoreWv.canGoBack()) {
                        leagueMoreWv.goBack();
                        flag = true;
                    }
                }
                return flag;
            }
        });
        // The page loads only after the client and key listener are attached, so interception and
        // the progress dialog also apply to the first page.
        leagueMoreWv.loadUrl(url);

    }

    @Override
    public void doWebCanaleClick() {
        // Closes the screen no matter how much web history remains.
        super.doWebCanaleClick();
        finish();
    }

    @Override
    public void initTitle() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the Back key: it steps back in web history and finishes only when there
                // is none.
                if (leagueMoreWv.canGoBack()) {
                    leagueMoreWv.goBack();//返回上一页面
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy. The empty string posted to the default
        // EventBus reaches any String subscriber each time this screen is destroyed.
        leagueMoreWv.destroy();
        EventBus.getDefault().post("");
    }

    @Override
    public int setLayout() {
        return R.layout.activity_league_more_aty;
    }

    //成功获取相关权限
    @PermissionGrant(386)
        public void requestSuccess() {
        // Runs when CALL_PHONE is granted for code 386. substring(4) strips the four characters of
        // "tel:" for display, so "tel:12345" shows 12345. This assumes "tel:" starts telUrl.
        dialog2 = new NormalAlertDialog.Builder(this)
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
                        dialog2.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        dialog2.dismiss();
                        // telUrl itself is used as the tel: URI to dial, and the permission is
                        // checked again before the ACTION_CALL intent is started.
                        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse(telUrl));
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivities(new Intent[]{call});
                        }
                    }
                })
                .build();
        dialog2.show();

    }

    //权限获取失败
    @PermissionDenied(386)
    public void requestFailed() {
        // Runs when CALL_PHONE is denied for code 386; it only shows a toast, and the link stays
        // unopened.
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to MPermissions, which dispatches it to the proxy's grant or
        // denied for code 386.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
