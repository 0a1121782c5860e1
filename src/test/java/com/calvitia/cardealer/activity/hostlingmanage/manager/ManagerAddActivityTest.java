/*
 * Drives the store manager's pricing step. The test opens seed task 5 from the hub's manager tab
 * and checks the VIN and cost. It also checks the VIN-report launch and the automatic list and
 * floor prices, then confirms that a floor price above the list price is rejected. A valid
 * submission moves the server task to the yyzy stage with result code 666. Feeding that result
 * back to the hub removes the car from the manager's to-do, lists it under done, and adds it to
 * the operations to-do.
 */
package com.calvitia.cardealer.activity.hostlingmanage.manager;

import android.content.Intent;
import android.widget.EditText;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.hostlingmanage.HostlingAty;
import com.calvitia.cardealer.activity.hostlingmanage.HostlingAtyTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 店长（整备管理 dj 页）：待办的车点开看整备费用、查 VIN 报告，定收车价、标价、底价后车进运营专员的待办；已办点开看定价。 */
@RunWith(RobolectricTestRunner.class)
public class ManagerAddActivityTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pricingGoesToOperations() {
        HostlingAty hub = HostlingAtyTest.openHub();
        hub.findViewById(R.id.rbt_jl).performClick();
        // click only returns the recorded intent; the activity is built from it separately, which
        // is why the result has to be passed back to the hub by hand later.
        Intent intent = HostlingAtyTest.click(hub, R.id.lv_manager, "京A10005", ManagerAddActivity.class);
        ManagerAddActivity add = Robolectric.buildActivity(ManagerAddActivity.class, intent).setup().get();
        // The VIN and the reconditioning cost 1200.00 come from seed task 5, loaded from the
        // server.
        assertTrue(Host.await(() -> Host.texts(add).containsAll(Arrays.asList("LHGCR2650H8000005", "1200.00"))));
        // VIN 报告：认证通过后打开报告页
        add.findViewById(R.id.btn_vin).performClick();
        // The report launch is read from add's queue, and it carries the VIN under the manager_vin
        // key.
        Intent report = HostlingAtyTest.started(add, ManagerVinResultAty.class);
        assertEquals("LHGCR2650H8000005", report.getStringExtra("manager_vin"));

        // 收购价 0.92 万：标价、底价都不足 1 万时前面补 0
        ((EditText) add.findViewById(R.id.et_manager_buyprice)).setText("0.92");
        // Typing the purchase price fills in both derived fields. With 0.92, the list price reads
        // 1.01 and the floor price 0.98, each with a leading zero before the decimal point.
        assertEquals("1.01", ((EditText) add.findViewById(R.id.et_manager_selfprice)).getText().toString());
        assertEquals("0.98", ((EditText) add.findViewById(R.id.et_manager_overprice)).getText().toString());
        ((EditText) add.findViewById(R.id.et_manager_buyprice)).setText("9.8");
        ((EditText) add.findViewById(R.id.et_manager_selfprice)).setText("12.8");
        ((EditText) add.findViewById(R.id.et_manager_overprice)).setText("13");
        // Floor 13 is above list 12.8, so the commit is refused with a toast and the activity
        // stays open.
        add.findViewById(R.id.btn_jingli_commit).performClick();
        assertEquals("底价不能高于标价", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_manager_overprice)).setText("11.5");
        // With floor 11.5 at or below list 12.8, the commit goes through.
        add.findViewById(R.id.btn_jingli_commit).performClick();
        assertTrue(Host.await(add::isFinishing));
        // 666 is the result code that makes the hub reload its lists.
        assertEquals(666, shadowOf(add).getResultCode());

        // Index 4 is the fifth seed task, the car 京A10005, now moved from manager to yyzy.
        JsonObject task = server.data().getAsJsonArray("reconTasks").get(4).getAsJsonObject();
        assertEquals("yyzy", task.get("stage").getAsString());
        assertEquals("9.8", task.getAsJsonObject("manager").get("buyprice").getAsString());
        // The hub's result callback is invoked with the original intent, since add was not
        // launched by the hub.
        shadowOf(hub).receiveResult(intent, 666, null);
        assertTrue(Host.await(() -> HostlingAtyTest.row(hub, R.id.lv_manager, "京A10005") < 0));
        hub.findViewById(R.id.rbt_jl_yb).performClick();
        ManagerDetailsActivity details = (ManagerDetailsActivity) Host.open(HostlingAtyTest.click(hub, R.id.lv_manager_already, "京A10005", ManagerDetailsActivity.class));
        // The done details show the three prices exactly as typed.
        assertTrue(Host.await(() -> Host.texts(details).containsAll(Arrays.asList("LHGCR2650H8000005", "9.8", "12.8", "11.5"))));
        // 运营专员的待办里有了这辆车
        hub.findViewById(R.id.rbt_yy).performClick();
        // The operations to-do only lists cars in the yyzy stage, so this row appearing confirms
        // the stage change is visible in the UI.
        assertTrue(Host.await(() -> HostlingAtyTest.row(hub, R.id.lv_yunying_did, "京A10005") >= 0));
    }
}
