/*
 * Opens MainActivity from a real login against a per-test stub server. It checks that HomeFragment
 * fills the replace container and loads the merchant name and the home group texts from the
 * server. It also checks that calling the NativeScreenManager module, as the JS side would, starts
 * the help centre screen.
 */
package com.calvitia.cardealer.activity;

import android.content.Intent;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.my.my.help.HelpCenterAty;
import com.calvitia.cardealer.activity.react.NativeScreenManager;
import com.calvitia.cardealer.fragment.HomeFragment;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 主界面：打开时显示首页，首页从服务器替身取回资料、专业版状态、权限和红点数后建好分组；JS 端调用的原生模块打开原生界面。 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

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
    public void opensWithHomeFragmentLoadedFromServer() {
        // Opening from the Intent that the login flow returned makes the main screen start with
        // the logged-in preferences in place.
        MainActivity main = (MainActivity) Host.open(Host.loginThroughScreen());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.replace) instanceof HomeFragment);
        assertTrue(Host.await(() -> Host.texts(main).contains("营销服务")));
        assertEquals("示例二手车行", SharedPreferencesUtils.getMerchantName());
        // The zhuanyeban_no_wanquan string is read from resources so the check follows whatever
        // text the app shows for that state.
        assertTrue(Host.texts(main).contains(main.getString(R.string.zhuanyeban_no_wanquan)));
    }

    @Test
    public void nativeModuleOpensItsScreen() {
        MainActivity main = (MainActivity) Host.open(Host.loginThroughScreen());
        NativeScreenManager screens = Host.nativeModule("NativeScreenManager");
        // Host.nativeModule gives the module instance, and the test calls it directly instead of
        // going through a JS bridge.
        screens.showHelpScreen();
        Intent next;
        // Started intents are drained one by one because MainActivity can start other screens
        // before the help screen; the loop stops at HelpCenterAty or when the queue is empty, in
        // which case next is null and the assertion fails.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !HelpCenterAty.class.getName().equals(next.getComponent().getClassName()));
        assertTrue(next != null);
    }
}
