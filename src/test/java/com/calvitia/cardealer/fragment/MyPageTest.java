/*
 * Robolectric test that logs in, hosts MyFragment in a bare FragmentActivity and drives the avatar
 * change. Tapping the head image offers a picker, and a camera result is fed back. The test then
 * waits until the stored head-image URL equals the headPortraitPath the DealerServer saved for the
 * first account. The sign-in, user-guide and chat screens are opened straight from intents with
 * the extras the My page would send, and the test checks the URL or title each screen builds from
 * them.
 */
package com.calvitia.cardealer.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.chart.ChatActivity;
import com.calvitia.cardealer.activity.home.SignAty;
import com.calvitia.cardealer.activity.my.AccountScreens;
import com.calvitia.cardealer.activity.my.my.data.DataRoleBookAty;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** “我的”页自己的界面（登录后）：拍照的头像经七牛交给 /uploadHead.do 并重读资料；签到页、用户指南、客服聊天按“我的”页给的 extras 打开。 */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    /**
     * Started before each test and stopped after it, so server data changed by one test does not
     * carry into the next.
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
    public void avatarSignGuideAndService() {
        Host.loginThroughScreen();
        // CAMERA is granted before any click, so the shoot step below runs with the permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment my = new MyFragment();
        // commitNow attaches the fragment synchronously, so its views exist when the next line
        // looks up my_head_iv.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        host.findViewById(R.id.my_head_iv).performClick();
        assertTrue(Host.texts(host).contains("从相册选择"));
        // 拍照：相机拿到 FileProvider 的 content URI，把照片写进去；照片经七牛传到替身，成为头像
        Intent camera = AccountScreens.shoot(host, "拍照");
        // The result intent is null; the only signal is RESULT_OK, and the photo sits at the URI
        // the camera intent carried.
        shadowOf(host).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(Host.await(() -> SharedPreferencesUtils.getHeadImg(host).startsWith("http://pic.images.example/")));
        // Checks both sides: the URL kept in SharedPreferences must equal the one the server
        // recorded on the first account.
        assertEquals(SharedPreferencesUtils.getHeadImg(host), server.data().getAsJsonArray("accounts").get(0).getAsJsonObject().get("headPortraitPath").getAsString());
        // EventBus.getDefault() is one process-wide bus, so the fragment is unregistered here to
        // stop it receiving events after this point.
        EventBus.getDefault().unregister(my);

        Intent signIntent = new Intent(host, SignAty.class).putExtra("sign_up_time", 3);
        SignAty sign = (SignAty) Host.open(signIntent);
        // The sign_up_time extra 3 shows up as times=3 in the loaded URL, followed by the
        // logged-in phone number.
        assertTrue(shadowOf(sign.detailWb).getLastLoadedUrl().endsWith("/inc/carmarket/sign-up.html?times=3&phoneNumber=" + Host.TEL));

        DataRoleBookAty guide = (DataRoleBookAty) Host.open(new Intent(host, DataRoleBookAty.class).putExtra("role_name", "boss"));
        // With role_name "boss" the guide web view loads a URL ending in user_guide.png.
        assertTrue(shadowOf((WebView) guide.findViewById(R.id.role_book_webview)).getLastLoadedUrl().endsWith("user_guide.png"));
        ChatActivity chat = (ChatActivity) Host.open(new Intent(host, ChatActivity.class).putExtra("account", "10000000000"));
        // The account extra "10000000000" makes the chat title read 客服.
        assertEquals("客服", chat.titleTv.getText().toString());
    }
}
