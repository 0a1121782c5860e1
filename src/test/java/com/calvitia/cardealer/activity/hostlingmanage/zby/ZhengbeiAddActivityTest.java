package com.calvitia.cardealer.activity.hostlingmanage.zby;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import de.greenrobot.event.EventBus;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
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
        assertTrue(Host.await(() -> Host.texts(add).contains("前保险杠有划痕")));
        EventBus.getDefault().post(Constant.HOME_TC); // 首页重载时总线上的事件不是 VIN，VIN 框不变
        assertEquals("LHGCR2650H8000003", ((EditText) add.findViewById(R.id.zby_add_vin_et)).getText().toString());
        add.findViewById(R.id.iv_zhengbei_add_catalogue).performClick();
        catalogue(add, "更换轮胎", "1200");
        ((EditText) add.findViewById(R.id.et_zhengbei_lastCarNum)).setText("京A20003");
        add.findViewById(R.id.btn_zhengbei_commit).performClick();
        assertTrue(Host.await(add::isFinishing));
        assertEquals(666, shadowOf(add).getResultCode());

        JsonObject task = server.data().getAsJsonArray("reconTasks").get(2).getAsJsonObject();
        assertEquals("manager", task.get("stage").getAsString());
        assertEquals("京A20003", task.get("lastCarNum").getAsString());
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
        assertEquals(1, task.getAsJsonObject("zby").get("againTimes").getAsInt());
        assertEquals("四轮定位", task.getAsJsonObject("zby").getAsJsonArray("mlist").get(0).getAsJsonObject().get("detail").getAsString());
        // 店长的待办里有了这辆车
        hub.findViewById(R.id.rbt_jl).performClick();
        assertTrue(Host.await(() -> HostlingAtyTest.row(hub, R.id.lv_manager, "京A10003") >= 0));
    }

    /** 在 from 打开的目录页里选分类、填项目和价格后保存，把目录页的结果交回 from。 */
    private static void catalogue(Activity from, String name, String price) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(6, started.requestCode);
        AddCatalogueActivity page = Robolectric.buildActivity(AddCatalogueActivity.class, started.intent).setup().get();
        page.findViewById(R.id.btn_cata_details_save).performClick();
        assertEquals("请选择项目分类", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.et_cata_details_type).performClick();
        HostlingAtyTest.clickButton(ShadowDialog.getLatestDialog(), page.getString(R.string.pickerview_submit));
        ((EditText) page.findViewById(R.id.et_cata_details_name)).setText(name);
        ((EditText) page.findViewById(R.id.et_cata_details_price)).setText(price);
        page.findViewById(R.id.btn_cata_details_save).performClick();
        assertTrue(page.isFinishing());
        shadowOf(from).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }
}
