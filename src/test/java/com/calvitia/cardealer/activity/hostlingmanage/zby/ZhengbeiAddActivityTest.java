/*
 * Drives the preparer step on seed task 3. The test checks the evaluation remark and VIN, and that
 * the full-page picture survives recreate. It adds an item through the catalogue page and sets the
 * current plate. It then submits once while the server task is forced to the manager stage, which
 * is refused with the form kept, and once after restoring zby, which succeeds with 666. The done
 * list's redo replaces the item list and sets againTimes to 1. Two more tests hand two gallery
 * pictures to the add and redo grids. They check that the grid and path list change only once the
 * main looper runs the decode thread's RESIZE_COMPLETE message.
 */
package com.calvitia.cardealer.activity.hostlingmanage.zby;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.hostlingmanage.HostlingAty;
import com.calvitia.cardealer.activity.hostlingmanage.HostlingAtyTest;
import com.calvitia.cardealer.activity.carloan.upload_image.UploadImagesTest;
import com.calvitia.cardealer.activity.home.contract.ContractTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import de.greenrobot.event.EventBus;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 整备员（整备管理 zb 页）：待办的车点开，经目录页添加整备项目，写现车牌，提交后车进店长的待办（结果 666 让待办重载）；已办点开可重备。 */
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
    public void preparationGoesToManagerAndCanBeRedone() {
        HostlingAty hub = HostlingAtyTest.openHub();
        hub.findViewById(R.id.rbt_zb).performClick();
        Intent intent = HostlingAtyTest.click(hub, R.id.lv_zhengbei, "京A10003", ZhengbeiAddActivity.class);
        ZhengbeiAddActivity add = Robolectric.buildActivity(ZhengbeiAddActivity.class, intent).setup().get();
        // The assessor's remark on seed task 3 appearing means the task has loaded from the
        // server.
        assertTrue(Host.await(() -> Host.texts(add).contains("前保险杠有划痕")));
        EventBus.getDefault().post(Constant.HOME_TC); // 首页重载时总线上的事件不是 VIN，VIN 框不变
        assertEquals("LHGCR2650H8000003", ((EditText) add.findViewById(R.id.zby_add_vin_et)).getText().toString());
        // 外观缩略图点开是整页；系统重建整页界面（如转屏）后还是这一页
        add.findViewById(R.id.imageView1).performClick();
        // recreate destroys the page and builds a new instance from the same intent, as a
        // configuration change would.
        ActivityController<SinglePageActivity> page = Robolectric.buildActivity(SinglePageActivity.class, HostlingAtyTest.started(add, SinglePageActivity.class)).setup();
        page.recreate();
        assertNotNull(((ImageView) page.get().findViewById(R.id.iv_single_page)).getDrawable());
        add.findViewById(R.id.iv_zhengbei_add_catalogue).performClick();
        // catalogue reads the next started-for-result intent from add, so it must come right after
        // the catalogue click.
        catalogue(add, "更换轮胎", "1200");
        ((EditText) add.findViewById(R.id.et_zhengbei_lastCarNum)).setText("京A20003");
        // 这辆车已被别人先交到店长那里：提示服务端的原因，页面不关，填的都还在
        JsonObject task = server.data().getAsJsonArray("reconTasks").get(2).getAsJsonObject();
        // Writing to the server data directly makes the task look as if another user already moved
        // it to manager.
        task.addProperty("stage", "manager");
        add.findViewById(R.id.btn_zhengbei_commit).performClick();
        assertTrue(Host.await(() -> "该任务不在当前环节".equals(ShadowToast.getTextOfLatestToast())));
        // The refused submit keeps the activity open, along with the catalogue item and the plate
        // already entered.
        assertFalse(add.isFinishing());
        task.addProperty("stage", "zby");
        // Runs main-thread work left over from the refused submit before trying again.
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.btn_zhengbei_commit).performClick();
        assertTrue(Host.await(add::isFinishing));
        assertEquals(666, shadowOf(add).getResultCode());

        assertEquals("manager", task.get("stage").getAsString());
        assertEquals("京A20003", task.get("lastCarNum").getAsString());
        // The item total is stored as a decimal number, so 1200 reads back as 1200.0.
        assertEquals("1200.0", task.getAsJsonObject("zby").get("zbMoney").getAsString());
        shadowOf(hub).receiveResult(intent, 666, null);
        assertTrue(Host.await(() -> HostlingAtyTest.row(hub, R.id.lv_zhengbei, "京A10003") < 0));

        // 已办点开：VIN 和现车牌；重备一次，明细换成新的
        hub.findViewById(R.id.rbt_zb_yb).performClick();
        ZhengbeiyuanDetailsActivity details = (ZhengbeiyuanDetailsActivity) Host.open(HostlingAtyTest.click(hub, R.id.lv_zhengbeiyuan, "京A10003", ZhengbeiyuanDetailsActivity.class));
        assertTrue(Host.await(() -> Host.texts(details).containsAll(Arrays.asList("LHGCR2650H8000003", "京A20003"))));
        details.findViewById(R.id.iv_zhengbei_add_catalogue_again).performClick();
        catalogue(details, "四轮定位", "300");
        details.findViewById(R.id.btn_zhengbei_commit_again).performClick();
        assertTrue(Host.await(details::isFinishing));
        // The first redo sets againTimes to 1, and its new item list replaces the earlier one
        // rather than being added to it.
        assertEquals(1, task.getAsJsonObject("zby").get("againTimes").getAsInt());
        assertEquals("四轮定位", task.getAsJsonObject("zby").getAsJsonArray("mlist").get(0).getAsJsonObject().get("detail").getAsString());
        // 店长的待办里有了这辆车
        hub.findViewById(R.id.rbt_jl).performClick();
        // The manager's to-do shows the car after the successful submit, even after the redo.
        assertTrue(Host.await(() -> HostlingAtyTest.row(hub, R.id.lv_manager, "京A10003") >= 0));
    }

    @Test
    public void galleryPicturesJoinTheGridOnTheMainThread() throws IOException {
        HostlingAty hub = HostlingAtyTest.openHub();
        hub.findViewById(R.id.rbt_zb).performClick();
        ZhengbeiAddActivity add = Robolectric.buildActivity(ZhengbeiAddActivity.class, HostlingAtyTest.click(hub, R.id.lv_zhengbei, "京A10003", ZhengbeiAddActivity.class)).setup().get();
        assertTrue(Host.await(() -> Host.texts(add).contains("前保险杠有划痕")));
        // Each screen's grid, and the message id that its handler uses for finished decoding, are
        // passed in.
        pickTwo(add, add.recyclerView, ZhengbeiAddActivity.RESIZE_COMPLETE);
    }

    @Test
    public void galleryPicturesJoinTheRedoGridOnTheMainThread() throws IOException {
        HostlingAty hub = HostlingAtyTest.openHub();
        hub.findViewById(R.id.rbt_zb).performClick();
        // The done button belongs to the preparer tab's layout, so the test waits until that tab
        // is shown.
        assertTrue(Host.await(() -> hub.findViewById(R.id.rbt_zb_yb) != null));
        hub.findViewById(R.id.rbt_zb_yb).performClick();
        // 京A10005 is a seed task at the manager stage, so it is listed under the preparer's done.
        ZhengbeiyuanDetailsActivity details = (ZhengbeiyuanDetailsActivity) Host.open(HostlingAtyTest.click(hub, R.id.lv_zhengbeiyuan, "京A10005", ZhengbeiyuanDetailsActivity.class));
        assertTrue(Host.await(() -> Host.texts(details).contains("LHGCR2650H8000005")));
        pickTwo(details, details.recyclerViewAgain, ZhengbeiyuanDetailsActivity.RESIZE_COMPLETE);
    }

    /**
     * 点 grid 的加图格、选“从相册选取”，把两张图当作选图器的结果（请求 188）交回 screen。
     * 解码线程做完（RESIZE_COMPLETE 已在主线程排队）而主线程还没推进时，图片格和路径都没变；推进主线程后多了这两张。
     */
    private static void pickTwo(Activity screen, RecyclerView grid, int resizeComplete) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Position 0 is the add tile, so binding it gives a view whose image opens the picture
        // chooser.
        RecyclerView.ViewHolder tile = grid.getAdapter().createViewHolder(grid, 0); // 界面的布局替身排不下图片格，就照适配器的样子做出加图格
        grid.getAdapter().bindViewHolder(tile, 0);
        tile.itemView.findViewById(R.id.preparer_add_item_iv).performClick();
        ContractTest.clickInDialog("从相册选取");
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // 188 is the request code that the picker result must come back with.
        assertEquals(188, picker.requestCode);
        File front = UploadImagesTest.image("front.png"), side = UploadImagesTest.image("side.png");
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri(null, Uri.fromFile(front)));
        // Both pictures travel as ClipData items, the way a multi-select gallery result carries
        // them.
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(side)));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // handler is a private field, reached by reflection so the test can see whether the
        // message is queued.
        Handler handler = ReflectionHelpers.getField(screen, "handler");
        long end = System.currentTimeMillis() + 20000;
        while (!handler.hasMessages(resizeComplete) && System.currentTimeMillis() < end) Thread.yield();
        assertTrue(handler.hasMessages(resizeComplete));
        // Still one tile, only the add tile, because the queued message has not run yet.
        assertEquals(1, grid.getAdapter().getItemCount());
        // The path list is still empty at this point; only the main-thread message fills it.
        assertEquals(Collections.emptyList(), ReflectionHelpers.getField(screen, "addPathList"));
        ShadowLooper.idleMainLooper();
        // Three tiles: the two pictures in front of the add tile, with their paths in picking
        // order.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(Arrays.asList(front.getPath(), side.getPath()), ReflectionHelpers.getField(screen, "addPathList"));
    }

    /** 在 from 打开的目录页里选分类、填项目和价格后保存，把目录页的结果交回 from。 */
    private static void catalogue(Activity from, String name, String price) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // 6 is the request code of the catalogue page; the result is later handed back with it.
        assertEquals(6, started.requestCode);
        AddCatalogueActivity page = Robolectric.buildActivity(AddCatalogueActivity.class, started.intent).setup().get();
        page.findViewById(R.id.btn_cata_details_save).performClick();
        // Saving before a category is chosen is refused, and the page stays open.
        assertEquals("请选择项目分类", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.et_cata_details_type).performClick();
        // Confirming the picker without scrolling takes its initially selected category.
        HostlingAtyTest.clickButton(ShadowDialog.getLatestDialog(), page.getString(R.string.pickerview_submit));
        ((EditText) page.findViewById(R.id.et_cata_details_name)).setText(name);
        ((EditText) page.findViewById(R.id.et_cata_details_price)).setText(price);
        page.findViewById(R.id.btn_cata_details_save).performClick();
        assertTrue(page.isFinishing());
        // The page's result code and intent are passed back to from, since the page was built
        // separately and not launched by it.
        shadowOf(from).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }
}
