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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** 每日消息：分享排行（日、周、月，点一行看各人的分享数）与发布统计（日、周、月）。 */
@RunWith(RobolectricTestRunner.class)
public class MessagShareTest {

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

    private static String cell(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void shareRankingAndPublishStatistics() {
        MessagShareActivity day = Robolectric.buildActivity(MessagShareActivity.class).setup().get();
        MessageShareFragment share = (MessageShareFragment) day.getSupportFragmentManager().findFragmentById(R.id.message_day_replace);
        assertTrue(Host.await(() -> share.shareList.getAdapter().getCount() == 7 && Host.texts(day).contains("分享达人：小李")));
        share.shareList.performItemClick(null, 0, 0);
        Intent detail = Host.awaitStarted(day, MessagShareDetailActivity.class);
        List<MessageDetailBean> sharers = (List<MessageDetailBean>) detail.getSerializableExtra("message_detail_list");
        assertEquals("小李", sharers.get(0).getName());
        assertEquals("2", sharers.get(0).getCount());
        MessagShareDetailActivity detailAty = (MessagShareDetailActivity) Host.open(detail);
        assertEquals(2, detailAty.detailRecyclerView.getAdapter().getItemCount());
        share.getView().findViewById(R.id.message_choose_week_rb).performClick();
        assertTrue(Host.await(() -> share.shareList.getAdapter().getCount() == 4));
        share.getView().findViewById(R.id.message_choose_month_rb).performClick();
        assertTrue(Host.await(() -> share.shareList.getAdapter().getCount() == 3));

        day.findViewById(R.id.rbt_message_day_statistics).performClick();
        Host.await(() -> day.getSupportFragmentManager().findFragmentById(R.id.message_day_replace) instanceof MessageStatisticsFragment);
        MessageStatisticsFragment stats = (MessageStatisticsFragment) day.getSupportFragmentManager().findFragmentById(R.id.message_day_replace);
        assertTrue(Host.await(() -> stats.statisticsList.getAdapter() != null && stats.statisticsList.getAdapter().getCount() == 7));
        assertEquals("2", cell(stats.statisticsList, 0, R.id.message_statistics_on_sell_car));
        assertEquals("3", cell(stats.statisticsList, 1, R.id.message_statistics_on_sell_car));
        stats.getView().findViewById(R.id.message_choose_week_rb).performClick();
        assertTrue(Host.await(() -> stats.statisticsList.getAdapter().getCount() == 4));
        assertNotEquals("0", cell(stats.statisticsList, 0, R.id.message_statistics_on_sell_car));
    }
}
