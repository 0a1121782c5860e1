/*
 * Exercises the daily inspection flow against a fresh DealerServer for each test. openFromRn logs
 * in through the screen, asks the React Native NativeScreenManager module to show the inspection
 * screen for the account phone, and returns the manage screen once its unchecked tab shows two
 * cars. carRow reaches a car row by building views from a fragment's expandable list and then from
 * the nested ListView's adapter. The three tests cover checking one car, assigning cars to a
 * sub-account, and a sub-account finding a car through a scanned VIN.
 */
package com.calvitia.cardealer.activity.dayscheck;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.dayscheck.dayCheckSon.DayCheckSonActivity;
import com.calvitia.cardealer.activity.react.NativeScreenManager;
import com.calvitia.cardealer.activity.vin.ocr.VinAty;
import com.calvitia.cardealer.activity.vin.ocr.VinScanTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 日检（RN showDailyInspectionScreen 打开）：检查一辆车并保存，它从未检移到已检；人员分配把车分给选定的子账号；子账号扫车架号找到库存车去检查。 */
@RunWith(RobolectricTestRunner.class)
public class DaysCheckTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private DaysCheckManageActivity openFromRn() {
        Activity main = Host.open(Host.loginThroughScreen());
        NativeScreenManager screens = Host.nativeModule("NativeScreenManager");
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", Host.TEL);
        // The lambda passed here supplies a map that holds only the phone key. The started intent
        // must have canCheck set to true.
        screens.showDailyInspectionScreen(() -> map);
        Intent intent = Host.awaitStarted(main, DaysCheckManageActivity.class);
        assertTrue(intent.getBooleanExtra("canCheck", false));
        DaysCheckManageActivity manage = (DaysCheckManageActivity) Host.open(intent);
        // Two unchecked cars is the count every test starts from; the later counts in checkOneCar
        // are measured against it.
        assertTrue(Host.await(() -> Host.texts(manage).contains("今日未检(2)")));
        return manage;
    }

    /** 第 page 页（0 未检、1 已检）第一组的第 index 辆车的行。 */
    private static View carRow(FragmentActivity screen, int page, int index) {
        // page indexes the fragment list in getFragments order, so 0 is the unchecked tab and 1 is
        // the checked tab. Only group 0, child 0 is read, and it holds the car ListView.
        ExpandableListView groups = screen.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.recycler_view_test_rv);
        View child = groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups);
        ListView cars = child.findViewById(R.id.days_check_exp_child_lv);
        // Each call builds a fresh row from the adapter with no view to reuse. Clicks on that row
        // reach whatever listener the adapter sets.
        return cars.getAdapter().getView(index, null, cars);
    }

    @Test
    public void checkOneCar() {
        DaysCheckManageActivity manage = openFromRn();
        carRow(manage, 0, 0).findViewById(R.id.tv_show).performClick();
        Intent infoIntent = Host.awaitStarted(manage);
        assertEquals("5001", infoIntent.getStringExtra("productId"));
        Activity info = Host.open(infoIntent);
        assertTrue(Host.await(() -> Host.texts(info).contains("LFV2A28K5L3000001")));

        // 未勾完三项：提示，不提交
        info.findViewById(R.id.rl_1).performClick();
        info.findViewById(R.id.rl_2).performClick();
        info.findViewById(R.id.tv_commit).performClick();
        assertTrue(Host.texts(info).contains("请完成所有检查项目后再提交"));
        assertEquals(0, server.data().getAsJsonArray("dailyChecks").size());

        info.findViewById(R.id.rl_3).performClick();
        info.findViewById(R.id.tv_commit).performClick();
        // The info screen finishing signals that the save went through. The saved record's
        // productId, 5001, must match the row that was opened.
        assertTrue(Host.await(info::isFinishing));
        JsonObject saved = server.data().getAsJsonArray("dailyChecks").get(0).getAsJsonObject();
        assertEquals("5001", saved.get("productId").getAsString());
        // 保存后的广播让列表重载：这辆车到了已检
        assertTrue(Host.await(() -> Host.texts(manage).contains("今日已检(1)")));
        // The counts go from 2 unchecked and 0 checked to 1 and 1, which shows the car moved
        // between tabs rather than being added to the checked tab.
        assertTrue(Host.texts(manage).contains("今日未检(1)"));

        // 再打开已检的车：读回三项都已勾选
        carRow(manage, 1, 0).findViewById(R.id.tv_show).performClick();
        Activity again = Host.open(Host.awaitStarted(manage));
        assertTrue(Host.await(() -> Host.texts(again).contains("LFV2A28K5L3000001")));
        // Only item 3 is read back, and it was the last item ticked before saving.
        assertTrue(((android.widget.CheckBox) again.findViewById(R.id.cb_check_3)).isChecked());
    }

    @Test
    public void assignCheckers() {
        DaysCheckManageActivity manage = openFromRn();
        manage.findViewById(R.id.title_right_rl_1).performClick();
        Intent assignIntent = Host.awaitStarted(manage, PeopleAssignedActivity.class);
        Activity assign = Host.open(assignIntent);
        assertTrue(Host.await(() -> Host.texts(assign).contains("张经理")));

        // 一个也没选：提示，不分配
        assign.findViewById(R.id.tv_random_select).performClick();
        assertEquals("必须选择一个子账号才能进行分配", ShadowToast.getTextOfLatestToast());

        android.support.v7.widget.RecyclerView people = assign.findViewById(R.id.rv_show_child_list);
        // Position 1 is ticked, not 0. The plan below maps car 5002 to 13900000002, which is the
        // phone of that sub-account.
        people.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.is_dayschecker).performClick();
        assign.findViewById(R.id.tv_random_select).performClick();
        assertTrue(Host.await(() -> "分配完成".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject plan = server.data().getAsJsonObject("dailyDispatch").getAsJsonObject(Host.TEL);
        // The plan is keyed by car id under the owner's phone. A size of 2 means both unchecked
        // cars went to the one chosen checker.
        assertEquals(2, plan.size());
        assertEquals("13900000002", plan.get("5002").getAsString());

        // 回到日检：未检的车归在检查人名下
        shadowOf(manage).receiveResult(assignIntent, Activity.RESULT_OK, null);
        assertTrue(Host.await(() -> Host.texts(manage).contains("李评估")));
    }

    @Test
    public void subChecksACarFoundByItsScannedVin() {
        // The activity started by sonLogin is awaited so that the sub-account session exists
        // before the sub screen is built.
        Host.awaitStarted(Host.sonLogin("668899", "13900000002"));
        // Camera permission is granted before the screen is built, so the VIN button is tested
        // with the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity son = Robolectric.buildActivity(DayCheckSonActivity.class).setup().get();

        // 库存里没有的车：提示没有它的日检信息
        son.findViewById(R.id.check_daily_start_vin).performClick();
        VinAty scan = (VinAty) Host.open(Host.awaitStarted(son, VinAty.class));
        VinScanTest.field(scan).setText("LFV2A21K9E3123456");
        // The right title button submits the typed VIN. This VIN is not in stock, so only the
        // not-found toast follows.
        scan.titleRightRl1.performClick();
        assertTrue(Host.await(() -> son.getString(R.string.daily_son_checked_vin_no).equals(ShadowToast.getTextOfLatestToast())));

        // The main looper is drained before the second scan so that work posted by the first
        // attempt is finished.
        ShadowLooper.idleMainLooper();
        son.findViewById(R.id.check_daily_start_vin).performClick();
        VinAty again = (VinAty) Host.open(Host.awaitStarted(son, VinAty.class));
        VinScanTest.field(again).setText("LFV2A28K5L3000001");
        again.titleRightRl1.performClick();
        Intent info = Host.awaitStarted(son, DaysCheckInfoActivity.class);
        assertEquals("5001", info.getStringExtra("productId"));
        // The checker extra carries the logged-in sub-account's phone, not the owner's.
        assertEquals("13900000002", info.getStringExtra("checker"));
    }
}
