/*
 * Hosts the store's prospective-customer web page in a WebView and bridges a few page links back
 * to native screens. initData builds the page address from the stored login token and phone
 * number, configures the WebView and loads it. Links starting with a phone scheme go through two
 * confirmation dialogs and a CALL_PHONE permission request before dialing, while edit links open
 * the native customer form. The base address kept in url is reused to reload the page after an
 * EventBus message or to select a newly added customer after the form returns. onDestroy clears
 * cookies, cache and the WebView and unregisters from EventBus, pairing the registration made in
 * initData.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.custom.CustomDialog;
import com.calvitia.cardealer.activity.tip.TipDetailAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewOkTool;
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

public class MendianAty extends BaseActivity {

    /**
     * Number to dial, saved when the first call dialog is confirmed and read after permission is
     * granted.
     */
    private String telUrl;

    @BindView(R.id.title_right_rl_2)
    public RelativeLayout detailLayout;
    @BindView(R.id.title_right_iv_2)
      public ImageView detailImg;
    private NormalAlertDialog dialog2;

    @BindView(R.id.home_mendian_wv)
    WebView homeMendianWv;
    private WebSettings webSettings;
    private WebChromeClient webChromeClient;
    /**
     * Base page address with token and query parameters, kept so later reloads start from the same
     * page.
     */
    private String url;
    /**
     * Store id from the "storeId" extra; 0 when absent.
     */
    private int mendianId;
    @Override
    public void initView() {
        // isRightMenu and titleRightTv1 belong to BaseActivity and switch on its right-side text
        // menu.
        isRightMenu = true;
        titleRightTv1.setText("新增");
        setTitle(getResources().getString(R.string.home_mendian));
        detailLayout.setVisibility(View.VISIBLE);
        detailImg.setImageDrawable(getResources().getDrawable(R.mipmap.help));
        initMenuDrawable(R.mipmap.add_btn);
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so helloEventBus only receives messages
        // while this screen exists.
        EventBus.getDefault().register(this);
        String mobile = SharedPreferencesUtils.getTel(MendianAty.this);
        mendianId = getIntent().getIntExtra("storeId", 0);
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // otherId is added only for a positive store id, so a missing extra (0) sends just the
        // mobile number.
        if (mendianId>0) {
            params.put("otherId", mendianId+"");
        }

        // The token goes under the token parameter when getMain is true and under subToken
        // otherwise.
        if (SharedPreferencesUtils.getMain(this)) {
            url = "https://qianke.example/html/potentialCustomers/index.html?token=" + SharedPreferencesUtils.getToken(MendianAty.this);
        }else{
            url = "https://qianke.example/html/potentialCustomers/index.html?subToken=" + SharedPreferencesUtils.getToken(MendianAty.this);
        }
        // Appends mobile and, when present, otherId to the address that already carries the token.
        url = NewOkTool.formatGetParameter(url, params);

        webChromeClient = new WebChromeClient();
        homeMendianWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings = homeMendianWv.getSettings();

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        homeMendianWv.setWebChromeClient(webChromeClient);
        homeMendianWv.setFocusable(true);

        homeMendianWv.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the link itself; only links of
                // neither special kind fall through to false and load normally.
                boolean isOverr = true;
                if (url.contains("tel:")) {
                    if (url.indexOf("tel:") != -1) {
                        // substring(4) drops a leading four-character scheme, so "tel:12345" shows
                        // and later dials "12345".
                        dialog2 = new NormalAlertDialog.Builder(MendianAty.this)
                                .setHeight(0.23f)  //屏幕高度*0.23
                                .setWidth(0.65f)  //屏幕宽度*0.65
                                .setTitleVisible(true)
                                .setTitleText("温馨提示")
                                .setTitleTextColor(R.color.black_light)
                                .setContentText("确定拨打电话:"+url.substring(4)+"吗?")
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
                                        telUrl = url.substring(4);
                                        // Request code 386 ties this request to requestSuccess and
                                        // requestFailed through the permission library.
                                        MPermissions.requestPermissions(MendianAty. this, 386, "android.permission.CALL_PHONE");

                                    }
                                })
                                .build();
                        dialog2.show();
                    }
                }else if(url.contains("mdjdgledit")){
                    if( Utils.checkNetworkAvailable(MendianAty.this)){
                        Intent intent = new Intent(MendianAty.this,CustomerAddAty.class);
                        // Passes the text after the first colon: for "a:b:c", split gives ["a",
                        // "b", "c"] and "b" is sent.
                        intent.putExtra("mendian_edit_url",url.split(":")[1]);
                        startActivity(intent);
                    }else {
                        Utils.showShortToast(getResources().getString(R.string.net_no));
                    }
                }else{
                    isOverr = false;
                }
                return isOverr;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A progress dialog opens for every page start and is closed in onPageFinished or
                // on a main-frame error.
                Utils.ShowProgressDialogWeb(MendianAty.this);
                // the query carries the login token, so only the part before it is logged
                LogUtil.d("url--------"+(url == null ? null : url.split("\\?")[0]));
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Utils.DismissProgressDialogWeb();
                // The web back button in the title bar is shown only while the WebView has history
                // to go back to.
                if(homeMendianWv.canGoBack()){
                    isShowWebViewCancle(true);
                }else{
                    isShowWebViewCancle(false);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors for images or scripts inside the page are ignored; only a failed page
                // load closes the progress dialog and shows the toast.
                if (request.isForMainFrame()) {
                    Utils.DismissProgressDialogWeb();
                    Utils.showShortToast("加载失败");
                }
            }
        });

        homeMendianWv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back steps through the page history first; returning false once there is no
                // history lets the activity handle back normally.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && homeMendianWv.canGoBack()) {  //表示按返回键
                    homeMendianWv.goBack();   //后退
                    return true;    //已处理
                }
                return false;
            }
        });
        homeMendianWv.loadUrl(url);

        }



    @Override
    public int setLayout() {
        return R.layout.activity_mendian_aty;
    }

    @Override
    public void doWebCanaleClick() {
        super.doWebCanaleClick();
        finish();
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        Intent intent =new Intent(MendianAty.this,CustomerAddAty.class);
        // Request code 1 is not checked in onActivityResult; any result code 111 reloads the page
        // with the new customer selected.
        startActivityForResult(intent,1);
    }

    @OnClick(R.id.title_right_rl_2)
    public void onClick() {
        Intent intent = new Intent(MendianAty.this,TipDetailAty.class);
        intent.putExtra("tip_video",99);
        startActivity(intent);
    }

    @Override
    public void initTitle() {
        // Replaces the title bar back behaviour with the same history-first rule as the hardware
        // back key.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(homeMendianWv.canGoBack()){
                    homeMendianWv.goBack();
                }else {
                    finish();
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // createInstance has to run before getInstance is used on the legacy sync manager.
        CookieSyncManager.createInstance(MendianAty.this);
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes every cookie in the app's WebView store, not only this page's, so the next page
        // load starts without a session cookie.
        cookieManager.removeAllCookie();//移除
        CookieSyncManager.getInstance().sync();
        // The clients are detached and JavaScript is turned off before destroy so no callback
        // reaches this finished activity.
        homeMendianWv.setWebChromeClient(null);
        homeMendianWv.setWebViewClient(null);
        homeMendianWv.getSettings().setJavaScriptEnabled(false);
        homeMendianWv.clearCache(true);
        homeMendianWv.destroy();
        EventBus.getDefault().unregister(this);
    }




    public void detailClick() {
        Intent intent = new Intent(MendianAty.this,TipDetailAty.class);
        intent.putExtra("tip_video",99);
        startActivity(intent);
    }
    @Subscribe
    public void helloEventBus(String message) {
      // Reloads from the base address, dropping any select parameter added earlier.
      if(message.equals("QIANKE_GENJIN_FINISH")){

          homeMendianWv.loadUrl(url);
      }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 111 means the form added a customer; its id becomes the select parameter so
        // the page highlights it.
        if (resultCode ==  111) {
            String id = data.getStringExtra("mendian_customer_id");
            Map<String, String> params = new HashMap<>();
            String mobile = SharedPreferencesUtils.getTel(MendianAty.this);
            params.put("mobile", mobile);
            params.put("select",""+id);
            homeMendianWv.loadUrl(NewOkTool.formatGetParameter(url, params));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which calls requestSuccess or requestFailed for code
        // 386.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs once CALL_PHONE is granted and asks again before dialing the number saved in telUrl.
     */
    @PermissionGrant(386)
    public void requestSuccess()
    {



        final CustomDialog dialog = new CustomDialog(this, R.style.customDialog,
                R.layout.layout_customize_dialog_normal);
        dialog.show();
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        tv_title.setText("确定拨打电话:" + telUrl + "吗?");

        ok.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();


                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telUrl));
                // Permission is checked again right before dialing, so if it is no longer held the
                // dialog just closes without a call.
                if (ActivityCompat.checkSelfPermission(MendianAty.this.getApplicationContext(), android.Manifest.permission.CALL_PHONE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    startActivities(new Intent[]{intent});

                }
            }
        });
        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @PermissionDenied(386)
    public void requestFailed()
    {
       // A denied request only shows a toast; no call is attempted.
       Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));

    }

}
