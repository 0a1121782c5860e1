/*
 * Checks sub-account login through Host.sonLogin against a fresh stub server, with KEY as the
 * main-account key. A key with an extra digit must produce the key-error toast, start nothing and
 * leave the saved token empty. A correct key routes by the sub-account's role: one number opens
 * ShowTaskListActivity with role ptxxry, the other opens MainActivity with role zjl, and each
 * login replaces the saved token. The last test shows that logging in keeps a car-source price
 * time already saved for that sub-account.
 */
package com.calvitia.cardealer.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.activity.carloan.ShowTaskListActivity;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 子账号登录：主账号密钥错误时提示并留下；信息人员进任务列表，总经理进主界面，并存下子账号的会话。 */
@RunWith(RobolectricTestRunner.class)
public class SonLoginTest {

    /**
     * Main-account key used for the seeded sub-accounts; appending a digit makes it wrong.
     */
    private static final String KEY = "668899";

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
    public void wrongKeyShowsMessageAndStays() {
        Activity son = Host.sonLogin(KEY + "0", "13900000001");
        assertTrue(Host.await(() -> "主账号密钥错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(son).getNextStartedActivity());
        // A failed login must leave the token as the empty string.
        assertEquals("", SharedPreferencesUtils.getToken(app));
    }

    @Test
    public void routesByRoleAndStoresSubSession() {
        Intent next = Host.awaitStarted(Host.sonLogin(KEY, "13900000003"));
        assertEquals(ShowTaskListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ptxxry", SharedPreferencesUtils.getSubCharacter(app));
        // Kept so that the second login can be shown to replace it with a different token.
        String financeToken = SharedPreferencesUtils.getToken(app);
        assertFalse(financeToken.isEmpty());

        next = Host.awaitStarted(Host.sonLogin(KEY, "13900000001"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("zjl", SharedPreferencesUtils.getSubCharacter(app));
        assertFalse(SharedPreferencesUtils.getToken(app).isEmpty());
        assertFalse(financeToken.equals(SharedPreferencesUtils.getToken(app)));
        assertEquals("13900000001", SharedPreferencesUtils.getTel(app));
        assertEquals("13900000001", SharedPreferencesUtils.getSonTel(app));
        // getTelVip keeps the main account's number Host.TEL while tel and sonTel hold the
        // sub-account's, and getMain reads false for a sub-account session.
        assertEquals(Host.TEL, SharedPreferencesUtils.getTelVip(app));
        assertFalse(SharedPreferencesUtils.getMain(app));
        assertFalse(SharedPreferencesUtils.getTime(app, "13900000001").isEmpty());
    }

    @Test
    public void keepsSubAccountsCarSourceTime() {
        // Saved before login; the login must not overwrite this per-number value.
        SharedPreferencesUtils.saveCarSourcePriceTime(app, "2024-01-02 10:00:00", "13900000001");
        Host.awaitStarted(Host.sonLogin(KEY, "13900000001"));
        assertEquals("2024-01-02 10:00:00", SharedPreferencesUtils.getCarSourcePriceTime(app, "13900000001"));
    }
}
