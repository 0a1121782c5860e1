/*
 * Exercises the batch car-share screens against the stub server, after setUp logs in through the
 * login screen. Each test builds ShareNewActivity, or the older ShareActivity, directly and waits
 * for the list adapter to hold the on-sale cars. It ticks rows with performItemClick and then
 * inspects the intents the share buttons start: UpLoadImageActivity with type, shareUrls and
 * shareData extras, and the WeChat share screen that it launches. Tests that publish a car through
 * IssueTest.publish route other hosts to the stub with Host.proxyOtherHostsTo and restore the
 * previous ProxySelector in finally, so no later test inherits the proxy.
 */
package com.calvitia.cardealer.activity.home.share;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.publish.IssueTest;
import com.calvitia.cardealer.model.beanshare.SearchListBean;
import com.calvitia.cardealer.weixinpicturepicker.UpLoadImageActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ProxySelector;

import stubserver.DealerServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 车源批量分享（ORPHAN，系统直接启动）：列出在售车、搜索，选车后多车一图分享交给多图分享页（图片、车型文字和在售统计）；未选车时提示；旧版分享页同样列出在售车；在发车页带图发布的车同样能分享；多张分享逐辆交给多图分享页（交给微信后分享下一辆），分享按钮逐辆经分享面板分享并上报。 */
@RunWith(RobolectricTestRunner.class)
public class ShareNewTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
        // Each test starts logged in, so the share screens can load the account's cars from the
        // stub.
        Host.loginThroughScreen();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pickCarsAndShare() {
        Activity share = Robolectric.buildActivity(ShareNewActivity.class).setup().get();
        ListView list = (ListView) share.findViewById(R.id.lv_share_g);
        // Two rows mark a loaded list for the seeded account.
        assertTrue(Host.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));

        // Nothing is ticked yet, so the picture share only toasts and starts nothing.
        tap(share, R.id.tv_share_all_picFirst);
        assertEquals("请选择要分享的车辆", ShadowToast.getTextOfLatestToast());

        // Searching with the send IME action filters to the one matching car; cancel restores both
        // rows.
        tap(share, R.id.rl_search);
        ((EditText) share.findViewById(R.id.et_search)).setText("卡罗拉");
        ((EditText) share.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(Host.await(() -> list.getAdapter().getCount() == 1));
        tap(share, R.id.tv_cancel);
        assertTrue(Host.await(() -> list.getAdapter().getCount() == 2));

        for (int i = 0; i < 2; i++) {
            // Each click builds a fresh row view for position i and ticks that car, so both cars
            // end up selected.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        tap(share, R.id.tv_share_all_picFirst);
        Intent upload = Host.awaitStarted(share);
        assertEquals(UpLoadImageActivity.class.getName(), upload.getComponent().getClassName());
        // Type "2" with two picture URLs: the first picture of each ticked car, in the order 5002
        // then 5001.
        assertEquals("2", upload.getStringExtra("type"));
        assertArrayEquals(new String[]{server.baseUrl() + "/pics/5002-1.jpg", server.baseUrl() + "/pics/5001-1.jpg"},
                upload.getStringArrayExtra("shareUrls"));
        String text = upload.getStringExtra("shareData");
        // shareData joins both models and the on-sale count of 2.
        assertTrue(text, text.contains("丰田 卡罗拉") && text.contains("奥迪 A4L") && text.contains("在售车辆：2"));
        // 图片从替身下载后交给微信的分享界面（type 2 为好友）
        Activity sharing = Host.open(upload);
        Intent wechat = Host.awaitStarted(sharing);
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", wechat.getComponent().getClassName());
        // Two share URLs become two EXTRA_STREAM entries.
        assertEquals(2, wechat.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // 旧版的批量分享页列出同样的在售车
        Activity old = Robolectric.buildActivity(ShareActivity.class).setup().get();
        ListView oldList = (ListView) old.findViewById(R.id.lv_share_g);
        assertTrue(Host.await(() -> oldList.getAdapter() != null && oldList.getAdapter().getCount() == 2));
    }

    private static void tap(Activity a, int id) {
        // Idling first applies pending list and adapter updates before the click.
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    @Test
    public void shareACarPublishedWithPhotos() {
        // Publishing adds a third on-sale car whose primary picture lives on another host.
        JsonObject car = IssueTest.publish(server);
        ProxySelector proxies = Host.proxyOtherHostsTo(server); // 七牛的图片地址经替身下载
        try {
            ShareNewActivity share = Robolectric.buildActivity(ShareNewActivity.class).setup().get();
            ListView list = (ListView) share.findViewById(R.id.lv_share_g);
            // The wait covers both the third row and a non-null shareInfo before anything is
            // tapped.
            assertTrue(Host.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3 && share.shareInfo != null));
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            tap(share, R.id.tv_share_all_picFirst);
            Intent upload = Host.awaitStarted(share);
            // Row 0 is the newly published car, so its single primary picture is the only URL and
            // the count reads 3.
            assertArrayEquals(new String[]{car.getAsJsonArray("primaryPicUrl").get(0).getAsString()}, upload.getStringArrayExtra("shareUrls"));
            assertTrue(upload.getStringExtra("shareData").contains("在售车辆：3"));
            Intent wechat = Host.awaitStarted(Host.open(upload));
            assertEquals("com.tencent.mm.ui.tools.ShareImgUI", wechat.getComponent().getClassName());
            assertEquals(1, wechat.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        } finally {
            // Restoring the saved selector undoes the proxy even when an assertion fails.
            ProxySelector.setDefault(proxies);
        }
    }

    @Test
    public void shareMorePicsCarByCar() {
        IssueTest.publish(server);
        ProxySelector proxies = Host.proxyOtherHostsTo(server);
        try {
            ShareNewActivity share = Robolectric.buildActivity(ShareNewActivity.class).setup().get();
            ListView list = (ListView) share.findViewById(R.id.lv_share_g);
            assertTrue(Host.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3 && share.shareInfo != null));
            tap(share, R.id.checkBox_friend_g); // 全选三辆
            tap(share, R.id.tv_morePic);
            // The more-pictures button opens a dialog; its hide button (price hidden) starts the
            // car-by-car sharing.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hide_button).performClick(); // 隐藏价格
            Intent upload = Host.awaitStarted(share, UpLoadImageActivity.class);
            for (int i = 0; i < 3; i++) { // 每辆车交给多图分享页，它交给微信后广播，本页接着分享下一辆
                assertEquals("1", upload.getStringExtra("type"));
                // Each shareData begins with row i's model and type "1", so the cars go out in
                // list order.
                assertTrue(upload.getStringExtra("shareData").startsWith("车型：" + ((SearchListBean) list.getAdapter().getItem(i)).getProductName()));
                Activity sharing = Host.open(upload);
                // The sharing screen finishes after handing off; idling lets the share page react
                // and start the next car.
                assertTrue(Host.await(sharing::isFinishing));
                ShadowLooper.idleMainLooper();
                // getNextStartedActivity 取最近启动的：先是下一辆的多图分享页（最后一辆后没有），再是交给微信的
                upload = i < 2 ? shadowOf(share).getNextStartedActivity() : null;
                assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", shadowOf(share).getNextStartedActivity().getComponent().getClassName());
            }
            // After the third car the selection resets to 已选0辆, and no further activity is
            // pending.
            assertTrue(Host.await(() -> "已选0辆".equals(((TextView) share.findViewById(R.id.tv_CarSum_g)).getText().toString())));
            assertNull(shadowOf(share).getNextStartedActivity());
        } finally {
            ProxySelector.setDefault(proxies);
        }
    }

    @Test
    public void shareButtonSharesEachTickedCar() {
        Activity share = Robolectric.buildActivity(ShareNewActivity.class).setup().get();
        ListView list = (ListView) share.findViewById(R.id.lv_share_g);
        assertTrue(Host.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        for (int i = 0; i < 2; i++) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        // This button shares every ticked car through the share panel, one after another.
        tap(share, R.id.tv_share_all_g);
        for (int i = 0; i < 2; i++) { // 分享面板逐辆弹出，分享成功后上报
            SearchListBean car = (SearchListBean) list.getAdapter().getItem(i);
            // Host.share picks the moments entry and returns the sent intent: subject is the
            // product name, text its URL, plus a non-empty image stream.
            Intent send = Host.share("微信朋友圈");
            assertEquals(car.getProductName(), send.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals(car.getProducturl(), send.getStringExtra(Intent.EXTRA_TEXT));
            assertTrue(Host.streamLength(send) > 0);
        }
        // Two cars give two share messages and raise moments from the seeded 6 to 8, one per car;
        // the account's quotientScore must read 2.
        assertTrue(Host.await(() -> server.data().getAsJsonArray("shareMsgs").size() == 2
                && server.data().getAsJsonArray("shareMoments").size() == 8 // 种子里有 6 次
                && "2".equals(String.valueOf(DealerServer.find(server.data().getAsJsonArray("accounts"), "account", Host.TEL).get("quotientScore"))))); // 得分
        // The second recorded message is tagged CarShare.
        assertEquals("CarShare", server.data().getAsJsonArray("shareMsgs").get(1).getAsJsonObject().get("shareType").getAsString());
        // Sharing clears the selection count.
        assertEquals("已选0辆", ((TextView) share.findViewById(R.id.tv_CarSum_g)).getText().toString());
    }

    @Test
    public void oldShareDropsTickAfterStringEvent() {
        Activity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        ListView list = (ListView) share.findViewById(R.id.lv_share_g);
        assertTrue(Host.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // In the old screen an empty String posted on the default EventBus drops the tick, so the
        // button toasts as if nothing were chosen and starts no activity.
        de.greenrobot.event.EventBus.getDefault().post("");
        tap(share, R.id.tv_share_all_picFirst);
        assertEquals("请选择要分享的车辆", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());
    }
}
