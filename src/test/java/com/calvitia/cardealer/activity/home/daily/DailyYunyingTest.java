/*
 * Runs the daily operations report end to end under Robolectric against a fresh test server for
 * each test. Each test logs in, opens the report through the NativeScreenManager native module,
 * then waits with Host.await until figures show in TextViews. pick changes the report date,
 * openOther opens the "other" screen and waits for its rows, and call and map send writes through
 * the app's request layer. Likes are checked in the UI (toast, checked state after a rebind) and
 * in the server's dailyZans array. In yourOwnWorkShowsInTodaysReport, each write is confirmed
 * before the report opens.
 */
package com.calvitia.cardealer.activity.home.daily;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.daily.other.DailyOtherCarShareActivity;
import com.calvitia.cardealer.activity.home.daily.other.DailyOtherXibaoActivity;
import com.calvitia.cardealer.activity.marketcenter.xibao.XibaoFenxiangTongjiAty;
import com.calvitia.cardealer.activity.react.NativeScreenManager;
import com.calvitia.cardealer.model.BeanShareSuccessUp;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.function.IntSupplier;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 运营日报（RN showTodayReportScreen）：所选日期的收车、销售、整备、接待数由服务器从各业务区的状态算出，换一天数字就变；
 * 整备行可点赞；其他里看喜报及其分享统计。自己当天的售车、收车成交、整备、接待和分享都进当天的日报。
 */
@RunWith(RobolectricTestRunner.class)
public class DailyYunyingTest {

    /**
     * Started in setUp and stopped in tearDown, so each test begins from the seeded data; like
     * assertions read its data() directly.
     */
    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Casts the view to TextView, so an id that is missing or is not a TextView on that screen
     * fails with an exception rather than an assertion message.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void figuresByDate() {
        Activity main = Host.open(Host.loginThroughScreen());
        ((NativeScreenManager) Host.nativeModule("NativeScreenManager")).showTodayReportScreen();
        Activity daily = Host.open(Host.awaitStarted(main, DailyYunyingActivity.class));
        // Waiting for the first load to show "0" means a later change to "1" comes from the picked
        // date and not from the initial load.
        assertTrue(Host.await(() -> "0".equals(text(daily, R.id.daily_yunying_get_car_this_day_num))));

        // 16 日：种子里收车成交一台（29.5 万），两台整备
        pick(daily, "2026-12-16", R.id.daily_yunying_get_car_this_day_num, "1");
        // These reads do not wait; they expect the picked day's other figures to be in place once
        // the awaited figure is.
        assertEquals("29.5", text(daily, R.id.daily_yunying_get_car_this_day_acq_amount));
        assertEquals("0", text(daily, R.id.daily_yunying_reception_count_today_num));
        assertEquals("2", text(daily, R.id.daily_yunying_zb_this_day_num));

        // 1 日：到店的潜客陈先生
        pick(daily, "2026-12-01", R.id.daily_yunying_reception_count_today_num, "1");
        assertEquals("0", text(daily, R.id.daily_yunying_get_car_this_day_num));

        // 回到 16 日，点赞一条整备
        pick(daily, "2026-12-16", R.id.daily_yunying_zb_this_day_num, "2");
        daily.findViewById(R.id.dialy_yunying_zhengbei).performClick();
        Activity zb = Host.open(Host.awaitStarted(daily, DailyYunyingZhengbeiActivity.class));
        RecyclerView zbRows = zb.findViewById(R.id.daily_yunying_zb_recyclerview);
        // Waits for both the count and a bound holder at position 0, because the adapter can
        // report two items before layout has created the row.
        assertTrue(Host.await(() -> zbRows.getAdapter().getItemCount() == 2 && zbRows.findViewHolderForAdapterPosition(0) != null));
        zbRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.daily_yunying_zb_checked).performClick();
        assertTrue(Host.await(() -> zb.getString(R.string.daily_zan_success).equals(ShadowToast.getTextOfLatestToast())));
        // The like is verified on the server: the first dailyZans entry carries carId "5" and
        // departmentType "TaskZB".
        JsonObject zan = server.data().getAsJsonArray("dailyZans").get(0).getAsJsonObject();
        assertEquals("5", zan.get("carId").getAsString());
        assertEquals("TaskZB", zan.get("departmentType").getAsString());
        // notifyItemChanged plus idling the main looper forces row 0 to rebind, so the checked
        // state must come from the adapter's data and not survive only in the old view.
        zbRows.getAdapter().notifyItemChanged(0);
        ShadowLooper.idleMainLooper();
        assertTrue("rebound row stays liked", ((CheckBox) zbRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.daily_yunying_zb_checked)).isChecked());

        // 喜报那天：其他 → 喜报，一行是种子里的喜报（配图、已分享 1 人、未分享 1 人），点开看它的分享统计
        pick(daily, "2024-03-01", R.id.daily_yunying_zb_this_day_num, "0");
        Activity other = openOther(daily).get();
        // Row 2 can be tapped directly because openOther has already waited for position 2 to have
        // a view holder.
        Host.tapRow(other.findViewById(R.id.dialy_other_recyclerview), 2);
        Activity news = Host.open(Host.awaitStarted(other, DailyOtherXibaoActivity.class));
        RecyclerView newsRows = news.findViewById(R.id.daily_other_car_share_recyclerview);
        // The null check keeps the lambda from throwing while the adapter is not yet set.
        assertTrue(Host.await(() -> newsRows.getAdapter() != null && newsRows.getAdapter().getItemCount() == 2 && newsRows.findViewHolderForAdapterPosition(0) != null));
        assertTrue(Host.texts(news).contains("示例二手车行今日售出奥迪 A4L 一台"));
        newsRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_daliy_other_xibao_ll).performClick();
        // 0 is the getIntExtra default, so reading 1 shows the row actually passed xibao_id.
        assertEquals(1, Host.awaitStarted(news, XibaoFenxiangTongjiAty.class).getIntExtra("xibao_id", 0));
    }

    @Test
    public void yourOwnWorkShowsInTodaysReport() {
        Activity main = Host.open(Host.loginThroughScreen());
        // The walk-in time and the share screen's daily_time are both compared against this value,
        // so they must come from the same clock.
        String today = LocalDate.now().toString();
        // 售出在售的奥迪（收车价 20 万）、收车记录 1 成交、一台整备、一位到店客户、一次车源分享
        call("/addsaledMessage.do", map("id", "5001", "saledPeople", "13900000001", "saledPrice", "25", "saledType", "1", "businessIf", "1"));
        call("/saled.do", map("id", "5001"));
        call("/AcquisitionCar/saveMsg.do", map("id", "1", "customerName", "吴先生", "mobile", "13500000041", "brand", "奥迪 A4L",
                "vin", "LFV2A28W0L3000301", "isDeal", "1", "closeingPrice", "17"));
        call("/zbyEditTask.do", map("tid", "3", "vin", "LHGCR2650H8000003", "zbMoney", "1500", "minfos", "[{\"detail\":\"换轮胎\",\"amount\":\"1500\"}]"));
        // An inTime on today's date puts the walk-in on today's report; the reception figure is
        // asserted as "1".
        call("/latent/updateLatentMsg.do", map("name", "韩先生", "mobile", "13700000019", "inTime", today + " 10:00:00"));
        call("/dailyReport/insertShareMsg.do", map("shareType", "CarShare", "sharer", Host.TEL));

        ((NativeScreenManager) Host.nativeModule("NativeScreenManager")).showTodayReportScreen();
        Activity daily = Host.open(Host.awaitStarted(main, DailyYunyingActivity.class));
        // Only the sale count is awaited; the remaining figures are read once it shows.
        assertTrue(Host.await(() -> "1".equals(text(daily, R.id.daily_yunying_sale_car_this_day_num))));
        assertEquals("5", text(daily, R.id.daily_yunying_sale_car_this_day_profit));
        assertEquals("1", text(daily, R.id.daily_yunying_get_car_this_day_num));
        // The amount "17" is the closeingPrice sent in the acquisition write above.
        assertEquals("17", text(daily, R.id.daily_yunying_get_car_this_day_acq_amount));
        assertEquals("1", text(daily, R.id.daily_yunying_zb_this_day_num));
        assertEquals("1", text(daily, R.id.daily_yunying_reception_count_today_num));

        // 赞今天售出的那台；行滚走再回来（重绑）仍是已赞，再点一次取消这个赞
        daily.findViewById(R.id.dialy_yunying_sail_car).performClick();
        Activity sale = Host.open(Host.awaitStarted(daily, DailyYunyingSaleActivity.class));
        RecyclerView saleRows = sale.findViewById(R.id.daily_yunying_sale_recyclerview);
        assertTrue(Host.await(() -> saleRows.getAdapter().getItemCount() == 1 && saleRows.findViewHolderForAdapterPosition(0) != null));
        saleRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.daily_sale_checked).performClick();
        assertTrue(Host.await(() -> sale.getString(R.string.daily_zan_success).equals(ShadowToast.getTextOfLatestToast())));
        // Rebinds row 0 as in figuresByDate; the like must survive the rebind.
        saleRows.getAdapter().notifyItemChanged(0);
        ShadowLooper.idleMainLooper();
        CheckBox saleCheck = saleRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.daily_sale_checked);
        assertTrue("rebound row stays liked", saleCheck.isChecked());
        saleCheck.performClick();
        // dailyZans dropping to zero shows the second tap removed the only like rather than adding
        // another.
        assertTrue("second tap removes the like", Host.await(() -> server.data().getAsJsonArray("dailyZans").size() == 0));

        // The controller is kept so this screen can later be driven through pause, stop and
        // destroy.
        ActivityController<DailyOtherActivity> otherScreen = openOther(daily);
        Activity other = otherScreen.get();
        Host.tapRow(other.findViewById(R.id.dialy_other_recyclerview), 1);
        Intent shareIntent = Host.awaitStarted(other, DailyOtherCarShareActivity.class);
        // The share screen receives the report's date as a string extra, compared against today's
        // ISO date.
        assertEquals(today, shareIntent.getStringExtra("daily_time"));
        Activity shares = Host.open(shareIntent);
        assertTrue(Host.await(() -> Host.texts(shares).contains("王老板") && Host.texts(shares).contains("已分享1次")));

        // 离开“其他”：它的刷新广播接收者随界面注销
        otherScreen.pause().stop().destroy();
        // Destroying the screen must unregister its refresh receiver; the application's receivers
        // for that action are checked for the screen's receiver field.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("com.calvitia.cardealder.update1"))
                .contains(otherScreen.get().receiver));
    }

    @Test
    public void subAccountLikesAndUnlikesAnAcquisition() {
        // 总经理子账号看运营日报：16 日收车成交一台，点赞后图标变为已赞，再点取消这个赞
        Activity main = Host.open(Host.awaitStarted(Host.sonLogin("668899", "13900000001")));
        ((NativeScreenManager) Host.nativeModule("NativeScreenManager")).showTodayReportScreen();
        Activity daily = Host.open(Host.awaitStarted(main, DailyYunyingActivity.class));
        assertTrue(Host.await(() -> "0".equals(text(daily, R.id.daily_yunying_get_car_this_day_num))));
        pick(daily, "2026-12-16", R.id.daily_yunying_get_car_this_day_num, "1");
        daily.findViewById(R.id.dialy_yunying_get_car).performClick();
        Activity acq = Host.open(Host.awaitStarted(daily, DailyYunyingGetCarActivity.class));
        RecyclerView rows = acq.findViewById(R.id.daily_yunying_get_car_recyclerview);
        // Returns 0 until row 0 exists, otherwise the resource id the icon drawable was created
        // from; waiting for check_normal_zan therefore waits for both binding and the unliked
        // state.
        IntSupplier icon = () -> rows.getAdapter().getItemCount() == 0 || rows.findViewHolderForAdapterPosition(0) == null ? 0
                : shadowOf(((ImageView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.daily_yunying_checked)).getDrawable()).getCreatedFromResId();
        assertTrue(Host.await(() -> icon.getAsInt() == R.mipmap.check_normal_zan));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.daily_yunying_checked).performClick();
        assertTrue(Host.await(() -> server.data().getAsJsonArray("dailyZans").size() == 1));
        JsonObject zan = server.data().getAsJsonArray("dailyZans").get(0).getAsJsonObject();
        // fabulousPhone is the phone passed to sonLogin, so the like is recorded under the
        // sub-account.
        assertEquals("13900000001", zan.get("fabulousPhone").getAsString());
        assertEquals("Acquisition", zan.get("departmentType").getAsString());
        assertTrue("liked icon", Host.await(() -> icon.getAsInt() == R.mipmap.check_select_zan));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.daily_yunying_checked).performClick();
        // A second tap on the same row removes the like; the count returns to zero and the icon to
        // check_normal_zan.
        assertTrue("second tap removes the like", Host.await(() -> server.data().getAsJsonArray("dailyZans").size() == 0));
        assertTrue(Host.await(() -> icon.getAsInt() == R.mipmap.check_normal_zan));
    }

    /** 选一天，等 id 那个数字变成 value。 */
    private static void pick(Activity daily, String date, int id, String value) {
        daily.findViewById(R.id.daily_yunying_car_shop_time).performClick();
        Host.pickDate(date);
        assertTrue(Host.await(() -> value.equals(text(daily, id))));
    }

    /** 点“其他”，打开它并等它的五行（日检、车源分享、喜报、软文、海报）出来。 */
    private static ActivityController<DailyOtherActivity> openOther(Activity daily) {
        daily.findViewById(R.id.dialy_yunying_other).performClick();
        ActivityController<DailyOtherActivity> other = Robolectric.buildActivity(DailyOtherActivity.class, Host.awaitStarted(daily, DailyOtherActivity.class)).setup();
        RecyclerView rows = other.get().findViewById(R.id.dialy_other_recyclerview);
        assertTrue(Host.await(() -> rows.getAdapter().getItemCount() == 5 && rows.findViewHolderForAdapterPosition(2) != null));
        return other;
    }

    /** 键值成对的请求参数。 */
    public static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** 像 app 那样经它的请求层发一个请求（别的界面做的写，或 app 在分享后的上报），等到成功的回答。 */
    public static void call(String path, Map<String, String> params) {
        boolean[] ok = new boolean[1];
        NewNetTool.getInstance().startRequest(RuntimeEnvironment.getApplication(), false, path, params, BeanShareSuccessUp.class, new NewCallBack<BeanShareSuccessUp>() {
            @Override
            public void onSuccess(BeanShareSuccessUp response) {
                ok[0] = true;
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        assertTrue(path, Host.await(() -> ok[0]));
    }
}
