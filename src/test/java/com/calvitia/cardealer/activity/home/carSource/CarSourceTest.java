/*
 * Drives the vehicle-source web screen, with the app's WebViewClient fed page-finished and link
 * events by hand. Each detail page URL that is reported makes the app query collection state. The
 * app then sets the title-bar collect text and icon, and a tap toggles the collection on the
 * server. Custom contract: and tel: links are intercepted to open chat or a call confirmation.
 * Server changes are read from carCollections under the logged-in phone.
 */
package com.calvitia.cardealer.activity.home.carSource;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.chart.ChatActivity;
import com.calvitia.cardealer.net.NewOkTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 车源中心（“我的收藏”的网页，由“我的”页以 url 启动）：车辆与车商详情页的收藏、取消收藏改变服务器上的收藏；contract: 链接进聊天；tel: 链接确认拨号。 */
@RunWith(RobolectricTestRunner.class)
public class CarSourceTest {

    /**
     * Base of the web pages; every simulated page URL is built from it, so detail-page matching
     * sees the expected path.
     */
    private static final String PAGES = "https://app.example/html/vehicleSourceCenter/";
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

    @Test
    public void collectAndContact() {
        String token = SharedPreferencesUtils.getToken(RuntimeEnvironment.getApplication());
        // The token from login goes into the query string, and the activity must load exactly this
        // URL.
        String url = NewOkTool.formatGetParameter(PAGES + "myCollection.html", Collections.singletonMap("token", token));
        Activity aty = Robolectric.buildActivity(CarSourceAty.class, new Intent().putExtra("url", url)).setup().get();
        WebView web = (WebView) aty.findViewById(R.id.home_web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The client the activity installed; calling it directly replaces a real page load.
        WebViewClient client = shadowOf(web).getWebViewClient();
        TextView collect = (TextView) aty.findViewById(R.id.title_right_tv_2);

        // 已收藏的车（种子）显示已收藏；点一下取消
        client.onPageFinished(web, PAGES + "carSourceDetail.html?carId=6002");
        assertTrue(Host.await(() -> "已收藏".equals(collect.getText().toString())));
        aty.findViewById(R.id.title_right_rl_2).performClick();
        assertTrue(Host.await(() -> "收藏".equals(collect.getText().toString())));
        // Only one collection entry remains after car 6002 is uncollected.
        assertEquals(1, collections().size());

        // 收藏另一辆车和一个车商
        View icon = aty.findViewById(R.id.title_right_iv_2);
        // Without hiding the icon first, the await below could pass on the previous page's visible
        // icon and 收藏 text, before car 6001's query has answered.
        icon.setVisibility(View.GONE);                       // 收藏状态查询回来时会把图标显示出来
        client.onPageFinished(web, PAGES + "carSourceDetail.html?carId=6001");
        assertTrue(Host.await(() -> icon.getVisibility() == View.VISIBLE && "收藏".equals(collect.getText().toString())));
        aty.findViewById(R.id.title_right_rl_2).performClick();
        assertTrue(Host.await(() -> "已收藏".equals(collect.getText().toString())));
        // The newly collected car is expected at index 1, after the remaining entry, so the server
        // must append.
        assertEquals("6001", collections().get(1).getAsJsonObject().get("id").getAsString());
        client.onPageFinished(web, PAGES + "shopDetail.html?accountId=1002");
        assertTrue(Host.await(() -> "已收藏".equals(collect.getText().toString())));

        // 联系车商：自己的号码提示，别人的进聊天
        assertTrue(client.shouldOverrideUrlLoading(web, "contract:" + Host.TEL));
        assertTrue(Host.await(() -> "这是您自己的门店".equals(ShadowToast.getTextOfLatestToast())));
        client.shouldOverrideUrlLoading(web, "contract:13800000002");
        // Any other number starts ChatActivity with that number as the account extra.
        Intent chat = Host.awaitStarted(aty);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13800000002", chat.getStringExtra("account"));

        // Granted before the tel: link so the app reaches its confirm-dialog branch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:13800000002"));
        assertTrue(Host.await(() -> Host.texts(aty).contains("确定拨打电话:13800000002吗?")));
    }

    /**
     * Returns the live server array, so sizes read after each tap reflect the latest changes.
     */
    private JsonArray collections() {
        return server.data().getAsJsonObject("carCollections").getAsJsonArray(Host.TEL);
    }
}
