/*
 * Shows a car upkeep and repair web page in a WebView and links it to native phone calls, PDF
 * viewing, VIN scanning and WeChat payment. initData builds the page address from the stored phone
 * number, the current time and an optional VIN, adds a JavaScript bridge and a WebViewClient, then
 * loads the page. The client intercepts tel: and .pdf links and, after each page load, reads three
 * form fields into pageBody, pageTotalFee and pageOrderNum. It opens ChooseWeChatActivity when a
 * loaded resource's address contains weChatPay. Permissions go through MPermissions, with code 386
 * for calls and 460 for the camera, and a VIN posted on EventBus reloads the page with that VIN.
 */
package com.calvitia.cardealer.activity.home.upkeep;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.OnClick;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;
import com.calvitia.cardealer.activity.tip.TipDetailAty;
import com.calvitia.cardealer.activity.vin.ocr.VinAty;
import com.calvitia.cardealer.base.BaseWebViewActivity;
import com.calvitia.cardealer.model.BeanShareSuccessUp;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.galrelia.VinMainActivity;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.HashMap;

/**
 * 保养维修
 */

public class UpKeepAty extends BaseWebViewActivity {
    /**
     * Holds the intercepted tel: URL. requestSuccess drops its first four characters for the
     * dialog text and dials the full URL.
     */
    private String telUrl;

    /**
     * Address of the most recently finished page, updated in onPageFinished.
     */
    private String urlShare = "";

    private String vinCode;
    /**
     * Base page address, built once in initData. It is reloaded before the pay screen opens, and
     * &VIN= is appended to it when a VIN arrives.
     */
    private String webUrl;

    @Override
    public void initView() {
        super.initView();
        isRightMenu = true;
        setTitle(getResources().getString(R.string.upkeep_title));
        titleRightRl2.setVisibility(View.VISIBLE);
        titleRightIv2.setImageDrawable(getResources().getDrawable(R.mipmap.saoyisao_zhenhuang));
        initMenuDrawable(R.mipmap.sharenotthesame);
        titleRightTv2.setText("扫VIN码");
        titleRightRl3.setVisibility(View.VISIBLE);
/*新手指引*/
        boolean dialogIsShowImg = SharedPreferencesUtils.getDialogIsShowImg(getApplicationContext(), SharedPreferencesUtils.getTel(getApplicationContext()) + 201);
        if (!dialogIsShowImg) {
            Dialog dialog = Utils.showDialog(getResources().getString(R.string.dialog_instructions_4s), 201, this);
            dialog.show();
        }
        // Remote debugging of page content is turned on only on API 19 and above, where the call
        // exists, and only in builds flagged debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }


    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy; helloEventBus receives String events
        // between the two.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // mode_type defaults to -1 when absent, which takes the branch without a VIN.
        int modeType = intent.getIntExtra("mode_type", -1);
        String vinNum = intent.getStringExtra("vin_show");
        String tel = SharedPreferencesUtils.getTel(this);
        // time is taken once, so every later reload of webUrl carries the same date value.
        time = System.currentTimeMillis();

        if (1 == modeType) {
            //根据VIN号
            webUrl = "http://web.example/carToolsMaintainInfo?phoneNumber=" + tel + "&date=" + time + "&vin=" + vinNum;
        } else {
            webUrl = "http://web.example/carToolsMaintainInfo?phoneNumber=" + tel + "&date=" + time;
        }

        // Exposes InJavaScriptLocalobj to page scripts as window.local_obj; the scripts run in
        // onPageFinished depend on this name.
        webView.addJavascriptInterface(new InJavaScriptLocalobj(), "local_obj");
        webView.setWebViewClient(new WebViewClient() {
            // Returning true stops the WebView from loading a tel: or .pdf address itself; any
            // other URL returns false and loads normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.contains("tel:")) {
                    telUrl = url;
                    // Asks for CALL_PHONE under request code 386. The call dialog opens only after
                    // the grant reaches requestSuccess.
                    if (telUrl.indexOf("tel:") != -1) {
                        //判断权限
                        MPermissions.requestPermissions(UpKeepAty.this, 386, Manifest
                                .permission.CALL_PHONE);
                    }
                    return true;//代表已经处理完整个url
                } else if (url.contains(".pdf")) {
                    // PDF links open in ContractPdfShowActivity with the URL and type "8" instead
                    // of loading in this WebView.
                    Intent intent = new Intent(UpKeepAty.this, ContractPdfShowActivity.class);
                    intent.putExtra("url_pdf", url);
                    intent.putExtra("tranastion_constrac_type_intent", "8");
                    startActivity(intent);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (!UpKeepAty.this.isFinishing()) {
                }
                //改变菜单选项
                if (UpKeepAty.this.webView.canGoBack()) {
                    // The cancel item is shown only while the WebView has history to go back to.
                    isShowWebViewCancle(true);
                } else {
                    isShowWebViewCancle(false);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                urlShare = s;
                LogUtil.i(urlShare);

                // Each script reads one form element's value and passes it to the bridge. The
                // values arrive in pageBody, pageTotalFee and pageOrderNum on the bridge thread,
                // not right away. If the page has no element with that id, the script fails in the
                // page and the field keeps its earlier value.
                UpKeepAty.this.webView.loadUrl("javascript:window.local_obj.showSource(document.getElementById('body').value);");
                UpKeepAty.this.webView.loadUrl("javascript:window.local_obj.showSource1(document.getElementById('totalfee').value);");
                UpKeepAty.this.webView.loadUrl("javascript:window.local_obj.showSource2(document.getElementById('orderNum').value);");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as images are ignored; only a failed main page
                // switches to the no-network layout.
                if (!request.isForMainFrame()) {
                    return;
                }
                Utils.showShortToast("加载失败");
                noNetLayout.setVisibility(View.VISIBLE);
                haveNetLayout.setVisibility(View.GONE);
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                // Any loaded resource whose address contains weChatPay starts payment. The order
                // number is everything after "orderNum=", whose nine characters are skipped; an
                // address ending "?orderNum=A12" gives "A12". If the marker is absent, the earlier
                // orderNum is kept.
                if (s.contains("weChatPay")) {
                    int pos = s.indexOf("orderNum=");
                    if (pos != -1) {
                        orderNum = s.substring(pos + 9, s.length());
                    }
                    Intent intent = new Intent(UpKeepAty.this, ChooseWeChatActivity.class);
                    // Body and fee come from the form fields read after the last page load. The
                    // order number comes from the resource address, not from pageOrderNum.
                    intent.putExtra("keybody", pageBody);
                    intent.putExtra("keytotalfee", pageTotalFee);
                    intent.putExtra("keyorderNum", orderNum);
                    // The WebView goes back to the starting address before the pay screen opens,
                    // so coming back from payment shows the start page.
                    UpKeepAty.this.webView.loadUrl(webUrl);
                    startActivity(intent);
                }

                super.onLoadResource(webView, s);
            }
        });
        webView.loadUrl(webUrl);
    }

    private NormalAlertDialog dialog2;


    @OnClick(R.id.title_right_rl_2)
    public void onClick() {
        // Asks for the camera under request code 460; once it is granted, requestSuccess1 opens
        // the VIN scanner.
        MPermissions.requestPermissions(this, 460, Manifest.permission.CAMERA);
    }

    /**
     * After the base menu handling, saves the launcher icon to the app cache directory under the
     * name "lol". R.drawable.ic_launcher must be a bitmap drawable, or the cast throws.
     */
    @Override
    public void doMenuClick() {
        super.doMenuClick();
        //把应用图标存到缓存目录
        BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher);
        Bitmap bitmap = bd.getBitmap();
        File newFile = Utils.saveBitmap(getCacheDir(), "lol", bitmap);
        newFile.getPath();
    }

    /**
     * Sends the stored phone number as mobile to the share count endpoint; neither callback acts
     * on the outcome.
     */
    private void shareSuccessIncreaseUp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", SharedPreferencesUtils.getTel(this));
        NewNetTool.getInstance().startRequest(this, false, "/shareMomentCount.do", map, BeanShareSuccessUp.class,
                new NewCallBack<BeanShareSuccessUp>() {
                    @Override
                    public void onSuccess(BeanShareSuccessUp response) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * Back goes one step back in the page history while there is one, and closes the screen
     * otherwise.
     */
    @Override
    public void initTitle() {
        //只有返回按钮有监听

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }


    /*
         * 拨打电话权限处理
         */
    @PermissionGrant(386)
    public void requestSuccess() {
        //跳转到拨打电话
        dialog2 = new NormalAlertDialog.Builder(this)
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
                        // dialog2 is a field so both button handlers can dismiss the same dialog.
                        dialog2.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        dialog2.dismiss();
                        // Parsing the full tel: URL gives the number to dial, while the dialog
                        // text shows it without the prefix; "tel:123" is shown as "123".
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telUrl));
                        // The permission is checked again at dial time because ACTION_CALL needs
                        // CALL_PHONE to be granted.
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivities(new Intent[]{intent});
                        }
                    }
                }).build();
        dialog2.show();
    }

    /**
     * Runs when CALL_PHONE is refused for request code 386.
     */
    @PermissionDenied(386)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    // 接收 EventBus 发送的 VIN 字符串
    @Subscribe
    public void helloEventBus(String vin) {
        // Every posted String arrives here. The "clearShareList" marker is skipped, and any other
        // string is treated as a VIN. webUrl itself never changes, so each event builds a fresh
        // address with only the newest VIN appended.
        if (!"clearShareList".equals(vin)) {
            vinCode = vin;
            webView.loadUrl(webUrl + "&VIN=" + vinCode);
        }
    }

    /**
     * ocr权限处理
     */
    @PermissionGrant(460)
    public void requestSuccess1() {
        // Constant.VIN_MODE picks the scanner screen: 1 opens VinAty, 2 opens VinMainActivity, and
        // any other value does nothing. Both screens get vin_type 1.
        switch (Constant.VIN_MODE) {
            case 1:
                Intent intentTH = new Intent(UpKeepAty.this, VinAty.class);
                intentTH.putExtra("vin_type", 1);
                startActivity(intentTH);
                break;
            case 2:
                Intent intent = new Intent(UpKeepAty.this, VinMainActivity.class);
                intent.putExtra("vin_type", 1);
                startActivity(intent);
                break;
            default:
        }
    }

    /**
     * A refused camera permission is ignored without any message.
     */
    @PermissionDenied(460)
    public void requestFailed1() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to MPermissions first, which sends codes 386 and 460 through
        // UpKeepAty$$PermissionProxy to the annotated handlers.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Opens the tip screen with tip_video 201, the same number used in the guide dialog key in
     * initView.
     */
    @OnClick(R.id.title_right_rl_3)
    public void onClick1() {
        Intent intent = new Intent(this, TipDetailAty.class);
        intent.putExtra("tip_video", 201);
        startActivity(intent);
    }


    /**
     * 供页面 JS 回传表单字段值的接口对象
     */
    final class InJavaScriptLocalobj {
        @JavascriptInterface
        public void showSource(String html) {
            pageBody = html;
        }

        @JavascriptInterface
        public void showSource1(String html) {
            pageTotalFee = html;
        }

        @JavascriptInterface
        public void showSource2(String html) {
            pageOrderNum = html;
        }
    }

    /**
     * Form values pushed from the page by the bridge. They are written on the bridge thread, read
     * in onLoadResource, and stay null until the page reports them.
     */
    private String pageBody;
    private String pageTotalFee;
    private String pageOrderNum;
    /**
     * Order number cut from the payment resource address in onLoadResource.
     */
    private String orderNum;
    /**
     * Load time in milliseconds, appended as the date parameter of webUrl.
     */
    private Long time;
}
