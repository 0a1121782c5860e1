/*
 * Checks the feedback screen against a DealerServer. An empty commit must get the refusal toast
 * and leave the screen open. Typed text must then become the first entry of the server's advices
 * array and close the screen with a thank-you toast. Login happens inside the test, before the
 * screen is built, so the screen's requests carry a session.
 */
package com.calvitia.cardealer.activity.feedback;

import android.app.Activity;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static com.calvitia.cardealer.activity.my.AccountScreens.click;
import static com.calvitia.cardealer.activity.my.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 意见反馈（登录后）：界面不查空，空内容由服务器拒绝并留在本页；写了内容就提交并关闭。 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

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
    public void emptyRefusedTextSent() {
        Host.loginThroughScreen();
        Activity feedback = Robolectric.buildActivity(FeedBackAty.class).setup().get();
        // click and type come from AccountScreens. The refusal toast is awaited rather than read
        // at once, because it appears only after the server answers.
        click(feedback, R.id.feedback_commit_btn);
        assertTrue(Host.await(() -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.feedback_edittext, "希望能按品牌筛选车源");
        click(feedback, R.id.feedback_commit_btn);
        assertTrue(Host.await(feedback::isFinishing));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("希望能按品牌筛选车源",
                server.data().getAsJsonArray("advices").get(0).getAsJsonObject().get("content").getAsString());
    }
}
