/*
 * Tests car acquisition: opening and re-pricing an existing record from the list page's WebView,
 * and adding a record with a model picked on the search screen. It also covers opening the add
 * screen from the JavaScript side, and a closed deal flowing into the intake to-do list and on to
 * a recon task. Records are opened by sending selectMsg.do links straight to the list's
 * WebViewClient. Results are checked in the server's data: acquisitions under the logged-in phone,
 * and reconTasks.
 */
package com.calvitia.cardealer.activity.home.getCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.activity.hostlingmanage.HostlingAty;
import com.calvitia.cardealer.activity.hostlingmanage.HostlingAtyTest;
import com.calvitia.cardealer.activity.hostlingmanage.sxy.ZhengbeiAddActivity;
import com.calvitia.cardealer.activity.react.NativeScreenManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 收车：收车列表页的地址与 selectMsg.do 链接打开记录并改价保存；新增收车（客户、车架号、价格，车型经搜索页选回）存下后可按其 id 查看；
 * JS 端的 showBuyCarScreen 打开新增页；成交的收车进受续员的待办。
 */
@RunWith(RobolectricTestRunner.class)
public class GetCarTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The logged-in account's acquisition records in server data; index 0 is record 1, and new
     * records are appended.
     */
    private JsonArray acquisitions() {
        return server.data().getAsJsonObject("customers").getAsJsonObject(Host.TEL).getAsJsonArray("acquisitions");
    }

    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife 的连点保护
        a.findViewById(id).performClick();
    }

    /**
     * Casts to TextView, so it also reads EditTexts.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 列表页里点某条收车记录的链接，打开并等它载入。 */
    private static GetCarAddAty openRecord(GetCarAty list, int id) {
        WebView web = list.findViewById(R.id.Wd_web);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://dealer-api.example/api/AcquisitionCar/selectMsg.do?id=" + id);
        GetCarAddAty record = (GetCarAddAty) Host.open(shadowOf(list).getNextStartedActivity());
        assertTrue(Host.await(() -> text(record, R.id.get_car_add_customer_name_et).length() > 0));
        return record;
    }

    @Test
    public void acquireCars() {
        Intent mainIntent = Host.loginThroughScreen();
        GetCarAty list = Robolectric.buildActivity(GetCarAty.class).setup().get();
        // A fresh list page loads with the logged-in phone and otherId=-1.
        assertTrue(shadowOf((WebView) list.findViewById(R.id.Wd_web)).getLastLoadedUrl()
                .endsWith("/AcquisitionCar/openPage.do?mobile=" + Host.TEL + "&otherId=-1"));

        // 已有记录：载入后再报一次价并写定价说明
        GetCarAddAty record = openRecord(list, 1);
        assertEquals("吴先生", text(record, R.id.get_car_add_customer_name_et));
        // One quote exists before editing; after commit there are two, so saving a new price
        // appends to consultList rather than replacing it.
        assertEquals(1, ((RecyclerView) record.findViewById(R.id.get_cat_price_recyclerview)).getAdapter().getItemCount());
        ((EditText) record.findViewById(R.id.get_car_add_price_et)).setText("17");
        ((EditText) record.findViewById(R.id.get_car_price_reamrk)).setText("客户同意 17 万");
        click(record, R.id.get_car_add_commit_tv);
        assertTrue(Host.await(record::isFinishing));
        assertEquals(2, acquisitions().get(0).getAsJsonObject().getAsJsonArray("consultList").size());

        // 新增：姓名必填；车型从搜索页选回
        click(list, R.id.title_right_rl_1);
        GetCarAddAty add = (GetCarAddAty) Host.open(shadowOf(list).getNextStartedActivity());
        // Committing an empty form shows the name-required toast and keeps the screen open.
        click(add, R.id.get_car_add_commit_tv);
        assertEquals(add.getString(R.string.get_car_name_null), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.get_car_add_customer_name_et)).setText("冯先生");
        ((EditText) add.findViewById(R.id.get_car_add_customer_phone_et)).setText("13500000043");
        ((EditText) add.findViewById(R.id.get_car_add_car_vin_et)).setText("lfv3a28k0m3000303");
        ((EditText) add.findViewById(R.id.get_car_add_price_et)).setText("31");
        click(add, R.id.get_car_add_car_type_tv);
        Intent searchIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        GetCarSearchAty search = (GetCarSearchAty) Host.open(searchIntent);
        search.etSearch.setText("Q5L");
        // The search runs from the keyboard's send action, not from a button.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ListView models = search.listView;
        assertTrue(Host.await(() -> models.getAdapter().getCount() == 1));
        models.performItemClick(null, 0, 0);
        assertEquals(101, shadowOf(search).getResultCode());
        // The search screen's result is handed back to the add screen by hand with receiveResult,
        // using the same intent and code 101.
        shadowOf(add).receiveResult(searchIntent, 101, shadowOf(search).getResultIntent());
        assertEquals("奥迪 Q5L 2021款 40 TFSI 荣享进取型", text(add, R.id.get_car_add_car_type_tv));
        click(add, R.id.get_car_add_commit_tv);
        assertTrue(Host.await(add::isFinishing));
        // The new record is third in the list, after the two seeded ones.
        JsonObject added = acquisitions().get(2).getAsJsonObject();
        assertEquals("LFV3A28K0M3000303", added.get("vin").getAsString());

        // 新的收车记录可从列表打开
        GetCarAddAty shown = openRecord(list, 3);
        assertEquals("冯先生", text(shown, R.id.get_car_add_customer_name_et));
        assertEquals("31", text(shown, R.id.get_car_add_price_et));

        // JS 端的“买车”
        MainActivity main = (MainActivity) Host.open(mainIntent);
        NativeScreenManager screens = Host.nativeModule("NativeScreenManager");
        screens.showBuyCarScreen();
        Intent next;
        // Drains the activities the main screen started until the add screen appears or none are
        // left, since other screens may have been started first.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !GetCarAddAty.class.getName().equals(next.getComponent().getClassName()));
        assertTrue(next != null);
    }

    @Test
    public void aDealReachesTheIntakeToDo() {
        Host.loginThroughScreen();
        GetCarAty list = Robolectric.buildActivity(GetCarAty.class).setup().get();
        GetCarAddAty record = openRecord(list, 1);
        click(record, R.id.get_car_add_is_sell_tv);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 是否成交：是
        ((EditText) record.findViewById(R.id.get_car_add_sell_price_ed)).setText("17.5");
        click(record, R.id.get_car_add_commit_tv);
        assertTrue(Host.await(record::isFinishing));

        // 受续员的待办里多了这台车（车名、车架号、卖家）
        HostlingAty hub = HostlingAtyTest.openHub();
        // Waits until the hub shows a list with an adapter holding three cars; the new deal is the
        // last row.
        assertTrue(Host.await(() -> {
            ListView cars = HostlingAtyTest.shownList(hub) == null ? null : HostlingAtyTest.shownList(hub).getView().findViewById(R.id.lv_manager);
            return cars != null && cars.getAdapter() != null && cars.getAdapter().getCount() == 3;
        }));
        ListView cars = HostlingAtyTest.shownList(hub).getView().findViewById(R.id.lv_manager);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        cars.getAdapter().getView(2, null, cars).findViewsWithText(found, "奥迪 A4L 2020款 40 TFSI 时尚动感型", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());

        // 点开登记：车架号随车带来，首页重载的 HOME_TC 不抹掉它；存下后车进评估环节
        cars.performItemClick(null, 2, 0);
        ZhengbeiAddActivity intake = (ZhengbeiAddActivity) Host.open(HostlingAtyTest.started(hub, ZhengbeiAddActivity.class));
        // Posts HOME_TC after the intake screen has opened, to check that this event leaves the
        // VIN already on the screen intact.
        EventBus.getDefault().post(Constant.HOME_TC);
        ((EditText) intake.findViewById(R.id.et_zhengbei_keys)).setText("2");
        intake.findViewById(R.id.btn_zhengbei_commit).performClick();
        assertTrue(Host.await(intake::isFinishing));
        JsonArray tasks = server.data().getAsJsonArray("reconTasks");
        // The newest recon task carries record 1's VIN and stage "pgs".
        JsonObject task = tasks.get(tasks.size() - 1).getAsJsonObject();
        assertEquals("LFV2A28W0L3000301", task.get("vin").getAsString());
        assertEquals("pgs", task.get("stage").getAsString());
    }
}
