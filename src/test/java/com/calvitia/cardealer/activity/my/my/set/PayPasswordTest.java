/*
 * Walks the pay password through set, change and SMS reset in one ordered test, checking after
 * each step the MD5 value the stub server keeps for Host.TEL. Each step relies on the password
 * left by the step before it. After the first step the settings screen is built again to check
 * that it now offers change instead of set.
 */
package com.calvitia.cardealer.activity.my.my.set;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 支付密码：设置后设置页改显示“修改/忘记”；原密码错误被拒；凭短信验证码重设。 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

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
    public void setChangeAndReset() {
        Host.loginThroughScreen();
        Activity set = Robolectric.buildActivity(SetPayPwdAty.class).setup().get();
        // Mismatched entries are refused on the client before any request.
        type(set, R.id.set_pay_et, "123456");
        type(set, R.id.set_pay_again_et, "123457");
        set.findViewById(R.id.set_pay_over_tv).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Runs queued main-thread work before the second attempt.
        ShadowLooper.idleMainLooper();
        type(set, R.id.set_pay_again_et, "123456");
        set.findViewById(R.id.set_pay_over_tv).performClick();
        assertTrue(Host.await(set::isFinishing));
        // The server stores the MD5 of the plain password, so the expected value is computed with
        // the same helper.
        assertEquals(Utils.getMd5Value("123456"), payPwd());
        Activity settings = Robolectric.buildActivity(SetAty.class).setup().get();
        // With a password set, the settings page shows the change row and hides the set row.
        assertTrue(Host.await(() -> settings.findViewById(R.id.my_set_up_pay_pwd_ll).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, settings.findViewById(R.id.my_set_set_pay_pwd_ll).getVisibility());

        Activity up = Robolectric.buildActivity(UpPayPwdAty.class).setup().get();
        type(up, R.id.up_pay_old_et, "654321");
        type(up, R.id.up_pay_et, "111111");
        type(up, R.id.up_pay_again_et, "111111");
        up.findViewById(R.id.up_pay_over_tv).performClick();
        // The wrong old password 654321 is refused by the server, so the toast is awaited.
        assertTrue(Host.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(up.isFinishing());
        ShadowLooper.idleMainLooper();
        // Only the old password is retyped; the new password fields still hold 111111.
        type(up, R.id.up_pay_old_et, "123456");
        up.findViewById(R.id.up_pay_over_tv).performClick();
        assertTrue(Host.await(up::isFinishing));
        assertEquals(Utils.getMd5Value("111111"), payPwd());

        Activity forget = Robolectric.buildActivity(ForgetPayPwdAty.class).setup().get();
        Host.await(() -> ReflectionHelpers.getField(forget, "telPhone") != null); // 先取到本账号手机号
        forget.findViewById(R.id.forget_pay_val_tv).performClick();
        // The stub server records the sent code under the phone number in its sms object.
        assertTrue(Host.await(() -> server.data().getAsJsonObject("sms").has(Host.TEL)));
        String code = server.data().getAsJsonObject("sms").get(Host.TEL).getAsString();
        type(forget, R.id.forget_pay_et, code);
        forget.findViewById(R.id.forget_pay_over_tv).performClick();
        // The verified code is passed on to the reset screen as pay_code.
        Intent re = Host.awaitStarted(forget);
        assertEquals(code, re.getStringExtra("pay_code"));
        Activity reset = Host.open(re);
        type(reset, R.id.forget_pay_et, "222222");
        type(reset, R.id.forget_pay_again_et, "222222");
        reset.findViewById(R.id.forget_pay_over_tv).performClick();
        assertTrue(Host.await(reset::isFinishing));
        assertEquals(Utils.getMd5Value("222222"), payPwd());
    }

    /**
     * Reads the stored hash for the logged-in phone from the server's payPasswords object.
     */
    private String payPwd() {
        return server.data().getAsJsonObject("payPasswords").get(Host.TEL).getAsString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
