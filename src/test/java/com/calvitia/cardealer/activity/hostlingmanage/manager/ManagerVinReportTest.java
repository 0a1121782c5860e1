/*
 * Tests the VIN query page, opened directly with a VIN and a gujia_type, the same way the
 * maintenance and reconditioning screens open it. With type 1, a car that has a report opens the
 * report WebView on commit, and a PDF link in that page starts the PDF viewer. A car without a
 * report is sent to the maintenance query screen instead. With type 2, only the displayed
 * valuation message is checked. result() clears leftover started intents before each open, so each
 * later read sees only the new launch.
 */
package com.calvitia.cardealer.activity.hostlingmanage.manager;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;
import com.calvitia.cardealer.activity.home.upkeep.UpKeepAty;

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

/** 按车架号查维保报告和估价：有报告的车打开报告页，报告里的 PDF 链接打开 PDF 页；没有报告的车转去维保页查询；估价模式查估价结果。 */
@RunWith(RobolectricTestRunner.class)
public class ManagerVinReportTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
        // Logging in during setUp lets result() open the query page directly instead of going
        // through the hub.
        Host.loginThroughScreen();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void reportOpensOrSendsToTheQuery() {
        // Type 1 is the report mode; this VIN has a report on the server, so the page shows the
        // 'already queried' text.
        Activity has = result("LFV2A21K9E3123456", 1, "此车辆查询过维修保养记录");
        has.findViewById(R.id.manager_vin_commit_tv).performClick();
        Intent end = shadowOf(has).getNextStartedActivity();
        // The commit starts the end page with the report URL built from the VIN.
        assertEquals("http://report.example/maintain/report?vin=LFV2A21K9E3123456", end.getStringExtra("manager_vin_url"));
        WebView page = Host.open(end).findViewById(R.id.manager_vin_end_wv);
        // Opening that intent makes the end page load the same URL into its WebView.
        assertEquals("http://report.example/maintain/report?vin=LFV2A21K9E3123456", shadowOf(page).getLastLoadedUrl());
        // true means the WebView does not load the PDF link itself. The page starts the PDF screen
        // instead, which is read from the shared started-intent queue through has.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://report.example/maintain/LFV2A21K9E3123456.pdf"));
        Intent pdf = shadowOf(has).getNextStartedActivity();
        assertEquals(ContractPdfShowActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("http://report.example/maintain/LFV2A21K9E3123456.pdf", pdf.getStringExtra("url_pdf"));

        Activity none = result("LSVAM4187C2184847", 1, "您的车辆并未查询过维修保养记录");
        none.findViewById(R.id.manager_vin_commit_tv).performClick();
        // Without a report, the commit sends the VIN to UpKeepAty under vin_show.
        Intent query = shadowOf(none).getNextStartedActivity();
        assertEquals(UpKeepAty.class.getName(), query.getComponent().getClassName());
        assertEquals("LSVAM4187C2184847", query.getStringExtra("vin_show"));

        // In valuation mode (type 2), the page's only output checked here is its message; the same
        // VIN is reported as valued here but has no maintenance record under type 1.
        result("LSVAM4187C2184847", 2, "此车辆已经完成估价");
        result("LFV2A21K9E3123450", 2, "您的车辆并未进行估价");
    }

    /** 像维保、整备详情页那样带着车架号打开查询页，等它显示 text。 */
    private static Activity result(String vin, int gujiaType, String text) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManagerVinResultAty.class);
        intent.putExtra("manager_vin", vin);
        intent.putExtra("gujia_type", gujiaType);
        Activity activity = Host.open(intent);
        // Waits for the text because the page loads its answer from the server after opening.
        assertTrue(Host.await(() -> Host.texts(activity).contains(text)));
        return activity;
    }
}
