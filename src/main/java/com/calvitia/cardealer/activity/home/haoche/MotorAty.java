/*
 * Shows a web page in a WebView and links it to native features. The page address is built from
 * the stored login phone number and the current time. Links containing "tel:" go through a
 * CALL_PHONE permission request (code 386), then a confirmation dialog, then ACTION_CALL.
 * "contract:" links fetch the seller's avatar and nickname before opening ChatActivity. When the
 * page asks for a file, the WebView callback is kept in a field and a gallery/camera dialog starts
 * PictureSelector with request code 188; onActivityResult then hands the chosen image back to that
 * callback. The back key and the title back button step back through WebView history before
 * finishing.
 */
package com.calvitia.cardealer.activity.home.haoche;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MotorAty extends BaseActivity {
    /**
     * Not private because MotorAty_ViewBinding assigns it directly when ButterKnife.bind runs in
     * onCreate.
     */
    @BindView(R.id.hc_web)
    WebView hcWeb;

    String web;
    private WebSettings webSettings;
    private WebChromeClient webChromeClient;
    /**
     * Millisecond timestamp appended to the page URL as the date parameter.
     */
    private Long time;
    private static final int FILECHOOSER_RESULTCODE = 1;
    private Uri imageUri;
    /**
     * The whole intercepted URL, prefix included, such as "tel:12345". It is kept from the link
     * click until the permission callback, where requestSuccess strips the first four characters.
     */
    private String telUrl;//电话号码
    private NormalAlertDialog mDialog2;

    private NormalSelectionDialog dialogImage;//图片dialog
    /**
     * Both lists are rebuilt from the picker result on every accepted selection.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    private NormalAlertDialog dialog2;
    @Override
    public int setLayout() {
        return R.layout.activity_motor_aty;
    }

    @Override
    public void initView() {
        //从资源设置title
        setTitle(getResources().getString(R.string.home_haoche));
        // Remote WebView debugging is enabled only on API 19 and above, and only when the
        // installed app is built debuggable.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Single-Uri callback from the openFileChooser variants used by pre-5.0 WebViews. It is set to
     * null once answered so the same request is never answered twice.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Uri-array callback from onShowFileChooser (5.0 and above). It is cleared after delivery,
     * like mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    @Override
    public void initData() {
        //取登录手机号拼接页面地址
        String tel = SharedPreferencesUtils.getTel(this);
        // The fresh timestamp makes each launch's URL distinct, even though cached resources are
        // preferred below.
        time = System.currentTimeMillis();
        web = "https://m1.carmarket.example/inc/carmarket/index-vip.html?phoneNumber=" + tel + "&date=" + time;
        //创建WebChromeClient
        webChromeClient = new WebChromeClient();
        webSettings = hcWeb.getSettings();
        hcWeb.setWebChromeClient(webChromeClient);
        hcWeb.setFocusable(true);
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            hcWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        hcWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the app owns this request, so onReceiveValue
                // must eventually be called on the stored callback, with null on cancel.
                mUploadCallbackAboveL = filePathCallback;
                take();
                return true;
            }

            // These overloads have no @Override. Pre-5.0 WebViews call them instead of
            // onShowFileChooser, and all three store the callback and open the same dialog.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mUploadMessage = valueCallback;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                mUploadMessage = valueCallback;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                mUploadMessage = valueCallback;
                take();
            }
        });
        hcWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Returning true keeps the WebView from loading the tel: URL itself. The call
                // happens only after the permission result arrives through requestSuccess.
                if (url.contains("tel:")) {//拨打电话链接
                    if (url.indexOf("tel:") != -1) {
                        telUrl = url;
                        // MPermissions sends the outcome to the methods annotated with 386
                        // (requestSuccess or requestFailed) via MotorAty$$PermissionProxy.
                        MPermissions.requestPermissions(MotorAty.this, 386, Manifest.permission.CALL_PHONE);
                    }
                    return true;
                } else if (url.contains("contract:")) {//联系卖家链接，跳转聊天
                    // "contract:" is nine characters long, so "contract:abc" gives the seller
                    // account "abc".
                    final String sellerTel = url.substring(9);
                    Map<String, String> params = new HashMap<>();
                    params.put("account", sellerTel);
                    NewNetTool.getInstance().startRequestNoSuccess(MyApp.getmContext(), false, "/huanxinMsg.do", params, ChatHeadImgModel.class, new NewCallBack<ChatHeadImgModel>() {
                        @Override
                        public void onSuccess(ChatHeadImgModel response) {
                            // Without data, the seller's avatar and name are not saved, but the
                            // chat still opens.
                            if (response.getData() != null) {
                                SharedPreferencesUtils.saveSellerHeadImg(getApplicationContext(), sellerTel, response.getData().getHeadPath());
                                SharedPreferencesUtils.saveSellerHeadName(getApplicationContext(), sellerTel, response.getData().getNick());
                            }
                            Intent intent = new Intent(getBaseContext(), ChatActivity.class);
                            intent.putExtra("account", url.substring(9));
                            // The chat opens only when the seller account differs from the
                            // logged-in phone number, so users never open a chat with themselves.
                            if (!url.substring(9).equals(SharedPreferencesUtils.getTel(MotorAty.this)))
                                startActivity(intent);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                    return true;
                }
                // Any other URL is loaded by the WebView as normal.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress dialog opened here is closed in onPageFinished, or in
                // onReceivedError for main-frame failures.
                Utils.ShowProgressDialogWeb(MotorAty.this);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                Utils.DismissProgressDialogWeb();
                // The web cancel button is shown only while there is history to go back through.
                if (hcWeb.canGoBack()) {
                    isShowWebViewCancle(true);
                } else {
                    isShowWebViewCancle(false);
                }
            }
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Errors for sub-resources such as images are ignored. Only a failed main document
                // closes the progress dialog and shows a toast.
                if (webResourceRequest.isForMainFrame()) {
                    Utils.DismissProgressDialogWeb();
                    Utils.showShortToast("加载失败");
                }
            }
        });
        hcWeb.loadUrl(web);
    }
    /**
     * 按键响应，在WebView中查看网页时，如果可以回退，按返回键可返回上一个网页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first; with no history left, the activity handles the
        // key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && hcWeb.canGoBack()) {
            hcWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != 188 || data == null){
            return;
        } else {
            urlList.clear();
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                urlList.add(selectList.get(i).getPath());
            }
            // Both pickers use single selection, so the first path is the chosen image.
            String imagePath = urlList.get(0);
            LogUtil.d(imagePath);
            Uri result = Uri.fromFile(new File(imagePath));
            Uri[] results = new Uri[]{result};
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    }

    private void take() {
        showDailog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 188 with no data means the picker was cancelled. Both pending callbacks get null so
        // the WebView's file request is closed and a later file input can ask again.
        if (requestCode != 188 || data == null){
            if (requestCode == 188) {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
            return;
        } else {
            urlList.clear();
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                urlList.add(selectList.get(i).getPath());
            }
            String imagePath = urlList.get(0);
            LogUtil.d(imagePath);
            Uri result = Uri.fromFile(new File(imagePath));
            // The 5.0+ callback takes priority and gets its value through onActivityResultAboveL.
            // The Uri computed here is used only for the older single-Uri callback.
            if (mUploadMessage != null || mUploadCallbackAboveL != null) {
                if (mUploadCallbackAboveL != null) {
                    onActivityResultAboveL(requestCode,resultCode,data);
                } else if (null != mUploadMessage) {
                    LogUtil.e(result + "");
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                    LogUtil.e(result + "");
                }

            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills hcWeb through MotorAty_ViewBinding; hcWeb cannot be used before this call.
        ButterKnife.bind(this);
    }

    @Override
    public void doWebCanaleClick() {
        super.doWebCanaleClick();
        finish();
    }

    @Override
    public void initTitle() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title back button behaves like the back key: first history, then finish.
                if (hcWeb.canGoBack()) {
                    hcWeb.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView frees its resources once the activity is gone.
        hcWeb.destroy();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing the result to MPermissions is what triggers the annotated requestSuccess or
        // requestFailed through the proxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(386)
    public void requestSuccess() {
        // The dialog shows the number without its prefix: "tel:12345".substring(4) gives "12345".
        mDialog2 = new NormalAlertDialog.Builder(this)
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
                        mDialog2.dismiss();
                        // Both buttons dismiss the dialog and send the same broadcast, so the
                        // broadcast goes out whichever choice is made.
                        Intent intent = new Intent("com.calvitia.cardealder.update2");
                        intent.putExtra("contentType", "broadcast");
                        sendBroadcast(intent);
                    }

                    @Override
                    public void clickRightButton(View view) {
                        mDialog2.dismiss();
                        Intent intent = new Intent("com.calvitia.cardealder.update2");
                        intent.putExtra("contentType", "broadcast");
                        sendBroadcast(intent);
                        //检查权限
                        Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse(telUrl));
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivities(new Intent[]{intentPhone});
                        }
                    }
                })
                .build();
        mDialog2.show();
    }

    @PermissionDenied(386)
    public void requestFailed() {
        // Denial shows only a toast; telUrl is left as it was and no call is made.
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }
    /**
     * Builds the picture-source chooser. Item positions match the order of the list set after
     * show(): 0 is the album, 1 the camera.
     */
    private void showDailog() {
        dialogImage = new NormalSelectionDialog.Builder(this)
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
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onItemClick(Button button, int position) {
                        // Any other position does nothing and leaves the dialog open.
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
        ArrayList<String> items = new ArrayList<>();
        items.add(getResources().getString(R.string.choose_from_photo_album));
        items.add(getResources().getString(R.string.choose_from_photo_camera));
        dialogImage.setDataList(items);

    }
    /**
     * Opens the gallery for a single image. Request code 188 makes the result arrive in
     * onActivityResult.
     */
    private void Tuku() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .isCamera(false)
                .compress(false)// 是否压缩
                .isGif(false)//是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(188);
    }

    /**
     * Takes one photo with the camera. It uses the same request code 188, so the result follows
     * the same path as the gallery.
     */
    private void Paizhao() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isGif(false)
                .previewImage(true)
                .previewVideo(false)
                .isCamera(false)
                .compress(false)// 是否压缩
                .isGif(false)//是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(188);
    }
}
