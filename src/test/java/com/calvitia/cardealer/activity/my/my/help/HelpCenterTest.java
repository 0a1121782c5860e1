/*
 * Walks the help screens from the logged-in main screen. The native module's help call opens the
 * help centre, and an item there opens its rule page, which has an image and no video link. Module
 * rule pages are opened directly and link to a video page, and the POS help links to one too. Role
 * manuals load an image by role name, and an unknown role shows the empty layout; the user manual
 * is opened last. next skips any other intents started in between.
 */
package com.calvitia.cardealer.activity.my.my.help;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.activity.home.pos.PosHelpAty;
import com.calvitia.cardealer.activity.my.my.data.DataRoleBookAty;
import com.calvitia.cardealer.activity.my.my.userBook.MyUserBookAty;
import com.calvitia.cardealer.activity.react.NativeScreenManager;
import com.calvitia.cardealer.activity.tip.TipAty;
import com.calvitia.cardealer.activity.tip.TipDetailAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 帮助中心：RN 打开帮助中心 → 条目的规则图页（tip_video 300 起，无视频链接）；模块的规则页 → 视频页；POS 帮助 → 视频页；角色手册按角色载入图；用户手册。 */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {

    /**
     * A fresh server for each test, created in setUp and stopped in tearDown.
     */
    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** from 启动的下一个 cls 界面的 Intent（主界面启动时另有金融服务的界面，跳过它们）。 */
    private static Intent next(Activity from, Class<?> cls) {
        // Keeps taking started intents from the same activity until one targets cls. If
        // awaitStarted returns null, the loop stops and null is returned.
        Intent i;
        do {
            i = Host.awaitStarted(from);
        } while (i != null && !cls.getName().equals(i.getComponent().getClassName()));
        return i;
    }

    /**
     * Returns the last URL the given WebView was asked to load, as recorded by Robolectric's
     * WebView shadow.
     */
    private static String loaded(Activity screen, int webViewId) {
        return shadowOf((WebView) screen.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void helpCentreToRulePagesAndVideos() {
        // loginThroughScreen returns the intent for the main screen, which is then opened so the
        // native module call has a running activity.
        MainActivity main = (MainActivity) Host.open(Host.loginThroughScreen());
        ((NativeScreenManager) Host.nativeModule("NativeScreenManager")).showHelpScreen();
        // The intent started for the help centre is opened, skipping other screens that the main
        // activity starts.
        Activity help = Host.open(next(main, HelpCenterAty.class));
        help.findViewById(R.id.help_zbgl_sx_ll).performClick();
        Intent rule = next(help, TipDetailAty.class);
        // This help item passes 315. Values from 300 up give the image-only rule page checked
        // below.
        assertEquals(315, rule.getIntExtra("tip_video", 0));
        Activity page = Host.open(rule);
        assertTrue(Host.texts(page).contains(page.getString(R.string.help_center_detail)));
        // For this value the image shows and the video link stays hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.help_detail_iv).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tip_detail_intent_tv).getVisibility());

        // 模块的规则页（如收车 203）带视频链接
        Activity module = Host.open(new Intent(main, TipDetailAty.class).putExtra("tip_video", 203));
        // Value 203 selects the vehicle-buying rule text, and its video link is visible and
        // clicked.
        assertTrue(Host.texts(module).contains(module.getString(R.string.instructions_webview_get_car)));
        module.findViewById(R.id.tip_detail_intent_tv).performClick();
        Activity video = Host.open(next(module, TipAty.class));
        assertTrue(Host.texts(video).contains(video.getString(R.string.instructions_video_webview_get_car)));
        // The video page loads the configured video URL into its home_web WebView.
        assertEquals("https://v.qq.com/x/page/z0519ak46q8.html", loaded(video, R.id.home_web));

        Activity pos = Host.open(new Intent(main, PosHelpAty.class));
        // Work posted while the POS help screen opens is run before its button is clicked.
        ShadowLooper.idleMainLooper();
        pos.findViewById(R.id.pos_help_tv_tv).performClick();
        Intent posVideo = next(pos, TipAty.class);
        // POS help starts the video screen with tip_video 205.
        assertEquals(205, posVideo.getIntExtra("tip_video", 0));

        Activity guide = Host.open(new Intent(main, DataRoleBookAty.class).putExtra("role_name", "评估师"));
        // A known role name loads that role's manual image into the WebView.
        assertEquals("http://cdn.example/role_book_pgs.png", loaded(guide, R.id.role_book_webview));
        Activity unknown = Host.open(new Intent(main, DataRoleBookAty.class).putExtra("role_name", "门卫"));
        // A role name with no manual shows the empty-message layout instead.
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.no_message_layout).getVisibility());

        Activity book = Host.open(new Intent(main, MyUserBookAty.class));
        // The user manual lists the forgot-password entry among its texts.
        assertTrue(Host.texts(book).contains(book.getString(R.string.forgot_password)));
    }
}
