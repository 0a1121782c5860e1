/*
 * Checks system messages and market headlines against DealerServer data after a screen login, with
 * early last-fetch times saved so the server's messages are fetched. The system test confirms
 * messages land in the local table for the account and that opening one marks it read. It also
 * checks that batch mode refuses a delete with nothing selected, marks a selected row read, and
 * deletes every row once all are selected. The headline part opens a detail WebView with the
 * item's address. tapRow is shared with CarTradeMessagesTest, and cached reads this account's
 * stored rows newest first.
 */
package com.calvitia.cardealer.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.message.headline.HeadLineActivity;
import com.calvitia.cardealer.activity.message.system.SystemsMessageActivity;
import com.calvitia.cardealer.activity.message.system.SystemsMessageDetailActivity;
import com.calvitia.cardealer.activity.message.system.SystemsMessageTextDetailActivity;
import com.calvitia.cardealer.db.MessageSystemModel;
import com.calvitia.cardealer.db.MessageSystemModelDao;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 系统消息与市场头条：从替身取上次之后的消息存入本地库，打开即已读，批量标已读和删除。 */
@RunWith(RobolectricTestRunner.class)
public class SystemsAndHeadlinesTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
        Host.loginThroughScreen();
        // 本机上次取消息是在种子消息之前
        SharedPreferencesUtils.saveTime(RuntimeEnvironment.getApplication(), "2026-01-01 00:00:00", Host.TEL);
        SharedPreferencesUtils.saveHeadTime(RuntimeEnvironment.getApplication(), "2026-01-01 00:00:00", Host.TEL);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Package-private so other message tests reuse it; it clicks a child of a freshly built row
     * view, then idles so posted work runs before the caller asserts.
     */
    static void tapRow(ListView list, int position, int id) {
        list.getAdapter().getView(position, null, list).findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sorted by CreateTime descending, so index 0 is the newest message; the assertions rely on
     * list row 0 matching index 0 here.
     */
    private static List<MessageSystemModel> cached() {
        return MyApp.getInstances().getDaoSession().getMessageSystemModelDao().queryBuilder()
                .where(MessageSystemModelDao.Properties.Tel.eq(Host.TEL)).orderDesc(MessageSystemModelDao.Properties.CreateTime).list();
    }

    @Test
    public void systemMessagesAndHeadlines() {
        SystemsMessageActivity systems = Robolectric.buildActivity(SystemsMessageActivity.class).setup().get();
        assertTrue(Host.await(() -> systems.listview_system.getAdapter().getCount() == 2));
        assertEquals(2, cached().size());
        tapRow(systems.listview_system, 0, R.id.message_dianji);
        Intent text = Host.awaitStarted(systems, SystemsMessageTextDetailActivity.class);
        assertEquals("新功能上线", text.getStringExtra("title"));
        assertTrue(Host.texts(Host.open(text)).contains("新功能上线"));
        // Only the tapped message turns read; the other stays unread.
        assertTrue(cached().get(0).getIsRead());
        assertEquals(false, cached().get(1).getIsRead());

        // 批量：未选时删除被拒；选第二条标已读；再全选删除
        systems.titleRightRl1.performClick();
        ShadowLooper.idleMainLooper();
        systems.findViewById(R.id.delete_tanchuang_rl).performClick();
        assertEquals("请至少选择一条消息", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // In selection mode the row tap selects the row, and the read button then marks that row
        // read.
        tapRow(systems.listview_system, 1, R.id.message_dianji);
        systems.findViewById(R.id.yidu_tanchuang_rl).performClick();
        assertTrue(cached().get(1).getIsRead());
        ShadowLooper.idleMainLooper();
        // These two title clicks must come before the delete, which then empties the table, so
        // after them every row counts as selected.
        systems.titleRightRl1.performClick();
        ShadowLooper.idleMainLooper();
        systems.titleRightRl1.performClick();
        ShadowLooper.idleMainLooper();
        systems.findViewById(R.id.delete_tanchuang_rl).performClick();
        assertEquals(0, cached().size());
        // A new list screen built after the deletion finds no rows and shows the empty-state
        // image.
        assertEquals(View.VISIBLE, Robolectric.buildActivity(SystemsMessageActivity.class).setup().get().no_sys_image.getVisibility());

        HeadLineActivity headlines = Robolectric.buildActivity(HeadLineActivity.class).setup().get();
        ListView rows = headlines.findViewById(R.id.head_line_listview);
        assertTrue(Host.await(() -> rows.getAdapter().getCount() == 2));
        tapRow(rows, 0, R.id.message_dianji1);
        Activity page = Host.open(Host.awaitStarted(headlines, SystemsMessageDetailActivity.class));
        // The headline detail loads the item's own address instead of a page on the DealerServer.
        assertEquals("http://news.example/headline/3012.html", shadowOf(((SystemsMessageDetailActivity) page).sys_webView).getLastLoadedUrl());
        assertTrue(Host.texts(page).contains("年底收车指南"));
    }
}
