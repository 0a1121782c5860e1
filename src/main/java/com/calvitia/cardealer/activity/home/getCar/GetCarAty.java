/*
 * Shows a server page in the base activity's WebView and takes over two kinds of links. A
 * selectMsg.do link opens GetCarAddAty with the URL. A tel: link asks for the CALL_PHONE
 * permission and, once it is granted, shows a confirmation dialog before dialling. shoucheId set
 * in initView is read by initData, and the url built there is loaded in onResume, so the base
 * activity has to call them in that order.
 */
package com.calvitia.cardealer.activity.home.getCar;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.tip.TipDetailAty;
import com.calvitia.cardealer.base.BaseWebViewActivity;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

public class GetCarAty extends BaseWebViewActivity {

    /**
     * The otherId extra from the launching intent, kept in text form for the page URL.
     */
    private String shoucheId;
    private String url;
    /**
     * Keeps the last tel: link so requestSuccess can show and dial it after the asynchronous
     * permission result arrives.
     */
    private String telUrl;
    private NormalAlertDialog mDialog2;

    /**
     * Opens TipDetailAty with tip_video 203, the same 203 that forms the suffix of the seen-dialog
     * key in initData.
     */
    @OnClick(2131689675)
    public void onClick() {
        Intent intent = new Intent(this, TipDetailAty.class);
        intent.putExtra("tip_video", 203);
        startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        isRightMenu = true;
        setTitle(getResources().getString(R.string.my_get_car_title));
        initMenuDrawable(R.mipmap.add_btn);
        titleRightTv1.setText(getResources().getString(R.string.xinzeng));
        titleRightRl2.setVisibility(View.VISIBLE);
        titleRightTv2.setText(getResources().getString(R.string.shuomingshu));
        Intent intent = getIntent();
        // getIntExtra gives -1 when no otherId was passed, and adding an empty string turns the
        // int into text, e.g. 57 becomes "57" and a missing extra becomes "-1".
        shoucheId = (intent.getIntExtra("otherId", -1))+"";
    }

    @Override
    public void initData() {
        // The seen flag is keyed by the stored phone number followed by 203, e.g. tel "555" gives
        // key "555203"; the instructions dialog shows whenever that flag is false.
        boolean isHadSeen = SharedPreferencesUtils.getDialogIsShowImg(getApplicationContext(),SharedPreferencesUtils.getTel(getApplicationContext())+"203");
        if(!isHadSeen) {
            Dialog dialog = Utils.showDialog(getResources().getString(R.string.dialog_instructions_get_car),203,GetCarAty.this);
            dialog.show();
        }

        String tel = SharedPreferencesUtils.getTel(this);
        // The page URL carries the stored phone number and shoucheId as query parameters, e.g.
        // otherId=-1 when the intent had no id.
        url = SharedPreferencesUtils.getIP() + "/AcquisitionCar/openPage.do?mobile="+tel+"&otherId="+shoucheId;
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean flag = false;
                // Checked before tel:, so a URL containing both substrings opens GetCarAddAty
                // instead of dialling.
                if (url.contains("selectMsg.do")) {
                    Intent intent = new Intent(GetCarAty.this, GetCarAddAty.class);
                    intent.putExtra("carInfo",url);
                    startActivity(intent);
                    flag = true;
                } else if (url.contains("tel:")) {

                    telUrl = url;
                    // No call is placed here; request code 386 leads through the permission proxy
                    // to requestSuccess or requestFailed.
                    if(telUrl.indexOf("tel:") != -1) {
                        //6.0权限申请
                        MPermissions.requestPermissions(GetCarAty.this, 386, Manifest.permission.CALL_PHONE);
                    }

                    flag = true;
                }


                return flag;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // isShowWebViewCancle receives whether the WebView history allows going back from
                // the page that just finished.
                if(webView.canGoBack()){
                    isShowWebViewCancle(true);
                }else{
                    isShowWebViewCancle(false);
                }

            }

            // Only a load error for the main page switches the screen to the no-network layout.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    Utils.showShortToast("加载失败");
                    noNetLayout.setVisibility(View.VISIBLE);
                    haveNetLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume fetches the page again each time the activity returns to the
        // foreground, such as after GetCarAddAty finishes.
        webView.loadUrl(url);
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        Intent intent = new Intent(this, GetCarAddAty.class);
        startActivity(intent);

    }

    @Override
    public void onPause() {
        webView.reload();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions passes the result to the generated GetCarAty$$PermissionProxy, which calls
        // the annotated method for code 386.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
       super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(386)
    public void requestSuccess() {
        // substring(4) drops the four characters of the "tel:" prefix, e.g. "tel:12345" shows
        // "12345" in the dialog text.
        mDialog2 = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText("温馨提示").setTitleTextColor(R.color.black_light)
                .setContentText("确定拨打电话:"+telUrl.substring(4)+"吗?")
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

                        // Two broadcasts go out before the call, the first carrying contentType
                        // "broadcast".
                        Intent intent = new Intent("com.calvitia.cardealder.update2");
                        intent.putExtra("contentType", "broadcast");
                        sendBroadcast(intent);

                        Intent intent1 = new Intent("com.calvitia.cardealder.update1");
                        sendBroadcast(intent1);

                        Intent intent2 = new Intent(Intent.ACTION_CALL, Uri.parse(telUrl));
                        // ACTION_CALL needs CALL_PHONE, so the call starts only if the permission
                        // is still granted when the button is pressed.
                        if (ActivityCompat.checkSelfPermission(GetCarAty.this.getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivities(new Intent[]{intent2});
                    }
                })
                .build();
        mDialog2.show();
    }

    @PermissionDenied(386)
    public void requestFailed() {
        // A denial only shows a toast; telUrl stays set until the next tel: link replaces it.
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

}
