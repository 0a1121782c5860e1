/*
 * Shows one product's detail page in a WebView and lets the user add or delete a picture. After
 * each page load, JavaScript reads the page's picId and type inputs back through the local_obj
 * bridge into the id and type fields: type decides whether the delete button titleRightRl2 shows,
 * and id is what the delete request sends. The add button asks for storage and camera permissions
 * and then opens the upload screen, and its RESULT_COMPLETE result is posted to addPic.do and
 * followed by a reload. A confirmed delete calls delNewPic.do, posts "zlglProductId" on EventBus
 * and finishes; PDF links open in ContractPdfShowActivity.
 */
package com.calvitia.cardealer.activity.home.datamanager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.carloan.upload_image.DataUploadTitleImagesActivity;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;
import com.calvitia.cardealer.activity.react.NativeScreenManager;
import com.calvitia.cardealer.base.BaseWebViewActivity;
import com.calvitia.cardealer.model.login.LoginBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DataManagerDetailAty extends BaseWebViewActivity {
    private String web;
    /**
     * Image paths from the upload result; cleared before each fill and again after a successful
     * addPic.do.
     */
    private ArrayList<String> addPathList = new ArrayList<>();
    /**
     * Held as a field so the dialog's own button callbacks can dismiss it; a new dialog is built
     * on each delete click.
     */
    private NormalAlertDialog dialogDelete;
    @BindView(R.id.title_right_tv_zhanwei_2)
    TextView titleRightTvZhanwei2;
    /**
     * picId value reported by showSource; null until the bridge has reported after a page load.
     */
    private String id;
    /**
     * Product id from the "zlglProductId" extra; used in the detail URL, as the upload screen's
     * GetContentData and in addPic.do.
     */
    private String productId;
    private String type;

    @Override
    public void initView() {
        super.initView();
        isRightMenu = true;
        titleRightTv1.setText("新增");
        setTitle(getResources().getString(R.string.home_data_manager_detail));
        initMenuDrawable(R.mipmap.add_btn);
        // loadWebView builds the detail URL from productId, so it must be read before loadWebView
        // runs.
        productId = getIntent().getStringExtra("zlglProductId");
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        titleRightTvZhanwei2.setVisibility(View.VISIBLE);
        titleRightIv2.setImageDrawable(getResources().getDrawable(R.mipmap.delete_new));
        titleRightTv2.setVisibility(View.GONE);
        titleRightTvZhanwei.setVisibility(View.VISIBLE);
        titleRightTvZhanwei2.setVisibility(View.VISIBLE);
        titleRightTv2.setText("");
        // The delete button opens a confirm dialog: the left button only dismisses it, the right
        // one sends the delete.
        titleRightRl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDelete = new NormalAlertDialog.Builder(DataManagerDetailAty.this)
                        .setHeight(0.23f)  //屏幕高度*0.23
                        .setWidth(0.65f)  //屏幕宽度*0.65
                        .setTitleVisible(true)
                        .setTitleText(getResources().getString(R.string.wenxin))
                        .setTitleTextColor(R.color.black)
                        .setContentText(getResources().getString(R.string.z_bei_delete1))
                        .setContentTextColor(R.color.black)
                        .setLeftButtonText(getResources().getString(R.string.pos_fenvetix_update_order_amount_cancle))
                        .setLeftButtonTextColor(R.color.yancy_blue700)
                        .setRightButtonText(getResources().getString(R.string.fenvetix_ok))
                        .setRightButtonTextColor(R.color.yancy_blue700)
                        .setOnclickListener(new DialogOnClickListener() {
                            @Override
                            public void clickLeftButton(View view) {
                                dialogDelete.dismiss();
                            }

                            @Override
                            public void clickRightButton(View view) {
                                Map map = new HashMap<String, String>();
                                // id is the page's picId as last reported by showSource; before
                                // any report it is null.
                                map.put("id", id);
                                // onSuccess posts the event and closes the screen; onError does
                                // nothing, so after a failure the screen stays open.
                                NewNetTool.getInstance().startGetRequestNoSuccess(DataManagerDetailAty.this, true, "/datumManage/delNewPic.do", map, LoginBean.class,
                                        new NewCallBack<LoginBean>() {
                                            @Override
                                            public void onSuccess(LoginBean bean) {

                                                // The string must equal the one
                                                // DataManagerAty.helloEventBus checks, or the list
                                                // screen ignores it.
                                                EventBus.getDefault().post("zlglProductId");
                                                finish();
                                            }

                                            @Override
                                            public void onError(Throwable msg) {

                                            }
                                        });
                                // Dismissed as soon as the request starts, without waiting for its
                                // result.
                                dialogDelete.dismiss();
                            }
                        })
                        .build();

                dialogDelete.show();
            }
        });
    }

    @Override
    public void initData() {
        loadWebView();
    }

    private void loadWebView() {
        web = SharedPreferencesUtils.getIP() + "/datumManage/datumDetailPage.do?zlglProductId=" + productId;
        LogUtil.d(web);
        // Registered before the first load so the javascript: URLs in onPageFinished can reach it
        // as window.local_obj.
        webView.addJavascriptInterface(new InJavaScriptLocalobj(), "local_obj");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean handled = false;
                // Any URL containing ".pdf" opens in the native PDF screen with type "21"; all
                // others return false and load in the WebView.
                if (url.contains(".pdf")) {
                    Intent intent = new Intent(DataManagerDetailAty.this, ContractPdfShowActivity.class);
                    intent.putExtra("url_pdf", url);
                    intent.putExtra("tranastion_constrac_type_intent", "21");
                    startActivity(intent);
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d("finish...................." + url);
                // Visibility set here by history can be changed again once showSource1 reports the
                // page type.
                if (webView.canGoBack()) {

                    isShowWebViewCancle(true);
                    titleRightRl2.setVisibility(View.VISIBLE);

                } else {

                    isShowWebViewCancle(false);
                    titleRightRl2.setVisibility(View.GONE);

                }
                // 读取页面中 picId 和 type 的值，交给 showSource / showSource1 处理
                webView.loadUrl("javascript:window.local_obj.showSource(document.getElementById('picId').value);");
                webView.loadUrl("javascript:window.local_obj.showSource1(document.getElementById('type').value);");

            }

            @Override

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (!request.isForMainFrame()) {
                    return;
                }
                Utils.showShortToast("加载失败");
                noNetLayout.setVisibility(View.VISIBLE);
                haveNetLayout.setVisibility(View.GONE);

            }
        });
        webView.loadUrl(web);
    }

    final class InJavaScriptLocalobj {
        @JavascriptInterface
        public void showSource(String html) {
            // Written on the bridge thread and read on the UI thread when the delete is confirmed.
            id = html;
            LogUtil.d(id);
        }

        @JavascriptInterface
        public void showSource1(String html) {
            type = html;
            LogUtil.d(type);
            // The page calls this on the JavaBridge thread; views may only be changed on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only an exact "newpic" shows the delete button; any other value, including
                    // an empty string, hides it.
                    if (type.equals("newpic")) {
                        titleRightRl2.setVisibility(View.VISIBLE);
                    } else {
                        titleRightRl2.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void doWebCanaleClick() {
        super.doWebCanaleClick();
        // After the base handling, the cancel button closes this screen.
        finish();
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        // The result comes back through onRequestPermissionsResult and the permission proxy to
        // requestSuccess or requestFailed.
        MPermissions.requestPermissions(this, 123, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission, @NonNull int[] grantResults) {
        // Handing the result to MPermissions is what calls the @PermissionGrant or
        // @PermissionDenied method for code 123.
        MPermissions.onRequestPermissionsResult(this, requestCode, permission, grantResults);
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
    }

    @PermissionGrant(123)
    public void requestSuccess() {
        // 新增：在上传界面选图、填名称，传到七牛后由它登记到本产品（/datumManage/addPic.do），同 RN 的上传资料
        Intent intent = new Intent(this, DataUploadTitleImagesActivity.class);
        intent.putExtra("GetContentData", productId);
        intent.putExtra("titleShow", getResources().getString(R.string.home_data_manager_add_title));
        intent.putExtra("NonePicsCanFinish", false);
        intent.putExtra("Title", getResources().getString(R.string.home_data_manager_title));
        // The result reaches onActivityResult, which checks only resultCode and not this request
        // code.
        startActivityForResult(intent, BankingConstants.REQUEST_FOR_IMAGES_URI);
    }

    @PermissionDenied(123)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked apart from the switch below: code 777 reloads the page and hides the cancel
        // button.
        if (resultCode == 777) {
            webView.reload();
            isShowWebViewCancle(false);
        }
        switch (resultCode) {
            case BankingConstants.RESULT_COMPLETE:
                addPathList.clear();
                // RESULT_COMPLETE needs data carrying a "GetImageList" list, because addAll throws on
                // null.
                addPathList.addAll(data.getStringArrayListExtra("GetImageList"));
                String edit = data.getStringExtra("titleEdit");
                Map addMap = new HashMap<String, Object>();
                addMap.put("productId", productId);
                // The whole path list goes as picUrl, with the edited title as picName.
                addMap.put("picUrl", addPathList);
                addMap.put("picName", edit);
                NewNetTool.getInstance().
                        startRequest(DataManagerDetailAty.this, true, "/datumManage/addPic.do", addMap, LoginBean.class,
                                new NewCallBack<LoginBean>() {
                                    @Override
                                    public void onSuccess(LoginBean response) {
                                        // The reload shows the new picture; on error nothing is
                                        // done and the paths stay until the next RESULT_COMPLETE
                                        // clears them.
                                        webView.reload();
                                        addPathList.clear();
                                    }

                                    @Override
                                    public void onError(Throwable msg) {

                                    }
                                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every destroy, including the finish after a delete or after the back
        // button. The callback is set only when RN opened the upload screen.
        if (NativeScreenManager.infoCallback != null) {
            NativeScreenManager.infoCallback.invoke();
        }
    }

}
