/*
 * Hosts a web page in a WebView and connects it to native features. The page URL is built from the
 * stored phone number and the current time. tel: links lead to a CALL_PHONE permission request and
 * a confirmation dialog before dialing. contract: links fetch a seller's chat profile and open a
 * chat. File inputs on the page open a gallery-or-camera picker, whose result returns through
 * onActivityResult to the pending ValueCallback. The back key and the title back button step back
 * through web history before closing the screen.
 */
package com.calvitia.cardealer.activity.home.wutong;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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

public class UtonAty extends BaseActivity {
    @BindView(R.id.wt_web)
    WebView wtWeb;
    /**
     * Single-Uri callback set by the openFileChooser overloads; it is cleared after a value or
     * null is delivered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Array callback set by onShowFileChooser; it is cleared after delivery so that a later result
     * cannot reach a request that has already been answered.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Full tel: URL from the last intercepted link. requestSuccess strips its first four
     * characters for display and dials with the whole URL.
     */
    private String telUrl;
    private NormalSelectionDialog dialogImage;
    private NormalAlertDialog mDialog2;
    private NormalAlertDialog dialog2;
    private Uri imageUri;
    /**
     * Paths of the picked media, rebuilt on each picker result; only the first entry is passed to
     * the page.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    String web;
    private WebChromeClient webChromeClient;
    private WebSettings webSettings;

    @Override
    public int setLayout() {
        return R.layout.activity_uton_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.home_wutong));
        // Remote debugging of WebView content is enabled only for debuggable builds on API 19 and
        // above.
        if (Build.VERSION.SDK_INT >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public void initData() {
        String tel = SharedPreferencesUtils.getTel(this);
        Long time = System.currentTimeMillis();
        // The current time in milliseconds is appended, so each load uses a different URL.
        web = "https://m2.carmarket.example/inc/carmarket/index.html?phoneNumber=" + tel + "&date=" + time;
        webChromeClient = new WebChromeClient();
        webSettings = wtWeb.getSettings();
        wtWeb.setWebChromeClient(webChromeClient);
        wtWeb.setFocusable(true);
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            wtWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Cached copies are used whenever they exist, even if expired; the network is used only
        // when nothing is cached.
        webSettings.setCacheMode(webSettings.LOAD_CACHE_ELSE_NETWORK);
        wtWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                take();
                return true;
            }


            // These overloads have no @Override. Each stores the single-Uri callback and opens the
            // same picker as onShowFileChooser.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                mUploadMessage = uploadMsg;
                take();
            }

        });
        wtWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // The WebView never loads URLs containing tel:. Instead the URL is kept and
                // CALL_PHONE is requested with code 386, and a grant reaches requestSuccess
                // through the generated proxy.
                if (url.contains("tel:")) {
                    if (url.indexOf("tel:") != -1) {
                        telUrl = url;
                        MPermissions.requestPermissions(UtonAty.this, 386, Manifest.permission.CALL_PHONE);
                    }
                    return true;
                } else if (url.contains("contract:")){
                    // "contract:" is nine characters, so substring(9) takes the rest of the URL as
                    // the seller account; for example, contract:12345 gives 12345.
                    final String sellerTel = url.substring(9);
                    Map<String, String> map = new HashMap<>();
                    map.put("account", sellerTel);
                    // On success the seller's avatar and nickname are cached under the account,
                    // and the chat opens even when data is null. onError is empty, so a failed
                    // lookup opens nothing.
                    NewNetTool.getInstance().startRequestNoSuccess(MyApp.getmContext(), false, "/huanxinMsg.do", map, ChatHeadImgModel.class, new NewCallBack<ChatHeadImgModel>() {
                        @Override
                        public void onSuccess(ChatHeadImgModel response) {
                            if (response.getData() != null) {
                                SharedPreferencesUtils.saveSellerHeadImg(getApplicationContext(), sellerTel, response.getData().getHeadPath());
                                SharedPreferencesUtils.saveSellerHeadName(getApplicationContext(), sellerTel, response.getData().getNick());

                            }
                            Intent intent = new Intent(getBaseContext(), ChatActivity.class);
                            intent.putExtra("account", url.substring(9));
                            // No chat is started when the account equals the user's own stored
                            // phone number.
                            if (!url.substring(9).equals(SharedPreferencesUtils.getTel(UtonAty.this))) {
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                    return true;
                }

                // All other URLs return false, so the WebView loads them itself.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A progress dialog is shown at every page start and is dismissed in
                // onPageFinished or on a main-frame error.
                Utils.ShowProgressDialogWeb(UtonAty.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Utils.DismissProgressDialogWeb();
                // Passes whether there is web history to go back to, so the cancel control tracks
                // the page's navigation depth.
                if (wtWeb.canGoBack()) {
                    isShowWebViewCancle(true);
                } else {
                    isShowWebViewCancle(false);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Subresource errors are ignored; only a failed main page hides the progress
                // dialog and shows a failure toast.
                if (request.isForMainFrame()) {
                    Utils.DismissProgressDialogWeb();
                    Utils.showShortToast("加载失败");
                }
            }
        });

        wtWeb.loadUrl(web);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through web history, and the default handling runs only when there is
        // no history left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wtWeb.canGoBack()) {
            wtWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivers the first picked file to the array callback as a one-element Uri array, then clears
     * that callback. It is reached only from onActivityResult, after code 188 and non-null data
     * have been checked, and it rebuilds urlList from the same intent.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != 188 || data == null) {
            return;
        }
        urlList.clear();
        selectList = PictureSelector.obtainMultipleResult(data);
        for (int i = 0; i < selectList.size(); i++) {
            urlList.add(selectList.get(i).getPath());
        }
        String httpUrl = urlList.get(0);
        LogUtil.d(httpUrl);
        Uri uri = Uri.fromFile(new File(httpUrl));
        Uri[] results = new Uri[]{uri};
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;

    }

    /**
     * Every file request from the page goes through here to the picker dialog.
     */
    private void take() {
        showDailog();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For code 188 without data, as after a cancelled pick, the pending callback gets null so
        // the page's file input is released and can be used again. Results for other codes are
        // ignored.
        if (requestCode != 188 || data == null) {
            if (requestCode == 188) {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
            return;
        }
        urlList.clear();
        selectList = PictureSelector.obtainMultipleResult(data);
        for (int i = 0; i < selectList.size(); i++) {
            urlList.add(selectList.get(i).getPath());
        }
        // Only the first path is used; both pickers run in single-selection mode.
        String httpUrl = urlList.get(0);
        LogUtil.d(httpUrl);
        Uri uri = Uri.fromFile(new File(httpUrl));
        // If no callback is pending, the picked file is dropped.
        if (mUploadMessage == null && mUploadCallbackAboveL == null) {
            return;
        }
        // The array callback takes priority when both are set, and onActivityResultAboveL reads
        // the intent again for it.
        if (mUploadCallbackAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, data);
        } else if (mUploadMessage != null) {
            LogUtil.e("" + uri);
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
            LogUtil.e("" + uri);
        }
    }

    @Override
    public void doWebCanaleClick() {
        super.doWebCanaleClick();
        finish();
    }

    @Override
    public void initTitle() {
        // Replaces the back button handler to match the back key: go back in the page if possible,
        // otherwise finish.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wtWeb.canGoBack()) {
                    wtWeb.goBack();
                } else {
                    finish();
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions calls the annotated grant or denial method through
        // UtonAty$$PermissionProxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs when CALL_PHONE is granted for code 386. The dialog text drops the four-character tel:
     * prefix, so tel:12345 shows 12345.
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
                        // telUrl already carries the "tel:" scheme
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telUrl));
                        // The permission is checked again just before ACTION_CALL starts; if it is
                        // missing, it is requested with code 1111 instead of dialing.
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            MPermissions.requestPermissions(UtonAty.this, 1111, Manifest.permission.CALL_PHONE);

                        } else {
                            UtonAty.this.startActivities(new Intent[]{intent});
                        }
                    }
                })
                .build();
        mDialog2.show();
    }

    @PermissionDenied(386)
    public void requestFailed() {
        // Reached when CALL_PHONE is denied for code 386.
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    /**
     * Builds the picker dialog. Position 0 opens the gallery and position 1 opens the camera, and
     * both dismiss the dialog afterwards.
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
        // The items are set after show(), and their order must match the positions checked in
        // onItemClick.
        ArrayList<String> items = new ArrayList<>();
        items.add(getResources().getString(R.string.choose_from_photo_album));
        items.add(getResources().getString(R.string.choose_from_photo_camera));
        dialogImage.setDataList(items);
    }

    /**
     * Opens the gallery for one image under request code 188, the code that onActivityResult
     * checks.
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
                .compress(false)
                .isGif(false)
                .openClickSound(false)
                .previewEggs(true)//预览图片时 是否增强左右切换图片体验(图片滑动切换)
                .forResult(188);

    }

    /**
     * Opens the camera for one photo, returning under the same code 188.
     */
    private void Paizhao() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isGif(false)
                .previewImage(true)
                .previewVideo(false)
                .isCamera(false)
                .compress(false)
                .isGif(false)
                .openClickSound(false)
                .previewEggs(true)//预览图片时 是否增强左右切换图片体验(图片滑动切换)
                .forResult(188);
    }
}
