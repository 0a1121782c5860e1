/*
 * Robolectric tests of request-layer behaviour, driven through the launcher and login screens
 * against the DealerServer. One test removes server data so the version check gets a failing
 * answer. Another points the request layer at an address where nothing listens. A third logs in
 * with ERP credentials and checks that the session was stored. Each test judges the result by what
 * the screen does next or by what is stored in SharedPreferences.
 */
package com.calvitia.cardealer.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.login.LoginAty;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 请求层的规则，经第一版的界面发请求：NoSuccess 方法把失败的回答也交给调用方（启动界面的版本检查），
 * 网络失败走 onError（登录按钮恢复可点），完整 URL 也发往服务器替身（车行融 ERP 登录）。
 * "0000" 才交给 onSuccess、失败时提示 retMsg 见 LoginAtyTest。
 */
@RunWith(RobolectricTestRunner.class)
public class NewNetToolTest {

    private DealerServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void noSuccessVariantHandsOnFailureAnswer() {
        // Removing the android entry makes the version check answer with a failure, which the
        // NoSuccess variant still passes to the launcher.
        server.data().getAsJsonObject("appVersions").remove("android");
        // Stores false under the current version name in the "Launcher" preferences before the
        // launcher starts.
        app.getSharedPreferences("Launcher", Context.MODE_PRIVATE).edit().putBoolean(Utils.getVersion(app), false).commit();
        Intent next = Host.awaitStarted(Host.launcher());
        assertEquals(LoginAty.class.getName(), next.getComponent().getClassName());
        // A null latest toast shows the failed answer was handled without a message and the
        // launcher went on to login.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transportFailureCallsOnError() {
        // Port 1 on loopback has no listener, so the connection fails at the transport level.
        NewNetTool.setServerOverride("http://127.0.0.1:1");
        Activity login = Robolectric.buildActivity(LoginAty.class).setup().get();
        Host.login(login, Host.TEL, Host.PASSWORD);
        // The login button becoming enabled again is the sign that onError ran.
        assertTrue(Host.await(() -> login.findViewById(R.id.login_login_tv).isEnabled()));
        assertEquals("网络请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void absoluteUrlGoesToTheServerStandIn() {
        Activity login = Robolectric.buildActivity(LoginAty.class).setup().get();
        Host.login(login, "88800000001", "erp123");
        // getCarloan turning true, with a non-empty token and the typed number, shows that the ERP
        // login answer was stored.
        assertTrue(Host.await(() -> SharedPreferencesUtils.getCarloan(app)));
        assertFalse(SharedPreferencesUtils.getToken(app).isEmpty());
        assertEquals("88800000001", SharedPreferencesUtils.getTel(app));
    }
}
