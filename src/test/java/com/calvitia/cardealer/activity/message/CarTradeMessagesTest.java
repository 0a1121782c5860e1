/*
 * Exercises three message lists, sell-car info, sell-car price and car-source quotes, against
 * DealerServer data after a screen login. setUp saves an early last-fetch time for each list under
 * the account phone and grants the call permission. Tapping a row marks its message read in the
 * local greenDAO table and starts a detail screen whose WebView address ends with the item's id. A
 * tel: link in that page opens a confirm dialog whose dial button starts ACTION_CALL. A second
 * test checks that the stored unread count is lowered only once per message.
 */
package com.calvitia.cardealer.activity.message;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.activity.message.carSourcePrice.CarSourcePriceDownDetailActivity;
import com.calvitia.cardealer.activity.message.carSourcePrice.CarSourcePriceMessageActivity;
import com.calvitia.cardealer.activity.message.sellCarInfo.SellCarActivity;
import com.calvitia.cardealer.activity.message.sellCarInfo.SellCarPriceActivity;
import com.calvitia.cardealer.activity.message.sellCarInfo.SystemsSellCarDetailActivity;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.db.MessageSellCarModelDao;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 卖车信息、卖车报价、车源报价：消息进本地库，打开即已读，详情页地址带车或报价的 id，页里的电话链接经确认后拨打。 */
@RunWith(RobolectricTestRunner.class)
public class CarTradeMessagesTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
        Host.loginThroughScreen();
        // Each list keeps its own time keyed by Host.TEL, so all three are set for the account
        // that logged in.
        SharedPreferencesUtils.saveSellCarTime(RuntimeEnvironment.getApplication(), "2026-01-01 00:00:00", Host.TEL);
        SharedPreferencesUtils.saveSellPriceTime(RuntimeEnvironment.getApplication(), "2026-01-01 00:00:00", Host.TEL);
        SharedPreferencesUtils.saveCarSourcePriceTime(RuntimeEnvironment.getApplication(), "2026-01-01 00:00:00", Host.TEL);
        // Granted up front because the test expects the dial button to start an ACTION_CALL
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * All three detail screens use the sys_webview id, so one helper reads the last URL loaded by
     * any of them.
     */
    private static String page(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.sys_webview)).getLastLoadedUrl();
    }

    @Test
    public void sellCarPriceAndQuoteMessages() {
        SellCarActivity sellCar = Robolectric.buildActivity(SellCarActivity.class).setup().get();
        assertTrue(Host.await(() -> sellCar.listview_system.getAdapter().getCount() == 2));
        // Taps the message_dianji view inside row 0 of a freshly built row view, then idles the
        // main looper.
        SystemsAndHeadlinesTest.tapRow(sellCar.listview_system, 0, R.id.message_dianji);
        Intent detailIntent = Host.awaitStarted(sellCar, SystemsSellCarDetailActivity.class);
        assertEquals("702", detailIntent.getStringExtra("productId"));
        // unique() expects at most one stored row for this product id, and the row is already read
        // right after the tap, before the detail screen is opened.
        assertTrue(MyApp.getInstances().getDaoSession().getMessageSellCarModelDao().queryBuilder()
                .where(MessageSellCarModelDao.Properties.ProductId.eq("702")).unique().getIsRead());
        Activity detail = Host.open(detailIntent);
        assertTrue(page(detail).endsWith("/utonwGK/evaluationInfoPage.do?productId=702"));
        // 页里的电话链接：确认后拨打
        WebView web = detail.findViewById(R.id.sys_webview);
        // Calling the client directly simulates the page following a tel: link; true means the
        // WebView does not load it, and a dialog showing the number appears instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:13600000002"));
        assertTrue(Host.texts(detail).toString().contains("13600000002"));
        // Clicks each touchable TextView labelled with the dial text in the latest dialog's
        // window.
        for (View b : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) {
            if (b instanceof TextView && "拨打".equals(((TextView) b).getText().toString())) b.performClick();
        }
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13600000002", call.getDataString());

        SellCarPriceActivity sellPrice = Robolectric.buildActivity(SellCarPriceActivity.class).setup().get();
        assertTrue(Host.await(() -> sellPrice.listview_system.getAdapter().getCount() == 2));
        // The price list reuses the same detail class; row 1 maps to product 701 and a bargain
        // page rather than the evaluation page.
        SystemsAndHeadlinesTest.tapRow(sellPrice.listview_system, 1, R.id.message_dianji);
        Activity bargain = Host.open(Host.awaitStarted(sellPrice, SystemsSellCarDetailActivity.class));
        assertTrue(page(bargain).endsWith("/utonwGK/bargainInfoPage.do?productId=701"));

        CarSourcePriceMessageActivity quotes = Robolectric.buildActivity(CarSourcePriceMessageActivity.class).setup().get();
        assertTrue(Host.await(() -> quotes.listview_system.getAdapter().getCount() == 2));
        SystemsAndHeadlinesTest.tapRow(quotes.listview_system, 0, R.id.message_dianji);
        Activity quote = Host.open(Host.awaitStarted(quotes, CarSourcePriceDownDetailActivity.class));
        // Quote details use a different path and pass id instead of productId.
        assertTrue(page(quote).endsWith("/carsokQuote/carQuotePage.do?id=802"));
    }

    /** 再次打开已读的卖车信息：存的未读数不再减。 */
    @Test
    public void reopeningAReadSellCarMessageKeepsTheUnreadCount() {
        SellCarActivity sellCar = Robolectric.buildActivity(SellCarActivity.class).setup().get();
        assertTrue(Host.await(() -> sellCar.listview_system.getAdapter().getCount() == 2));
        // The count is set to 2 after the list has loaded; two taps on the same row must leave 1,
        // so only the first tap, which turns the message read, lowers it.
        SharedPreferencesUtils.saveMessageNum(RuntimeEnvironment.getApplication(), 2, Host.TEL);
        SystemsAndHeadlinesTest.tapRow(sellCar.listview_system, 0, R.id.message_dianji);
        SystemsAndHeadlinesTest.tapRow(sellCar.listview_system, 0, R.id.message_dianji);
        assertEquals(1, SharedPreferencesUtils.getMessageNum(RuntimeEnvironment.getApplication(), Host.TEL));
    }
}
