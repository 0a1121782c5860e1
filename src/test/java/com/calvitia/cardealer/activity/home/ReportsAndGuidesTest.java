/*
 * Checks the web-based report screens and the guide screens with a logged-in session against a
 * DealerServer. setUp also routes requests for other hosts through the server with
 * Host.proxyOtherHostsTo and keeps the previous ProxySelector. tearDown puts that selector back
 * before stopping the server, so later tests do not keep the proxy. One test builds TableAty for
 * each report index. The other follows a sales help link, downloads a handbook PDF and opens the
 * emission query page.
 */
package com.calvitia.cardealer.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.manage.DetailManageActivity;
import com.calvitia.cardealer.activity.home.manage.ManagePdfShowActivity;
import com.calvitia.cardealer.activity.home.sales.salesAty;
import com.calvitia.cardealer.activity.querytool.QueryToolActivity;
import com.calvitia.cardealer.activity.querytool.QueryToolDetailActivity;
import com.calvitia.cardealer.activity.tip.TipDetailAty;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ProxySelector;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 网页报表（TableAty 1 到 8 各带上账号的 token）、销售流程页的链接、管理手册 PDF（从替身下载）、排放查询页。 */
@RunWith(RobolectricTestRunner.class)
public class ReportsAndGuidesTest {

    private DealerServer server;
    private ProxySelector proxies;

    @Before
    public void setUp() {
        server = Host.startServer();
        // The proxy is set up before login and before any screen opens, because the PDF download
        // below goes to a host other than the server's own.
        proxies = Host.proxyOtherHostsTo(server);
        Host.loginThroughScreen();
    }

    @After
    public void tearDown() {
        ProxySelector.setDefault(proxies);
        server.stop();
    }

    private static String loaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void reportPagesCarryTheSession() {
        String token = SharedPreferencesUtils.getToken(RuntimeEnvironment.getApplication());
        // pages is indexed from 0 while table_home runs from 1 to 8, so index i uses pages[i - 1].
        // For example, table_home 3 must load intentionReport.html.
        String[] pages = {"salesReport", "prospectiveCustomerReport", "intentionReport", "sourceReport", "followUpReport",
                "dealReport", "areaReport", "overdueReport"};
        for (int i = 1; i <= 8; i++) {
            TableAty table = Robolectric.buildActivity(TableAty.class, new Intent().putExtra("table_home", i)).setup().get();
            // endsWith is used, so the host part of each report URL is left unchecked and only the
            // path and token must match.
            assertTrue(loaded(table.webView).endsWith("/html/operatingReports/" + pages[i - 1] + ".html?token=" + token));
        }
    }

    @Test
    public void guidesAndTools() {
        // 销售流程页：页面里的帮助链接打开对应的说明
        Activity sales = Robolectric.buildActivity(salesAty.class).setup().get();
        WebView salesWeb = sales.findViewById(R.id.wv_sales);
        assertEquals("http://m2.carmarket.example/inc/carmarket/sales.html", loaded(salesWeb));
        assertTrue(shadowOf(salesWeb).getWebViewClient().shouldOverrideUrlLoading(salesWeb, "app://com.UTCar.Help.activeCustomer_flow1"));
        Intent tip = Host.awaitStarted(sales, TipDetailAty.class);
        assertEquals(6, tip.getIntExtra("tip_video", 0));

        // 管理手册：点第一本，下载替身供的 PDF
        Activity manage = Robolectric.buildActivity(DetailManageActivity.class).setup().get();
        RecyclerView books = manage.findViewById(R.id.detail_manage_recyclerview);
        // The handbook list fills from a server response, so the test waits for the first row's
        // view holder before tapping it.
        assertTrue(Host.await(() -> books.findViewHolderForAdapterPosition(0) != null));
        Host.tapRow(books, 0);
        Intent pdfIntent = Host.awaitStarted(manage, ManagePdfShowActivity.class);
        assertEquals("http://files.example/1%E7%AE%A1%E7%90%86%E6%B5%81%E7%A8%8B%E6%89%8B%E5%86%8C.pdf", pdfIntent.getStringExtra("pdf_name"));
        // The following assertion needs the files host to appear in Host.PROXIED, which shows the
        // download went through the proxy set up in setUp.
        Host.open(pdfIntent);
        // 下载经替身（Robolectric 没有 PdfRenderer 的本机库，画页到此为止）
        assertTrue(Host.await(() -> Host.PROXIED.contains("http://files.example/")));

        // 查询工具 → 排放标准页
        Activity tools = Robolectric.buildActivity(QueryToolActivity.class).setup().get();
        tools.findViewById(R.id.maintenance_records_layout).performClick();
        Activity detail = Host.open(Host.awaitStarted(tools, QueryToolDetailActivity.class));
        assertEquals("http://m2.dealer-tools.example/inc/carmarket/paifang.html", loaded(detail.findViewById(R.id.query_tool_web)));
    }
}
