/*
 * Drives the intake clerk's step. The first test opens the first car from the intake to-do and
 * fills plate, keys and remark. It picks a licence photo from the gallery, waits for the one
 * upload, and publishes. The new server task is index 10, after the ten seed tasks, in stage pgs
 * with the uploaded URL. The car then leaves the to-do, shows under done with its entries, and
 * reaches the assessor's to-do. The second test opens a blank form and checks the local empty-VIN
 * check, scanned VIN entry and the server's duplicate check. It also checks that destroying the
 * screen removes its broadcast receiver.
 */
package com.calvitia.cardealer.activity.hostlingmanage.sxy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.hostlingmanage.HostlingAty;
import com.calvitia.cardealer.activity.hostlingmanage.HostlingAtyTest;
import com.calvitia.cardealer.activity.vin.ocr.VinAty;
import com.calvitia.cardealer.activity.vin.ocr.VinScanTest;
import com.calvitia.cardealer.fragment.hostlingmanage.sxy.SxyDidFragment;
import com.calvitia.cardealer.model.hostlingmanage.sxy.SxyToListBean;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 受续员（整备管理 sx 页）：待办里收来的车点开登记钥匙、车牌、照片等后发布任务，车进评估师的待办；已办点开看登记的内容。 */
@RunWith(RobolectricTestRunner.class)
public class ZhengbeiAddActivityTest {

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
    public void intakePublishesTaskForAssessor() throws IOException {
        HostlingAty hub = HostlingAtyTest.openHub();
        // The to-do loads from the server; the car's model text appearing means the list is
        // filled.
        assertTrue(Host.await(() -> Host.texts(hub).contains("大众 帕萨特 2016款 1.8T")));
        SxyDidFragment toDo = (SxyDidFragment) HostlingAtyTest.shownList(hub);
        ListView list = toDo.getView().findViewById(R.id.lv_manager);
        // Position 0 is the only seed car awaiting intake, so no plate lookup is needed.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = HostlingAtyTest.started(hub, ZhengbeiAddActivity.class);
        // The row's bean travels as a Serializable extra under ZB_SXY_DB, carrying the VIN on to
        // the form.
        assertEquals("LSVAM4187C2000501", ((SxyToListBean) intent.getSerializableExtra("ZB_SXY_DB")).getVin());
        ZhengbeiAddActivity add = Robolectric.buildActivity(ZhengbeiAddActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.et_zhengbei_carNum)).setText("京B12345");
        ((EditText) add.findViewById(R.id.et_zhengbei_keys)).setText("2");
        ((EditText) add.findViewById(R.id.et_zhengbei_comment)).setText("手续齐全");
        // 行驶证照片：从相册选一张，交给上传工具，上传得到的地址随任务提交
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera permission is granted beforehand, so the tap leads to the chooser dialog.
        add.findViewById(R.id.iv_shouxu_upload_one).performClick();
        HostlingAtyTest.clickButton(ShadowDialog.getLatestDialog(), "从相册选取");
        // The gallery request is only recorded; the test supplies its result itself below.
        ShadowActivity.IntentForResult gallery = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File photo = new File(add.getCacheDir(), "arc.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 8×8 JPEG is written, so the screen has a decodable image file to upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(add).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Exactly one file reaches the upload server before commit; its URL must end up in
        // arcPath.
        assertTrue(Host.await(() -> HostlingAtyTest.uploadedUrls(server).size() == 1));
        add.findViewById(R.id.btn_zhengbei_commit).performClick();
        assertTrue(Host.await(add::isFinishing));
        // Index 10 is the task created by this publish, after the ten seed tasks at 0 to 9.
        assertEquals(HostlingAtyTest.uploadedUrls(server).get(0), server.data().getAsJsonArray("reconTasks").get(10).getAsJsonObject()
                .getAsJsonObject("sxy").get("arcPath").getAsString());
        JsonObject task = server.data().getAsJsonArray("reconTasks").get(10).getAsJsonObject();
        assertEquals("pgs", task.get("stage").getAsString());
        assertEquals("2", task.getAsJsonObject("sxy").get("keysNum").getAsString());
        assertEquals("刘信息", task.getAsJsonObject("sxy").get("infoName").getAsString());
        // 建了任务的车不再待建；已办里有它，点开是登记的内容
        assertTrue(Host.await(() -> !Host.texts(hub).contains("大众 帕萨特 2016款 1.8T")));
        hub.findViewById(R.id.rbt_sxy_yb).performClick();
        Intent shown = HostlingAtyTest.click(hub, R.id.shouXuYuan_lv, "京B12345", ShouxuyuanDetailsActivity.class);
        ShouxuyuanDetailsActivity details = (ShouxuyuanDetailsActivity) Host.open(shown);
        // The details show the VIN, the entered plate and remark, and the seller name carried over
        // from the intake record.
        assertTrue(Host.await(() -> Host.texts(details).containsAll(Arrays.asList("LSVAM4187C2000501", "京B12345", "手续齐全", "陈卖家"))));
        // 评估师的待办里有了这辆车
        hub.findViewById(R.id.rbt_pg).performClick();
        assertTrue(Host.await(() -> HostlingAtyTest.row(hub, R.id.assess_lv, "京B12345") >= 0));
    }

    @Test
    public void vinIsCheckedBeforePublishing() {
        HostlingAtyTest.openHub();
        // Built without an intent, so the form starts empty with no bean.
        ActivityController<ZhengbeiAddActivity> screen = Robolectric.buildActivity(ZhengbeiAddActivity.class).setup();
        ZhengbeiAddActivity add = screen.get();
        add.findViewById(R.id.btn_zhengbei_commit).performClick();
        // With no VIN, the check happens locally and no task is sent.
        assertEquals("请输入车辆VIN码", ShadowToast.getTextOfLatestToast());
        // 扫出的 VIN 进 VIN 框；首页重载的 HOME_TC、别的登记存好时发的 "" 不动它
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        add.findViewById(R.id.rl_cf).performClick();
        VinAty scan = (VinAty) Host.open(Host.awaitStarted(add, VinAty.class));
        // Types the VIN into the scan screen's input, and the title-bar button hands it back to
        // the form.
        VinScanTest.field(scan).setText("LHGCR2650H8000001");
        scan.titleRightRl1.performClick();
        EventBus.getDefault().post(Constant.HOME_TC);
        // An empty String on the bus must not clear the VIN that was just scanned.
        EventBus.getDefault().post("");
        assertEquals("LHGCR2650H8000001", ((EditText) add.findViewById(R.id.et_zhengbei_vin_et)).getText().toString());
        // 已在整备中的车（种子任务 1）不能再建
        ((EditText) add.findViewById(R.id.et_zhengbei_carNum)).setText("京B54321");
        add.findViewById(R.id.btn_zhengbei_commit).performClick();
        assertTrue(Host.await(() -> "该车辆已在整备中，VIN码或车牌号重复".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(add.isFinishing());
        // The refused publish leaves the server with its ten seed tasks.
        assertEquals(10, server.data().getAsJsonArray("reconTasks").size());
        // 关掉的界面不再收车型的广播
        screen.pause().stop().destroy();
        assertTrue(shadowOf(add.getApplication()).getReceiversForIntent(new Intent("publis_action")).isEmpty());
    }
}
