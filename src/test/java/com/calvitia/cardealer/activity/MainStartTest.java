/*
 * Checks what MainActivity does once it starts after a login. The home counters come from the
 * stub's pending tasks and follow later changes through the HomeFragment.ACTION1 refresh
 * broadcast. Sign-ins are recorded, a message count lights the "my" tab dot, the NativeRouter
 * module hides and shows the tab bar, and two back presses exit. A sub-account sees only the
 * counts of its roles. Incomplete authentication shows a prompt. Tests share the stub server
 * through server.data(), edit it between steps and rely on the screens reading it again.
 */
package com.calvitia.cardealer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.login.SonLoginAty;
import com.calvitia.cardealer.activity.react.NativeRouter;
import com.calvitia.cardealer.fragment.HomeFragment;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.DealerServer;

import static com.calvitia.cardealer.activity.home.daily.DailyYunyingTest.call;
import static com.calvitia.cardealer.activity.home.daily.DailyYunyingTest.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 主界面启动：认证通过即签到，首页读回由替身待办算出的红点数（门店与保有客户的按客户的回访算），未读数亮起“我的”红点，RN 隐藏底部栏，两次返回退出；认证不全时提示。 */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static int count(HomeFragment home, String field) {
        // HomeFragment keeps these counters in private fields, so they are read by reflection; a
        // missing field or a non-Integer value makes the lookup or the cast throw.
        return (Integer) ReflectionHelpers.getField(home, field);
    }

    /** 某个正显示的提示框里有这段文字（加载框之后才显示的也算）。 */
    private static boolean prompted(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ArrayList<View> found = new ArrayList<>();
            // Only showing NormalAlertDialog instances are searched, so a loading dialog leaves
            // found empty and the loop moves on to dialogs shown after it instead of stopping
            // early.
            if (d instanceof NormalAlertDialog && d.isShowing()) {
                d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            }
            if (!found.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startReadsCountsAndTabBar() {
        MainActivity main = (MainActivity) Host.open(Host.loginThroughScreen());
        HomeFragment home = (HomeFragment) main.getFragmentManager().findFragmentById(R.id.replace);
        // Only this first counter is waited on; the others are asserted at once, so the test
        // relies on the same load having set them.
        assertTrue(Host.await(() -> count(home, "baoyouNumDian") == 1));
        assertEquals(4, count(home, "zhengbeNumDian"));
        // Only a combination is asserted: the two counters minus mendianNumDian must equal 1, so a
        // load with 2 and 1 against 2 passes.
        assertEquals(1, count(home, "shoucheNumDian") + count(home, "rijianNumDian") - count(home, "mendianNumDian"));
        // Sign-in records are kept per phone in the stub data; after the start there must be three
        // of them for the seed phone.
        assertTrue(Host.await(() -> server.data().getAsJsonObject("signs").getAsJsonArray(Host.TEL).size() == 3));

        // 办完一条待办后，办理界面发的刷新广播让首页重读
        server.data().getAsJsonArray("pendingTasks").get(0).getAsJsonObject().addProperty("done", true);
        // Marking the first pending task done and broadcasting the refresh takes zhengbeNumDian
        // from 4 down to 3.
        main.sendBroadcast(new Intent(HomeFragment.ACTION1).putExtra("zb", "zbcount"));
        assertTrue(Host.await(() -> count(home, "zhengbeNumDian") == 3));

        // 新到店的潜客要回访，门店待办多一条；今天跟进过的陈先生不再算（像潜客界面那样经请求层）
        call("/latent/updateLatentMsg.do", map("name", "韩先生", "mobile", "13700000019", "inTime", LocalDate.now() + " 10:00:00"));
        main.sendBroadcast(new Intent(HomeFragment.ACTION1).putExtra("zb", "zbcount"));
        // The new visitor needs a follow-up, so mendianNumDian rises from 1 to 2; the follow-up
        // call below brings it back to 1.
        assertTrue(Host.await(() -> count(home, "mendianNumDian") == 2));
        call("/latent/followUpMsg.do", map("custId", "1", "level", "H", "customerFlowMessage", "约周末看车"));
        main.sendBroadcast(new Intent(HomeFragment.ACTION1).putExtra("zb", "zbcount"));
        assertTrue(Host.await(() -> count(home, "mendianNumDian") == 1));

        // A count of 3 in the MainActivity.action broadcast is stored per phone as the message
        // number and makes myTabPoint visible.
        main.sendBroadcast(new Intent(MainActivity.action).putExtra("count", 3));
        assertTrue(Host.await(() -> SharedPreferencesUtils.getMessageNum(main, Host.TEL) == 3));
        assertEquals(View.VISIBLE, main.myTabPoint.getVisibility());

        NativeRouter router = Host.nativeModule("NativeRouter");
        // The callbacks are empty because only the visibility of rbgHome is checked, and the
        // change arrives later, so it is awaited.
        router.showTabbar(false, args -> { });
        assertTrue(Host.await(() -> main.rbgHome.getVisibility() == View.GONE));
        router.showTabbar(true, args -> { });
        assertTrue(Host.await(() -> main.rbgHome.getVisibility() == View.VISIBLE));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the system_exit toast and leaves the screen running; a
        // second press right after it finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.system_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void subAccountCountsFollowItsRoles() {
        // The sub-account login takes the main phone, the password and the sub phone, and the next
        // screen it starts is opened as MainActivity.
        Activity son = Robolectric.buildActivity(SonLoginAty.class).setup().get();
        ((EditText) son.findViewById(R.id.son_main_tel_et)).setText(Host.TEL);
        ((EditText) son.findViewById(R.id.son_password_et)).setText("668899");
        ((EditText) son.findViewById(R.id.son_son_tel_et)).setText("13900000001");
        son.findViewById(R.id.son_login_tv).performClick();
        MainActivity main = (MainActivity) Host.open(Host.awaitStarted(son));
        HomeFragment home = (HomeFragment) main.getFragmentManager().findFragmentById(R.id.replace);
        // 总经理兼经理：只数 taskZJL / taskManager 的待办（taskManager 已办完，taskSXY 不是它的角色）
        assertTrue(Host.await(() -> count(home, "baoyouNumDian") == 1));
        assertEquals(1, count(home, "zhengbeNumDian"));
        assertEquals(1, count(home, "mendianNumDian"));
        assertEquals(0, count(home, "shoucheNumDian"));
    }

    @Test
    public void incompleteAuthIsPrompted() {
        Intent start = Host.loginThroughScreen();
        // The first account's openId is cleared after login but before MainActivity opens, so the
        // main screen's fetch sees the incomplete state.
        JsonObject account = server.data().getAsJsonArray("accounts").get(0).getAsJsonObject();
        account.addProperty("openId", "");
        MainActivity main = (MainActivity) Host.open(start);
        assertTrue(Host.await(() -> prompted("微信认证尚未完成")));

        account.addProperty("openId", "wx-openid-13800000001");
        // With openId restored and accountApproveStatus set to "3", a second MainActivity opened
        // from the same Intent must show the shop_refuse_tip prompt instead.
        account.addProperty("accountApproveStatus", "3");
        MainActivity again = (MainActivity) Host.open(start);
        assertTrue(Host.await(() -> prompted(again.getString(R.string.shop_refuse_tip))));
    }
}
