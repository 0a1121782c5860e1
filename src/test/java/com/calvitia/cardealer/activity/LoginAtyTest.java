/*
 * Logs in against a stub server that is started before and stopped after each test, and checks
 * three outcomes. A seed login stores the token, phone, flags and the two per-phone time values,
 * then opens MainActivity. A wrong password leaves the server's message as a toast and stays on a
 * screen that can retry. A second account opens MainActivity with the carloan flag set.
 */
package com.calvitia.cardealer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.activity.login.LoginAty;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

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
import static org.robolectric.Shadows.shadowOf;

/** 登录：成功时存下 token 等并进入主界面；密码错误时提示服务器的消息、留在登录界面，可再次登录。 */
@RunWith(RobolectricTestRunner.class)
public class LoginAtyTest {

    private DealerServer server;
    /**
     * Preferences are read through this application context, the same one the login screen writes
     * to.
     */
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
    public void loginStoresTokenAndOpensMain() {
        Intent next = Host.loginThroughScreen();
        // The component of the returned Intent decides the target screen; only its class name is
        // compared.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SharedPreferencesUtils.getToken(app).isEmpty());
        assertEquals(Host.TEL, SharedPreferencesUtils.getTel(app));
        assertTrue(SharedPreferencesUtils.getMain(app));
        // The two time values are keyed by phone, so they are read back with the same phone that
        // was used to log in.
        assertFalse(SharedPreferencesUtils.getTime(app, Host.TEL).isEmpty());
        assertFalse(SharedPreferencesUtils.getBackLogTime(app, Host.TEL).isEmpty());
    }

    @Test
    public void wrongPasswordShowsMessageAndStays() {
        Activity login = Robolectric.buildActivity(LoginAty.class).setup().get();
        // The password differs from the seed one, so the stub rejects it and its message becomes
        // the toast text asserted next.
        Host.login(login, Host.TEL, "abc124");
        assertTrue(Host.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A null next started activity together with a non-finishing screen shows that the failed
        // login navigated nowhere.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // The empty token shows that nothing from the failed attempt was stored, and the still
        // enabled login button shows that a second try is possible.
        assertEquals("", SharedPreferencesUtils.getToken(app));
        assertTrue(login.findViewById(com.calvitia.cardealer.R.id.login_login_tv).isEnabled());
    }

    @Test
    public void carloanLoginOpensMain() {
        Activity login = Robolectric.buildActivity(LoginAty.class).setup().get();
        // This login uses a different seeded phone and password, and it must set getCarloan as
        // well as a token.
        Host.login(login, "88800000001", "erp123");
        Intent next = Host.awaitStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SharedPreferencesUtils.getCarloan(app));
        assertFalse(SharedPreferencesUtils.getToken(app).isEmpty());
    }
}
