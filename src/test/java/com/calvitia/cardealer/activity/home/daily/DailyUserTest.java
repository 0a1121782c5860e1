/*
 * Exercises staff daily reports against the stub server, using two accounts. The main account
 * opens the report list through the React Native module and reads the newest report. It then likes
 * the report and removes the like, which changes dailyZans on the server, and opens the submission
 * overview. A sub-account logs in with a code and phone, writes today's report, and returns result
 * 111. The list is then refreshed by hand to show it.
 */
package com.calvitia.cardealer.activity.home.daily;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.daily.dailyUser.DailyUserActivity;
import com.calvitia.cardealer.activity.home.daily.dailyUser.DailyUserDetailActivity;
import com.calvitia.cardealer.activity.home.daily.other.DailyUserDescrActivity;
import com.calvitia.cardealer.activity.home.daily.dailyUser.dailySon.DailyUserSonActivity;
import com.calvitia.cardealer.activity.home.daily.dailyUser.dailySon.DailyUserSonAddActivity;
import com.calvitia.cardealer.activity.react.NativeScreenManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 员工日报：主账号（RN showStaffReportScreen）读一篇未读日报，点赞又取消，看谁报了；子账号写今天的日报，它随即出现在列表里。 */
@RunWith(RobolectricTestRunner.class)
public class DailyUserTest {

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
    public void mainReadsAndLikesAReport() {
        Activity main = Host.open(Host.loginThroughScreen());
        ((NativeScreenManager) Host.nativeModule("NativeScreenManager")).showStaffReportScreen();
        Activity list = Host.open(Host.awaitStarted(main, DailyUserActivity.class));
        ListView rows = list.findViewById(R.id.daily_user_recyclerview);
        // The seed gives two reports, and the count line must start with 今日已报 0 人.
        assertTrue(Host.await(() -> rows.getAdapter().getCount() == 2 && Host.texts(list).contains("李评估")
                && Host.texts(list).stream().anyMatch(t -> t.startsWith("今日已报 0 人"))));

        rows.performItemClick(rows.getChildAt(0), 0, 0); // 最新的一篇：李评估，未读
        Intent detailIntent = Host.awaitStarted(list, DailyUserDetailActivity.class);
        // Row 0 is report id 2; its isRead is already 1 on the server before the detail activity
        // is opened.
        assertEquals("2", detailIntent.getStringExtra("id"));
        JsonObject report = DealerServer.find(server.data().getAsJsonArray("dailyReports"), "id", "2");
        assertEquals(1, report.get("isRead").getAsInt());

        Activity detail = Host.open(detailIntent);
        assertTrue(Host.await(() -> Host.texts(detail).contains("评估车辆 2 台")));
        detail.findViewById(R.id.daily_user_detail_checked).performClick();
        assertTrue(Host.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonArray zans = server.data().getAsJsonArray("dailyZans");
        assertEquals(1, zans.size());
        // The like is recorded with phone 13900000002.
        assertEquals("13900000002", zans.get(0).getAsJsonObject().get("getfabulousPhone").getAsString());
        // The detail's result intent carries enable true.
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("enable", false));
        // 再点一次：赞取消了
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.daily_user_detail_checked).performClick();
        assertTrue(Host.await(() -> "已取消点赞".equals(ShadowToast.getTextOfLatestToast())));
        // zans was captured before the second tap and now reads 0, so the server removes the like
        // from the same array.
        assertEquals(0, zans.size());

        // 谁报了、谁没报
        list.findViewById(R.id.daliy_user_xiangqing_tv).performClick();
        Activity who = Host.open(Host.awaitStarted(list, DailyUserDescrActivity.class));
        assertTrue(Host.texts(who).contains("日报提交情况"));
    }

    @Test
    public void subWritesTodaysReport() {
        // The sub-account logs in with a code and phone; awaiting the started intent confirms the
        // login navigated on.
        Host.awaitStarted(Host.sonLogin("668899", "13900000002"));
        Activity mine = Robolectric.buildActivity(DailyUserSonActivity.class).setup().get();
        // The sub-account's own list already shows the seeded report text.
        assertTrue(Host.await(() -> Host.texts(mine).contains("评估车辆 2 台")));
        mine.findViewById(R.id.title_right_rl_1).performClick();
        Intent addIntent = Host.awaitStarted(mine, DailyUserSonAddActivity.class);
        Activity add = Host.open(addIntent);

        add.findViewById(R.id.daily_add_today_commit).performClick();
        // Read without waiting, so the empty-field check toasts synchronously.
        assertEquals("请填写今日完成工作", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper(); // ButterKnife 的点击防抖在主线程上复位
        ((EditText) add.findViewById(R.id.daily_add_today_do_ed)).setText("评估车辆 3 台");
        ((EditText) add.findViewById(R.id.daily_add_today_not_do_ed)).setText("无");
        ((EditText) add.findViewById(R.id.daily_add_today_need_do_ed)).setText("需要举升机");
        ((EditText) add.findViewById(R.id.daily_add_today_remark_ed)).setText("无");
        add.findViewById(R.id.daily_add_today_commit).performClick();
        assertTrue(Host.await(add::isFinishing));
        // Submitting ends with result 111 and a third report on the server.
        assertEquals(111, shadowOf(add).getResultCode());
        assertEquals(3, server.data().getAsJsonArray("dailyReports").size());

        // The same code is delivered to the list by hand; it then rereads and shows the new
        // report.
        shadowOf(mine).receiveResult(addIntent, 111, null);
        assertTrue(Host.await(() -> Host.texts(mine).contains("评估车辆 3 台")));
    }
}
