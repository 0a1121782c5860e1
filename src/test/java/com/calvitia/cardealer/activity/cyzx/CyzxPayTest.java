/*
 * Drives the car-source web page from a logged-in session through to a pay order, against a
 * DealerServer started before the test and stopped after it. The page URL must carry the stored
 * token. A pay link passed to the WebViewClient's onLoadResource starts a pay screen whose intent
 * holds the order number and the fee, and that screen saves the order number in shared
 * preferences. Clicking the pay row must then leave an UNPAID order, under the logged-in phone, in
 * the server's cyzxOrders data.
 */
package com.calvitia.cardealer.activity.cyzx;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 车源（ORPHAN，系统直接启动）：页面以登录 token 打开车源列表；页面的付款链接进微信支付页，记下单号（WXPayEntryActivity 读它），点微信支付向服务器取预支付单后交给微信 SDK。 */
@RunWith(RobolectricTestRunner.class)
public class CyzxPayTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
        // Login runs before the test so that SharedPreferencesUtils already holds the token that
        // the page URL is built from.
        Host.loginThroughScreen();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void payLinkCreatesTheOrder() {
        Activity cyzx = Robolectric.buildActivity(CYZXActivity.class).setup().get();
        WebView web = (WebView) cyzx.findViewById(R.id.web_cyzx);
        String token = SharedPreferencesUtils.getToken(cyzx);
        assertEquals(server.baseUrl() + "/getCarList.do?token=" + token, shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // The link goes to onLoadResource rather than being loaded. Its orderNum value CY20240001
        // and totalFee value 9.90 are expected back as the keyorderNum and keytotalfee extras.
        client.onLoadResource(web, "https://app.example/html/carList/pay.html?pay&orderNum=CY20240001&totalFee=9.90&from=app");
        Intent intent = Host.awaitStarted(cyzx);
        assertEquals("CY20240001", intent.getStringExtra("keyorderNum"));
        assertEquals("9.90", intent.getStringExtra("keytotalfee"));

        Activity pay = Host.open(intent);
        assertEquals("CY20240001", SharedPreferencesUtils.getOrderNum(pay));
        // The price label must be the fee with the yuan sign in front, so 9.90 becomes ￥9.90.
        assertEquals("￥9.90", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        // Queued main-looper tasks run before and after the pay click, so nothing the screen
        // posted is left pending when the order is checked.
        ShadowLooper.idleMainLooper();
        pay.findViewById(R.id.rl_weChatPay).performClick();
        assertTrue(Host.await(() -> server.data().getAsJsonObject("cyzxOrders").has("CY20240001")));
        JsonObject order = server.data().getAsJsonObject("cyzxOrders").getAsJsonObject("CY20240001");
        assertEquals(Host.TEL, order.get("account").getAsString());
        assertEquals("UNPAID", order.get("status").getAsString());
        ShadowLooper.idleMainLooper();
    }
}
