/*
 * Drives the operations step on seed task 7. The form loads the manager's prices, item list, VIN
 * and remarks from the server. The test checks that a list price below the floor is refused, and
 * that an emptied item amount blocks submission while the total still updates. A valid submission
 * moves the server task to done and starts IssueAty with the task id, the three prices and the
 * VIN. The done list then opens the stock-in details with the new list price.
 */
package com.calvitia.cardealer.activity.hostlingmanage.yyzy;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.hostlingmanage.HostlingAty;
import com.calvitia.cardealer.activity.hostlingmanage.HostlingAtyTest;
import com.calvitia.cardealer.activity.publish.IssueAty;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import de.greenrobot.event.EventBus;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 运营专员（整备管理 rk 页）：待办的车点开核对入库信息和价格，提交后任务办完，交给发布页上架；已办点开看入库的内容。 */
@RunWith(RobolectricTestRunner.class)
public class YunyingAddActivityTest {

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
    public void stockInHandsCarToListing() {
        HostlingAty hub = HostlingAtyTest.openHub();
        hub.findViewById(R.id.rbt_yy).performClick();
        // Opened through Host.open from the intent that the row click recorded.
        YunyingAddActivity add = (YunyingAddActivity) Host.open(HostlingAtyTest.click(hub, R.id.lv_yunying_did, "京A10007", YunyingAddActivity.class));
        EditText selfPrice = add.findViewById(R.id.tv_sell_car_price_yunying);
        // 12.8 is the list price set at the manager stage, loaded from the server.
        assertTrue(Host.await(() -> "12.8".equals(selfPrice.getText().toString())));
        assertTrue(Host.texts(add).containsAll(Arrays.asList("LHGCR2650H8000007", "已完成喷漆保养", "按市场价")));
        EventBus.getDefault().post(Constant.HOME_TC); // 首页重载时总线上的事件不是 VIN，VIN 框不变
        assertEquals("LHGCR2650H8000007", ((EditText) add.findViewById(R.id.et_vin_add)).getText().toString());
        selfPrice.setText("11");
        add.findViewById(R.id.btn_yunying_commit).performClick();
        // 11 is below the floor price 11.5, so the commit is refused locally.
        assertEquals("卖车标价不能低于卖车底价", ShadowToast.getTextOfLatestToast());
        selfPrice.setText("12.6");
        // 清空了金额的项目不能提交；改别的项目金额时合计照算
        ListView items = add.findViewById(R.id.lv_add_num);
        // Rows are laid out in the ListView, so child 0 is the first item's view and holds its
        // amount field.
        EditText first = items.getChildAt(0).findViewById(R.id.yunying_add_amount_et);
        first.setText("");
        ((EditText) items.getChildAt(1).findViewById(R.id.yunying_add_amount_et)).setText("500");
        // Runs queued main-thread work so the total recalculates. The emptied first amount counts
        // as nothing, leaving 500.00 from the second item.
        ShadowLooper.idleMainLooper();
        assertEquals("500.00", add.tvPriceSystem.getText().toString());
        add.findViewById(R.id.btn_yunying_commit).performClick();
        // The total can be computed with an empty amount, but submission refuses an empty or zero
        // item.
        assertEquals("整备项目金额不能为0或空", ShadowToast.getTextOfLatestToast());
        first.setText("800");
        add.findViewById(R.id.btn_yunying_commit).performClick();
        // Only after the server accepts the submission does the screen hand the car to IssueAty;
        // intentType 1 is the value this flow passes.
        Intent issue = HostlingAtyTest.started(add, IssueAty.class);
        assertEquals("1", issue.getStringExtra("intentType"));
        // The task id and prices travel as Strings; buyPrice 9.5 and overPrice 11.5 are the seed
        // values, and selfPrice is the edited 12.6.
        assertEquals("7", issue.getStringExtra("taskId"));
        assertEquals("12.6", issue.getStringExtra("selfPrice"));
        assertEquals("11.5", issue.getStringExtra("overPrice"));
        assertEquals("9.5", issue.getStringExtra("buyPrice"));
        assertEquals("LHGCR2650H8000007", issue.getStringExtra("vin_show"));

        // Index 6 is seed task 7, the car 京A10007.
        JsonObject task = server.data().getAsJsonArray("reconTasks").get(6).getAsJsonObject();
        assertEquals("done", task.get("stage").getAsString());
        assertEquals("12.6", task.getAsJsonObject("yyzy").get("selfprice").getAsString());
        // 已办点开看入库的内容
        hub.findViewById(R.id.rbt_yy_yb).performClick();
        YunyingDetailsActivity details = (YunyingDetailsActivity) Host.open(HostlingAtyTest.click(hub, R.id.lv_yunying_already, "京A10007", YunyingDetailsActivity.class));
        assertTrue(Host.await(() -> Host.texts(details).containsAll(Arrays.asList("LHGCR2650H8000007", "12.6"))));
    }
}
