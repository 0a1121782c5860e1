/*
 * Walks the league screen and its sub-pages with a logged-in session against a DealerServer. The
 * main web view loads the new-friend list with the stored token, and two title badges follow the
 * server's data. Each title button starts LeagueMoreAty with a title and a URL that carries the
 * token. After every league message is marked read in the server data and the message page is
 * destroyed, only the message badge must hide.
 */
package com.calvitia.cardealer.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.chart.ChatActivity;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 联盟：三个网页的地址、好友申请和联盟消息的红点（随替身状态变）、联系链接打开聊天。 */
@RunWith(RobolectricTestRunner.class)
public class LeagueTest {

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
    public void leagueBadgesPagesAndChat() {
        String token = SharedPreferencesUtils.getToken(RuntimeEnvironment.getApplication());
        LeagueAty league = Robolectric.buildActivity(LeagueAty.class).setup().get();
        WebView web = league.findViewById(R.id.league_wv);
        assertEquals("https://dealer.example/api/ally/newFriendList.do?token=" + token, shadowOf(web).getLastLoadedUrl());
        View friendDot = league.findViewById(R.id.title_right_tv_1_dian), messageDot = league.findViewById(R.id.title_right_tv_2_dian);
        // Both dots must be visible at the start; without that, the later GONE check would prove
        // nothing.
        assertTrue(Host.await(() -> friendDot.getVisibility() == View.VISIBLE && messageDot.getVisibility() == View.VISIBLE));

        league.titleRightRl1.performClick();
        Intent add = Host.awaitStarted(league, LeagueMoreAty.class);
        assertEquals("添加联盟", add.getStringExtra("title"));
        assertEquals("https://dealer.example/api/ally/addNewFriendPage.do?token=" + token, add.getStringExtra("url"));

        league.titleRightRl2.performClick();
        Intent messages = Host.awaitStarted(league, LeagueMoreAty.class);
        assertEquals("https://dealer.example/api/ally/messageList.do?token=" + token, messages.getStringExtra("url"));
        // The message page is built from the captured intent through a controller, so it can later
        // be driven through pause, stop and destroy.
        ActivityController<LeagueMoreAty> more = Robolectric.buildActivity(LeagueMoreAty.class, messages).setup();
        // 消息页读过了联盟消息（网页在后台所做的）
        for (JsonElement m : server.data().getAsJsonObject("ally").getAsJsonObject(Host.TEL).getAsJsonArray("messages")) {
            m.getAsJsonObject().addProperty("isRead", true);
        }
        WebView moreWeb = more.get().findViewById(R.id.league_more_wv);
        // shouldOverrideUrlLoading must return true for a contract: link. That means the page does
        // not load the link, and a chat screen starts instead.
        assertTrue(shadowOf(moreWeb).getWebViewClient().shouldOverrideUrlLoading(moreWeb, "contract:13800000002"));
        Activity chat = Host.open(Host.awaitStarted(more.get(), ChatActivity.class));
        assertEquals("新车行", ((ChatActivity) chat).titleTv.getText().toString());
        // 关掉消息页，联盟页重新取红点
        more.pause().stop().destroy();
        // Only the message dot must clear, because only the messages were marked read; the friend
        // dot stays visible.
        assertTrue(Host.await(() -> messageDot.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, friendDot.getVisibility());
    }
}
