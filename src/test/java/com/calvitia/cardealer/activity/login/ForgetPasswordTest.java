/*
 * Drives the three forgot-password screens end to end against a stub dealer server started fresh
 * for each test. An unknown number is refused with a toast and nothing starts. The registered
 * Host.TEL number moves on to the code screen, where the code the server recorded under "sms" is
 * typed back, and then a new password is set. A login screen then shows that the old Host.PASSWORD
 * is rejected and the new one opens MainActivity, so the reset must have changed the server's
 * stored account.
 */
package com.calvitia.cardealer.activity.login;

import android.app.Activity;
import android.content.Intent;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.activity.login.forgerPassword.ForgePasswordThreeAty;
import com.calvitia.cardealer.activity.login.forgerPassword.ForgetPasswordOneAty;
import com.calvitia.cardealer.activity.login.forgerPassword.ForgetPasswordTwolAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static com.calvitia.cardealer.activity.login.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 忘记密码：未注册的号码被拦下；已注册的号码经短信验证码重设密码，之后用新密码在登录界面登录。 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    /**
     * Stub backend for one test; it is replaced in setUp and stopped in tearDown so that account
     * and SMS data from one test do not carry into the next.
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
    public void resetPasswordThenLoginWithIt() {
        Activity one = Robolectric.buildActivity(ForgetPasswordOneAty.class).setup().get();
        type(one, R.id.forgetpassword_one_phone_et, "13700000008");
        one.findViewById(R.id.forget_password_one_next_tv).performClick();
        // The server's refusal arrives asynchronously, so the toast is awaited rather than read at
        // once; after it, no activity may have been started.
        assertTrue(Host.await(() -> "该账号未注册".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(one).getNextStartedActivity());
        type(one, R.id.forgetpassword_one_phone_et, Host.TEL);
        one.findViewById(R.id.forget_password_one_next_tv).performClick();
        Intent toTwo = Host.awaitStarted(one);
        assertEquals(ForgetPasswordTwolAty.class.getName(), toTwo.getComponent().getClassName());

        Activity two = Host.open(toTwo);
        two.findViewById(R.id.forget_password_two_val_gain_tv).performClick();
        // The code is never known in advance: it is read from the server's "sms" map, keyed by
        // phone number, once the send request has landed there.
        assertTrue(Host.await(() -> server.data().getAsJsonObject("sms").has(Host.TEL)));
        type(two, R.id.forget_password_val_et, server.data().getAsJsonObject("sms").get(Host.TEL).getAsString());
        two.findViewById(R.id.forget_password_two_val_next_tv).performClick();
        Intent toThree = Host.awaitStarted(two);
        assertEquals(ForgePasswordThreeAty.class.getName(), toThree.getComponent().getClassName());

        Activity three = Host.open(toThree);
        type(three, R.id.forget_password_password_et, "newpw1");
        type(three, R.id.forget_password_password_again_et, "newpw1");
        three.findViewById(R.id.forget_password_over_tv).performClick();
        // The third screen finishing is taken as the sign that the reset call succeeded; only then
        // is the toast checked.
        assertTrue(Host.await(three::isFinishing));
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        Activity login = Robolectric.buildActivity(LoginAty.class).setup().get();
        Host.login(login, Host.TEL, Host.PASSWORD);
        // The old password must fail first, before the new one is tried on the same login screen.
        assertTrue(Host.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        Host.login(login, Host.TEL, "newpw1");
        assertEquals(MainActivity.class.getName(), Host.awaitStarted(login).getComponent().getClassName());
    }
}
