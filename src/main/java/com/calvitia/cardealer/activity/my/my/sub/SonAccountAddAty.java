/*
 * Screen for adding a sub-account from a name and a mobile number, which can also be filled from a
 * picked contact. On submit it checks the input, then runs two requests in a chain: a check on the
 * mobile, then the add itself. After a successful add it posts an EventBus message, sends a
 * broadcast, opens SonRoleAty for the new number and closes itself. The contact path asks for
 * READ_CONTACTS under request code 123. On grant it launches a contact picker, and
 * onActivityResult appends the contact's first phone number to the tel field. Any failure while
 * reading the contact shows a dialog leading to the app's settings page.
 */
package com.calvitia.cardealer.activity.my.my.sub;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.model.mybean.SonAccountBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.RegexUtils;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SonAccountAddAty extends BaseActivity {
    @BindView(R.id.my_son_add_name_et)
    EditText mySonAddNameEt;
    @BindView(R.id.my_son_add_name_del_iv)
    ImageView mySonAddNameDelIv;
    @BindView(R.id.my_son_add_tel_et)
    EditText mySonAddTelEt;
    @BindView(R.id.my_son_add_tel_del_iv)
    ImageView mySonAddTelDelIv;
    @BindView(R.id.my_son_add_over_tv)
    TextView mySonAddOverTv;
    /**
     * Held by this activity instance and replaced each time showApplication() runs.
     */
    private NormalAlertDialog dialog2;


    /**
     * Holds the "son_role" extra, or -1 when the starting intent lacks it.
     */
    private int type;
    /**
     * name and tel are captured on each submit click, so the nested callbacks send the values from
     * that click even if the fields change while requests are in flight.
     */
    private String name;
    private String tel;

    @Override
    public int setLayout() {
        return R.layout.activity_son_account_add_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.add_son_user));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        type = intent.getIntExtra("son_role", -1);
    }

    @OnClick({R.id.my_son_add_name_del_iv, R.id.son_get_phone, R.id.my_son_add_tel_del_iv, R.id.my_son_add_over_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_son_add_name_del_iv:
                //名称删除
                mySonAddNameEt.setText("");
                break;
            case R.id.son_get_phone:
                //选择联系人
                MPermissions.requestPermissions(this, 123, Manifest.permission.READ_CONTACTS);
                break;
            case R.id.my_son_add_tel_del_iv:
                mySonAddTelEt.setText("");
                break;
            case R.id.my_son_add_over_tv:
                //添加
                name = mySonAddNameEt.getText().toString();
                tel = mySonAddTelEt.getText().toString();
                //判断输入信息
                if (TextUtils.isEmpty(mySonAddNameEt.getText().toString())) {
                    Utils.showShortToast(getResources().getString(R.string.input_son_user_name));
                    return;
                }
                //判断是否输入手机号
                if (!RegexUtils.isMobile(mySonAddTelEt.getText().toString())) {
                    Utils.showShortToast(getResources().getString(R.string.is_not_phone_num));
                    return;
                }
                if (isEmoji(mySonAddNameEt.getText().toString())) {
                    Utils.showShortToast(getResources().getString(R.string.no_Emoji));
                    return;
                }
                Map<String, String> map1 = new HashMap<>();
                map1.put("mobile", tel);
                // The add request is sent only from this check's success callback. Both onError
                // bodies are empty, so a failed request leaves the screen unchanged with no
                // message from this class.
                NewNetTool.getInstance().startRequest(SonAccountAddAty.this, true, "/subUserQueryOnlyChk.do", map1, LoginBean.class, new NewCallBack<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean s) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("childAccountMobile", tel);
                        map.put("childAccountName", name);
                        NewNetTool.getInstance().startRequest(SonAccountAddAty.this, false, "/addSubUser.do", map, SonAccountBean.class, new NewCallBack<SonAccountBean>() {
                            @Override
                            public void onSuccess(SonAccountBean s) {
                                //添加成功
                                Utils.showShortToast(getResources().getString(R.string.add_success));
                                //更新账号列表
                                String event = "add_son_account";
                                // SonAccountAty's subscriber matches this exact string and reloads
                                // its list, so the two must stay the same.
                                EventBus.getDefault().post(event);

                                //添加成功后发广播
                                Intent intents = new Intent("com.calvitia.cardealder.update1");
                                intents.putExtra("car", "carnum");
                                sendBroadcast(intents);
                                //调起设置权限页面
                                Intent intent = new Intent(SonAccountAddAty.this, SonRoleAty.class);
                                intent.putExtra("childMobile",tel);
                                intent.putExtra("son_role",1);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });


                break;
        }
    }

    @PermissionGrant(123)
    public void requestSuccess() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.PICK");
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        // The picked contact comes back through onActivityResult under the same code 123.
        startActivityForResult(intent, 123);
    }

    @PermissionDenied(123)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent is ignored without showing the dialog.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK && data != null) {
            try {// 获得请求的联系人的数据
                ContentResolver contentResolver = getContentResolver();
                Uri contactData = data.getData();

                Cursor cursor = managedQuery(contactData, null, null, null, null);
                cursor.moveToFirst();
                // 联系人姓名
                cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // 联系人ID
                String contactId = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts._ID));
                // 获得联系人的电话号码列表
                Cursor phone = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null,
                        null);
                try {
                    // Only the first phone row is used; a contact with no numbers leaves the field
                    // unchanged.
                    if (phone.moveToNext()) {
                        String usernumber = phone
                                .getString(
                                        phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                .replaceAll(" ", "");
                        // The number has its spaces removed and a leading +86 cut off, e.g. "+86
                        // 123 4567 8901" becomes "12345678901".
                        if (usernumber.startsWith("+86")) {
                            usernumber = usernumber.substring(3, usernumber.length());
                        }
                        // The number is appended to the field's text instead of replacing it, so
                        // "139" plus "12345678901" gives "13912345678901".
                        mySonAddTelEt.setText(mySonAddTelEt.getText().toString() + usernumber);
                    }
                } finally {
                    // The phone cursor is closed even when reading its row throws.
                    phone.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showApplication();
            }
        }
    }

    /**
     * 提示权限
     */
    public void showApplication() {
        // Each call builds a new dialog into dialog2, so the left button's listener dismisses the
        // dialog currently on screen. Height and width are fractions of the screen size.
        dialog2 = new NormalAlertDialog.Builder(SonAccountAddAty.this)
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
                        dialog2.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // The right button opens settings without dismissing the dialog, so it is
                        // still showing when the user comes back.
                        getAppDetailSettingIntent();
                    }
                })
                .build();
        dialog2.show();
    }

    /**
     * 跳转到权限设置界面
     */
    private void getAppDetailSettingIntent() {
        Intent intent = new Intent();
        // NEW_TASK makes the settings screen start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // GINGERBREAD and later use the app-details action with a "package:" URI. The else-if
        // covers every older level, where an explicit settings component is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    /**
     * 检测是否有emoji表情
     *
     * @param string 待检测文本
     * @return 含有emoji时为true
     */
    public   boolean isEmoji(String string) {
        Pattern p = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(string);
        // find() returns true on the first match anywhere in the text; for example, "ab☀" is true
        // and "abc" is false.
        return m.find();
    }
}
