/*
 * Shows web content in a WebView with a loading bar and swaps to an offline panel when the network
 * watcher reports a disconnect; only the refresh button swaps back, and only if it finds a
 * network. When a page asks for a file, the chrome client stores the pending upload callback and
 * opens an action sheet. Gallery and camera both return under request code 188 to
 * onActivityResult, which passes the first chosen file to whichever callback is pending; a pending
 * callback that gets no file is answered with null. Back, by key or title bar, steps through the
 * web history before closing, and onDestroy clears cookies and cache before destroying the
 * WebView.
 */
package com.calvitia.cardealer.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.util.netChangeWatcher.Network;
import com.calvitia.cardealer.util.netChangeWatcher.NetworkChange;
import com.calvitia.cardealer.util.netChangeWatcher.NetworkWatcher;
import com.calvitia.cardealer.view.ActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class BaseWebViewActivity extends BaseActivity {
    @Nullable
    @BindView(R.id.Wd_web)
    public WebView webView;
    public WebSettings webSettings;
    @Nullable
    @BindView(R.id.progressBar_loading)
    public ProgressBar pg1;
    @BindView(R.id.no_net_show_layout)
    public LinearLayout noNetLayout;
    @BindView(R.id.have_net_show_layout)
    public LinearLayout haveNetLayout;

    /**
     * Callback from onShowFileChooser that expects an array of Uris; answered in
     * onActivityResultAboveL or cancelFilePathCallback, then nulled.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Callback from the openFileChooser variants that expects a single Uri; answered in
     * onActivityResult or cancelFilePathCallback, then nulled.
     */
    private ValueCallback<Uri> mUploadMessage;
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Paths of the media returned by the picker; rebuilt on each result, and only its first entry
     * is used.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private ActionSheetDialog dialog;
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Reacts only to a disconnect; a reconnect does not restore the page, which is left to
     * refresh().
     */
    private NetworkWatcher watcher = new NetworkWatcher() {
        @Override
        public void update(Observable observable, Object data) {
            super.update(observable, data);
            final Network n = (Network) data;
            if (!n.isConnected()) {
                LogUtil.d("断开网络");
                noNetLayout.setVisibility(View.VISIBLE);
                haveNetLayout.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void initView() {
        // Remote inspection of the WebView is turned on only for debuggable builds, and only from
        // KitKat, where the call exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webSettings = webView.getSettings();
        webView.setFocusable(true);
        //配置缓存

        webView.getSettings().setDomStorageEnabled(true);
        // 8 MiB limit: 1024 * 1024 * 8 = 8,388,608 bytes, stored under the app cache directory set
        // next.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setAppCacheEnabled(true);

        // Page scripts can run; onDestroy turns this back off before the WebView is torn down.
        webSettings.setJavaScriptEnabled(true);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Compatibility mode lets a secure page load some insecure sub-resources that the
            // default mode blocks from Lollipop on.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.d("--------------Progress-------------------" + newProgress);

                // At 100 the bar hides; any other value shows it and sets its progress, so the bar
                // reappears on each new load.
                if (newProgress == 100) {

                    pg1.setVisibility(View.GONE);

                } else {
                    pg1.setVisibility(View.VISIBLE);
                    pg1.setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

                // Returning true below makes the WebView wait for this callback, which must be
                // answered once, with files or null, before the page can open another chooser.
                mUploadCallbackAboveL = filePathCallback;

                take();

                return true;
            }

            // These are not overrides: older WebView implementations look them up by signature.
            // All three store the single-Uri callback and open the same action sheet.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

                mUploadMessage = uploadMsg;
                take();

            }


        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayout() {
        // This layout must contain the refresh button and both network panels, which the binding
        // treats as required.
        return R.layout.activity_my_wd_aty;
    }

    @Override
    protected void onDestroy() {
        // removeAllCookie clears every cookie in the app-wide CookieManager, not only this page's.
        // CookieSyncManager is created first because its getInstance needs createInstance to have
        // run.
        super.onDestroy();
        android.webkit.CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        android.webkit.CookieSyncManager.getInstance().sync();

        // Clients are detached and JavaScript is disabled before destroy, so the dying WebView
        // makes no more calls into this activity.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        //设置是否启用JS为disable
        webView.getSettings().setJavaScriptEnabled(false);
        //清除缓存
        webView.clearCache(true);
        if (webView != null) {

            // A WebView has to be detached from its parent before destroy; its child views are
            // removed first as well.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The watcher is registered only while the screen is resumed and removed in onPause, so a
        // disconnect during pause is not reported to this screen.
        NetworkChange.getInstance().addObserver(watcher);

    }

    @Override
    public void onPause() {
        super.onPause();
        NetworkChange.getInstance().deleteObserver(watcher);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //这里重写回退按钮,当按回退键时,让他停留在本页面,而不会退出程序
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // Consumes the key so the activity stays open while there is history; otherwise the
            // base class handles back.
            webView.goBack();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }


    @Override
    public void doWebCanaleClick() {
        super.doWebCanaleClick();

        // The cancel button closes the screen outright and skips the web history.
        finish();
    }

    @Override
    public void initTitle() {
        // Same history-first rule as onKeyDown; this overrides initTitle without calling super.
        // backLayout is used without a null check here, so this layout needs the back view.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里重写回退按钮,当按回退键时,让他停留在本页面,而不会退出程序
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }

            }
        });
    }

    @OnClick(R.id.webview_refresh)
    public void refresh() {
        // It reloads and leaves the offline panel only when a network is found; otherwise the
        // panel stays and a toast is shown.
        if (Utils.checkNetworkAvailable(MyApp.getmContext())) {
            webView.reload();
            noNetLayout.setVisibility(View.GONE);
            haveNetLayout.setVisibility(View.VISIBLE);
        } else {
            Utils.showShortToast("请先检查网络");
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {

        // 188 is the code both pickers pass to forResult; only the first path is sent, even though
        // the Uri array could hold more.
        if (requestCode == 188 && intent != null) {
            //清空数据
            urlList.clear();
            selectList = PictureSelector.obtainMultipleResult(intent);
            for (int i = 0; i < selectList.size(); i++) {
                urlList.add(selectList.get(i).getPath());
            }
            String url = urlList.get(0);
            LogUtil.d(url);
            Uri uri = Uri.fromFile(new File(url));
            Uri[] results = new Uri[]{uri};
            // The callback is answered with a one-element array and then nulled, so
            // cancelFilePathCallback, which onActivityResult runs next, cannot answer it a second
            // time.
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;


        }
    }

    /**
     * Every file request from the page goes through the action sheet.
     */
    private void take() {
        showDailog();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If data is null or the request code differs, this block is skipped and
        // cancelFilePathCallback below answers any pending callback with null.
        if (requestCode == 188 && data != null) {
            //清空数据
            urlList.clear();
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                urlList.add(selectList.get(i).getPath());
            }
            String url = urlList.get(0);
            LogUtil.d(url);
            Uri result = Uri.fromFile(new File(url));


            // With no pending callback nothing can receive the file, so it returns early;
            // cancelFilePathCallback would have nothing to answer either.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) {
                return;
            }
            // The array callback is preferred, and onActivityResultAboveL reads the intent again,
            // so the Uri built above serves only the single-Uri path.
            if (null != mUploadCallbackAboveL) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (null != mUploadMessage) {
                LogUtil.e("" + result);
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
                LogUtil.e("" + result);
            }
        }
        // Runs on every path except the early return and answers any callback still pending with
        // null, so the WebView is not left waiting.
        cancelFilePathCallback();
    }


    /**
     * 选择图片
     */
    private void showDailog() {
        // The cancel item answers the pending callback with null. The other two items start the
        // gallery or the camera, which report back in onActivityResult.
        dialog = new ActionSheetDialog(this);
        dialog.builder().setTitle(getResources().getString(R.string.choose_pic))
                .cancelItem(new ActionSheetDialog.OnCancelItemClickListener() {
                    @Override
                    public void onClick() {
                        cancelFilePathCallback();
                    }
                })
                .addSheetItem(getResources().getString(R.string.choose_from_photo_album),
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                BaseWebViewActivity.this.Tuku();
                            }
                        })
                .addSheetItem(getResources().getString(R.string.choose_from_photo_camera),
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                BaseWebViewActivity.this.Paizhao();
                            }
                        }).show();
    }

    /**
     * Picks a single image from the gallery; code 188 routes the result to onActivityResult.
     */
    private void Tuku() {
        // 从相册选择
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .isCamera(false)// 是否显示拍照按钮
                .compress(false)// 是否压缩
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(188);
    }

    /**
     * Camera capture returns through the same code 188, so its result is handled exactly like a
     * gallery pick.
     */
    private void Paizhao() {
        // 单独拍照
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())// 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .isGif(false)// 是否显示gif图片
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .isCamera(false)// 是否显示拍照按钮
                .compress(false)// 是否压缩
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(188);//结果回调onActivityResult code

    }

    private void cancelFilePathCallback() {
        // The single-Uri callback is checked first, and the else-if means one call answers at most
        // one callback.
        if (null != mUploadMessage) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        } else if (null != mUploadCallbackAboveL) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }
}
