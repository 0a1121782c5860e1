/*
 * Checks the to-do message screens against DealerServer data, with a screen login done in setUp
 * before each test. The first test confirms the list holds three entries, that tapping entries
 * starts the store or tenure-customer screen with the entry's id as an extra, and that the count
 * screen shows one item for each of the two categories. The second opens those started screens and
 * confirms the id reaches the address their WebView loads.
 */
package com.calvitia.cardealer.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.mendian.qianke.MendianAty;
import com.calvitia.cardealer.activity.home.tenureCustomer.TenureCustomerActivity;
import com.calvitia.cardealer.activity.message.backlog.BackLogActivity;
import com.calvitia.cardealer.activity.message.newBacklog.BackLogNewActivity;
import com.calvitia.cardealer.activity.message.newBacklog.BackLogNewDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 待办消息：按类型打开对应的任务界面；潜客与保有客户的待办数。 */
@RunWith(RobolectricTestRunner.class)
public class BackLogTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
        // The tests build the to-do screens directly, so the login state has to exist before any
        // of them is created.
        Host.loginThroughScreen();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void backlogOpensTaskScreens() {
        Activity backlog = Robolectric.buildActivity(BackLogActivity.class).setup().get();
        ListView rows = backlog.findViewById(R.id.listview_backlog);
        assertTrue(Host.await(() -> rows.getAdapter().getCount() == 3));
        assertTrue(Host.texts(backlog).contains("今天回访门店客户张先生"));
        // performItemClick takes a null view with position and id both 2; row 2 is the store task,
        // whose extra storeId must be 41.
        rows.performItemClick(null, 2, 2);
        Intent store = Host.awaitStarted(backlog, MendianAty.class);
        assertEquals(41, store.getIntExtra("storeId", 0));
        rows.performItemClick(null, 1, 1);
        // Row 1 starts a screen whose class is not checked here, carrying byId 52; the second test
        // shows it is TenureCustomerActivity.
        assertEquals(52, Host.awaitStarted(backlog).getIntExtra("byId", 0));

        Activity counts = Robolectric.buildActivity(BackLogNewActivity.class).setup().get();
        // Waiting on the first count covers the load, so the second count is read directly
        // afterwards.
        assertTrue(Host.await(() -> "1".equals(((android.widget.TextView) counts.findViewById(R.id.message_message_qianke_num)).getText().toString())));
        assertEquals("1", ((android.widget.TextView) counts.findViewById(R.id.message_message_baoyou_num)).getText().toString());
        assertTrue(Host.texts(Robolectric.buildActivity(BackLogNewDetailActivity.class).setup().get()).contains("系统消息"));
    }

    @Test
    public void backlogIdReachesThePageAddress() {
        Activity backlog = Robolectric.buildActivity(BackLogActivity.class).setup().get();
        ListView rows = backlog.findViewById(R.id.listview_backlog);
        assertTrue(Host.await(() -> rows.getAdapter().getCount() == 3));
        rows.performItemClick(null, 2, 2);
        Activity store = Host.open(Host.awaitStarted(backlog, MendianAty.class));
        assertTrue(shadowOf((WebView) store.findViewById(R.id.home_mendian_wv)).getLastLoadedUrl().contains("otherId=41"));
        rows.performItemClick(null, 1, 1);
        Activity tenure = Host.open(Host.awaitStarted(backlog, TenureCustomerActivity.class));
        // The tenure screen needs a main-looper idle before its WebView's last loaded address
        // holds the id, unlike the store screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf((WebView) tenure.findViewById(R.id.Wd_web)).getLastLoadedUrl().contains("otherId=52"));
    }
}
