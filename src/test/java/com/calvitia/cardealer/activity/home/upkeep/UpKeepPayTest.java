/*
 * Follows the maintenance-record payment path. A VIN scan result screen opens UpKeepAty, whose
 * WebView page is driven through its local_obj JavaScript interface and WebViewClient until it
 * starts ChooseWeChatActivity, and tapping pay creates an order on the stub. The JS
 * showWePayScreen entry opens the same chooser, and an empty amount is refused before any order
 * exists. orders() reads the stub's wxPayOrders for the logged-in account, which holds two orders
 * beforehand, so a third marks a new one.
 */
package com.calvitia.cardealer.activity.home.upkeep;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.activity.react.NativeScreenManager;
import com.calvitia.cardealer.activity.vin.ocr.ShowResultActivity;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 维保记录：扫描结果的维保块 → 维保页（账号手机号和车架号拼进地址）→ 页面的支付 → 微信支付页 → 统一下单，参数交给微信 SDK；JS 端的 showWePayScreen 打开同一支付页。 */
@RunWith(RobolectricTestRunner.class)
public class UpKeepPayTest {

    private static final String VIN = "LFV2A21K9E3123456";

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
    public void reportTilePaysThroughWeChat() {
        Host.loginThroughScreen();
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), ShowResultActivity.class);
        // The 车架号码: prefix lets the result screen extract the VIN from the recognition text.
        scanned.putStringArrayListExtra("recogResult", new ArrayList<>(Collections.singletonList("车架号码:" + VIN)));
        scanned.putStringArrayListExtra("savePath", new ArrayList<String>());
        ShowResultActivity show = (ShowResultActivity) Host.open(scanned);
        RecyclerView tiles = show.findViewById(R.id.vin_rv);
        // Adapter position 1 is the maintenance tile; clicking it starts UpKeepAty.
        tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vin_rv_item_ll).performClick();
        UpKeepAty upKeep = (UpKeepAty) Host.open(Host.awaitStarted(show));

        ShadowWebView page = shadowOf(upKeep.webView);
        // The page URL carries the account phone, then a date, and ends with the VIN.
        assertTrue(page.getLastLoadedUrl().startsWith("http://web.example/carToolsMaintainInfo?phoneNumber=" + Host.TEL + "&date="));
        assertTrue(page.getLastLoadedUrl().endsWith("&vin=" + VIN));
        UpKeepAty.InJavaScriptLocalobj js = (UpKeepAty.InJavaScriptLocalobj) page.getJavascriptInterface("local_obj");
        // The page hands over the product name and the price 29.9 before asking to pay.
        js.showSource("4S维保记录查询");
        js.showSource1("29.9");
        // Loading the weChatPay resource with an orderNum is what starts the chooser.
        page.getWebViewClient().onLoadResource(upKeep.webView, "http://web.example/weChatPay?orderNum=WB20240405001");
        Intent pay = shadowOf(upKeep).getNextStartedActivity();
        assertEquals(ChooseWeChatActivity.class.getName(), pay.getComponent().getClassName());

        ChooseWeChatActivity choose = (ChooseWeChatActivity) Host.open(pay);
        // The price is shown with a ￥ prefix, and the order number is kept in preferences.
        assertEquals("￥29.9", choose.tvPrice.getText().toString());
        assertEquals("WB20240405001", SharedPreferencesUtils.getOrderNum(choose));
        choose.relativeLayout.performClick();
        // Paying appends a third order at index 2 with the same number and fee, still NOTPAY
        // because nothing is paid.
        assertTrue(Host.await(() -> orders().size() == 3));
        JsonObject order = orders().get(2).getAsJsonObject();
        assertEquals("WB20240405001", order.get("orderNum").getAsString());
        assertEquals("29.9", order.get("totalfee").getAsString());
        assertEquals("NOTPAY", order.get("status").getAsString());
    }

    @Test
    public void jsPayScreenWithNoAmountIsRefused() {
        MainActivity main = (MainActivity) Host.open(Host.loginThroughScreen());
        NativeScreenManager screens = Host.nativeModule("NativeScreenManager");
        screens.showWePayScreen("WB20240405002", "", "4S维保记录查询");
        Intent pay;
        // Other activities started from main are skipped until the chooser intent comes up.
        do {
            pay = shadowOf(main).getNextStartedActivity();
        } while (!ChooseWeChatActivity.class.getName().equals(pay.getComponent().getClassName()));
        ChooseWeChatActivity choose = (ChooseWeChatActivity) Host.open(pay);
        choose.relativeLayout.performClick();
        // An empty amount is refused with a toast, and the order count stays at 2.
        assertTrue(Host.await(() -> "订单金额不能为空".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, orders().size());
    }

    private JsonArray orders() {
        return server.data().getAsJsonObject("wxPayOrders").getAsJsonArray(Host.TEL);
    }
}
