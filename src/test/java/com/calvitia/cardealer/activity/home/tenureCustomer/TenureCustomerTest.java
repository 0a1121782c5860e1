/*
 * Checks the retained-customer web screens by calling their WebViewClient with the links the pages
 * would follow, then reading the javascript: URL each activity loads back in response. A Contacts
 * provider registered during the test answers the import-phone lookup. The choose-car link is
 * answered by sending the publis_action broadcast with three fields. The welfare form reads from
 * and saves to the stub server started in setUp.
 */
package com.calvitia.cardealer.activity.home.tenureCustomer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.webkit.WebView;
import android.widget.EditText;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.customizeview.ThirdChooseActivity;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 保有客户：列表页的地址与链接（从通讯录导入电话、选车型、打开详情编辑并保存）、新增页保存，以及客户福利的读取和保存。 */
@RunWith(RobolectricTestRunner.class)
public class TenureCustomerTest {

    private DealerServer server;

    /** 通讯录（系统应用的那一部分）：一个联系人及其电话。 */
    public static class Contacts extends Host.Contacts {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Matching by prefix also covers phone URIs with appended paths.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                c.addRow(new Object[]{"+86 137 0000 0021"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID});
            c.addRow(new Object[]{"孙先生", "7"});
            return c;
        }
    }

    @Before
    public void setUp() {
        server = Host.startServer();
        Host.loginThroughScreen();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String lastUrl(Activity a) {
        // Idling first lets queued loadUrl calls land before the last URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((WebView) a.findViewById(R.id.Wd_web)).getLastLoadedUrl();
    }

    @Test
    public void tenureListLinksAndWelfare() {
        TenureCustomerActivity list = Robolectric.buildActivity(TenureCustomerActivity.class).setup().get();
        String index = lastUrl(list);
        assertTrue(index.endsWith("/html/retainCustomers/index.html?token=" + SharedPreferencesUtils.getToken(list)));
        WebView web = list.findViewById(R.id.Wd_web);

        // 导入电话：取得通讯录权限后选联系人，电话填进页面
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registering under ContactsContract.AUTHORITY sends the activity's contact queries to
        // Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Calling the client directly plays the page following the importPhoneUton link, which
        // starts an ACTION_PICK for result.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://web.example/importPhoneUton?writer=zyg");
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked contact URI for id 7 makes the activity query its phones and inject the
        // digits into #mobile.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("javascript:$('#mobile').val('13700000021');", lastUrl(list));

        // 选车型：选车页以广播交回品牌车系车型
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://web.example/chooseCarUton?writer=zyg");
        assertEquals(ThirdChooseActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.sendBroadcast(new Intent("publis_action").putExtra("finalDataOne", "奥迪").putExtra("finalDataTwo", "A4L").putExtra("finalDataThree", "null"));
        // A finalDataThree of the string "null" yields brand and series only in #tenureCarname; a
        // real year fills #beforeCar with all three.
        assertEquals("javascript:$('#tenureCarname').text('奥迪 A4L');", lastUrl(list));
        list.sendBroadcast(new Intent("publis_action").putExtra("finalDataOne", "奥迪").putExtra("finalDataTwo", "A4L").putExtra("finalDataThree", "2019款"));
        assertEquals("javascript:$('#beforeCar').text('奥迪 A4L 2019款');", lastUrl(list));

        // 详情：在编辑页保存后列表重新载入
        String detail = "http://web.example/html/retainCustomers/detail.html?id=5";
        // A detail link opens the editor for result with the URL; its save link finishes the
        // editor and the list reloads the index URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, detail);
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(detail, edit.getStringExtra("url"));
        TenureCustomerEditActivity editor = (TenureCustomerEditActivity) Host.open(edit);
        assertEquals(detail, lastUrl(editor));
        WebView editWeb = editor.findViewById(R.id.Wd_web);
        shadowOf(editWeb).getWebViewClient().shouldOverrideUrlLoading(editWeb, "http://web.example/html/retainCustomers/detail.html?save=save");
        assertTrue(editor.isFinishing());
        assertEquals(index, lastUrl(list));

        // 新增
        list.findViewById(R.id.title_right_rl_1).performClick();
        // The title's right button opens BaoyouAddAty for result, loading detail.html with the
        // stored token.
        BaoyouAddAty add = (BaoyouAddAty) Host.open(shadowOf(list).getNextStartedActivityForResult().intent);
        assertTrue(shadowOf(add.webView).getLastLoadedUrl().endsWith("/html/retainCustomers/detail.html?token=" + SharedPreferencesUtils.getToken(add)));
        add.sendBroadcast(new Intent("publis_action").putExtra("finalDataOne", "奥迪").putExtra("finalDataTwo", "A4L").putExtra("finalDataThree", "2019款"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(add.webView).getLastLoadedUrl().endsWith(".text('奥迪 A4L 2019款');"));
        // The save link finishes the add page even on a different host.
        shadowOf(add.webView).getWebViewClient().shouldOverrideUrlLoading(add.webView, "http://h5.example/html/retainCustomers/detail.html?save=save");
        assertTrue(add.isFinishing());

        // 客户福利：载入已有的四项，改一项后保存
        CustomerWelfareActivity welfare = Robolectric.buildActivity(CustomerWelfareActivity.class).setup().get();
        // The welfare form fills from the seeded values; the recommend text appearing marks the
        // load as done.
        assertTrue(Host.await(() -> "推荐成交送保养一次".equals(welfare.recommendEd.getText().toString())));
        ((EditText) welfare.findViewById(R.id.customer_welfare_remark_ed)).setText("节假日另有礼品");
        welfare.findViewById(R.id.customer_welfare_commit).performClick();
        assertTrue(Host.await(welfare::isFinishing));
        JsonObject saved = server.data().getAsJsonObject("customers").getAsJsonObject(Host.TEL).getAsJsonObject("welfare");
        assertEquals("节假日另有礼品", saved.get("remark").getAsString());
        // Only the remark was edited, yet replacementVehicle keeps its loaded value, so saving
        // sends the whole form.
        assertEquals("置换补贴三千元", saved.get("replacementVehicle").getAsString());
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }
}
