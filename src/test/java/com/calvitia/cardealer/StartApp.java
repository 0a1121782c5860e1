/*
 * Drives the app from its launcher screen to the main screen under Robolectric, against a stub
 * server that the finally block stops however the walk ends. Each pass prints the current screen's
 * class name, its texts and the latest toast, then acts on that screen. On the guide screen it
 * jumps the pager to the last page and clicks start. On the login screen it logs in with the Host
 * seed account. It then opens whatever that screen started, and stops at MainActivity, when
 * nothing was started, or after six screens.
 */
package com.calvitia.cardealer;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.activity.login.LoginAty;
import com.calvitia.cardealer.activity.welcome.guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

/**
 * 启动 app（不是测试：名字不合 surefire 的 *Test，只由 -Dtest=StartApp 运行）：服务器替身 + 清单里的启动界面，
 * 由 Robolectric 做宿主；打印经过的每个界面和它显示的文字，在登录界面用种子账号登录，到主界面为止。
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        DealerServer server = Host.startServer();
        System.out.println("服务器替身: " + server.baseUrl());
        try {
            Activity screen = Host.launcher();
            // Six passes bound the walk in case screens keep starting one another without reaching
            // MainActivity; a null screen means the previous one started nothing, which also ends
            // the loop.
            for (int step = 0; step < 6 && screen != null; step++) {
                if (screen instanceof MainActivity) {
                    final Activity main = screen;
                    // The main screen is awaited before printing so the printed texts already
                    // include the home data fetched from the stub server.
                    Host.await(() -> loaded(main));
                }
                print(screen);
                if (screen instanceof MainActivity) {
                    break;
                }
                if (screen instanceof GuideActivity) {
                    ViewPager pager = (ViewPager) screen.findViewById(R.id.guide_vp);
                    // The jump to the last page is made without smooth scrolling, because only the
                    // last page holds the start button looked up below.
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                    // Idling the main looper runs the work posted by the page change before the
                    // start button is looked up inside the pager.
                    ShadowLooper.idleMainLooper();
                    System.out.println("  翻到最后一页，点进入");
                    pager.findViewById(R.id.guide_start_tv).performClick();
                }
                if (screen instanceof LoginAty) {
                    System.out.println("  登录: " + Host.TEL + " / " + Host.PASSWORD);
                    Host.login(screen, Host.TEL, Host.PASSWORD);
                }
                // Host.awaitStarted gives the Intent this screen started, or null, and that ends
                // the walk at the loop test.
                Intent next = Host.awaitStarted(screen);
                screen = next == null ? null : Host.open(next);
            }
        } finally {
            server.stop();
        }
    }

    /** 首页的数据已从服务器替身取回（商户名由 /getUserInfo.do 存下，分组由权限链建好）。 */
    private static boolean loaded(Activity main) {
        // Both parts must hold: an empty stored merchant name counts as not loaded, even when the
        // group text already shows.
        return com.calvitia.cardealer.util.SharedPreferencesUtils.getMerchantName().length() > 0
                && Host.texts(main).contains("营销服务");
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : Host.texts(screen)) {
            System.out.println("  " + text);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  [提示] " + ShadowToast.getTextOfLatestToast());
            // Resetting after printing keeps the same toast from being printed again under the
            // next screen.
            ShadowToast.reset();
        }
    }
}
