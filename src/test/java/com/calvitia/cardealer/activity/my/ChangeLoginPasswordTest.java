/*
 * Tests the change-login-password screen while logged in. First a wrong old password is submitted:
 * the test waits for the server's message in the tip dialog and checks that no screen was started.
 * Then the real password is submitted: the success screen must start, a toast must show, and the
 * server must now hold the MD5 of the phone number joined with the new password.
 */
package com.calvitia.cardealer.activity.my;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.my.my.set.ChangeLoginPasswordAty;
import com.calvitia.cardealer.activity.my.my.set.ChangeLoginPasswordSuccessAty;
import com.calvitia.cardealer.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 修改登录密码（登录后）：原密码错误时弹出服务器的消息；正确时改掉服务器上的密码并进入成功页。 */
@RunWith(RobolectricTestRunner.class)
public class ChangeLoginPasswordTest {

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

    @Test
    public void wrongOldPasswordFailsRightOneChangesIt() {
        Host.loginThroughScreen();
        Activity change = Robolectric.buildActivity(ChangeLoginPasswordAty.class).setup().get();
        // An old password that does not match the logged-in one, so the server answers with its
        // error message.
        fill(change, "abc124", "newpw2");
        assertTrue(Host.await(() -> "原密码错误".equals(tip())));
        // After a rejected change, no activity may have been started.
        assertNull(shadowOf(change).getNextStartedActivity());

        // The same screen instance is reused, and the retry overwrites all three fields before
        // submitting again.
        fill(change, Host.PASSWORD, "newpw2");
        assertEquals(ChangeLoginPasswordSuccessAty.class.getName(),
                Host.awaitStarted(change).getComponent().getClassName());
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // The expected value is computed with the app's own Utils.getMd5Value over phone plus
        // password, which is the form the first account stores.
        assertEquals(Utils.getMd5Value(Host.TEL + "newpw2"),
                server.data().getAsJsonArray("accounts").get(0).getAsJsonObject().get("accountPassword").getAsString());
    }

    /**
     * The new and confirm fields always get the same value, so a mismatch check cannot be what
     * stops a submission.
     */
    private static void fill(Activity change, String old, String password) {
        ((EditText) change.findViewById(R.id.change_login_password_old_ed)).setText(old);
        ((EditText) change.findViewById(R.id.change_login_password_new_ed)).setText(password);
        ((EditText) change.findViewById(R.id.change_login_password_new_again_ed)).setText(password);
        change.findViewById(R.id.change_password_commit).performClick();
    }

    /** 正在显示的提示对话框的文字（没有则 null）。 */
    private static String tip() {
        // This returns null when no dialog exists or the latest one is no longer showing, so an
        // await on tip() keeps polling until the message is on screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView tip = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.change_passeorf_tip);
        return tip == null ? null : tip.getText().toString();
    }
}
