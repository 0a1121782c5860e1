package com.calvitia.cardealer.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.carManager.CarManagerAty;
import com.calvitia.cardealer.customizeview.ThirdChooseActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 发车：在售车“编辑”改价后列表随之变化；“继续新增”进发车页，经品牌车系车型选择后发布新车，出现在在售列表；未填车架号、品牌时提示，车架号已在库存中时提示服务器的消息。 */
@RunWith(RobolectricTestRunner.class)
public class IssueTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
        Host.loginThroughScreen();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void editAndPublish() {
        CarManagerAty manager = Robolectric.buildActivity(CarManagerAty.class).setup().get();
        ListView selling = (ListView) manager.findViewById(R.id.car_selling_lv);
        assertTrue(Host.await(() -> selling.getAdapter() != null && selling.getAdapter().getCount() == 2));

        // 编辑在售的卡罗拉（5002）：带入原值，改价发布
        selling.getAdapter().getView(0, null, selling).findViewById(R.id.btn_car_manager_selling_gl).performClick();
        Activity control = Host.open(Host.awaitStarted(manager));
        control.findViewById(R.id.control_bj_img).performClick();
        Intent editIntent = Host.awaitStarted(control);
        assertEquals("5002", editIntent.getStringExtra("taskId"));
        Activity edit = Host.open(editIntent);
        assertEquals("7.60", text(edit, R.id.fb_price_et));
        assertEquals("1", text(edit, R.id.fb_sell_consignment));
        ((EditText) edit.findViewById(R.id.fb_price_et)).setText("6.90");
        tap(edit, R.id.btn_vin_publish);
        assertTrue(Host.await(() -> "6.90".equals(((TextView) selling.getAdapter().getView(0, null, selling)
                .findViewById(R.id.car_manager_selling_price)).getText().toString())));
        assertEquals(6, cars().size());

        // 新车：继续新增 → 发车
        Activity cont = Robolectric.buildActivity(ContinueAty.class).setup().get();
        cont.findViewById(R.id.btn_continue).performClick();
        Activity issue = Host.open(Host.awaitStarted(cont));
        tap(issue, R.id.btn_vin_publish);
        assertEquals("请输入车架号", ShadowToast.getTextOfLatestToast());
        ((EditText) issue.findViewById(R.id.fb_vin_et)).setText("lfv2a28k5l3000099");
        tap(issue, R.id.btn_vin_publish);
        assertEquals("请选择品牌车型", ShadowToast.getTextOfLatestToast());

        issue.findViewById(R.id.fb_brand_tv).performClick();
        Activity choose = Host.open(Host.awaitStarted(issue));
        assertTrue(choose instanceof ThirdChooseActivity);
        StickyListHeadersListView brands = (StickyListHeadersListView) choose.findViewById(R.id.lv_main);
        assertTrue(Host.await(() -> brands.getAdapter() != null));
        pick(brands.getAdapter().getView(0, null, brands.getWrappedList()), R.id.lv_inner);           // 奥迪
        assertTrue(Host.await(() -> choose.findViewById(R.id.fragment_one_lv) != null));
        pick(row(choose, R.id.fragment_one_lv), R.id.lv_chexi_second_view_inner);                       // A4L
        assertTrue(Host.await(() -> choose.findViewById(R.id.fragment_two_lv) != null));
        pick(row(choose, R.id.fragment_two_lv), R.id.lv_chexi_third_view_inner);                        // 2020款 40 TFSI
        assertTrue(Host.await(() -> text(issue, R.id.fb_brand_tv).equals("奥迪 A4L 2020款 40 TFSI 时尚动感型")));
        assertTrue(choose.isFinishing());

        ((EditText) issue.findViewById(R.id.fb_price_et)).setText("25");
        ((EditText) issue.findViewById(R.id.fb_vin_et)).setText("LFV2A28K5L3000001");                  // 在售的奥迪已用此车架号
        tap(issue, R.id.btn_vin_publish);
        assertTrue(Host.await(() -> "该车架号的车辆已在库存中".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) issue.findViewById(R.id.fb_vin_et)).setText("lfv2a28k5l3000099");
        tap(issue, R.id.btn_vin_publish);
        assertTrue(Host.await(() -> selling.getAdapter().getCount() == 3 && "在售(3)".equals(manager.rbtSelling.getText().toString())));
        JsonObject added = cars().get(6).getAsJsonObject();
        assertEquals("LFV2A28K5L3000099", added.get("vin").getAsString());
        assertEquals("25.00", added.get("price").getAsString());
    }

    private com.google.gson.JsonArray cars() {
        return server.data().getAsJsonObject("stock").getAsJsonArray(Host.TEL);
    }

    private static View row(Activity a, int listId) {
        ListView lv = (ListView) a.findViewById(listId);
        return lv.getAdapter().getView(0, null, lv);
    }

    /** 点行内列表的第一项（选择页的每一行里嵌着一个列表）。 */
    private static void pick(View row, int innerId) {
        ListView inner = (ListView) row.findViewById(innerId);
        inner.performItemClick(null, 0, 0);
    }

    private static void tap(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
