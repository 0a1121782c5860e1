/*
 * Checks how the launcher screen chooses the next screen and when it shows an update dialog,
 * against a per-test stub server. The first-start flag lives in the "Launcher" preferences under
 * the app's version name, so notFirstStart writes it before launches that must skip the guide. A
 * higher server version shows a NormalAlertDialog with the server's description and holds routing.
 * A one-part version equal to the app's own lets routing go on.
 */
package com.calvitia.cardealer.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.activity.carloan.ShowTaskListActivity;
import com.calvitia.cardealer.activity.login.LoginAty;
import com.calvitia.cardealer.activity.welcome.guide.GuideActivity;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.NormalAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 启动界面：按首次启动、登录状态选下一个界面；服务器版本更高时弹更新对话框。 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** 本版本已经进入过（引导页看过）。 */
    private static void notFirstStart() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the next launched screen already sees false for this
        // version's key.
        app.getSharedPreferences("Launcher", Context.MODE_PRIVATE).edit().putBoolean(Utils.getVersion(app), false).commit();
    }

    private static String routeOf(Activity welcome) {
        // Null means the launcher started nothing, and the caller's assertEquals then fails
        // against the expected class name.
        Intent next = Host.awaitStarted(welcome);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void routesByFirstStartAndLogin() {
        // The steps build on each other: guide on a first start, login once the flag is set,
        // MainActivity after a login, and the task list after a sub-account login, each launched
        // fresh from the state the step before left.
        assertEquals(GuideActivity.class.getName(), routeOf(Host.launcher()));
        notFirstStart();
        assertEquals(LoginAty.class.getName(), routeOf(Host.launcher()));
        Host.loginThroughScreen();
        assertEquals(MainActivity.class.getName(), routeOf(Host.launcher()));
        // 金融业务员（信息人员）子账号：回到任务列表
        Host.awaitStarted(Host.sonLogin("668899", "13900000003"));
        // The sub-account login must start a screen before relaunching, so the stored login state
        // is in place when the launcher reads it.
        assertEquals(ShowTaskListActivity.class.getName(), routeOf(Host.launcher()));
    }

    @Test
    public void higherServerVersionShowsUpdateDialog() {
        // The android entry of appVersions is raised to "1.0.10", which the test expects to be
        // above the app's version, and its description must appear in the dialog.
        server.data().getAsJsonObject("appVersions").getAsJsonObject("android").addProperty("appVersion", "1.0.10");
        server.data().getAsJsonObject("appVersions").getAsJsonObject("android").addProperty("description", "修复若干问题");
        notFirstStart();
        Activity welcome = Host.launcher();
        assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof NormalAlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(Host.texts(welcome).contains("修复若干问题"));
        // Five seconds of main-looper time pass while the dialog shows, and the launcher must
        // still have started nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(welcome).peekNextStartedActivity());
    }

    @Test
    public void singlePartServerVersionEqualToOursRoutesOn() {
        // The version "1" has a single part; routing on to LoginAty shows that the comparison
        // treats it as equal, not higher.
        server.data().getAsJsonObject("appVersions").getAsJsonObject("android").addProperty("appVersion", "1");
        notFirstStart();
        assertEquals(LoginAty.class.getName(), routeOf(Host.launcher()));
    }
}
