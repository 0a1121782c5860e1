/*
 * Builds each partner web screen in turn with a logged-in session against a DealerServer, and
 * checks the URL it loads and the links it intercepts. A contract: link passed to
 * shouldOverrideUrlLoading must either start ChatActivity with the number as the account extra, or
 * show a failure toast when the server has no such account. The file chooser, the share report and
 * the shop URL fetched from the server are each checked on the screen that has them.
 */
package com.calvitia.cardealer.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.chart.ChatActivity;
import com.calvitia.cardealer.activity.home.haoche.MotorAty;
import com.calvitia.cardealer.activity.home.usedcar.UsedCarAty;
import com.calvitia.cardealer.activity.home.weidian.MyWdAty;
import com.calvitia.cardealer.activity.home.weidian.SellCarPriceAty;
import com.calvitia.cardealer.activity.home.wutong.UtonAty;
import com.calvitia.cardealer.activity.login.RegisterTest;
import com.calvitia.cardealer.activity.marketcenter.MarketCenterTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 好车、梧桐、品牌二手车行、微店卖车评估：页面地址带登录手机号，联系卖家链接打开聊天，未知的卖家被替身拒绝，车行页分享后上报。 */
@RunWith(RobolectricTestRunner.class)
public class PartnerPagesTest {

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

    private static WebView web(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void partnerPagesLinkToChat() {
        Activity motor = Robolectric.buildActivity(MotorAty.class).setup().get();
        WebView hc = web(motor, R.id.hc_web);
        // Only the prefix is compared because the URL ends with a date parameter whose value the
        // test does not fix.
        assertTrue(shadowOf(hc).getLastLoadedUrl().startsWith("https://m1.carmarket.example/inc/carmarket/index-vip.html?phoneNumber=" + Host.TEL + "&date="));
        shadowOf(hc).getWebViewClient().shouldOverrideUrlLoading(hc, "contract:13800000002");
        assertEquals("13800000002", Host.awaitStarted(motor, ChatActivity.class).getStringExtra("account"));

        Activity uton = Robolectric.buildActivity(UtonAty.class).setup().get();
        WebView wt = web(uton, R.id.wt_web);
        assertTrue(shadowOf(wt).getLastLoadedUrl().startsWith("https://m2.carmarket.example/inc/carmarket/index.html?phoneNumber=" + Host.TEL));
        // 网页选图时在相册里返回：网页拿到空结果，它的选图框下次还能用
        Uri[][] picked = {{}};
        // The one-slot array lets the lambda record the callback value. It starts as an empty
        // array, so finding null afterwards proves the callback ran and passed null.
        shadowOf(wt).getWebChromeClient().onShowFileChooser(wt, value -> picked[0] = value, null);
        RegisterTest.click(ShadowDialog.getLatestDialog(), uton.getString(R.string.choose_from_photo_album));
        // The gallery intent is answered with RESULT_CANCELED and no data, which is the case where
        // the user backs out of the album.
        shadowOf(uton).receiveResult(shadowOf(uton).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(picked[0]);

        Intent start = new Intent().putExtra("used_car_url", "http://m2.carmarket.example/inc/carmarket/brand.html").putExtra("used_car_title", "品牌车行");
        Activity used = Robolectric.buildActivity(UsedCarAty.class, start).setup().get();
        WebView uw = web(used, R.id.home_used_car_wv);
        // The URL is the used_car_url extra unchanged, and the used_car_title extra appears on the
        // screen.
        assertEquals("http://m2.carmarket.example/inc/carmarket/brand.html", shadowOf(uw).getLastLoadedUrl());
        assertTrue(Host.texts(used).contains("品牌车行"));
        // 替身里没有的卖家：提示失败，不打开聊天
        shadowOf(uw).getWebViewClient().shouldOverrideUrlLoading(uw, "contract:13000000009");
        assertTrue(Host.await(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast())));
        shadowOf(uw).getWebViewClient().shouldOverrideUrlLoading(uw, "contract:13800000002");
        assertEquals("13800000002", Host.awaitStarted(used, ChatActivity.class).getStringExtra("account"));
        // 分享车行页：链接带上本账号手机号，分享后上报次数
        used.findViewById(R.id.title_right_rl_1).performClick();
        Intent send = Host.share("微信好友");
        assertEquals("品牌二手车行", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared link is the page URL with the account phone added as the mobile query
        // parameter.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("brand.html?mobile=" + Host.TEL));
        // shareMoments reaching 7 means one share was reported on top of the 6 already in the seed
        // data.
        assertTrue(Host.await(() -> server.data().getAsJsonArray("shareMoments").size() == 7));

        Activity sellPrice = Robolectric.buildActivity(SellCarPriceAty.class).setup().get();
        assertTrue(Host.texts(sellPrice).contains("卖车评估"));

        // 微店：服务器给的本店微店页
        Activity shop = Robolectric.buildActivity(MyWdAty.class).setup().get();
        WebView sw = web(shop, R.id.Wd_web);
        // The shop URL comes from a server request, so the loaded URL is awaited. It must be the
        // shop path followed by the account phone.
        assertTrue(Host.await(() -> ("http://m.example/shop/" + Host.TEL).equals(shadowOf(sw).getLastLoadedUrl())));
    }
}
