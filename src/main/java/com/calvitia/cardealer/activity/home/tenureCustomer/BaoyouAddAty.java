/*
 * Hosts a web form for adding a retained customer inside a WebView and connects it to native
 * features. initData builds the page URL with the stored token and loads it.
 * shouldOverrideUrlLoading catches special URLs from the page and uses them to start a phone call,
 * pick a contact, open ThirdChooseActivity, or save and close. Results go back into the page as
 * jQuery snippets run through loadUrl: a picked number fills #mobile, and values from a
 * "publis_action" broadcast fill #tenureCarname or #beforeCar, depending on isBrand. Both the back
 * key and the title back button ask for confirmation before leaving unsaved data.
 */
package com.calvitia.cardealer.activity.home.tenureCustomer;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.tip.TipDetailAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.customizeview.ThirdChooseActivity;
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

import java.util.HashMap;

public class BaoyouAddAty extends BaseActivity {
    @BindView(R.id.market_center_web)
    public WebView webView;
    @BindView(R.id.progressBar_loading)
    public ProgressBar pg1;
    @BindView(R.id.market_web_error_iv)
    public ImageView market_web_error_iv;
    @BindView(R.id.market_web_error_rl)
    public LinearLayout market_web_error_rl;
    @BindView(R.id.market_web_error_tv)
    public TextView market_web_error_tv;
    private String url;
    private NormalAlertDialog dialogApplication;
    private NormalAlertDialog dialog2;
    private WebSettings webSettings;
    private WebChromeClient webChromeClient;
    private NormalAlertDialog mDialog3;
    /**
     * Holds the last tel: URL caught from the page. requestSuccess reads it after the CALL_PHONE
     * grant arrives, so it must be set before permission 386 is requested.
     */
    private String telUrl;
    /**
     * Set when the page asks to choose a car. It tells the receiver to write the next broadcast
     * into #tenureCarname instead of #beforeCar, and it is cleared after one use.
     */
    private boolean isBrand = false;
    private boolean isList = true;
    private String baoyouId;
    /**
     * Created and registered for "publis_action" in initData; onDestroy unregisters the same
     * instance.
     */
    private MyBroadCastRecevir myBroadCastRecevir;
    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.home_baoyou_add));
        // Remote WebView debugging is switched on only on API 19 and above, and only for builds
        // whose manifest marks them debuggable.
        if (Build.VERSION.SDK_INT >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with regs() in initData. The receiver stays registered for the whole life of the
        // activity, so broadcasts that arrive while another screen is on top still reach the page.
        unregisterReceiver(myBroadCastRecevir);
    }
    @Override
    public void initData() {

        HashMap<String, String> map = new HashMap<>();
        // A main account sends its stored token under "token" and a sub-account under "subToken";
        // both cases read the value from the same getter.
        if (SharedPreferencesUtils.getMain(this)) {
            map.put("token", SharedPreferencesUtils.getToken(this));
        } else {
            map.put("subToken", SharedPreferencesUtils.getToken(this));
        }
         url = NewOkTool.formatGetParameter("https://h5.example/html/retainCustomers/detail.html",map);
        // Order matters here: url must be built before marketCenterWeb loads it, and the receiver
        // must exist before regs() registers it.
        marketCenterWeb();
        myBroadCastRecevir=new MyBroadCastRecevir();
        regs();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_baoyou_add_aty;
    }
    private void marketCenterWeb() {

        webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.d("--------------Progress-------------------"+newProgress);
                if (newProgress == 100) {
                    pg1.setVisibility(View.GONE);
                } else {
                    pg1.setVisibility(View.VISIBLE);
                    pg1.setProgress(newProgress);
                }
            }
        };

        webSettings = webView.getSettings();
        webView.setWebChromeClient(webChromeClient);
        webView.setFocusable(true);
        webSettings.setJavaScriptEnabled(true);
        // Uses cached copies even when they are stale, and goes to the network only when nothing
        // is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("tel:")) {
                    telUrl = url;
                    if (telUrl.indexOf("tel:") != -1) {
                        // The call dialog appears only after the grant. Request code 386 is
                        // matched by the @PermissionGrant(386) and @PermissionDenied(386) methods.
                        MPermissions.requestPermissions(BaoyouAddAty.this, 386, Manifest.permission.CALL_PHONE);
                    }
                    return true;

                }else if(url.contains("importPhoneUton?writer=zyg")){
                    // On grant, requestSuccess1 opens the contacts picker, and its result arrives
                    // in onActivityResult under the same code, 123.
                    MPermissions.requestPermissions(BaoyouAddAty.this, 123, Manifest.permission.READ_CONTACTS);
                   return  true;
                }else if(url.contains("changePageUton?writer=zyg")){
                    Intent intent=new Intent(BaoyouAddAty.this, ThirdChooseActivity.class);
                    startActivity(intent);
                    return  true;
                }else if(url.contains("chooseCarUton?writer=zyg")){
                    Intent intent=new Intent(BaoyouAddAty.this, ThirdChooseActivity.class);
                    startActivity(intent);
                    // The flag is set after the chooser starts and stays true until the receiver
                    // consumes it.
                    isBrand=true;
                    return  true;
                }else if(url.contains("save=save")){
                    // Before closing, other EventBus subscribers are told of the save with the
                    // string "BY_SAVE", and the caller receives result code 333.
                    EventBus.getDefault().post("BY_SAVE");
                    setResult(333);
                    finish();
                    return  true;
                }


                return false;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                LogUtil.d(url);
                // After every finished page, passes whether the WebView has back history to
                // isShowWebViewCancle.
                if (webView.canGoBack()) {
                    isShowWebViewCancle(true);
                } else {
                    isShowWebViewCancle(false);
                }


            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only a toast is shown; the error views bound above are left untouched.
                Utils.showShortToast("加载失败");
            }
        });

        webView.loadUrl(url);


    }

    @Override
    public void doWebCanaleClick() {
        super.doWebCanaleClick();
        // Builds the same confirm dialog as showCancleDialog: "是" dismisses it and finishes the
        // activity, while "否" only dismisses it.
        mDialog3 = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true).setContentText("信息未保存，是否退出").setContentTextColor(R.color.black)
                .setRightButtonText("是").setLeftButtonText("否")
                .setLeftButtonTextColor(R.color.black)
                .setRightButtonTextColor(R.color.black)//右面按钮字体颜色设置
                .setCanceledOnTouchOutside(true)

                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        mDialog3.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        mDialog3.dismiss();
                        finish();

                    }
                })
                .build();
        mDialog3.show();
    }

    @Override
    public void initTitle() {
        // Replaces the base back handling, so the title-bar back button also asks before
        // discarding unsaved data.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancleDialog();
            }
        });
    }


    @OnClick(R.id.title_right_rl_2)
    public void onClick() {
        Intent intent1 = new Intent(BaoyouAddAty.this, TipDetailAty.class);
        // Opens the tip screen with the extra "tip_video" set to 100.
        intent1.putExtra("tip_video", 100);
        startActivity(intent1);
    }
    @PermissionGrant(123)
    public void requestSuccess1() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        // Reuses request code 123 so that onActivityResult can tell this pick result apart.
        startActivityForResult(intent, 123);
    }
    @PermissionDenied(123)
    public void requestFailed1() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }
    @PermissionGrant(386)
    public void requestSuccess() {
        dialog2 = new NormalAlertDialog.Builder(BaoyouAddAty.this)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true)
                .setTitleText("温馨提示").setTitleTextColor(R.color.black_light)
                .setContentText("确定拨打电话:" + telUrl.substring(4) + "吗?").setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消").setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("拨打").setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        dialog2.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        dialog2.dismiss();
                        // The permission is checked again at click time because the dialog can
                        // stay open after the grant. Without a grant, the tap just closes the
                        // dialog.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telUrl));
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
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
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions first, which dispatches it through
        // BaoyouAddAty$$PermissionProxy to the annotated grant or denied methods.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Uri contactData = null;
        // Only a successful pick for code 123 that returns data is handled; cancellations and
        // other codes fall through.
        if (requestCode == 123 && resultCode == RESULT_OK && data != null) {
            try {
                ContentResolver reContentResolverol = getContentResolver();

                contactData = data.getData();
                //查询获得游标
                Cursor cursor = managedQuery(contactData, null, null, null, null);
                //让游标游动
                cursor.moveToFirst();
                //获得索引
                String username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // The contact id from the picked row is the key for the phone-number query below.
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                //获得游标
                Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                try {
                String usernumber;

                // Only the first number row is taken, so a contact with no numbers leaves #mobile
                // unchanged.
                if (phone.moveToNext()) {
                    //取得电话号码
                    usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll(" ", "");
                    // Spaces are removed first so the prefix check works: "+86 123 4567" becomes
                    // "+861234567", and then "1234567".
                    if (usernumber.startsWith("+86")) {
                        usernumber = usernumber.substring(3, usernumber.length());
                    }
                    // The number is escaped before it is placed in the single-quoted JavaScript
                    // literal that sets #mobile.
                    webView.loadUrl("javascript:$('#mobile').val('" + escapeJs(usernumber) + "');");
                }
                } finally {
                    // Closes the phone cursor even when reading it throws; the outer catch still
                    // runs afterwards.
                    phone.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception during the lookup ends in the dialog that offers the app's
                // settings page.
                showApplication();
            }
        }
    }

    /**
     * The right button opens this app's system settings page, and the left button only dismisses.
     * The dialog itself stays open when settings are launched.
     */
    public void showApplication() {
        dialogApplication = new NormalAlertDialog.Builder(BaoyouAddAty.this)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true)
                .setTitleText("应用权限未开启").setTitleTextColor(R.color.black_light)
                .setContentText("是否去设置应用权限").setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消").setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("去设置").setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        dialogApplication.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        getAppDetailSettingIntent();
                    }
                })
                .build();
        dialogApplication.show();
    }
    private void getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above use the app-details settings action with a package: URI. Older versions
        // name the settings component directly and pass the package as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }
    private void regs() {
        //注册广播
        IntentFilter iFilter = new IntentFilter("publis_action");
        registerReceiver(myBroadCastRecevir, iFilter);
    }

    /**
     * This confirmation is shown by the back key and the title back button; answering "是" finishes
     * without saving.
     */
    public void showCancleDialog() {
        mDialog3 = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)
                .setWidth(0.65f)
                .setTitleVisible(true).setContentText("信息未保存，是否退出").setContentTextColor(R.color.black)
                .setRightButtonText("是").setLeftButtonText("否")
                .setLeftButtonTextColor(R.color.black)
                .setRightButtonTextColor(R.color.black)//右面按钮字体颜色设置
                .setCanceledOnTouchOutside(true)

                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        mDialog3.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        mDialog3.dismiss();
                        finish();

                    }
                })
                .build();
        mDialog3.show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so it never navigates the WebView history; leaving needs
        // the dialog's confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancleDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // A null input becomes the four-letter text "null" instead of failing.
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\') {
                sb.append("\\\\");
            } else if (c == '\'') {
                sb.append("\\'");
            } else if (c == '"') {
                sb.append("\\\"");
            } else if (c == '%') {
                sb.append("\\x25");
            } else if (c == '<') {
                sb.append("\\x3c");
            } else if (c == '>') {
                sb.append("\\x3e");
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Receives "publis_action" broadcasts and writes either the first two or all three escaped
     * values, joined by single spaces, into the page.
     */
    private class MyBroadCastRecevir extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // All three extras are escaped before they are joined into single-quoted JavaScript
            // strings.
            String finalDataOne = escapeJs(intent.getStringExtra("finalDataOne"));
            String finalDataTwo = escapeJs(intent.getStringExtra("finalDataTwo"));
            String rawDataThree = intent.getStringExtra("finalDataThree");
            String finalDataThree = escapeJs(rawDataThree);
            // The emptiness check is done on the raw extra, because escapeJs would turn null into
            // the non-empty text "null". When the third value is present and is not the string
            // "null", all three parts are written; otherwise only the first two.
            if (!TextUtils.isEmpty(rawDataThree) && !(rawDataThree).equals("null")) {
                // isBrand selects #tenureCarname and is then reset, so the following broadcast
                // targets #beforeCar again.
                if(isBrand){
                    webView.loadUrl("javascript:$('#tenureCarname').text('" + finalDataOne + " " + finalDataTwo + " " + finalDataThree + "');");
                   isBrand=false;
                }else{
                    webView.loadUrl("javascript:$('#beforeCar').text('" + finalDataOne + " " + finalDataTwo + " " + finalDataThree + "');");
                }
            } else {
                if (isBrand) {
                    webView.loadUrl("javascript:$('#tenureCarname').text('" + finalDataOne + " " + finalDataTwo  + "');");
                    isBrand=false;
                } else {
                    webView.loadUrl("javascript:$('#beforeCar').text('" + finalDataOne + " " + finalDataTwo + "');");
                }
            }

        }

    };

}
