/*
 * Tests the React Native modules that the JS side calls, fetched through Host.nativeModule,
 * against a stub server started for each test after logging in through the screens. Results passed
 * to JS callbacks are captured as plain maps in answers, in call order, so tests read them by
 * index. Some tests add their own local pieces: a loopback HTTP server serving a PNG, and a
 * contacts provider with two rows. Activities started along the way are taken from the main
 * activity's started queue and opened through Host.
 */
package com.calvitia.cardealer.activity.react;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.activity.carloan.AddressBookActivity;
import com.calvitia.cardealer.util.FileUtil;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.weixinpicturepicker.weixinshare.WeixinShareToFriendActivity;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JS 端调用的原生服务：交来的会话存到原生界面读的地方、推送别名、权限申请、分享与保存图片、从通讯录选人。 */
@RunWith(RobolectricTestRunner.class)
public class NativeModulesTest {

    private DealerServer server;
    private MainActivity main;
    /**
     * Filled in call order by answer; index 0 is the first reply within a test.
     */
    private final List<Map<String, Object>> answers = new ArrayList<>();
    /** JS 端的回调：记下交回的对象。 */
    private final Callback answer = args -> answers.add(((WritableMap) args[0]).toHashMap());

    @Before
    public void setUp() {
        server = Host.startServer();
        main = (MainActivity) Host.open(Host.loginThroughScreen());
        // The home data is awaited but the result is not asserted; later steps rely on the home
        // screen having finished loading.
        Host.await(() -> Host.texts(main).contains("营销服务")); // 首页取完数据（它在总线上发的 HOME_TC 已发过）
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Backs a ReadableArray with the varargs strings; only size and getString have bodies here.
     */
    private static ReadableArray array(String... items) {
        return new ReadableArray() {
            public int size() {
                return items.length;
            }

            public String getString(int index) {
                return items[index];
            }
        };
    }

    @Test
    public void sessionHandedOverIsWhatNativeScreensUse() {
        // JS 端自己登录得到的会话（替身里只有它有效）
        JsonObject session = new JsonObject();
        // The session is stored under its token in the sessions map; the null sub and erp fields
        // are added explicitly.
        session.addProperty("account", Host.TEL);
        session.add("sub", null);
        session.add("erp", null);
        server.data().add("sessions", new JsonObject());
        server.data().getAsJsonObject("sessions").add("js-token", session);
        // A distinct merchant name lets the test tell which session the app actually used.
        server.data().getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("merchantName", "JS 交来的车行");

        Map<String, Object> info = new HashMap<>();
        info.put("phone", Host.TEL);
        info.put("token", "js-token");
        ((UserInfoManager) Host.nativeModule("UserInfoManager")).setUserInfo(() -> new HashMap<>(info));
        assertEquals("js-token", SharedPreferencesUtils.getToken(main));
        assertTrue(SharedPreferencesUtils.getMain(main));
        assertFalse(SharedPreferencesUtils.getSellCarTime(main, Host.TEL).isEmpty());
        // Reopening the main screen makes it load merchant data with the stored token; the name
        // appears only if js-token was sent.
        Host.open(new Intent(main, MainActivity.class));
        assertTrue(Host.await(() -> "JS 交来的车行".equals(SharedPreferencesUtils.getMerchantName())));

        ((UMessageManager) Host.nativeModule("UMessageManager")).runUMSetAlias(Host.TEL, "mainLogin");
        // The module logs the alias result, and in the test environment that result reads not
        // registered.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("Add Alias Result：not registered")));
    }

    @Test
    public void permissionsAreAskedAndAnswered() {
        Activity current = main;
        PermissionsManager permissions = Host.nativeModule("PermissionsManager");
        // Code "1" requests RECORD_AUDIO; this first call only raises the request, and the reply
        // comes after onRequestPermissionsResult.
        permissions.applyPermissions("1", answer);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(current).getLastRequestedPermission().requestedPermissions[0]);
        // The permission is granted in the shadow as well as reported, so the later call finds it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        current.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        permissions.applyPermissions("1", answer);
        permissions.applyPermissions("9", answer);
        // The three replies in order: the granted request with its request code 1, the repeat on
        // an already-held permission, and the unknown code "9".
        assertEquals(true, answers.get(0).get("result"));
        assertEquals(1, answers.get(0).get("requestCode"));
        assertEquals("existed", answers.get(1).get("result"));
        assertEquals("error", answers.get(2).get("result"));
    }

    @Test
    public void imagesAreSavedAndShared() throws Exception {
        // 车图所在的图片服务器（JS 端给的是图片地址）
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8×8 PNG is served from a loopback server on an OS-chosen port (0).
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer pics = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pics.createContext("/car1.png", ex -> {
            ex.sendResponseHeaders(200, png.size());
            try (OutputStream out = ex.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        pics.start();
        String url = "http://127.0.0.1:" + pics.getAddress().getPort() + "/car1.png";
        try {
            NativeShare share = Host.nativeModule("NativeShare");
            share.saveImages(array(url));
            // Exactly one file is expected in the save folder, so the download must write a single
            // non-empty file.
            File[] saved = new File(FileUtil.getSDCardPath() + "carCardealer/pic/").listFiles();
            assertEquals(1, saved.length);
            assertTrue(saved[0].length() > 0);
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

            share.shareImages(array(url));
            // shareImages shows a chooser dialog; the friend option starts
            // WeixinShareToFriendActivity with the URLs in dataToWeixin.
            Dialog choose = ShadowDialog.getLatestDialog();
            ArrayList<View> friend = new ArrayList<>();
            choose.getWindow().getDecorView().findViewsWithText(friend, "分享给微信好友", View.FIND_VIEWS_WITH_TEXT);
            friend.get(0).performClick();
            Intent next;
            // Skips the other activities started earlier until the share activity's intent is
            // found, or the queue is empty.
            do {
                next = shadowOf(main).getNextStartedActivity();
            } while (next != null && !WeixinShareToFriendActivity.class.getName().equals(next.getComponent().getClassName()));
            assertEquals(url, next.getStringArrayExtra("dataToWeixin")[0]);

            share.share("link", "准新车到店", "示例二手车行");
            // share writes a non-empty file with this fixed name into the cache directory.
            assertTrue(new File(main.getCacheDir(), "theEuEh").length() > 0);
        } finally {
            // stop(0) closes the server at once, and sits in finally so the port is released even
            // when an assertion fails.
            pics.stop(0);
        }
    }

    @Test
    public void addressBookReturnsTheChosenContact() {
        // 手机通讯录里的联系人
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        NativeScreenManager screens = Host.nativeModule("NativeScreenManager");
        screens.showAddressBookVC(answer);
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !AddressBookActivity.class.getName().equals(next.getComponent().getClassName()));
        Activity book = Host.open(next);
        ListView list = book.findViewById(com.calvitia.cardealer.R.id.address_book_lv);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the second contact; its phone "137-0000-0002" comes back to JS as
        // "13700000002", with the separators removed.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("13700000002", answers.get(0).get("phone"));
        assertTrue(book.isFinishing());
        // The default EventBus is process-wide, so unregistering the module keeps it from
        // receiving events posted in later tests.
        EventBus.getDefault().unregister(screens);
    }

    /** 通讯录内容提供者的替身：两个联系人。 */
    public static class Contacts extends Host.Contacts {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The URI, selection and sort are ignored; each row has two values, so MatrixCursor
            // needs a projection of exactly two columns.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"陈客户", "137 0000 0001"});
            c.addRow(new Object[]{"刘客户", "137-0000-0002"});
            return c;
        }
    }

    @Test
    public void shareHandsTheTextAndIconToAndroid() {
        ((NativeShare) Host.nativeModule("NativeShare")).share("link", "准新车到店", "示例二手车行");
        // The third argument of share becomes the subject and the second the text, and an image
        // stream is attached.
        Intent send = Host.share("微信好友");
        assertEquals("示例二手车行", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("准新车到店", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(Host.streamLength(send) > 0);
    }

    /** 潜客：JS 端的新增、编辑打开潜客页，编辑时带着那位客户。 */
    @Test
    public void customerScreensOpenTheProspectForm() {
        NativeScreenManager screens = Host.nativeModule("NativeScreenManager");
        // The add screen opens with an empty name field.
        screens.showAddPotentialCustomerScreen();
        Class<? extends Activity> form = com.calvitia.cardealer.activity.home.mendian.qianke.CustomerAddAty.class;
        int nameId = com.calvitia.cardealer.R.id.home_customer_add_customer_name_et;
        Activity add = Host.open(Host.awaitStarted(main, form));
        assertEquals("", ((android.widget.TextView) add.findViewById(nameId)).getText().toString());
        // The edit call passes the customer id as mendian_edit_url, and the form loads that
        // customer's name from the server asynchronously.
        screens.showEditPotentialCustomerScreen("1");
        Intent edit = Host.awaitStarted(main, form);
        assertEquals("1", edit.getStringExtra("mendian_edit_url"));
        android.widget.TextView name = Host.open(edit).findViewById(nameId);
        assertTrue(Host.await(() -> "陈先生".equals(name.getText().toString())));
    }
}
