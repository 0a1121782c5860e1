package com.calvitia.cardealer.activity.message;

import android.app.Activity;
import android.widget.ListView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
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

import stubserver.DealerServer;

import static org.junit.Assert.assertTrue;

/** 公司提醒（上次之后的）、其他推送、推广记录。 */
@RunWith(RobolectricTestRunner.class)
public class CompanyAndPushTest {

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
        assertTrue(Host.await(() -> pushed.getAdapter().getCount() == 2 && Host.texts(history).contains("钱七")));
    }
}
