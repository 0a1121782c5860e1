/*
 * Drives the assessor step on seed task 1. The test ticks every checkbox in the assessment pager,
 * switches to the remarks tab, and saves. The first save uses another car's VIN and is refused as
 * a duplicate; the form stays, and a HOME_TC bus event must not overwrite the VIN field. Saving
 * with the correct VIN finishes with 666 and moves the server task to zby. The stored checkbox
 * groups and uploaded picture URL are checked, and the hub's done list shows the ticked boxes.
 * Finally the car appears in the preparer's to-do.
 */
package com.calvitia.cardealer.activity.hostlingmanage.pgs;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calvitia.cardealer.Constant;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import de.greenrobot.event.EventBus;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 评估师（整备管理 pg 页）：待办的车点开，勾外观、内饰、漆面，写备注，保存后三张评估图交上传，评估结果提交（VIN 重复被拒后可改了再存），车进整备员的待办；已办点开看勾过的项。 */
@RunWith(RobolectricTestRunner.class)
public class PingguAddActivityTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** 三张评估图在后台线程画：画不完页面就一直等着，所以限时。 */
    @Test(timeout = 120000)
    public void evaluationGoesToPreparer() {
        HostlingAty hub = HostlingAtyTest.openHub();
        hub.findViewById(R.id.rbt_pg).performClick();
        Intent intent = HostlingAtyTest.click(hub, R.id.assess_lv, "京A10001", PingguAddActivity.class);
        // The click passes the seed task id under taskId; -1 would mean it was missing.
        assertEquals(1, intent.getIntExtra("taskId", -1));
        // setup() runs the activity through create, start and resume, so its views and its server
        // request are live.
        ActivityController<PingguAddActivity> controller = Robolectric.buildActivity(PingguAddActivity.class, intent).setup();
        PingguAddActivity add = controller.get();
        EditText vin = add.findViewById(R.id.pgs_add_vin_et);
        // The VIN field is filled asynchronously from the task loaded from the server.
        assertTrue(Host.await(() -> "LHGCR2650H8000001".equals(vin.getText().toString())));
        // Ticks the boxes on every page the pager has created, not only the visible one.
        tickAll(add.findViewById(R.id.vp_pinggu_add));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 勾选的动画走完再保存
        // Switching to the last tab shows the save button; the wait's result is not asserted,
        // because the clicks that follow fail anyway if it never appears.
        add.findViewById(R.id.rb_pinggu_add_qita).performClick();
        Host.await(() -> add.findViewById(R.id.btn_pinggu_add_save).isShown());
        ((EditText) add.findViewById(R.id.vp_pinggu_add).findViewById(R.id.et_zhengbei_comment)).setText("左前门有凹陷");
        // 别的车的 VIN：服务器说重复，页面留着；首页重载时总线上的 HOME_TC 不进 VIN 框；改回本车的 VIN 再存
        vin.setText("LHGCR2650H8000002");
        // This VIN belongs to seed task 2, so the server rejects it.
        add.findViewById(R.id.btn_pinggu_add_save).performClick();
        // 点保存不等图画完就返回：等待框先显示出来（主线程不卡）
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Host.await(() -> "该车辆已在整备中，VIN码或车牌号重复".equals(ShadowToast.getTextOfLatestToast())));
        // Posted after the rejection; the VIN field must still hold the typed value rather than
        // the event string.
        EventBus.getDefault().post(Constant.HOME_TC);
        assertEquals("LHGCR2650H8000002", vin.getText().toString());
        vin.setText("LHGCR2650H8000001");
        add.findViewById(R.id.btn_pinggu_add_save).performClick();
        assertTrue(Host.await(add::isFinishing));
        assertEquals(666, shadowOf(add).getResultCode());

        // Index 0 is seed task 1, the car 京A10001.
        JsonObject task = server.data().getAsJsonArray("reconTasks").get(0).getAsJsonObject();
        assertEquals("zby", task.get("stage").getAsString());
        // Groups 1 and 3 store one entry per ticked box; 19 and 13 are the counts after tickAll
        // ticked every box.
        assertEquals(19, task.getAsJsonObject("pgs").getAsJsonArray("1").size());
        assertEquals(13, task.getAsJsonObject("pgs").getAsJsonArray("3").size());
        // The stored outlook picture URL must be one that the upload tool actually sent to the
        // server.
        assertTrue(HostlingAtyTest.uploadedUrls(server).contains(task.getAsJsonObject("pgs").get("picOutLook").getAsString()));
        // 结果 666 让待办重新加载：车不在评估的待办了，在已办里，点开看到勾过的项和备注
        shadowOf(hub).receiveResult(intent, 666, null);
        assertTrue(Host.await(() -> HostlingAtyTest.row(hub, R.id.assess_lv, "京A10001") < 0));
        hub.findViewById(R.id.rbt_pg_yb).performClick();
        PingguDetailsActivity details = (PingguDetailsActivity) Host.open(HostlingAtyTest.click(hub, R.id.lv_assess_already, "京A10001", PingguDetailsActivity.class));
        assertTrue(Host.await(() -> Host.texts(details).contains("LHGCR2650H8000001")));
        // The details screen restores the ticked state from the saved task.
        assertTrue(((CheckBox) details.findViewById(R.id.cb_pinggu_3)).isChecked());
        // 整备员的待办里有了这辆车
        hub.findViewById(R.id.rbt_zb).performClick();
        assertTrue(Host.await(() -> HostlingAtyTest.row(hub, R.id.lv_zhengbei, "京A10001") >= 0));
    }

    /** 勾上评估页里所有的框。 */
    private static void tickAll(View view) {
        // performClick toggles, so this only ends with every box ticked when all boxes start
        // unticked.
        if (view instanceof CheckBox) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tickAll(((ViewGroup) view).getChildAt(i));
        }
    }
}
