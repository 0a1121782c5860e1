package com.calvitia.cardealer.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.chart.ChatActivity;
import com.calvitia.cardealer.activity.home.SignAty;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** “我的”页自己的界面（登录后）：头像经七牛的结果交给 /uploadHead.do 并重读资料；签到页、用户指南、客服聊天按“我的”页给的 extras 打开。 */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment my = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        host.findViewById(R.id.my_head_iv).performClick();
        assertTrue(Host.texts(host).contains("从相册选择"));
        // 选图后 QiniuTools 把七牛地址以 69 交回给“我的”页的 handler
        Message done = Message.obtain(ReflectionHelpers.<Handler>getField(my, "handler"), 69,
                new ArrayList<>(Collections.singletonList("http://pic.images.example/head-1")));
        done.sendToTarget();
        assertTrue(Host.await(() -> "http://pic.images.example/head-1".equals(SharedPreferencesUtils.getHeadImg(host))));
        assertEquals("http://pic.images.example/head-1", server.data().getAsJsonArray("accounts").get(0).getAsJsonObject().get("headPortraitPath").getAsString());
        EventBus.getDefault().unregister(my);

        Intent signIntent = new Intent(host, SignAty.class).putExtra("sign_up_time", 3);
        SignAty sign = (SignAty) Host.open(signIntent);
        assertTrue(shadowOf(sign.detailWb).getLastLoadedUrl().endsWith("/inc/carmarket/sign-up.html?times=3&phoneNumber=" + Host.TEL));

        DataRoleBookAty guide = (DataRoleBookAty) Host.open(new Intent(host, DataRoleBookAty.class).putExtra("role_name", "boss"));
        assertTrue(shadowOf((WebView) guide.findViewById(R.id.role_book_webview)).getLastLoadedUrl().endsWith("user_guide.png"));
        ChatActivity chat = (ChatActivity) Host.open(new Intent(host, ChatActivity.class).putExtra("account", "10000000000"));
        assertEquals("客服", chat.titleTv.getText().toString());
    }
}
