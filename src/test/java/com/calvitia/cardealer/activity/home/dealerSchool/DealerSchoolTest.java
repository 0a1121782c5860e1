/*
 * Walks through the dealer school screens in a single test: home, expert list and its sort popup,
 * an expert's column and article, the specials grid and a special, then the offline events list
 * and a sign-up. Each step waits for list counts or text, checks the extras passed to the next
 * screen, and opens that intent with Host.open. Server-side effects such as the article's page
 * view count and the event's signUps list are read through row().
 */
package com.calvitia.cardealer.activity.home.dealerSchool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 车商学院：大咖（排序）→ 专栏 → 文章页（读过记入替身）；专题；线下活动报名记入活动的报名名单。 */
@RunWith(RobolectricTestRunner.class)
public class DealerSchoolTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
        // Logged in during setUp, since every screen here is opened with a session.
        Host.loginThroughScreen();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Looks up one record by key and id in a named list under the server's "college" data.
     */
    private static JsonObject row(DealerServer server, String list, String key, String id) {
        return DealerServer.find(server.data().getAsJsonObject("college").getAsJsonArray(list), key, id);
    }

    @Test
    public void expertsColumnsSpecialsAndEvents() {
        DealerSchoolActivity home = Robolectric.buildActivity(DealerSchoolActivity.class).setup().get();
        assertTrue(Host.await(() -> home.starRecycler.getAdapter().getItemCount() == 11));
        // Position 10 is scrolled into view first so it has a bound holder that tapRow can hit.
        home.starRecycler.scrollToPosition(10);
        assertTrue(Host.await(() -> home.starRecycler.findViewHolderForAdapterPosition(10) != null));
        Host.tapRow(home.starRecycler, 10);
        DealerSchoolHigherupsActivity experts = (DealerSchoolHigherupsActivity) Host.open(Host.awaitStarted(home, DealerSchoolHigherupsActivity.class));
        assertTrue(Host.await(() -> experts.listView.getAdapter().getCount() == 10));
        // The first name is checked before sorting, so a different first name afterwards shows
        // that the sort took effect.
        assertEquals("张志远", ((TextView) experts.listView.getAdapter().getView(0, null, experts.listView).findViewById(R.id.dealer_school_highups_name)).getText().toString());
        // 按阅读最多排序
        experts.findViewById(R.id.higherups_ll_sort_right).performClick();
        RecyclerView sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_sort_pop);
        // The popup's RecyclerView is measured and laid out by hand so its rows get view holders;
        // without layout, findViewHolderForAdapterPosition(1) returns null.
        sorts.measure(0, 0);
        sorts.layout(0, 0, 480, 400);
        sorts.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(Host.await(() -> experts.listView.getAdapter().getCount() == 10 && "李明".equals(((TextView) experts.listView.getAdapter()
                .getView(0, null, experts.listView).findViewById(R.id.dealer_school_highups_name)).getText().toString())));

        experts.listView.performItemClick(null, 0, 0);
        Intent columnIntent = Host.awaitStarted(experts, HigherupsColumnActivity.class);
        assertEquals("2", columnIntent.getStringExtra("collegeMagnateId"));
        HigherupsColumnActivity column = (HigherupsColumnActivity) Host.open(columnIntent);
        assertTrue(Host.await(() -> column.listView.getAdapter().getCount() == 2 && Host.texts(column).contains("车商运营专家")));
        column.listView.performItemClick(null, 1, 0);
        Intent detail = Host.awaitStarted(column, HigherupsColumnDetailActivity.class);
        // The page view count reaches 91 on the server once the column's row is tapped, before the
        // article screen itself is opened.
        assertTrue(Host.await(() -> row(server, "magnateArticles", "collegeMagnateArticleId", "103").get("magnateArticlePageView").getAsInt() == 91));
        assertEquals(1, detail.getIntExtra("type", 0));
        HigherupsColumnDetailActivity page = (HigherupsColumnDetailActivity) Host.open(detail);
        WebView web = page.findViewById(R.id.home_web);
        // The article URL ends with the article path and acountId set to the logged-in phone.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/article/103.html?acountId=" + Host.TEL));
        assertTrue(Host.texts(page).contains("文章详情"));
        // onPageFinished is called by hand because the shadow WebView does not load the page.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        page.titleRightRl1.performClick();

        // 专题更多 → 专题详情
        home.findViewById(R.id.dealer_school_special_more).performClick();
        DealerSchoolSpecialMoreActivity specials = (DealerSchoolSpecialMoreActivity) Host.open(Host.awaitStarted(home, DealerSchoolSpecialMoreActivity.class));
        assertTrue(Host.await(() -> specials.gridView.getAdapter().getCount() == 5));
        specials.gridView.performItemClick(null, 0, 0);
        Intent specialIntent = Host.awaitStarted(specials, DealerSchoolSpecialActivity.class);
        assertEquals(1, specialIntent.getIntExtra("id", -1));
        DealerSchoolSpecialActivity special = (DealerSchoolSpecialActivity) Host.open(specialIntent);
        assertTrue(Host.await(() -> special.listView.getAdapter().getCount() == 3 && Host.texts(special).contains("收车技巧专题")));

        // 活动更多 → 报名中的活动 → 报名
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.dealer_school_outline_more).performClick();
        DealerOutLineActivelAllActivity events = (DealerOutLineActivelAllActivity) Host.open(Host.awaitStarted(home, DealerOutLineActivelAllActivity.class));
        assertTrue(Host.await(() -> events.listView.getAdapter().getCount() == 2));
        // Position 1 of the two events carries outline_id 1 and sign status 1.
        events.listView.performItemClick(null, 1, 0);
        Intent eventIntent = Host.awaitStarted(events, DealerOutLineActivelActivity.class);
        assertEquals(1, eventIntent.getIntExtra("outline_id", 0));
        assertEquals(1, eventIntent.getIntExtra("outline_sign_status", 0));
        DealerOutLineActivelActivity event = (DealerOutLineActivelActivity) Host.open(eventIntent);
        event.signTv.performClick();
        // An empty form is rejected with a toast before any request is made.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        event.nameEd.setText("王五");
        event.phoneEd.setText("13600000005");
        event.carNameEd.setText("示例二手车行");
        ShadowLooper.idleMainLooper();
        event.signTv.performClick();
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dealer_known_layout) != null));
        // The sign-up is stored in the event's signUps list on the server, found by mobile, with
        // the entered name.
        assertEquals("王五", DealerServer.find(row(server, "activities", "activityId", "1").getAsJsonArray("signUps"), "activityMobile", "13600000005")
                .get("activityUserName").getAsString());
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.dealer_known_layout).performClick();
        // Dismissing the notice finishes the event screen with result code 111.
        assertEquals(111, shadowOf(event).getResultCode());
        assertTrue(event.isFinishing());
    }
}
