/*
 * Drives the good-news feature end to end under Robolectric against a DealerServer started before
 * and stopped after each test, asserting on both the screens and the server's JSON data. The
 * main-account test walks one chain of screens: filter the list by date, open a detail, share it,
 * view share statistics, delete a row, then create a new item, assign sharers, attach a picture
 * and save. The sub-account test logs in as a child account, checks the shared and not-shared
 * counts, shares one item and then switches the filter. Both tests reach their list through
 * openGoodNews, and photo supplies the file returned as the gallery result.
 */
package com.calvitia.cardealer.activity.marketcenter.xibao;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.contract.ContractTest;
import com.calvitia.cardealer.activity.marketcenter.MarketCenterActivity;
import com.calvitia.cardealer.activity.react.NativeScreenManager;
import com.calvitia.cardealer.model.xibao.XibaoShowBean;
import com.calvitia.cardealer.weixinpicturepicker.UpLoadImageActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 喜报：主账号按日期看、分享（带在售数与配图）、看分享统计、删除、给新喜报选分享人员；子账号看自己已分享/未分享的喜报，分享一篇后它算已分享。 */
@RunWith(RobolectricTestRunner.class)
public class XiBaoTest {

    /**
     * Assigned in setUp and stopped in tearDown, so each test talks to its own running server.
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
    public void mainSharesDeletesAndAssignsSharers() {
        // loginThroughScreen yields the intent that openGoodNews opens first; the main account
        // must land on XiBaoAty, while the child test expects XiBaoSonAty.
        Activity list = openGoodNews(Host.loginThroughScreen(), XiBaoAty.class);
        RecyclerView rows = list.findViewById(R.id.xibao_recyclerview);
        list.findViewById(R.id.xibao_time_rb).performClick();
        Host.pickDate("2024-03-01");
        // The test waits for a view holder at position 1 as well as the count, because it later
        // clicks that row's delete button directly through the holder.
        assertTrue(Host.await(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null));

        Host.tapRow(rows, 0);
        Intent detailIntent = Host.awaitStarted(list, XiBaoShowDetailAty.class);
        // The detail screen receives the tapped item as a serializable XibaoShowBean under
        // "xibao_model"; row 0 must carry id 1.
        assertEquals(1, ((XibaoShowBean) detailIntent.getSerializableExtra("xibao_model")).getId());
        Activity detail = Host.open(detailIntent);
        detail.findViewById(R.id.xibao_show_fenxiang_tv).performClick();
        Intent share = Host.awaitStarted(detail, UpLoadImageActivity.class);
        assertTrue(share.getStringExtra("shareData").contains("在售车辆：2辆"));
        // The first image URL is built from the server's base URL plus the picture path, so the
        // share payload points back at the running server.
        assertEquals(server.baseUrl() + "/pics/xb-1.jpg", share.getStringArrayExtra("shareUrls")[0]);
        // 主账号分享自己的喜报（不在分享人员里）：上报记下，不提示错误；图片交给微信朋友圈
        assertTrue(Host.await(() -> server.data().getAsJsonArray("shareMsgs").size() == 1));
        assertEquals(Host.TEL, server.data().getAsJsonArray("shareMsgs").get(0).getAsJsonObject().get("phone").getAsString());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Opening the upload screen with the share intent must in turn start the external
        // share-to-timeline component, matched by class name only.
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", Host.awaitStarted(Host.open(share)).getComponent().getClassName());
        detail.findViewById(R.id.title_right_rl_1).performClick();
        Activity stats = Host.open(Host.awaitStarted(detail, XibaoFenxiangTongjiAty.class));
        assertTrue(Host.await(() -> Host.texts(stats).contains("未分享人员(1)") && Host.texts(stats).contains("已分享人员(1)")));

        // Deleting row 1 must remove the record with id "2" from the server's gleefulReports
        // array, not just the row from the adapter.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnDelete).performClick();
        assertTrue(Host.await(() -> rows.getAdapter().getItemCount() == 1));
        assertNull(DealerServer.find(server.data().getAsJsonArray("gleefulReports"), "id", "2"));

        // Idling the main looper flushes pending UI work before the next click; the same pattern
        // comes before several later clicks.
        ShadowLooper.idleMainLooper();
        list.findViewById(R.id.title_right_rl_1).performClick();
        Activity types = Host.open(Host.awaitStarted(list, XiBaoLeixingAty.class));
        // Picks the third type entry; the assignment read back after the staff picker is looked up
        // under the key "3".
        types.findViewById(R.id.xibao_leixing_ll_3).performClick();
        Activity add = Host.open(Host.awaitStarted(types, XibaoAddAty.class));
        ShadowLooper.idleMainLooper();
        // Saving is validated in order: empty content is rejected first, then a missing picture,
        // so content is filled in before the second click to reach the picture check.
        add.findViewById(R.id.xibao_add_baocun_tv).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        ((EditText) add.findViewById(R.id.xibao_add_neirong_et1)).setText("本周末到店看车送保养");
        add.findViewById(R.id.xibao_add_baocun_tv).performClick();
        assertEquals("请至少选择一张图片", ShadowToast.getTextOfLatestToast()); // 没有配图

        add.findViewById(R.id.title_right_rl_1).performClick();
        Activity pick = Host.open(Host.awaitStarted(add, XibaoRenyuanFenpeiAty.class));
        RecyclerView staff = pick.findViewById(R.id.xibao_renyuan_rv);
        // Position 2 must have a holder before clicking, so the staff list shows at least three
        // rows.
        assertTrue(Host.await(() -> staff.getAdapter() != null && staff.findViewHolderForAdapterPosition(2) != null));
        // Assigning with nothing checked is refused with a toast, and the picker stays open for
        // the next attempt.
        pick.findViewById(R.id.xibao_reyuan_fenpei_tv).performClick();
        assertEquals("请选择分享人员", ShadowToast.getTextOfLatestToast());
        ((CheckBox) staff.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.xibao_renyuan_item_cb)).setChecked(true);
        // Lets the checkbox change settle on the main thread before the assign button reads the
        // selection.
        ShadowLooper.idleMainLooper();
        pick.findViewById(R.id.xibao_reyuan_fenpei_tv).performClick();
        assertTrue(Host.await(pick::isFinishing));
        // The server stores chosen phones under the main account's phone and then the type key;
        // comparing the JSON text exactly means one phone and nothing else.
        JsonArray picked = server.data().getAsJsonObject("gleefulDispatchers").getAsJsonObject(Host.TEL).getAsJsonArray("3");
        assertEquals("[\"13900000002\"]", picked.toString());

        // 配图：从相册选一张（选图界面交回一个文件），网格里多出它
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView photos = add.findViewById(R.id.xibao_add_peitu_rv);
        // The grid starts with a single cell whose image opens the source dialog; after one
        // picture comes back the grid holds two cells.
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.xibao_add_item_1_iv).performClick();
        ContractTest.clickInDialog("从相册选取");
        Intent gallery = Host.awaitStarted(add);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Feeds the gallery result back to the add screen as a file Uri, as if the picker had
        // returned the PNG written by photo.
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(add))));
        assertTrue(Host.await(() -> photos.getAdapter().getItemCount() == 2));

        // 保存：配图经七牛传到替身，新喜报派给选定的子账号
        ShadowLooper.idleMainLooper();
        // The size before saving is the index the new record takes when appended, which is where
        // it is read back below.
        int before = server.data().getAsJsonArray("gleefulReports").size();
        add.findViewById(R.id.xibao_add_baocun_tv).performClick();
        assertTrue(Host.await(() -> server.data().getAsJsonArray("gleefulReports").size() == before + 1));
        JsonObject saved = server.data().getAsJsonArray("gleefulReports").get(before).getAsJsonObject();
        // The saved record carries the sharer chosen in the picker and a picture list pointing at
        // the upload host.
        assertEquals("[\"13900000002\"]", saved.get("sharers").toString());
        assertTrue(saved.get("picList").getAsString().contains("http://pic.images.example/"));
    }

    @Test
    public void subSeesItsSharedAndNotShared() {
        // Logs in as a child account whose phone matches the sharer the main test assigns; the
        // list screen it reaches is XiBaoSonAty.
        Activity list = openGoodNews(Host.awaitStarted(Host.sonLogin("668899", "13900000002")), XiBaoSonAty.class);
        list.findViewById(R.id.xibao_time_rb).performClick();
        Host.pickDate("2024-03-01");
        RecyclerView rows = list.findViewById(R.id.xibao_recyclerview);
        // 两篇都派给了他，另一个子账号分享过的那篇对他仍是未分享
        assertTrue(Host.await(() -> Host.texts(list).contains("未分享(2)") && rows.getAdapter().getItemCount() == 2));

        // 分享一篇：配图是可下载的地址；分享的上报让它算已分享
        Host.tapRow(rows, 0);
        Activity detail = Host.open(Host.awaitStarted(list, XiBaoShowDetailAty.class));
        detail.findViewById(R.id.xibao_show_fenxiang_tv).performClick();
        assertTrue(Host.awaitStarted(detail, UpLoadImageActivity.class).getStringArrayExtra("shareUrls")[0].startsWith(server.baseUrl() + "/pics/"));
        assertTrue(Host.await(() -> server.data().getAsJsonArray("shareMsgs").size() == 1));
        de.greenrobot.event.EventBus.getDefault().post(""); // 详情页关闭时发的刷新
        // The not-shared count dropping from 2 to 1 shows the share report counted for this
        // account once the list refreshed.
        assertTrue(Host.await(() -> Host.texts(list).contains("未分享(1)")));

        ShadowLooper.idleMainLooper();
        // The share-type layout opens a popup whose list position 1 selects the shared filter,
        // after which the list holds only the one shared item.
        list.findViewById(R.id.xibao_share_type_layout).performClick();
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_sort_pop);
        assertTrue(Host.await(() -> menu.findViewHolderForAdapterPosition(1) != null));
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(Host.await(() -> Host.texts(list).contains("已分享(1)")));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /**
     * Writes a 40x30 ARGB_8888 bitmap as PNG at quality 100 to a fixed name in the activity's
     * cache dir, replacing any earlier file; an IOException is rethrown unchecked so the test
     * fails instead of going on without a picture.
     */
    private static File photo(Activity activity) {
        File file = new File(activity.getCacheDir(), "xibao.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** 经 RN 打开营销中心，点喜报入口，打开它启动的界面。 */
    private static Activity openGoodNews(Intent afterLogin, Class<? extends Activity> expected) {
        Activity main = Host.open(afterLogin);
        ((NativeScreenManager) Host.nativeModule("NativeScreenManager")).showMarkerCenterScreen();
        // The market center is found as the screen started from main; its good-news entry then
        // decides which list screen opens, checked against expected.
        Activity center = Host.open(Host.awaitStarted(main, MarketCenterActivity.class));
        center.findViewById(R.id.xibao_layout).performClick();
        return Host.open(Host.awaitStarted(center, expected));
    }
}
