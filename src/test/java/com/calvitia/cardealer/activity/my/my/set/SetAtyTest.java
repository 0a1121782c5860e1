/*
 * Exercises the settings screen for a logged-in account without a pay password: the set row is
 * visible and the change row hidden, each item starts its own screen or shows a toast, and logout
 * clears the token, the phone and the local role table before starting the login screen from the
 * application context.
 */
package com.calvitia.cardealer.activity.my.my.set;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.login.LoginAty;
import com.calvitia.cardealer.db.RoleDbBean;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 设置（登录后）：未设支付密码时只显示“设置”，各项打开各自的界面；退出登录清掉会话回到登录页。 */
@RunWith(RobolectricTestRunner.class)
public class SetAtyTest {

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
    public void itemsOpenTheirScreensAndLogoutEndsTheSession() {
        Host.loginThroughScreen();
        Activity set = Robolectric.buildActivity(SetAty.class).setup().get();
        assertTrue(Host.await(() -> set.findViewById(R.id.my_set_set_pay_pwd_ll).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, set.findViewById(R.id.my_set_up_pay_pwd_ll).getVisibility());

        set.findViewById(R.id.my_set_set_pay_pwd_ll).performClick();
        // Only the target class of the started intent is checked; the screen itself is not opened.
        assertEquals(SetPayPwdAty.class.getName(), Host.awaitStarted(set).getComponent().getClassName());
        // Runs pending main-thread work before the next click.
        ShadowLooper.idleMainLooper();
        set.findViewById(R.id.set_login_password_forget_ll).performClick();
        assertEquals(ChangeLoginPasswordAty.class.getName(), Host.awaitStarted(set).getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        set.findViewById(R.id.set_clear_cache_size).performClick();
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();

        // Inserts a role row so that clearing the role table on logout can be seen as a count of
        // 0.
        MyApp.getInstances().getDaoSession().getRoleDbBeanDao().insert(new RoleDbBean("ptxxry"));
        set.findViewById(R.id.my_set_esc_login).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // 由应用上下文启动
        assertEquals(LoginAty.class.getName(), login.getComponent().getClassName());
        assertTrue(set.isFinishing());
        // After logout the stored token and phone both read back as empty strings.
        assertEquals("", SharedPreferencesUtils.getToken(MyApp.getmContext()));
        assertEquals("", SharedPreferencesUtils.getTel(MyApp.getmContext()));
        assertEquals(0, MyApp.getInstances().getDaoSession().getRoleDbBeanDao().count());
    }
}
