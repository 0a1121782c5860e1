/*
 * Checks the daily-message share ranking and the publish statistics screens against a dealer
 * server that each test starts and stops. The test first changes server state through the same
 * request calls the stock and share screens use: it puts one car on shelf, records and marks one
 * sale, and counts one share. It then builds the activity and waits on the share fragment's list.
 * It opens the detail for the first row and switches the day, week and month buttons. Finally it
 * swaps in the statistics fragment and reads single cells. Data arrives asynchronously, so every
 * check on loaded content goes through Host.await polling.
 */
package com.calvitia.cardealer.activity.message.share;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.fragment.message.dayMessage.MessageShareFragment;
import com.calvitia.cardealer.fragment.message.dayMessage.MessageStatisticsFragment;
import com.calvitia.cardealer.model.message.messageDayShare.MessageDetailBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.DealerServer;

import static com.calvitia.cardealer.activity.home.daily.DailyYunyingTest.call;
import static com.calvitia.cardealer.activity.home.daily.DailyYunyingTest.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 每日消息：分享排行（日、周、月，点一行看各人的分享数，按上报的分享算）与发布统计（日、周、月，按库存车的上架、售出算）。 */
@RunWith(RobolectricTestRunner.class)
public class MessagShareTest {

    /**
     * Each test gets its own server instance: setUp creates it and tearDown stops it, so server
     * data changed by one test does not carry into the next.
     */
    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
        // Logging in comes after the server is up, so every test in this class starts from an
        // authenticated session.
        Host.loginThroughScreen();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a fresh row view from the adapter (null convertView) rather than reading laid-out
     * children, so any row index the adapter holds can be read even if the ListView never laid it
     * out. It throws if the id is missing or is not a TextView.
     */
    private static String cell(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void shareRankingAndPublishStatistics() {
        // 今天上架一台、售出一台、分享一次（像库存与分享界面那样经请求层）
        call("/onShelf.do", map("id", "5005"));
        // The sale details are recorded before /saled.do marks the same car sold, matching the
        // order in which the sale screens send them.
        call("/addsaledMessage.do", map("id", "5001", "saledPeople", Host.TEL, "saledPrice", "23", "saledType", "1", "businessIf", "1"));
        call("/saled.do", map("id", "5001"));
        call("/shareMomentCount.do", map("mobile", Host.TEL));
        // setup() runs create, start and resume, so the fragment is attached and its first load
        // has been requested before the checks below.
        MessagShareActivity day = Robolectric.buildActivity(MessagShareActivity.class).setup().get();
        MessageShareFragment share = (MessageShareFragment) day.getSupportFragmentManager().findFragmentById(R.id.message_day_replace);
        // Seven rows are expected for the day view. The await also needs the top-sharer text,
        // because the list and the header can fill at different times.
        assertTrue(Host.await(() -> share.shareList.getAdapter().getCount() == 7 && Host.texts(day).contains("分享达人：王老板")));
        // Position 0 goes to the list's item-click listener with no row view, which is enough to
        // start the detail screen for the first row.
        share.shareList.performItemClick(null, 0, 0);
        Intent detail = Host.awaitStarted(day, MessagShareDetailActivity.class);
        // The extra is a serialized list, so the cast is unchecked; the method-level suppression
        // covers it.
        List<MessageDetailBean> sharers = (List<MessageDetailBean>) detail.getSerializableExtra("message_detail_list");
        assertEquals("王老板", sharers.get(0).getName()); // 种子里今天的一次加上这一次，与李评估同为 2 次
        assertEquals("2", sharers.get(0).getCount());
        assertEquals("2", sharers.get(1).getCount());
        // The detail screen is opened from the captured intent, so its RecyclerView shows exactly
        // the two sharers passed in the extra.
        MessagShareDetailActivity detailAty = (MessagShareDetailActivity) Host.open(detail);
        assertEquals(2, detailAty.detailRecyclerView.getAdapter().getItemCount());
        share.getView().findViewById(R.id.message_choose_week_rb).performClick();
        // Switching to week reloads the list, and the expected row count drops from 7 to 4; month
        // then gives 3.
        assertTrue(Host.await(() -> share.shareList.getAdapter().getCount() == 4));
        share.getView().findViewById(R.id.message_choose_month_rb).performClick();
        assertTrue(Host.await(() -> share.shareList.getAdapter().getCount() == 3));

        day.findViewById(R.id.rbt_message_day_statistics).performClick();
        // The await result is not asserted here; if the fragment did not swap, the cast on the
        // next line fails instead.
        Host.await(() -> day.getSupportFragmentManager().findFragmentById(R.id.message_day_replace) instanceof MessageStatisticsFragment);
        MessageStatisticsFragment stats = (MessageStatisticsFragment) day.getSupportFragmentManager().findFragmentById(R.id.message_day_replace);
        // The statistics adapter can still be null until the first response arrives, so it is
        // checked before getCount to avoid a NullPointerException inside the poll.
        assertTrue(Host.await(() -> stats.statisticsList.getAdapter() != null && stats.statisticsList.getAdapter().getCount() == 7));
        // 今天：上架 1、售出 1，在售 2（卡罗拉和刚上架的宝马）；昨天在售的是奥迪和卡罗拉
        assertEquals("1", cell(stats.statisticsList, 0, R.id.message_statistics_on_sell_car));
        assertEquals("1", cell(stats.statisticsList, 0, R.id.message_statistics_have_sell_car));
        assertEquals("2", cell(stats.statisticsList, 0, R.id.message_statistics_save_car));
        // Row 1 is yesterday: nothing was put on shelf, but two cars were still in stock.
        assertEquals("0", cell(stats.statisticsList, 1, R.id.message_statistics_on_sell_car));
        assertEquals("2", cell(stats.statisticsList, 1, R.id.message_statistics_save_car));
        stats.getView().findViewById(R.id.message_choose_week_rb).performClick();
        assertTrue(Host.await(() -> stats.statisticsList.getAdapter().getCount() == 4));
        // In the week view, row 0 still counts today's one shelved car.
        assertEquals("1", cell(stats.statisticsList, 0, R.id.message_statistics_on_sell_car));
    }
}
