package com.calvitia.cardealer.activity.home.daily;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.daily.other.DailyOtherCarShareActivity;
import com.calvitia.cardealer.activity.react.NativeScreenManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 运营日报（RN showTodayReportScreen）：所选日期的收车、销售、整备、接待数由服务器按经营记录算出，换一天数字就变；整备行可点赞；其他里看车源分享排行。 */
@RunWith(RobolectricTestRunner.class)
public class DailyYunyingTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void figuresByDate() {
        Activity main = Host.open(Host.loginThroughScreen());
        ((NativeScreenManager) Host.nativeModule("NativeScreenManager")).showTodayReportScreen();
        Activity daily = Host.open(Host.awaitStarted(main, DailyYunyingActivity.class));
        assertTrue(Host.await(() -> "0".equals(text(daily, R.id.daily_yunying_get_car_this_day_num))));

        daily.findViewById(R.id.daily_yunying_car_shop_time).performClick();
        Host.pickDate("2026-12-16");
        assertTrue(Host.await(() -> "2".equals(text(daily, R.id.daily_yunying_get_car_this_day_num))));
        assertEquals("15.3", text(daily, R.id.daily_yunying_get_car_this_day_acq_amount));
        assertEquals("1", text(daily, R.id.daily_yunying_sale_car_this_day_num));
        assertEquals("3", text(daily, R.id.daily_yunying_reception_count_today_num));
        assertEquals("2", text(daily, R.id.daily_yunying_zb_this_day_num));

        daily.findViewById(R.id.daily_yunying_car_shop_time).performClick();
        Host.pickDate("2026-12-15");
        assertTrue(Host.await(() -> "1".equals(text(daily, R.id.daily_yunying_get_car_this_day_num))));
        assertEquals("2", text(daily, R.id.daily_yunying_sale_car_this_day_num));
        assertEquals("0", text(daily, R.id.daily_yunying_reception_count_today_num));

        // 回到 16 日，点赞一条整备
        daily.findViewById(R.id.daily_yunying_car_shop_time).performClick();
        Host.pickDate("2026-12-16");
        assertTrue(Host.await(() -> "2".equals(text(daily, R.id.daily_yunying_zb_this_day_num))));
        daily.findViewById(R.id.dialy_yunying_zhengbei).performClick();
        Activity zb = Host.open(Host.awaitStarted(daily, DailyYunyingZhengbeiActivity.class));
        RecyclerView zbRows = zb.findViewById(R.id.daily_yunying_zb_recyclerview);
        assertTrue(Host.await(() -> zbRows.getAdapter().getItemCount() == 2 && zbRows.findViewHolderForAdapterPosition(0) != null));
        zbRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.daily_yunying_zb_checked).performClick();
        assertTrue(Host.await(() -> server.data().getAsJsonArray("dailyZans").size() == 1));
        JsonObject zan = server.data().getAsJsonArray("dailyZans").get(0).getAsJsonObject();
        assertEquals("9201", zan.get("carId").getAsString());
        assertEquals("TaskZB", zan.get("departmentType").getAsString());

        // 其他 → 车源分享排行
        daily.findViewById(R.id.dialy_yunying_other).performClick();
        Activity other = Host.open(Host.awaitStarted(daily, DailyOtherActivity.class));
        RecyclerView otherRows = other.findViewById(R.id.dialy_other_recyclerview);
        assertTrue(Host.await(() -> otherRows.getAdapter().getItemCount() == 5 && otherRows.findViewHolderForAdapterPosition(1) != null));
        Host.tapRow(otherRows, 1);
        Intent shareIntent = Host.awaitStarted(other, DailyOtherCarShareActivity.class);
        assertEquals("2026-12-16", shareIntent.getStringExtra("daily_time"));
        Activity shares = Host.open(shareIntent);
        assertTrue(Host.await(() -> Host.texts(shares).contains("张经理") && Host.texts(shares).contains("已分享2次")));
    }
}
