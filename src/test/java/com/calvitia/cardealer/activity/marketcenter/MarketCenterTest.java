/*
 * Exercises the marketing center, reached by logging in and then calling showMarkerCenterScreen on
 * the NativeScreenManager native module, against a fresh stub server. The tests check the latest
 * good-news item and its count, the loan quota page URL, the two poster share screens whose QR
 * codes are decoded with ZXing, the soft-article web page with its JavaScript bridge, and the
 * hub's poster strip. Shares are counted on the server in shareMsgs and shareMoments; expected
 * shareMoments sizes are 6 plus the shares made in the test.
 */
package com.calvitia.cardealer.activity.marketcenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.daily.DailyOtherActivity;
import com.calvitia.cardealer.activity.marketcenter.xibao.XiBaoShowDetailAty;
import com.calvitia.cardealer.activity.react.NativeScreenManager;
import com.calvitia.cardealer.model.xibao.XibaoShowBean;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 营销中心（RN showMarkerCenterScreen）：最新喜报与分享数、额度检测页的地址、热点海报与免费带看的二维码、软文页。 */
@RunWith(RobolectricTestRunner.class)
public class MarketCenterTest {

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
    public void hubShowsTheLatestGoodNewsAndOpensTheQuotaPage() {
        Activity center = openCenter();
        TextView count = center.findViewById(R.id.xibao_count_tv);
        // The hub counts as ready once a seeded text appears and the latest item's share count
        // reads 1.
        assertTrue(Host.await(() -> Host.texts(center).contains("今日新车源") && "1".equals(count.getText().toString())));
        center.findViewById(R.id.xibao_show_layout).performClick();
        // The latest item is passed on as the serialized XibaoShowBean extra xibao_model and must
        // carry id 2.
        assertEquals(2, ((XibaoShowBean) Host.awaitStarted(center, XiBaoShowDetailAty.class).getSerializableExtra("xibao_model")).getId());
        ShadowLooper.idleMainLooper();

        center.findViewById(R.id.dkhb_ll).performClick();
        Activity loan = Host.open(Host.awaitStarted(center, LoanMarketAty.class));
        WebView web = loan.findViewById(R.id.Wd_web);
        // The URL is loaded asynchronously, so the first loaded URL is awaited.
        assertTrue(Host.await(() -> shadowOf(web).getLastLoadedUrl() != null));
        // name carries a percent-encoded value, phoneNumber is Host.TEL and avatarUrl is empty.
        assertEquals("http://loan.example/html/marketing/quotaDetection.html?name=%E7%A4%BA%E4%BE%8B%E4%BA%8C%E6%89%8B%E8%BD%A6%E8%A1%8C&phoneNumber=" + Host.TEL + "&avatarUrl=",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void postersCarryTheirQrCodes() {
        Activity center = openCenter();
        center.findViewById(R.id.tuya_layout).performClick();
        Activity posters = Host.open(Host.awaitStarted(center, TuyaAty.class));
        RecyclerView rows = posters.findViewById(R.id.tuya_rv);
        assertTrue(Host.await(() -> Host.texts(posters).contains("春季购车节")));

        // The first poster row shares through TuyaShareAty.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tuya_item_share_ll).performClick();
        Activity share = Host.open(Host.awaitStarted(posters, TuyaShareAty.class));
        assertEquals("示例二手车行", ((TextView) share.findViewById(R.id.share_tuya_titlt_et)).getText().toString());
        // The QR code must hold the stub server's base URL, then /shop/, then the phone number.
        assertEquals(server.baseUrl() + "/shop/" + Host.TEL, qr(share.findViewById(R.id.share_tuya_code_iv)));
        assertPosterShared(share, 1);

        rows.scrollToPosition(1); // 海报图载入后一行可占满一屏
        // The second row is only bound after scrolling, so its view holder is awaited.
        assertTrue(Host.await(() -> rows.findViewHolderForAdapterPosition(1) != null));
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tuya_item_share_ll).performClick(); // 免费带看
        Activity look = Host.open(Host.awaitStarted(posters, TuyaLookShareAty.class));
        assertTrue(Host.texts(look).contains("联系人:示例二手车行"));
        assertEquals("http://share.example/html/marketing/freeLook.html?phoneNumber=" + Host.TEL, qr(look.findViewById(R.id.share_tuya_look_code_iv)));
        assertPosterShared(look, 2);
        // Opens today's daily report to see the poster shares counted there; two shares were made
        // above, one per poster.
        Activity report = Robolectric.buildActivity(DailyOtherActivity.class, new Intent().putExtra("daily_time", LocalDate.now().toString())).setup().get();
        RecyclerView other = report.findViewById(R.id.dialy_other_recyclerview); // 运营日报 → 其他，第五行是热点海报分享
        // Waits for the adapter to hold all five rows before scrolling to the last.
        assertTrue(Host.await(() -> other.getAdapter() != null && other.getAdapter().getItemCount() == 5));
        other.scrollToPosition(4);
        assertTrue(Host.await(() -> other.findViewHolderForAdapterPosition(4) != null
                && "2 次".equals(((TextView) other.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.daily_other_detail)).getText().toString())));
    }

    /** 点“分享”：画好的海报图经分享面板交给 Android 的分享；分享完上报（共 shares 次）。 */
    private void assertPosterShared(Activity poster, int shares) {
        // Flushes pending main-thread work so the poster is in place before the share tap.
        ShadowLooper.idleMainLooper();
        poster.findViewById(R.id.share_tuya_iv).performClick();
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // Host.share picks the target in the share panel; a non-empty stream shows that a picture
        // was attached.
        assertTrue(Host.streamLength(Host.share("微信朋友圈")) > 0);
        // Each share adds one entry to shareMsgs and one to shareMoments; with shareMoments
        // starting from 6, the second poster brings it to 8.
        assertTrue(Host.await(() -> server.data().getAsJsonArray("shareMsgs").size() == shares && server.data().getAsJsonArray("shareMoments").size() == 6 + shares));
    }

    @Test
    public void softArticlesPageAndItsBridge() {
        Activity center = openCenter();
        center.findViewById(R.id.sofr_text_layout).performClick();
        Intent intent = Host.awaitStarted(center, MarketCenterSoftTextActivity.class);
        MarketCenterSoftTextActivity soft = (MarketCenterSoftTextActivity) Host.open(intent);
        String url = shadowOf(soft.webView).getLastLoadedUrl();
        // The article list page must be loaded with a numeric data parameter; the URL itself is
        // the failure message.
        assertTrue(url, url.matches(".*/inc/carmarket/articleList.html\\?data=\\d+"));
        assertNotNull(shadowOf(soft.webView).getJavascriptInterface("local_obj"));
        // Fires page-finished by hand, so that the activity asks the page for its outline through
        // the bridge.
        shadowOf(soft.webView).getWebViewClient().onPageFinished(soft.webView, url);
        assertEquals("javascript:window.local_obj.showSource1(document.getElementById('outline').value);", shadowOf(soft.webView).getLastLoadedUrl());
        ((MarketCenterSoftTextActivity.InJavaScriptLocalobj) shadowOf(soft.webView).getJavascriptInterface("local_obj")).showSource("春季购车节");
        // The bridge has just supplied the title used as the share subject; the title bar button
        // opens the share panel.
        soft.findViewById(R.id.title_right_rl_1).performClick();
        Host.choose("取消"); // 关掉分享面板：不上报
        ShadowLooper.idleMainLooper();
        assertEquals(0, server.data().getAsJsonArray("shareMsgs").size());
        soft.findViewById(R.id.title_right_rl_1).performClick();
        Intent send = Host.share("微信好友");
        assertEquals("春季购车节", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the title, a newline, then the page URL with &mobile= and the phone
        // number appended.
        assertEquals("春季购车节\n" + url + "&mobile=" + Host.TEL, send.getStringExtra(Intent.EXTRA_TEXT));
        // One share: shareMsgs holds 1 and shareMoments 6 + 1 = 7.
        assertTrue(Host.await(() -> server.data().getAsJsonArray("shareMsgs").size() == 1 && server.data().getAsJsonArray("shareMoments").size() == 7));
        assertEquals("ArticalShare", server.data().getAsJsonArray("shareMsgs").get(0).getAsJsonObject().get("shareType").getAsString());
    }

    /**
     * Every test starts here: log in, open MainActivity, ask the native module for the center,
     * then open the activity it started.
     */
    private static Activity openCenter() {
        Activity main = Host.open(Host.loginThroughScreen());
        ((NativeScreenManager) Host.nativeModule("NativeScreenManager")).showMarkerCenterScreen();
        return Host.open(Host.awaitStarted(main, MarketCenterActivity.class));
    }

    /** 读出 ImageView 上二维码的内容。 */
    public static String qr(ImageView view) {
        // Requires the view to hold a BitmapDrawable; any other drawable fails with a
        // ClassCastException.
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Pixels are copied row by row with the width as stride, the layout RGBLuminanceSource
        // reads.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        } catch (com.google.zxing.NotFoundException e) {
            // A code that cannot be found fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    @Test
    public void hubPosterSharesItsPictureAddress() {
        // 首页的海报条：种子海报的图与库存车的图一样是完整地址，分享页从它渲染、分享
        Activity center = openCenter();
        RecyclerView strip = center.findViewById(R.id.hot_poster_rv);
        // The strip is ready once it holds three posters and its first row is bound.
        assertTrue(Host.await(() -> strip.getAdapter().getItemCount() == 3 && strip.findViewHolderForAdapterPosition(0) != null));
        Host.tapRow(strip, 0);
        // The first poster's picture is passed as a full address on the stub server.
        assertEquals(server.baseUrl() + "/pics/poster-1.jpg", Host.awaitStarted(center, TuyaShareAty.class).getStringExtra("tuya_pic_url"));
    }
}
