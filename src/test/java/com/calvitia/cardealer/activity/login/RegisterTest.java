/*
 * Walks a new phone number through the three registration screens against a fresh stub server and
 * checks both the navigation and what ends up stored. Step one must reject the already registered
 * Host.TEL with the server's dialog before NEW_TEL moves on. Step two sends a code, reads it from
 * the server's "sms" data, proves that a different code is refused, then enters the right one.
 * Step three sets password, inviter and user type, after which the app's saved session and the
 * server's new account record are checked. The type and click helpers are shared with other tests
 * in the package.
 */
package com.calvitia.cardealer.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 注册：手机号（已注册的号码被拦下）→ 短信验证码（错的被拒）→ 设密码、选类型 → 自动登录进主界面。 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * A number absent from the seeded accounts, unlike Host.TEL; the server's account record for
     * it is looked up by this value at the end.
     */
    private static final String NEW_TEL = "13700000009";

    private DealerServer server;
    /**
     * Application context used to read back what SharedPreferencesUtils saved.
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
    public void registerThroughThreeScreens() {
        // 1. 手机号：已注册的号码弹出服务器的提示，新号码进入第二步
        Activity one = Robolectric.buildActivity(RegisterOneAty.class).setup().get();
        type(one, R.id.register_phone_et, Host.TEL);
        one.findViewById(R.id.register_next_tv).performClick();
        // The duplicate-number message comes up in a dialog, not a toast, so it is looked for
        // among the activity's visible texts.
        assertTrue(Host.await(() -> Host.texts(one).contains("该手机号已注册，如有疑问请联系客服")));
        assertNull(shadowOf(one).getNextStartedActivity());
        // Dismissing the dialog keeps it from covering the second attempt.
        ShadowDialog.getLatestDialog().dismiss();
        type(one, R.id.register_phone_et, NEW_TEL);
        one.findViewById(R.id.register_next_tv).performClick();
        Intent toTwo = Host.awaitStarted(one);
        assertEquals(RegisterTwoAty.class.getName(), toTwo.getComponent().getClassName());
        // The number is passed to step two as the account_intent extra.
        assertEquals(NEW_TEL, toTwo.getStringExtra("account_intent"));

        // 2. 验证码：发送后服务器记下验证码；错的码提示服务器的消息，对的码进入第三步
        Activity two = Host.open(toTwo);
        two.findViewById(R.id.register_send_verfication_code_tv).performClick();
        assertTrue(Host.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        String code = server.data().getAsJsonObject("sms").get(NEW_TEL).getAsString();
        // Picks a code guaranteed to be wrong: if the real code is 000000, then 111111 is typed,
        // otherwise 000000.
        type(two, R.id.register_calidation_code_et, code.equals("000000") ? "111111" : "000000");
        two.findViewById(R.id.register_check_verfication_code).performClick();
        assertTrue(Host.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(two).getNextStartedActivity());
        type(two, R.id.register_calidation_code_et, code);
        two.findViewById(R.id.register_check_verfication_code).performClick();
        Intent toThree = Host.awaitStarted(two);
        assertEquals(RegisterThreeAty.class.getName(), toThree.getComponent().getClassName());
        // The verified code is handed on to step three as code_intent.
        assertEquals(code, toThree.getStringExtra("code_intent"));

        // 3. 密码、邀请码和用户类型：注册、登录、取资料后进入主界面
        Activity three = Host.open(toThree);
        type(three, R.id.register_three_password_et, "pass88");
        type(three, R.id.register_three_password_again_et, "pass88");
        type(three, R.id.register_three_yaoqingren_et, "YQ001");
        three.findViewById(R.id.register_choose_user_type_tv).performClick();
        // Confirms the user-type chooser with its current selection; the stored accountType of 1
        // checked below comes from this choice.
        click(ShadowDialog.getLatestDialog(), "确定");
        // Runs queued main-thread work so that the chosen type is applied before submitting.
        ShadowLooper.idleMainLooper();
        three.findViewById(R.id.register_over_tv).performClick();
        Intent toMain = Host.awaitStarted(three);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Registration also logs in: a non-empty token and the new number in both tel fields are
        // expected, and getMain reads true.
        assertFalse(SharedPreferencesUtils.getToken(app).isEmpty());
        assertEquals(NEW_TEL, SharedPreferencesUtils.getTel(app));
        assertEquals(NEW_TEL, SharedPreferencesUtils.getTelVip(app));
        assertTrue(SharedPreferencesUtils.getMain(app));
        com.google.gson.JsonObject account = null;
        // Scans every stored account and keeps the last one whose account equals NEW_TEL; account
        // stays null if none matches.
        for (com.google.gson.JsonElement a : server.data().getAsJsonArray("accounts")) {
            if (NEW_TEL.equals(a.getAsJsonObject().get("account").getAsString())) account = a.getAsJsonObject();
        }
        // The server stores the MD5 of the phone number followed by the password, here of
        // 13700000009pass88, as computed by Utils.getMd5Value.
        assertEquals(Utils.getMd5Value(NEW_TEL + "pass88"), account.get("accountPassword").getAsString());
        assertEquals(1, account.get("accountType").getAsInt());
        assertEquals("YQ001", account.get("inviter").getAsString());
    }

    /**
     * Overwrites the EditText's text; it is package-private so that ForgetPasswordTest can import
     * it statically.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** 点对话框里写着 label 的按钮。 */
    public static void click(Dialog dialog, String label) {
        // Searches the whole dialog window, from its decor view down, for a button with exactly
        // this label; if none exists, find returns null and performClick throws.
        Button button = find(dialog.getWindow().getDecorView(), label);
        button.performClick();
    }

    /**
     * Depth-first search: a view matches when it is a Button whose text equals label exactly,
     * otherwise each child of a ViewGroup is searched in order and the first match wins.
     */
    private static Button find(View view, String label) {
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = find(((ViewGroup) view).getChildAt(i), label);
                if (b != null) return b;
            }
        }
        return null;
    }
}
