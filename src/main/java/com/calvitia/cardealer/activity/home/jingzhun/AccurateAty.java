/*
 * Shows a remote valuation page in a WebView and links it to native VIN scanning, image picking
 * and sharing. initData builds the start URL from the stored phone number, a timestamp and
 * optional intent extras. Each navigation then sets the right title button to VIN scan (URLs
 * containing "home") or to share, and records the choice in isHome and the finished URL in
 * urlShare for doMenuClick. A page file input parks a WebView callback in a field and opens a
 * gallery/camera dialog; onActivityResult answers it under request code 188. A VIN posted as an
 * EventBus String reloads the home page with that VIN.
 */
package com.calvitia.cardealer.activity.home.jingzhun;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;
import com.calvitia.cardealer.activity.tip.TipDetailAty;
import com.calvitia.cardealer.activity.vin.ocr.VinAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.BeanShareSuccessUp;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.galrelia.VinMainActivity;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccurateAty extends BaseActivity {
    /**
     * Start URL built in initData and loaded once; later navigations do not update it.
     */
    String web;
    @BindView(R.id.jz_web)
    WebView jzWeb;
    /**
     * Read once in initData, together with time; helloEventBus reuses both, so a reloaded URL
     * carries the same date value.
     */
    private String tel;
    private String message1;
    private WebChromeClient webChromeClient;
    private WebSettings webSettings;
    private Long time;
    @BindView(R.id.title_right_rl_2)
    public RelativeLayout detailLayout;
    @BindView(R.id.title_right_iv_2)
    public ImageView detailImg;
    @BindView(R.id.title_right_tv_2)
    TextView titleVinTv1;
    @BindView(R.id.title_right_tv_1)
    TextView titleVinTv2;
    /**
     * URL of the last page that finished loading. doMenuClick shares it, and it stays empty until
     * the first page finishes.
     */
    private String urlShare = "";
    /**
     * True while the title button acts as VIN scan. It starts true to match the scan icon set in
     * initView, and every override check and page finish rewrites it.
     */
    private boolean isHome = true;


    @Override
    public int setLayout() {
        return R.layout.activity_accurate_aty;
    }

    @Override
    public void initView() {
        isRightMenu = true;
        setTitle("精准估价助手");
        detailLayout.setVisibility(View.VISIBLE);
        detailImg.setImageDrawable(getResources().getDrawable(R.mipmap.help));//设置帮助
        initMenuDrawable(R.mipmap.saoyisao_zhenhuang);//菜单图标设置为扫一扫

        titleVinTv2.setText("扫VIN码");

        // WebView remote debugging is turned on only on API 19 or later and only in a debuggable
        // build; setWebContentsDebuggingEnabled exists from API 19.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // A mode_type of 1 means a VIN is passed in. Any other value, including the default -1
        // when the extra is missing, loads the bare home URL.
        int modeType = intent.getIntExtra("mode_type", -1);
        String vinNum = intent.getStringExtra("vin_show");
        boolean isPGS = intent.getBooleanExtra("isPGS", false);
        String orderId = intent.getStringExtra("mIndentId");
        ShareSDK.initSDK(this, "sharesdk的appkey");
//        初始化web，将参数拼到url上
        tel = SharedPreferencesUtils.getTel(this);
        time = System.currentTimeMillis();
        // Example: tel 555, time 42, VIN ABC and isPGS false give
        // home?phoneNumber=555&date=42&VIN=ABC. With isPGS true and orderId 7,
        // &type=evaluator&orderId=7 is appended. A missing string extra is concatenated as the
        // text null.
        if (1 == modeType) {
            if (!isPGS) {
                web = "https://valuation.example/home?phoneNumber=" + tel + "&date=" + time + "&VIN=" + vinNum;
            } else {
                web = "https://valuation.example/home?phoneNumber=" + tel + "&date=" + time + "&VIN=" + vinNum + "&type=evaluator&orderId=" + orderId;
            }
        } else {
            web = "https://valuation.example/home?phoneNumber=" + tel + "&date=" + time;
        }
        jzWeb.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8388608 bytes, i.e. 8 MiB of application cache.
        jzWeb.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        jzWeb.getSettings().setAppCachePath(appCachePath);
        jzWeb.getSettings().setAllowFileAccess(true);
        jzWeb.getSettings().setAppCacheEnabled(true);
        // webSettings below is this same settings object, so its later LOAD_CACHE_ELSE_NETWORK
        // call is the cache mode in effect when the page loads.
        jzWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        /**
         * 垂直滚动条
         */
        jzWeb.setVerticalScrollbarOverlay(true);
        jzWeb.getSettings().setJavaScriptEnabled(true);

        webChromeClient = new WebChromeClient();
        // 获取Webview参数
        webSettings = jzWeb.getSettings();
        // 允许获取焦点
        jzWeb.setFocusable(true);
        // 设置是否使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Each file-chooser entry point parks the page's callback in a field and opens the
        // gallery/camera dialog; onActivityResult answers the callback later. The openFileChooser
        // variants carry no @Override and store the single-Uri callback in mUploadMessage, while
        // onShowFileChooser stores the array form in mUploadCallbackAboveL.
        jzWeb.setWebChromeClient(new WebChromeClient() {

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mUploadMessage = valueCallback;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType) {
                mUploadMessage = valueCallback;
                take();
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                take();
                // Returning true tells the WebView that the app handles the chooser and will call
                // filePathCallback itself.
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType, String capture) {
                mUploadMessage = valueCallback;
                take();
            }
        });

//        加入webViewClient，防止在点击链接时要掉用系统浏览器进行加载
        jzWeb.setWebViewClient(new WebViewClient() {
            // Runs for link navigations inside the page. The "home" test comes first, so a URL
            // containing both home and .pdf stays in the WebView.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("home")) {
//                    精准估价反馈信息界面,判断成功后将通知栏的icon变为扫描
                    initMenuDrawable(R.mipmap.saoyisao_zhenhuang);//菜单图标设置为扫一扫
                    titleVinTv2.setText("扫VIN码");
                    isHome = true;
                } else if (url.contains(".pdf")) {//打开pdf
                    Intent it = new Intent(AccurateAty.this, ContractPdfShowActivity.class);
                    it.putExtra("url_pdf", url);
                    it.putExtra("tranastion_constrac_type_intent", "22");
                    startActivity(it);
                    return true;
                } else {
//                    初始页面,点头后自动跳转到精准提交估价界面,判断成功后将通知栏的icon变为分享
                    initMenuDrawable(R.mipmap.sharenotthesame);
                    titleVinTv2.setText("分享");
                    isHome = false;
                }
                // Returning false lets the WebView load the URL itself rather than an external
                // browser.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Utils.ShowProgressDialogWeb(AccurateAty.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d("---------url-----------" + url);
                urlShare = url;
                Utils.DismissProgressDialogWeb();
                // The icon toggle is repeated here because the first loadUrl and goBack
                // navigations do not pass through shouldOverrideUrlLoading.
                if (url.contains("home")) {
//                    精准估价反馈信息界面,判断成功后将通知栏的icon变为扫描
                    initMenuDrawable(R.mipmap.saoyisao_zhenhuang);//菜单图标设置为扫一扫
                    titleVinTv2.setText("扫VIN码");
                    isHome = true;
                } else {
//                    初始页面,点头后自动跳转到精准提交估价界面,判断成功后将通知栏的icon变为分享
                    initMenuDrawable(R.mipmap.sharenotthesame);
                    titleVinTv2.setText("分享");
                    isHome = false;
                }

                // isShowWebViewCancle receives whether the WebView has history, so that state is
                // updated after each finished page.
                if (jzWeb.canGoBack()) {
                    isShowWebViewCancle(true);
                } else {
                    isShowWebViewCancle(false);
                }


            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload is called only on API 23 and later. Only main-frame failures hide
                // the progress dialog and show the toast; failing sub-resources such as images are
                // ignored.
                if (request.isForMainFrame()) {
                    Utils.DismissProgressDialogWeb();
                    Utils.showShortToast("加载失败");
                }
            }
        });

        jzWeb.loadUrl(web);
        // The instructions dialog of type 5 appears unless getDialogIsShowImg returns true for the
        // phone number followed by 5, e.g. key 5555 for phone 555.
        if (!SharedPreferencesUtils.getDialogIsShowImg(getApplicationContext(), SharedPreferencesUtils.getTel(getApplicationContext()) + "5")) {
            Dialog dialog = Utils.showDialog(getResources().getString(R.string.dialog_instructions_contract_accurate), 5, this);
            dialog.show();
        }


        // Back presses while the WebView has focus step back through page history. When there is
        // no history, returning false leaves the back press to the activity.
        jzWeb.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) { //表示按返回键
                        if (jzWeb.canGoBack()) {
                            jzWeb.goBack(); //goBack()表示返回WebView的上一页面
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Answers the array callback from onShowFileChooser. Only the first picked path is sent, as a
     * file Uri in a one-element array. The field is then cleared so the page can open the chooser
     * again.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {

        if (requestCode == 188 && data != null) {


            urlList.clear();
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                urlList.add(selectList.get(i).getPath());
            }

            String url = urlList.get(0);
            LogUtil.d(url);
            Uri uri = Uri.fromFile(new File(url));

            Uri[] results = new Uri[]{uri};
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;

        }
    }

    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending single-Uri callback from an openFileChooser call; null when no chooser is waiting.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending array callback from onShowFileChooser; onActivityResult prefers it over
     * mUploadMessage when both are set.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private Uri imageUri;

    /**
     * Items and paths from the latest PictureSelector pick; each result with request code 188
     * replaces both.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private ArrayList<String> urlList = new ArrayList<>();
    private NormalSelectionDialog dialogImage;

    private void take() {
        showDailog();
    }

    /**
     * Request code 188 comes from both Tuku and Paizhao. With data, the first picked file becomes
     * a file Uri and goes to whichever callback is pending, preferring the array form. Without
     * data, meaning the picker was cancelled, the pending callback gets null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 188 && data != null) {

            urlList.clear();
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                urlList.add(selectList.get(i).getPath());
            }
            String url = urlList.get(0);
            LogUtil.d(url);
            Uri uri = Uri.fromFile(new File(url));

            // With no chooser waiting, for example after an earlier result already used the
            // callback, there is nothing to deliver.
            if (null == mUploadMessage && null == mUploadCallbackAboveL)
                return;
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                LogUtil.e("" + uri);
                mUploadMessage.onReceiveValue(uri);
                mUploadMessage = null;
                LogUtil.e("" + uri);
            }
        } else if (requestCode == 188) {
            if (mUploadCallbackAboveL != null) {
                // A WebView file chooser needs onReceiveValue called, with null on cancel, before
                // it will open another chooser; the field is then cleared.
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }


    /**
     * Finishes the activity after the base handling of the cancel click.
     */
    @Override
    public void doWebCanaleClick() {
        super.doWebCanaleClick();
        finish();
    }

    /**
     * Removes all WebView cookies when the screen closes, so the next visit starts without the old
     * session cookies. It detaches both clients and disables JavaScript so WebView callbacks no
     * longer reach this activity, and clears the cache including disk files. It also undoes the
     * EventBus register from initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.removeAllCookie();// Removes all cookies.
        CookieSyncManager.getInstance().sync(); // forces sync manager to sync now

        jzWeb.setWebChromeClient(null);
        jzWeb.setWebViewClient(null);
        jzWeb.getSettings().setJavaScriptEnabled(false);
        jzWeb.clearCache(true);
        EventBus.getDefault().unregister(this);
    }
    /**
     * Reports a completed share to /shareMomentCount.do with the stored phone number. Both
     * callbacks are empty, so the response and any failure are ignored.
     */
    private void shareSuccessIncreaseAc() {
//        请求服务器再分享成功后修改APP中的数据
        Map<String, String> params = new HashMap<>();
        params.put("mobile", SharedPreferencesUtils.getTel(this));
        NewNetTool.getInstance().startRequest(this, false, "/shareMomentCount.do", params, BeanShareSuccessUp.class, new NewCallBack<BeanShareSuccessUp>() {
            @Override
            public void onSuccess(BeanShareSuccessUp response) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    /**
     * The title back button first steps back through page history and finishes the activity only
     * when the WebView has no history.
     */
    @Override
    public void initTitle() {
        backLayout.setOnClickListener(new View.OnClickListener() { //将返回按钮的作用变为网页上一页
            @Override
            public void onClick(View view) {
                if (jzWeb.canGoBack()) {
                    jzWeb.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Opens the help screen with tip_video 5, the same number used as this screen's instructions
     * dialog type.
     */
    @OnClick(R.id.title_right_rl_2)
    public void detailClick() {
        Intent intent = new Intent(this, TipDetailAty.class);
        intent.putExtra("tip_video", 5);
        startActivity(intent);
    }


    /**
     * Any String posted on the default EventBus arrives here and is taken as a VIN. Example: tel
     * 555, time 42 and message ABC load home?phoneNumber=555&date=42&VIN=ABC. The evaluator type
     * and orderId parameters are not added.
     */
    @Subscribe
    public void helloEventBus(String message) {
        message1 = message;
        String web1 = "https://valuation.example/home?phoneNumber=" + tel + "&date=" + time + "&VIN=" + message1;
        jzWeb.loadUrl(web1);
    }

    /**
     * Reached through AccurateAty$$PermissionProxy when camera request 459 is granted.
     * Constant.VIN_MODE picks the scanner: 1 opens VinAty, 2 opens VinMainActivity, both with
     * vin_type 1, and any other value opens nothing.
     */
    @PermissionGrant(459)
    public void requestSuccess() {
        switch (Constant.VIN_MODE) {
            case 1:
                Intent intent = new Intent(AccurateAty.this, VinAty.class);
                intent.putExtra("vin_type", 1);
                startActivity(intent);
                break;
            case 2:
                Intent intent1 = new Intent(AccurateAty.this, VinMainActivity.class);
                intent1.putExtra("vin_type", 1);
                startActivity(intent1);
                break;
            default:
                break;
        }

    }

    /**
     * A denied request 459 takes no action, so the scan button simply does nothing.
     */
    @PermissionDenied(459)
    public void requestFailed() {
    }

    /**
     * 将权限请求结果交给MPermissions处理
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
        // MPermissions passes the result to AccurateAty$$PermissionProxy, which calls
        // requestSuccess or requestFailed for code 459.
        MPermissions.onRequestPermissionsResult(this, requestCode,permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * @说明 首页时扫VIN码，否则分享当前页面
     */
    @Override
    public void doMenuClick() {
        super.doMenuClick();
        // isHome, set by the last navigation, decides the action. On home, camera permission is
        // requested under 459 and scanning starts from requestSuccess; on any other page the page
        // is shared.
        if (isHome) {
            MPermissions.requestPermissions(this, 459,
                    Manifest.permission.CAMERA);

        } else {

            // The launcher icon is written to a cache file named lol so that OnekeyShare has an
            // image path to attach.
            BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher);
            Bitmap bitmap = bd.getBitmap();
            File newFile = Utils.saveBitmap(getCacheDir(), "lol", bitmap);
            String filePath = newFile.getPath();
            ShareSDK.initSDK(this);
            OnekeyShare oks = new OnekeyShare();
//关闭sso授权
            oks.disableSSOWhenAuthorize();

// title标题，微信、QQ和QQ空间等平台使用
            oks.setTitle("博朗精准估价");
            oks.setImagePath(filePath);
            // urlShare holds the last finished page, so the share links to the page currently
            // shown.
            oks.setUrl(urlShare);

            // Hides Wechat favorites from the share platform list.
            oks.addHiddenPlatform(WechatFavorite.NAME);

            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // Only a completed share is reported to the server; errors and cancels are
                    // ignored.
                    shareSuccessIncreaseAc();
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                }

                @Override
                public void onCancel(Platform platform, int i) {
                }
            });
// 启动分享GUI
            oks.show(AccurateAty.this);
        }
    }
    /**
     * Builds a new two-item chooser on each call. The item list is set after show, and its order
     * must match onItemClick: position 0 opens the gallery through Tuku, position 1 the camera
     * through Paizhao.
     */
    private void showDailog() {
        dialogImage = new NormalSelectionDialog.Builder(AccurateAty.this)
                .setlTitleVisible(true)
                .setTitleHeight(40)
                .setTitleTextSize(12)
                .setTitleText(getResources().getString(R.string.choose_pic))
                .setTitleTextSize(10)
                .setTitleTextColor(R.color.gray)
                .setItemHeight(40)
                .setItemWidth(0.9f)
                .setItemTextColor(R.color.colorPrimaryDark)
                .setItemTextSize(14)
                .setCancleButtonText(getResources().getString(R.string.no_choose))
                .setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onItemClick(Button button, int position) {
                        if (position == 0) {
                            Tuku();
                            dialogImage.dismiss();
                        } else if (position == 1) {
                            Paizhao();
                            dialogImage.dismiss();
                        }
                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();


        dialogImage.show();
        ArrayList<String> dataList = new ArrayList<>();
        dataList.add(getResources().getString(R.string.choose_from_photo_album));
        dataList.add(getResources().getString(R.string.choose_from_photo_camera));
        dialogImage.setDataList(dataList);

    }
    /**
     * Opens the gallery for images only, in single-selection mode (selectionMode 1), without
     * compression or GIFs. The pick returns to onActivityResult under request code 188.
     */
    private void Tuku() {
        PictureSelector.create(AccurateAty.this)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(false)
                .isCamera(false)
                .compress(false)
                .isGif(false)
                .openClickSound(false)
                .previewEggs(true)
                .forResult(188);


    }

    /**
     * Takes one camera photo under the same request code 188, so onActivityResult handles a photo
     * exactly like a gallery pick.
     */
    private void Paizhao() {
        PictureSelector.create(AccurateAty.this)
                .openCamera(PictureMimeType.ofImage()).selectionMode(1)
                .isGif(false)
                .previewImage(true)
                .previewVideo(false)
                .isCamera(false)
                .compress(false)
                .isGif(false)
                .openClickSound(false)
                .previewEggs(true)
                .forResult(188);

    }

}
