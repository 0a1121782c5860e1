/*
 * Shows a web page in a WebView and links it to native features. Each navigation is checked so the
 * activity can dial a number, open a chat or close itself, and each finished page's URL decides
 * what the top-right buttons do. The fields rightType, id, collectId and isCollect, and the share
 * fields, are shared state: onPageFinished and the JavaScript bridge fill them in, and the
 * collect, share and menu handlers read them later. Phone calls and file uploads both ask for a
 * runtime permission through MPermissions first, and the results reach the annotated methods
 * through the proxy class. A granted upload opens a chooser of camera apps and image pickers, and
 * onActivityResult passes the chosen or captured image back to the pending WebView callback.
 */
package com.calvitia.cardealer.activity.home.carSource;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.chart.ChatActivity;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.carManager.StateBean;
import com.calvitia.cardealer.model.carManager.StateBooleanBean;
import com.calvitia.cardealer.model.carSource.CarSourceWdShariInfoBean;
import com.calvitia.cardealer.model.chat.ChatHeadImgModel;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.net.NewOkTool;
import com.calvitia.cardealer.util.CustomDialog;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarSourceAty extends BaseActivity {
    @BindView(R.id.home_web)
    public WebView webView;
    private Intent intent;
    private String webUrl;// 需要加载的ＵＲＬ
    private WebSettings webSettings;// 设置
    private WebChromeClient webChromeClient;
    private String title;
    /**
     * Set only in onPageFinished and 0 until a matching page finishes; while it is 0, the menu and
     * collect clicks do nothing.
     */
    private int rightType;//1新增车源 2车源分享 3商家分享 4估值分享
    /**
     * URL of the last page that finished loading; besides sharing, the Back key, back button and
     * close button read it to decide whether to confirm before leaving.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareImg;
    /**
     * Id of the car or merchant on the current detail page, parsed from the URL or reported by
     * showSource2; carCollect, getWDshareInfo and getIsCollect send it.
     */
    private String id;
    /**
     * Decides whether a click on the collect button adds or removes; it is set from the server's
     * answer in getIsCollect and after each successful add or remove.
     */
    private boolean isCollect = false;
    /**
     * Full tel: URL kept between the permission request and requestSuccess, which displays it
     * without its first four characters and dials the whole URL.
     */
    private String telUrl;
    private NormalAlertDialog dialog2;
    /**
     * Id of the existing collect record, which carUnCollect sends; it comes from isCollect or
     * addCollect replies, or from the collectId URL parameter on merchant pages.
     */
    private String collectId;
    private CustomDialog customDialog;
    /**
     * Created with the activity on the main thread, so the bridge's posts and the delayed finish
     * calls run there.
     */
    Handler handler = new Handler();

    @Override
    public int setLayout() {
        return R.layout.activity_second_banner;
    }

    @Override
    public void initView() {
        //收藏点击事件
        titleRightRl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rightType 2 (car) and 3 (merchant) respond; the type string says which kind
                // of record is collected, and isCollect chooses add or remove.
                switch (rightType) {
                    case 2:
                        if (isCollect) {
                            carUnCollect("car");
                        } else {
                            carCollect("car");
                        }
                        break;
                    case 3:
                        if (isCollect) {
                            carUnCollect("account");
                        } else {
                            carCollect("account");
                        }
                        break;
                }
            }
        });

    }

    @Override
    public void initData() {
        intent = getIntent();
        webUrl = intent.getStringExtra("url");
        webChromeClient = new WebChromeClient();
        webSettings = webView.getSettings();
        webView.setWebChromeClient(webChromeClient);
        webView.setFocusable(true);
        webSettings.setJavaScriptEnabled(true);
        // Pages are always fetched from the network instead of the HTTP cache, while DOM storage,
        // databases and the app cache are turned on and kept in the app's cache directory.
        webSettings.setCacheMode(webSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8); //设置缓冲大小，我设的是8M
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setVerticalScrollbarOverlay(true);
        webChromeClient = new WebChromeClient();
        webSettings = webView.getSettings();
        // Mixed content mode exists from API 21; allowing it lets HTTPS pages load HTTP resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Remote debugging of web contents is on only when the app is built debuggable, checked
        // through the FLAG_DEBUGGABLE bit.
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(
                    (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        // Pages reach InJavaScriptLocalobj as window.local_obj; the javascript: URLs loaded in
        // onPageFinished depend on this name.
        webView.addJavascriptInterface(new InJavaScriptLocalobj(), "local_obj");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself; tel:, contract:
                // and the source-center home page are handled here, and every other URL loads
                // normally.
                boolean ret = false;
                LogUtil.d("-----------------url---------------" + url);
                if (url.contains("tel:")) {//拨打电话
                    telUrl = url;
                    if (telUrl.indexOf("tel:") != -1) {
                        // The number is dialed only after CALL_PHONE is granted; the result comes
                        // through onRequestPermissionsResult and the proxy to requestSuccess or
                        // requestFailed, which read telUrl.
                        MPermissions.requestPermissions(CarSourceAty.this, 386, Manifest.permission.CALL_PHONE);
                    }
                    ret = true;
                } else if (url.contains("vehicleSourceCenter/index.html")) {//车源中心首页，关闭当前页面
                    finish();
                    ret = true;
                } else if (url.contains("contract:")) {//联系商家
                    // Drops the first nine characters, the length of "contract:", so
                    // "contract:abc" gives "abc"; this yields the account only when the URL starts
                    // with that prefix.
                    String sellerTel = url.substring(9);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("account", sellerTel);
                    // Fetches the seller's chat avatar and nickname and caches them per account
                    // before the chat opens; on error nothing happens and no chat opens.
                    NewNetTool.getInstance().startRequestNoSuccess(MyApp.getmContext(), false, "/huanxinMsg.do",
                            map, ChatHeadImgModel.class, new NewCallBack<ChatHeadImgModel>() {
                        @Override
                        public void onSuccess(ChatHeadImgModel response) {
                            if (response.getData() != null) {
                                SharedPreferencesUtils.saveSellerHeadImg(getApplicationContext(), sellerTel, response
                                        .getData().getHeadPath());
                                SharedPreferencesUtils.saveSellerHeadName(getApplicationContext(), sellerTel, response
                                        .getData().getNick());
                            }
                            Intent intent = new Intent();
                            intent.setClass(getBaseContext(), ChatActivity.class);
                            intent.putExtra("account", url.substring(9));
                            // An empty account or the user's own stored phone number only shows a
                            // toast; any other account starts ChatActivity with it.
                            if (TextUtils.isEmpty(sellerTel)) {
                                Utils.showShortToast(getResources().getString(R.string.my_store_contract));
                            } else if (url.substring(9).equals(SharedPreferencesUtils.getTel(CarSourceAty.this))) {
                                Utils.showShortToast(getResources().getString(R.string.my_store_tip));
                            } else {
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                    ret = true;
                } else {
                    ret = false;
                }
                return ret;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //显示等待条
                Utils.ShowProgressDialogWeb(CarSourceAty.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //取消等待条
                Utils.DismissProgressDialogWeb();
                LogUtil.d("-----------------url---------------" + url);
                // Records the finished URL before branching; the branches are tested in order, so
                // a URL containing both carId and accountId is treated as a car page.
                shareUrl = url;
                // Valuation pages hide the collect button and share the page title with an empty
                // image, so showShare falls back to the launcher icon.
                if (url.contains("evaluationPage.do")) {//车辆估值
                    titleRightRl2.setVisibility(View.GONE);
                    shareTitle = view.getTitle();
                    shareImg = "";
                    rightType = 4;
                } else if (url.contains("carSourceList.html")) {//车源管理列表更改右上角标题为+号
                    titleRightTv1.setText(getResources().getString(R.string.xinzeng));
                    initMenuDrawable(R.mipmap.add_new);
                    rightType = 1;
                    titleRightIv2.setVisibility(View.GONE);
                } else if (url.contains("carId")) { //车辆详情展示收藏选项
                    titleRightIv2.setImageDrawable(getResources().getDrawable(R.mipmap.car_source_collect_no));
                    titleRightTv2.setText(getResources().getString(R.string.car_source_is_collect_no));
                    titleRightRl2.setVisibility(View.VISIBLE);
                    // When the parsed carId equals the key name itself, the real id is read from
                    // the body's data-id attribute through showSource2, which then checks the
                    // collect state; otherwise the check starts at once.
                    id = Utils.getValueByName(url, "carId");
                    if (("carId").equals(id)) {
                        webView.loadUrl("javascript:window.local_obj.showSource2(document.getElementsByTagName(" +
                                "\"body\")[0].getAttribute(\"data-id\"));");
                    } else {
                        getIsCollect("car", id);
                    }
                    isRightMenu = true;
                    initMenuDrawable(R.mipmap.sangedian);
                    rightType = 2;
                    shareTitle = view.getTitle();
                    // Sends the src of the page's first image to showSource1, which stores it as
                    // the share image.
                    webView.loadUrl("javascript:window.local_obj.showSource1(document.getElementsByTagName('img')[0]" +
                            ".src);");
                    // This call runs on every car page, so id ends up as the body's data-id and
                    // getIsCollect is posted again on the main thread.
                    webView.loadUrl("javascript:window.local_obj.showSource2(document.getElementsByTagName(\"body\")" +
                            "[0].getAttribute(\"data-id\"));");

                } else if (url.contains("accountId")) { //商家详情展示收藏选项
                    titleRightIv2.setImageDrawable(getResources().getDrawable(R.mipmap.car_source_collect_no));
                    titleRightTv2.setText(getResources().getString(R.string.car_source_is_collect_no));
                    titleRightRl2.setVisibility(View.VISIBLE);
                    id = Utils.getValueByName(url, "accountId");
                    // Merchant pages take collectId from the URL; if getIsCollect later answers
                    // that the merchant is collected, that answer replaces it.
                    collectId = Utils.getValueByName(url, "collectId");
                    if (("accountId").equals(id)) {
                        webView.loadUrl("javascript:window.local_obj.showSource2(document.getElementsByTagName(" +
                                "\"body\")[0].getAttribute(\"data-id\"));");
                    } else {
                        getIsCollect("account", id);
                    }
                    isRightMenu = true;
                    initMenuDrawable(R.mipmap.sangedian);
                    // Merchant pages leave shareTitle and shareImg unchanged here; getWDshareInfo
                    // fetches them when the menu is clicked.
                    rightType = 3;

                } else {//其他页面隐藏右上角所有按钮
                    // Any other page hides the collect button and the menu, while rightType keeps
                    // its previous value.
                    titleRightRl2.setVisibility(View.GONE);
                    isRightMenu = false;
                }

                // The close button appears only when there is web history to go back through.
                if (webView.canGoBack()) {
                    isShowWebViewCancle(true);
                } else {
                    isShowWebViewCancle(false);
                }
                title = view.getTitle();
                Object tag = view.getTag();
                setTitle(view.getTitle());
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            // Keeps the multi-file callback and asks for the camera first; returning true means
            // the app answers the callback later, in requestFailed30 or onActivityResultAboveL.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                MPermissions.requestPermissions(CarSourceAty.this, 127, Manifest.permission.CAMERA);
                return true;
            }

            // These three openFileChooser forms carry no @Override and keep a single-Uri callback,
            // which onActivityResult answers when no multi-file callback is pending.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                MPermissions.requestPermissions(CarSourceAty.this, 127, Manifest.permission.CAMERA);

            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                MPermissions.requestPermissions(CarSourceAty.this, 127, Manifest.permission.CAMERA);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                MPermissions.requestPermissions(CarSourceAty.this, 127, Manifest.permission.CAMERA);

            }

        });
        // The first page loads only after the clients and the bridge are set, so its navigation
        // already passes through them.
        webView.loadUrl(webUrl);

        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consumed = false;
                // Only the key-down of Back is handled; consumed stays false for every other key,
                // so the WebView still receives it.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!TextUtils.isEmpty(shareUrl)) {
                        // On these two pages, leaving asks for confirmation first; Yes goes back
                        // in history when possible and otherwise finishes 500 ms later, and No
                        // only closes the dialog.
                        if (shareUrl.contains("carSourceDetail.html") || shareUrl.contains("findCarRelease.html")) {
                            customDialog = new CustomDialog(CarSourceAty.this);
                            customDialog.setIsShow(false);
                            customDialog.setMessage(getResources().getString(R.string.message_save));
                            customDialog.setSureOnClickListener(getResources().getString(R.string.yes), new CustomDialog
                                    .onSureOnclickListener() {
                                @Override
                                public void onSureClick() {
                                    if (webView.canGoBack()) {
                                        customDialog.dismiss();
                                        webView.goBack();
                                    } else {
                                        customDialog.dismiss();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 500);
                                    }
                                }
                            });
                            customDialog.setCancelOnClickListener(getResources().getString(R.string.no), new
                                    CustomDialog.onCancelOnclickListener() {
                                        @Override
                                        public void onCancelClick() {
                                            customDialog.dismiss();
                                        }
                                    });
                            customDialog.show();
                        } else {
                            // Other pages go back in history and finish the activity only when
                            // there is no history.
                            if (webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                finish();
                            }
                        }
                    } else {
                        // If no page has finished loading yet, Back closes the activity at once.
                        finish();
                    }
                    consumed = true;
                }
                return consumed;
            }

        });

    }

    /**
     * webView返回点击关闭
     */
    @Override
    public void doWebCanaleClick() {
        // Unlike the Back key, confirming here always finishes the activity even when history
        // exists; the same two pages ask first, and any other case finishes at once.
        super.doWebCanaleClick();
        if (!TextUtils.isEmpty(shareUrl)) {
            if (shareUrl.contains("carSourceDetail.html") || shareUrl.contains("findCarRelease.html")) {
                customDialog = new CustomDialog(CarSourceAty.this);
                customDialog.setIsShow(false);
                customDialog.setMessage(getResources().getString(R.string.message_save));
                customDialog.setSureOnClickListener(getResources().getString(R.string.yes), new CustomDialog
                        .onSureOnclickListener() {
                    @Override
                    public void onSureClick() {
                        customDialog.dismiss();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    }
                });
                customDialog.setCancelOnClickListener(getResources().getString(R.string.no), new CustomDialog
                        .onCancelOnclickListener() {
                    @Override
                    public void onCancelClick() {
                        customDialog.dismiss();
                    }
                });
                customDialog.show();
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    /**
     * 右上角按钮点击事件：分享；新增
     */
    @Override
    public void doMenuClick() {
        super.doMenuClick();
        switch (rightType) {
            // Main accounts send the stored token as token and sub-accounts as subToken;
            // formatGetParameter appends it to the detail page URL, which loads inside this
            // WebView.
            case 1://添加新增
                Map<String, String> map = new HashMap<>();
                String token = SharedPreferencesUtils.getToken(MyApp.getmContext());
                if (SharedPreferencesUtils.getMain(MyApp.getmContext())) {
                    map.put("token", token);
                } else {
                    map.put("subToken", token);
                }
                //判断是车源管理需要添加新增回调。
                webView.loadUrl(NewOkTool.formatGetParameter(
                        "https://carsource.example/html/vehicleSourceCenter/carSourceDetail.html", map));
                break;
            case 2://分享
                showShare();
                break;
            case 3://分享
                // Merchant shares need the merchant's name and image from the server first, so
                // showShare runs from that reply.
                getWDshareInfo();
                break;
            case 4://评估
                showShare();
                break;

        }
    }

    //车源分享
    public void showShare() {
        // Shares shareUrl with shareTitle through the OnekeyShare dialog and uses shareImg as the
        // image URL when it is set.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareTitle);
        LogUtil.d("---shileTitle:---" + shareTitle + "---shareImg:---" + shareImg + "---shileUrl:---" + shareUrl);
        if (!TextUtils.isEmpty(shareImg)) {
            oks.setImageUrl(shareImg);
        } else {
            // With no image URL, the launcher icon is written to the cache directory as "loll" and
            // shared by file path.
            BitmapDrawable  bd = (BitmapDrawable)getResources().getDrawable(R.mipmap.ic_launcher);
            Bitmap bitmap = bd.getBitmap();
            File newFile = Utils.saveBitmap(this.getCacheDir(), "loll", bitmap);
            String path = newFile.getPath();
            oks.setImagePath(path);
        }
        oks.setUrl(shareUrl);
        // The WechatFavorite platform is hidden from the list, and the callbacks below ignore
        // every result.
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.setCallback(new PlatformActionListener() {
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            public void onError(Platform platform, int i, Throwable throwable) {

            }

            public void onCancel(Platform platform, int i) {
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    @Override
    public void initTitle() {
        // Same leave rules as doWebCanaleClick: the two detail and release pages ask before
        // finishing, and any other case finishes at once.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(shareUrl)) {
                    if (shareUrl.contains("carSourceDetail.html") || shareUrl.contains("findCarRelease.html")) {
                        customDialog = new CustomDialog(CarSourceAty.this);
                        customDialog.setIsShow(false);
                        customDialog.setMessage(getResources().getString(R.string.message_save));
                        customDialog.setSureOnClickListener(getResources().getString(R.string.yes), new CustomDialog
                                .onSureOnclickListener() {
                            @Override
                            public void onSureClick() {
                                customDialog.dismiss();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 500);
                            }
                        });
                        customDialog.setCancelOnClickListener(getResources().getString(R.string.no), new CustomDialog
                                .onCancelOnclickListener() {
                            @Override
                            public void onCancelClick() {
                                customDialog.dismiss();
                            }
                        });
                        customDialog.show();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }


    //商家分享信息获取
    private void getWDshareInfo() {
        // The reply's merchant image and name overwrite shareImg and shareTitle before the share
        // dialog opens; on error no dialog appears.
        Map<String, String> map = new HashMap<>();
        map.put("accountId", id);
        NewNetTool.getInstance().startGetRequest(this, true, "/carsokCarCollect/getAcountInfo.do", map,
                CarSourceWdShariInfoBean.class, new NewCallBack<CarSourceWdShariInfoBean>() {
                    @Override
                    public void onSuccess(CarSourceWdShariInfoBean response) {
                        shareImg = response.getData().getMerchantImagePath();
                        shareTitle = response.getData().getMerchantName();
                        showShare();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    //判断车源商家是否已经被收藏
    public void getIsCollect(String type, String idCollect) {
        Map<String, String> map = new HashMap<>();
        map.put("id", idCollect);
        map.put("type", type);
        NewNetTool.getInstance().startGetRequest(this, false, "/carsokCarCollect/isCollect.do", map, StateBean.class, new
                NewCallBack<StateBean>() {
                    @Override
                    public void onSuccess(StateBean response) {
                        // An empty data field means not collected; any other value is the collect
                        // record id, stored in collectId for a later uncollect.
                        if (TextUtils.isEmpty(response.getData())) {
                            isCollect = false;
                            titleRightIv2.setImageDrawable(getResources().getDrawable(R.mipmap.car_source_collect_no));
                            titleRightTv2.setText(getResources().getString(R.string.car_source_is_collect_no));
                            titleRightIv2.setVisibility(View.VISIBLE);

                        } else {
                            titleRightIv2.setImageDrawable(getResources().getDrawable(R.mipmap.car_source_collect));
                            titleRightTv2.setText(getResources().getString(R.string.car_source_is_collect_yes));
                            titleRightIv2.setVisibility(View.VISIBLE);
                            collectId = response.getData();
                            isCollect = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    //收藏
    public void carCollect(String type) {
        // Adds a record for the current id; the reply's data becomes collectId, so an immediate
        // uncollect sends the right record id.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        NewNetTool.getInstance().startGetRequest(this, true, "/carsokCarCollect/addCollect.do", map, StateBean.class, new
                NewCallBack<StateBean>() {
                    @Override
                    public void onSuccess(StateBean response) {
                        isCollect = true;
                        titleRightIv2.setImageDrawable(getResources().getDrawable(R.mipmap.car_source_collect));
                        titleRightIv2.setVisibility(View.VISIBLE);
                        titleRightTv2.setText(getResources().getString(R.string.car_source_is_collect_yes));
                        collectId = response.getData();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    //取消收藏
    public void carUnCollect(String type) {
        // Removes by collectId, not by the page id, so it relies on a value from isCollect,
        // addCollect or the merchant URL.
        Map<String, String> map = new HashMap<>();
        map.put("id", collectId);
        map.put("type", type);
        NewNetTool.getInstance().startGetRequest(this, true, "/carsokCarCollect/unCollect.do", map, StateBooleanBean
                .class, new NewCallBack<StateBooleanBean>() {
            @Override
            public void onSuccess(StateBooleanBean response) {
                isCollect = false;
                titleRightIv2.setImageDrawable(getResources().getDrawable(R.mipmap.car_source_collect_no));
                titleRightTv2.setText(getResources().getString(R.string.car_source_is_collect_no));
                titleRightIv2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 处理监听,与js交互
     */
    final class InJavaScriptLocalobj {

        /**
         * Bridge methods are called from a WebView thread, not the main thread; showSource and
         * showSource1 only store strings, while showSource2 posts its network call to the handler.
         */
        @JavascriptInterface
        public void showSource(String html) {
            shareTitle = html;
        }

        @JavascriptInterface
        public void showSource1(String html) {
            shareImg = html;
        }

        @JavascriptInterface
        public void showSource2(String html) {
            // id is set on the calling thread and read later by the posted Runnable, which checks
            // the collect state as a car or merchant according to rightType.
            id = html;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    switch (rightType) {
                        case 2:
                            getIsCollect("car", id);
                            break;
                        case 3:
                            getIsCollect("account", id);
                            break;
                    }
                }
            });
        }
    }

    /**
     * 获得权限后确认拨打电话
     */
    @PermissionGrant(386)
    public void requestSuccess() {
        // The content line shows telUrl without its first four characters ("tel:123" shows "123");
        // the right button dials and the left one only closes.
        dialog2 = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText("\u6e29\u99a8\u63d0\u793a")
                .setTitleTextColor(R.color.black_light)
                .setContentText("\u786e\u5b9a\u62e8\u6253\u7535\u8bdd:" + telUrl.substring(4) + "\u5417?")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("\u53d6\u6d88")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("\u62e8\u6253")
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
                        // The permission is checked again before ACTION_CALL starts; if it is not
                        // granted, the dialog just closes.
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission
                                .CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivities(new Intent[]{intent});
                        }
                    }
                })
                .build();
        dialog2.show();
    }

    @PermissionDenied(386)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    //上传图片权限
    @PermissionGrant(127)
    public void requestSuccess30() {
        // With the camera granted, take opens the camera and picker chooser, and onActivityResult
        // answers the pending WebView callback.
        take();
    }

    @PermissionDenied(127)
    public void requestFailed30() {
        Utils.showShortToast(getResources().getString(R.string.permission_camera_denied));
        // Answering each pending callback with null tells the page that no file was chosen, and
        // clearing the fields lets the next request store a new one.
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions gets the result first and dispatches it through the proxy to the annotated
        // success or failure methods for codes 127 and 386.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    ///////////////////////////////////以下是Web调用相机


    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending file-input callbacks: mUploadMessage for the single-Uri form and
     * mUploadCallbackAboveL for onShowFileChooser; each is cleared once it is answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * File the camera app is asked to write its photo to; it is returned when the chooser reports
     * OK without picked data.
     */
    private Uri imageUri;

    private void take() {
        // Photos go into a MyApp folder under the public DCIM directory, created if missing, and
        // are named IMG_ plus the current time in milliseconds and .jpg.
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdir();
        }
        File file = new File(imageStorageDir + File.separator + "IMG_"
                + String.valueOf(System.currentTimeMillis())
                + ".jpg");
        imageUri = Uri.fromFile(file);

        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        // Each installed camera activity gets its own explicit copy of the capture intent with
        // EXTRA_OUTPUT set to imageUri; if none is found, the chooser offers only the image
        // picker.
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent i = new Intent(captureIntent);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            i.setPackage(packageName);
            i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(i);

        }
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // The chooser's main entry is a GET_CONTENT picker for any image type, with the camera
        // intents added as extra initial choices; the result returns under FILECHOOSER_RESULTCODE.
        Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes and results that arrive with no pending multi-file callback.
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            // An OK result with neither a data string nor clip data is treated as a camera shot,
            // so imageUri is returned.
            if (data == null || (data.getDataString() == null && data.getClipData() == null)) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // The data string wins over clip data because it is assigned last: two clip items
                // plus a data string still give a one-element array.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // A null result is passed on as well, and in both branches the callback is cleared so the
        // next file request can set it.
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri result = null;
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Returns early when neither callback is pending, for example after a denied camera
            // permission has cleared them.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;

            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }
            // The multi-file callback takes priority; the single-Uri one is answered here only
            // when no multi-file callback is set.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                LogUtil.e("" + result);
                // An OK result with no data Uri means the photo was captured to imageUri;
                // otherwise the picked Uri, or null on cancel, is returned.
                if (result == null && resultCode == Activity.RESULT_OK) {
                    mUploadMessage.onReceiveValue(imageUri);
                    mUploadMessage = null;
                    LogUtil.e("" + imageUri);
                } else {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }

        }
    }

}
