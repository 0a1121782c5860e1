/*
 * Tests the chat entry points against a stub server, logging in through the screens before each
 * test. A contract: link in the car-source WebView either opens the chat screen for that number
 * or, for the user's own number, shows a toast. The conversation list is checked for its empty
 * state.
 */
package com.calvitia.cardealer.activity.chart;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.carSource.CarSourceAty;
import com.calvitia.cardealer.activity.message.conversation.ConversationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 聊天：车源页的联系卖家链接取对方昵称后打开聊天页（聊天服务替身不可用）；会话列表为空。 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private DealerServer server;

    @Before
    public void setUp() {
        // Each test gets a fresh stub server and a logged-in session before any screen is built.
        server = Host.startServer();
        Host.loginThroughScreen();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void contactSellerOpensChat() {
        CarSourceAty source = Robolectric.buildActivity(CarSourceAty.class,
                new Intent().putExtra("url", "https://app.example/html/vehicleSourceCenter/myCollection.html")).setup().get();
        WebView web = source.webView;
        // Calls the WebView client directly with a contract: URL. It must report the URL as
        // handled, and the text after the colon becomes the chat account.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "contract:13800000002"));
        Intent chat = Host.awaitStarted(source, ChatActivity.class);
        assertEquals("13800000002", chat.getStringExtra("account"));
        Activity chatAty = Host.open(chat);
        // The title shows the seller's nickname fetched from the stub, not the raw number.
        assertEquals("新车行", ((ChatActivity) chatAty).titleTv.getText().toString());
        assertTrue(Host.texts(chatAty).contains("聊天服务不可用"));

        // 自己的门店不能聊天
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "contract:" + Host.TEL);
        String own = RuntimeEnvironment.getApplication().getString(R.string.my_store_tip);
        assertTrue(Host.await(() -> own.equals(ShadowToast.getTextOfLatestToast())));

        Activity conversations = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        assertTrue(Host.texts(conversations).contains("暂无会话"));
    }
}
