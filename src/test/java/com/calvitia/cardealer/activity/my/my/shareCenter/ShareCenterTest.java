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

/** App 推广：我的页面没有宿主，像 Android 那样打开推广页；二维码是带本账号手机号的注册页。 */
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
        assertEquals("http://app.example/api/page/registerPage?mobile=" + Host.TEL, MarketCenterTest.qr(share.findViewById(R.id.iv_share_qr_code)));
    }
}
