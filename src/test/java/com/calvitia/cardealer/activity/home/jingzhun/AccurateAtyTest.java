/*
 * Drives the accurate-valuation screen under Robolectric against a DealerServer that Host starts
 * before the test and stops after it. The test logs in and opens AccurateAty with a VIN, then
 * checks the URL its WebView loaded. It then calls the WebView client directly. A PDF link must be
 * intercepted and routed to ContractPdfShowActivity, and a finished result page must turn the
 * title-bar button into a share action whose completion the server records.
 */
package com.calvitia.cardealer.activity.home.jingzhun;

import android.content.Intent;
import android.webkit.WebView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.marketcenter.MarketCenterTest;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 精准估价：页面地址带上账号手机号和车架号，估价报告的 PDF 链接打开 PDF 页，结果页可分享并上报。 */
@RunWith(RobolectricTestRunner.class)
public class AccurateAtyTest {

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
    public void pageForTheVinAndItsPdf() {
        Host.loginThroughScreen();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccurateAty.class);
        // With these extras the loaded URL must carry the logged-in phone number, then a date
        // parameter whose value is not checked, and the VIN at the end.
        intent.putExtra("mode_type", 1);
        intent.putExtra("vin_show", "LFV2A21K9E3123456");
        AccurateAty accurate = (AccurateAty) Host.open(intent);
        String url = shadowOf(accurate.jzWeb).getLastLoadedUrl();
        assertTrue(url.startsWith("https://valuation.example/home?phoneNumber=" + Host.TEL + "&date="));
        assertTrue(url.endsWith("&VIN=LFV2A21K9E3123456"));
        while (shadowOf(accurate).getNextStartedActivity() != null) ;
        WebView web = accurate.jzWeb;
        // A true return means the client consumed the PDF link instead of letting the WebView load
        // it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://valuation.example/report/LFV2A21K9E3123456.pdf"));
        Intent pdf = shadowOf(accurate).getNextStartedActivity();
        assertEquals(ContractPdfShowActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("http://valuation.example/report/LFV2A21K9E3123456.pdf", pdf.getStringExtra("url_pdf"));

        // 估价结果页：标题栏的按钮改为分享，分享这一页后上报次数
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://valuation.example/result?VIN=LFV2A21K9E3123456");
        // The right title button is pressed only after onPageFinished, because a finished result
        // page is what switches it to sharing.
        accurate.findViewById(R.id.title_right_rl_1).performClick();
        // Host.share picks the named share target and returns the intent sent to it; the subject,
        // the page URL as text and a non-empty attached stream are then checked.
        Intent send = Host.share("微信朋友圈");
        assertEquals("博朗精准估价", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://valuation.example/result?VIN=LFV2A21K9E3123456", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(Host.streamLength(send) > 0);
        // Polled because the report is made off the click; the expected count comes from the
        // server's seeded data plus this share.
        assertTrue(Host.await(() -> server.data().getAsJsonArray("shareMoments").size() == 7));
    }
}
