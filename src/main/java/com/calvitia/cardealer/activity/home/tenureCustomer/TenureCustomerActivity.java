/*
 * Shows the retained-customer web page in a WebView and bridges it to native screens. initView
 * sets up the title bar, registers for EventBus and reads the optional byId extra. initData builds
 * the page URL, loads it through a custom client and registers a broadcast receiver. The client
 * intercepts marker URLs. A tel: URL asks for CALL_PHONE (386) and an import link asks for
 * READ_CONTACTS (123), while other markers open native activities. Results come back as a picked
 * contact, written into #mobile by JavaScript, and as a chosen car, written into #tenureCarname or
 * #beforeCar depending on isBrand.
 */
package com.calvitia.cardealer.activity.home.tenureCustomer;

import android.Manifest;
import android.app.Dialog;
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
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.tip.TipDetailAty;
import com.calvitia.cardealer.base.BaseWebViewActivity;
import com.calvitia.cardealer.customizeview.ThirdChooseActivity;
import com.calvitia.cardealer.net.NewOkTool;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.view.ActionSheetDialog;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;

/**
 * Description：保有客户
 */
public class TenureCustomerActivity extends BaseWebViewActivity {
    private ActionSheetDialog dialog;
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Created in initData, registered by regs and unregistered in onDestroy.
     */
    private MyBroadCastRecevir myBroadCastRecevir;
    private NormalSelectionDialog dialogImage;
    /**
     * The byId extra as a string, or "-1" when the extra is absent.
     */
    private String baoyouId;
    private boolean isReload;
    /**
     * Picks what the right menu does in doMenuClick. It is true on pages whose URL contains
     * "index" and after a non-BY_SAVE event, and false on other pages.
     */
    private boolean isRightShow;
    /**
     * The start page URL with its query parameters, reloaded when a BY_SAVE event arrives.
     */
    private String url;
    /**
     * The last intercepted tel: URL, read later by the call confirmation dialog.
     */
    private String telUrl;
    /**
     * Set only by the chooseCar marker, then read once and reset to false by the receiver.
     */
    private boolean isBrand; // 判断是信息转增后返回还是点击获取原提车还是置换车型
    private boolean isList = true;
    /**
     * Kept in a field so the dialog's own buttons can dismiss it.
     */
    private NormalAlertDialog dialog2;
    @Override
    public void initView() {
        super.initView();
        isRightShow=true; // 作为位置判断list页面右键显示
        isRightMenu = true;
        setTitle(getString(R.string.home_baoyou));
        initMenuDrawable(R.mipmap.add_btn);
        titleRightTv1.setText("新增"); //新增
        titleRightRl2.setVisibility(View.VISIBLE);
        titleRightIv2.setImageDrawable(getResources().getDrawable(R.mipmap.help));
        EventBus.getDefault().register(this); // 注册eventbus
        Intent intent = getIntent();
        // getIntExtra falls back to -1, so a missing extra becomes "-1" and initData then leaves
        // out otherId. For example, byId 42 becomes "42".
        baoyouId = intent.getIntExtra("byId", -1) + "";
        // setWebContentsDebuggingEnabled exists from KitKat on, and it is switched on only for
        // debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The intro dialog shows unless the flag stored under the saved phone number with "100"
        // appended says it was shown.
        if(!SharedPreferencesUtils.getDialogIsShowImg(getApplicationContext(),SharedPreferencesUtils.getTel(getApplicationContext())+"100")){
            Dialog dialog=com.calvitia.cardealer.util.Utils.showDialog(getResources().getString(R.string.dialog_baoyou),100,this);
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This relies on initData having registered the receiver, since unregistering a receiver
        // that was never registered throws.
        unregisterReceiver(myBroadCastRecevir);
        isShowWebViewCancle(false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doMenuClick() {
        super.doMenuClick();
        if(isRightShow){
            Intent intent = new Intent(this, BaoyouAddAty.class);
            // This file's onActivityResult acts only on 123, so the results for 333 and 222 are
            // left to the base class.
            startActivityForResult(intent, 333);
        }else{
            Intent intent = new Intent(this, TipDetailAty.class);
            intent.putExtra("tip_video", 100);
            startActivity(intent);
        }
    }


    /**
     * Bound to the title_right_rl_2 click by the view binding. It opens the same tip screen as the
     * else branch of doMenuClick.
     */
    @OnClick(R.id.title_right_rl_2)
    public void detailClick() {
        Intent intent = new Intent(this, TipDetailAty.class);
        intent.putExtra("tip_video", 100);
        startActivity(intent);
    }

    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        // getMain decides whether the stored token is sent as the token or the subToken parameter.
        if (SharedPreferencesUtils.getMain(this)) {
            map.put("token", SharedPreferencesUtils.getToken(this));
        } else {
            map.put("subToken", SharedPreferencesUtils.getToken(this));
        }
        // otherId is added only when a byId extra was passed in.
        if (!"-1".equals(baoyouId)) {
            map.put("otherId", baoyouId);
        }

        url = NewOkTool.formatGetParameter("http://web.example/html/retainCustomers/index.html", map);
        //初始化视图
        marketCenterWeb();
        //实例化广播
        myBroadCastRecevir = new MyBroadCastRecevir();
        //进行广播注册
        regs();
    }

    private void marketCenterWeb() {

        // The client is set before loadUrl, so the first page and every later navigation pass
        // through it.
        webView.setWebViewClient(new WebViewClient() {

            // Returning true stops the WebView from loading the URL, and false lets it load
            // normally. The markers are checked in order, so a URL containing "tel:" is always
            // treated as a call even if it holds another marker.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //进行电话的请求
                boolean result = true;
                if (url.contains("tel:")) {
                    telUrl = url;
                    if (telUrl.indexOf("tel:") != -1) {
                        // Code 386 is mapped by the permission proxy to requestSuccess or
                        // requestFailed.
                        MPermissions.requestPermissions(TenureCustomerActivity.this, 386, Manifest.permission.CALL_PHONE);
                    }
                }else if(url.contains("importPhoneUton?writer=zyg")){//导入电话
                    // Code 123 is mapped to requestSuccess1 or requestFailed1.
                    MPermissions.requestPermissions(TenureCustomerActivity.this, 123, Manifest.permission.READ_CONTACTS);
                } else if (url.contains("changePageUton?writer=zyg")) { // 跳转提车页面
                    Intent intent = new Intent(TenureCustomerActivity.this, ThirdChooseActivity.class);
                    startActivity(intent);
                } else if (url.contains("chooseCarUton?writer=zyg")) { // 跳转到选择品牌车型页面
                    setTitle(getResources().getString(R.string.home_baoyou));
                    Intent intent = new Intent(TenureCustomerActivity.this, ThirdChooseActivity.class);
                    startActivity(intent);
                    // Unlike changePage, this marks the next chooser result as the new car, so the
                    // receiver fills #tenureCarname instead of #beforeCar.
                    isBrand = true;
                } else if (url.contains("detail.html?id=")) {
                    // The whole detail URL is handed to the edit screen, which is started for
                    // result 222.
                    Intent intent = new Intent(TenureCustomerActivity.this, TenureCustomerEditActivity.class);
                    intent.putExtra("url", url);
                    startActivityForResult(intent, 222);
                }else {
                    result = false;

                }
                return result;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d("----------------url----------------------" + url);
                // A URL containing "index" counts as the list page and gets the add button and the
                // help icon. Any other page gets the manual label, and the menu then opens the tip
                // screen.
                if (url.contains("index")) {
                    isRightShow = true;
                    initMenuDrawable(R.mipmap.add_btn);
                    titleRightTv1.setText("新增"); //新增
                    setTitle(getResources().getString(R.string.home_baoyou));
                    titleRightRl2.setVisibility(View.VISIBLE);
                } else {
                    isRightShow = false;
                    initMenuDrawable(R.mipmap.help);
                    titleRightTv1.setText("说明书"); //说明书
                    titleRightRl2.setVisibility(View.GONE);
                    setTitle(getResources().getString(R.string.home_baoyou));
                }
                // The cancel control appears only when the WebView has history to go back to.
                if(webView.canGoBack()){
                    isShowWebViewCancle(true);
                }else{
                    isShowWebViewCancle(false);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Utils.showShortToast("加载失败");
                // The no-network layout replaces the content layout on any load error reported
                // here.
                noNetLayout.setVisibility(View.VISIBLE);
                haveNetLayout.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);

    }

    public void onClick() {
        Intent intent = new Intent(this, TipDetailAty.class);
        intent.putExtra("tip_video", 100);
        startActivity(intent);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // MPermissions dispatches to the annotated methods through the permission proxy before the
        // base class sees the result.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @PermissionGrant(123)
    public void requestSuccess1() {
        Intent intent = new Intent();
        //跳转到联系人界面
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        // Activity request code 123 is a separate channel from permission code 123 and is handled
        // in onActivityResult.
        startActivityForResult(intent, 123);
    }

    @PermissionDenied(123)
    public void requestFailed1() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    @PermissionGrant(386)
    public void requestSuccess() {
        // substring(4) drops the "tel:" prefix for display, so "tel:12345" shows as 12345.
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
                        dialog2.dismiss();
                    }
                    @Override
                    public void clickRightButton(View view) {
                        dialog2.dismiss();
                        Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse(telUrl));
                        // 开启系统拨号器
                        if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                                Manifest.permission.CALL_PHONE)
                                == PackageManager.PERMISSION_GRANTED) {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == RESULT_OK) {
            if (data != null) {//因为系统电话在选取联系人的时候会因为点击空白区域或者点击取消会导致选取的联系人为null
                //获取联系人数据
                try {
                    ContentResolver reContentResolverol = getContentResolver();
                    Uri contactData = data.getData();
                    //查询
                    Cursor cursor = managedQuery(contactData, null, null, null, null);
                    // If the contact cursor is empty, the getString calls below throw and the
                    // catch shows the settings dialog.
                    cursor.moveToFirst();
                    //获取指定列的数据
                    cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    // Only the first phone number of the picked contact is used.
                    Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{contactId},
                            null);

                    if (phone.moveToNext()) {
                        String usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Spaces are removed before the +86 check, so "+86 123 4567" becomes
                        // "+861234567" and then "1234567".
                        String newPhone = usernumber.replaceAll(" ","");
                        if (newPhone.startsWith("+86")) {
                            newPhone = newPhone.substring(3, newPhone.length());
                        }
                        // The number is escaped before it goes inside the single-quoted JavaScript
                        // string that sets #mobile.
                        webView.loadUrl("javascript:$('#mobile').val('"+ escapeJs(newPhone) +"');");
                    }
                    phone.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while reading the contact, such as a null cursor, leads to the
                    // dialog that sends the user to the app's settings.
                    showApplication();
                }
            }

        }
    }

    private NormalAlertDialog dialogApplication;
    public void showApplication() {

        dialogApplication = new NormalAlertDialog.Builder(this)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText("应用权限未开启")
                .setTitleTextColor(R.color.black_light)
                .setContentText("是否去设置应用权限")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("去设置")
                .setRightButtonTextColor(R.color.black_light)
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
        // NEW_TASK is added so the settings screen opens in its own task.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 the app details screen is opened for this package. The older branch opens
        // InstalledAppDetails, with the package name passed as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    //对广播进行注册
    private void regs() {
        // Only broadcasts with the action publis_action reach the receiver.
        IntentFilter iFilter = new IntentFilter("publis_action");
        registerReceiver(myBroadCastRecevir, iFilter);

    }

    // 转义后才能放进 javascript 单引号字符串中
    private static String escapeJs(String value) {
        // Backslashes are escaped first, so the backslashes added for quotes and line breaks are
        // not doubled again. For example, it's becomes it\'s. String.valueOf turns null into the
        // text "null".
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    @Subscribe
    public void helloEventBus(String func) {
        // BY_SAVE reloads the start page, and any other string puts the title bar back into list
        // mode.
        if ("BY_SAVE".equals(func)) {
            webView.loadUrl(url);
        }else{
            titleRightRl2.setVisibility(View.VISIBLE);
            isRightShow=true;
            initMenuDrawable(R.mipmap.add_btn);
            titleRightTv1.setText("新增"); //新增
        }
    }

    //接受广播创建类
    private class MyBroadCastRecevir extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //进行UI的更新
            String brand = escapeJs(intent.getStringExtra("finalDataOne"));
            String model = escapeJs(intent.getStringExtra("finalDataTwo"));
            String type = intent.getStringExtra("finalDataThree");
            // The third value is optional. When it is empty or the literal "null", only brand and
            // model are written.
            if (TextUtils.isEmpty(type) || type.equals("null")) {
                if (isBrand) {
                    webView.loadUrl("javascript:$('#tenureCarname').text('" + brand + " " + model + "');");
                    isBrand = false;
                } else {
                    webView.loadUrl("javascript:$('#beforeCar').text('" + brand + " " + model + "');"); // 目前的车型
                }

            } else {
                // The type is escaped only on this branch, because the other branch never inserts
                // it.
                type = escapeJs(type);
                if (isBrand) {
                    webView.loadUrl("javascript:$('#tenureCarname').text('" + brand + " " + model + " " + type + "');");
                    isBrand = false;
                } else {
                    webView.loadUrl("javascript:$('#beforeCar').text('" + brand + " " + model + " " + type + "');"); // 目前的车型
                }
            }
        }
    }
}
