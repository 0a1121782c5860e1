/*
 * Tests daily sign-in from the "my" fragment while logged in. The fragment is hosted in a bare
 * FragmentActivity, and the test clicks the same row twice. The first click must start the sign
 * screen with the server's count raised by one. The second must show the server's already-signed
 * toast and start nothing.
 */
package com.calvitia.cardealer.activity.my;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.SignAty;
import com.calvitia.cardealer.fragment.MyFragment;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 每日签到（“我的”页，登录后；按 MyFragment_ViewBinding 的连法由 my_4s_ll 触发；先以 GET 参数 mobile 查 /checkAuth.do）：签到后打开签到页并带上累计次数；同一天再签提示服务器的消息。 */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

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
    public void signOncePerDay() {
        Host.loginThroughScreen();
        // The number of signs stored for this phone before clicking; the expected extra is this
        // number plus one.
        int before = server.data().getAsJsonObject("signs").getAsJsonArray(Host.TEL).size();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment my = new MyFragment();
        // commitNow attaches the fragment synchronously, so its views exist before the click
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();

        host.findViewById(R.id.my_4s_ll).performClick();
        Intent sign = Host.awaitStarted(host);
        assertEquals(SignAty.class.getName(), sign.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of matching by chance.
        assertEquals(before + 1, sign.getIntExtra("sign_up_time", -1));

        // Draining posted work from the first click before clicking again keeps the second click
        // from being ignored.
        ShadowLooper.idleMainLooper();
        host.findViewById(R.id.my_4s_ll).performClick();
        assertTrue(Host.await(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast())));
        // A repeat sign-in on the same day must not open the sign screen.
        assertNull(shadowOf(host).getNextStartedActivity());
        EventBus.getDefault().unregister(my); // MyFragment 自己不注销，别让它收到后面测试的事件
    }
}
