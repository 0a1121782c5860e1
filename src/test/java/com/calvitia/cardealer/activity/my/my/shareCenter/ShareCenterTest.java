/*
 * Opens the promotion screen after login, compares its QR image with the register page URL
 * carrying the account's phone, then taps the promotion image and expects a non-empty stream at
 * the share target.
 */
package com.calvitia.cardealer.activity.my.my.shareCenter;

import android.app.Activity;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.marketcenter.MarketCenterTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** App 推广：我的页面没有宿主，像 Android 那样打开推广页；二维码是带本账号手机号的注册页，推广图可分享。 */
@RunWith(RobolectricTestRunner.class)
public class ShareCenterTest {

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
    public void qrCodeOfTheRegisterPage() {
        Host.loginThroughScreen();
        Activity share = Robolectric.buildActivity(ShareCenterAty.class).setup().get();
        // The expected value is the register page URL with Host.TEL as the mobile parameter.
        assertEquals("http://app.example/api/page/registerPage?mobile=" + Host.TEL, MarketCenterTest.qr(share.findViewById(R.id.iv_share_qr_code)));
        share.findViewById(R.id.iv_share_tg).performClick(); // 推广图经分享面板交给 Android 的分享
        // The stream handed to the 微信好友 target must hold data.
        assertTrue(Host.streamLength(Host.share("微信好友")) > 0);
    }
}
