/*
 * Covers company reminders, other pushes and the promotion history, using DealerServer data after
 * a screen login. The test first registers a new dealer through the three register screens, with
 * the logged-in phone as inviter and the verification code read from the server's sms data, then
 * logs in again. It then checks that company reminders respect a saved last time, that the push
 * list and its history load, and that the history shows the invitee with today's date and a
 * not-given image. giveImage finds a row by account and returns the resource its image background
 * was created from.
 */
package com.calvitia.cardealer.activity.message;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.MainActivity;
import com.calvitia.cardealer.activity.login.RegisterOneAty;
import com.calvitia.cardealer.activity.login.RegisterTest;
import com.calvitia.cardealer.activity.message.company.CompanyMessageActivity;
import com.calvitia.cardealer.activity.message.push.PushHistoryMessageActivity;
import com.calvitia.cardealer.activity.message.push.PushOtherMessageActivity;
import com.calvitia.cardealer.util.SharedPreferencesUtils;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 公司提醒（上次之后的）、其他推送、推广记录（含刚以我为邀请人注册的车商）。 */
@RunWith(RobolectricTestRunner.class)
public class CompanyAndPushTest {

    /**
     * Phone registered during the test; it later appears as an account row in the promotion
     * history.
     */
    private static final String INVITED = "13500000003";

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
        Host.loginThroughScreen();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void companyRemindersPushesAndHistory() {
        // 一位车商经注册的三步，邀请人填我的手机号；之后我重新登录
        Activity one = Robolectric.buildActivity(RegisterOneAty.class).setup().get();
        ((EditText) one.findViewById(R.id.register_phone_et)).setText(INVITED);
        one.findViewById(R.id.register_next_tv).performClick();
        Activity two = Host.open(Host.awaitStarted(one));
        two.findViewById(R.id.register_send_verfication_code_tv).performClick();
        assertTrue(Host.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) two.findViewById(R.id.register_calidation_code_et)).setText(server.data().getAsJsonObject("sms").get(INVITED).getAsString());
        two.findViewById(R.id.register_check_verfication_code).performClick();
        Activity three = Host.open(Host.awaitStarted(two));
        ((EditText) three.findViewById(R.id.register_three_password_et)).setText("pass88");
        ((EditText) three.findViewById(R.id.register_three_password_again_et)).setText("pass88");
        ((EditText) three.findViewById(R.id.register_three_yaoqingren_et)).setText(Host.TEL);
        three.findViewById(R.id.register_choose_user_type_tv).performClick();
        // Confirms the user-type dialog; the idle lets that choice apply before registration is
        // finished.
        RegisterTest.click(ShadowDialog.getLatestDialog(), "确定");
        ShadowLooper.idleMainLooper();
        three.findViewById(R.id.register_over_tv).performClick();
        assertNotNull(Host.awaitStarted(three, MainActivity.class));
        // Logs back in as Host.TEL after the registration flow reached MainActivity for the new
        // dealer.
        Host.loginThroughScreen();

        // 只给上次时间之后的提醒
        SharedPreferencesUtils.saveCompanyTime(RuntimeEnvironment.getApplication(), "2026-12-12 00:00:00", Host.TEL);
        Activity company = Robolectric.buildActivity(CompanyMessageActivity.class).setup().get();
        ListView rows = company.findViewById(R.id.listview_system);
        assertTrue(Host.await(() -> rows.getAdapter().getCount() == 1 && Host.texts(company).contains("生日提醒")));

        PushOtherMessageActivity other = Robolectric.buildActivity(PushOtherMessageActivity.class).setup().get();
        assertTrue(Host.await(() -> other.listView.getAdapter().getCount() == 2));
        other.check_history_layout.performClick();
        Activity history = Host.open(Host.awaitStarted(other, PushHistoryMessageActivity.class));
        ListView pushed = history.findViewById(R.id.listview_push_history);
        // Three rows are expected, and the date text is today's month and day as MM/dd, taken from
        // substring(5) of the ISO yyyy-MM-dd date with dashes swapped for slashes.
        assertTrue(Host.await(() -> pushed.getAdapter().getCount() == 3 && Host.texts(history).contains("钱七") && Host.texts(history).contains(INVITED)
                && Host.texts(history).contains(java.time.LocalDate.now().toString().substring(5).replace('-', '/')))); // 注册那天
        // 有真实姓名的（钱七）已赠送，刚注册还没有姓名的未赠送
        assertEquals(R.mipmap.yizengsong, giveImage(pushed, "13500000002"));
        assertEquals(R.mipmap.weizengsong, giveImage(pushed, INVITED));
    }

    /** 推广记录里账号为 account 那一行的赠送图。 */
    private static int giveImage(ListView list, String account) {
        // The loop has no upper bound and returns only on a match, so an absent account never
        // yields a default value.
        for (int i = 0; ; i++) {
            // Each row is built with no convertView, so no recycled row state is read.
            View row = list.getAdapter().getView(i, null, list);
            if (account.equals(((TextView) row.findViewById(R.id.register_text)).getText().toString())) {
                // getCreatedFromResId gives the resource id the background drawable came from,
                // which is compared with the mipmap ids.
                return shadowOf(((ImageView) row.findViewById(R.id.image_give)).getBackground()).getCreatedFromResId();
            }
        }
    }
}
