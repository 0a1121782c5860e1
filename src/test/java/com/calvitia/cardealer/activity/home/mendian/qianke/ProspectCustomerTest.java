/*
 * Exercises the store prospect screens with a DealerServer that setUp starts and logs in to, and
 * that tearDown stops. The main test opens MendianAty and adds a customer, then is refused when
 * adding the same phone again. It edits a seeded customer through the mdjdgledit link. It then
 * records audio whose upload and registration add an entry to the server's recordings, which shows
 * as the newest follow-up and plays through MusicService. A second test checks that the help icon
 * starts TipDetailAty exactly once.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.react.MusicService;
import com.calvitia.cardealer.activity.tip.TipDetailAty;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;


import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 潜客：门店页的新增与 mdjdgledit 链接打开潜客页；新增、编辑后保存到服务器替身；跟进记录列表；录音交给七牛上传后存为跟进记录并可播放。 */
@RunWith(RobolectricTestRunner.class)
public class ProspectCustomerTest {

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

    private JsonArray latent() {
        // Reads the logged-in account's latent customer list from server data on every call.
        return server.data().getAsJsonObject("customers").getAsJsonObject(Host.TEL).getAsJsonArray("latent");
    }

    @Test
    public void addEditAndRecordProspect() throws Exception {
        MendianAty mendian = Robolectric.buildActivity(MendianAty.class).setup().get();
        WebView web = mendian.findViewById(R.id.home_mendian_wv);
        // The store page URL must carry the stored token followed by the logged-in phone number.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("index.html?token=" + SharedPreferencesUtils.getToken(mendian) + "&mobile=" + Host.TEL));

        // 新增：先不填姓名，再填齐
        mendian.findViewById(R.id.title_right_rl_1).performClick();
        CustomerAddAty add = (CustomerAddAty) Host.open(shadowOf(mendian).getNextStartedActivity());
        // Committing with no name must show only the required-name toast.
        add.findViewById(R.id.home_customer_add_commit_tv).performClick();
        assertEquals(add.getString(R.string.customer_name_null), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife 的连点保护
        ((TextView) add.findViewById(R.id.home_customer_add_customer_name_et)).setText("周先生");
        ((EditText) add.findViewById(R.id.home_customer_add_customer_phone_et)).setText("13700000099");
        ((EditText) add.findViewById(R.id.home_customer_add_in_time_et)).setText("2026-12-10 10:00:00");
        add.findViewById(R.id.home_customer_add_commit_tv).performClick();
        // The add screen finishes once the save completes.
        assertTrue(Host.await(add::isFinishing));
        // The new customer is expected to be appended last, with level N.
        JsonObject added = latent().get(latent().size() - 1).getAsJsonObject();
        assertEquals("周先生", added.get("name").getAsString());
        assertEquals("N", added.get("level").getAsString());

        // 同一手机号再新增：服务器拒绝，页面留着
        CustomerAddAty again = Robolectric.buildActivity(CustomerAddAty.class).setup().get();
        ((TextView) again.findViewById(R.id.home_customer_add_customer_name_et)).setText("周二");
        ((EditText) again.findViewById(R.id.home_customer_add_customer_phone_et)).setText("13700000099");
        ((EditText) again.findViewById(R.id.home_customer_add_in_time_et)).setText("2026-12-10 10:00:00");
        // The await polls for the duplicate-phone toast; the activity must then still be open.
        again.findViewById(R.id.home_customer_add_commit_tv).performClick();
        assertTrue(Host.await(() -> "该手机号的客户已存在".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(again.isFinishing());

        // 编辑：网页的编辑链接带客户 id
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mdjdgledit:1");
        // Intercepting mdjdgledit:1 must start an activity whose mendian_edit_url is the text
        // after the colon.
        Intent editIntent = shadowOf(mendian).getNextStartedActivity();
        assertEquals("1", editIntent.getStringExtra("mendian_edit_url"));
        CustomerAddAty edit = (CustomerAddAty) Host.open(editIntent);
        RecyclerView records = edit.findViewById(R.id.home_customer_add_gjjl_rv);
        // Both seeded follow-up records and the seeded name must appear before the test edits
        // anything.
        assertTrue(Host.await(() -> records.getAdapter().getItemCount() == 2
                && "陈先生".equals(((TextView) edit.findViewById(R.id.home_customer_add_customer_name_et)).getText().toString())));
        assertTrue(Host.texts(edit).contains("客户周末再来看车"));
        ((EditText) edit.findViewById(R.id.home_customer_add_reamrk)).setText("改看A4L");
        edit.findViewById(R.id.home_customer_add_commit_tv).performClick();
        assertTrue(Host.await(edit::isFinishing));
        // Only the remark was changed, yet the first markerCar entry must still be present after
        // the save.
        assertEquals("改看A4L", latent().get(0).getAsJsonObject().get("remark").getAsString());
        assertEquals("宝马X3", latent().get(0).getAsJsonObject().getAsJsonArray("markerCar").get(0).getAsString());

        // 录音：录满一秒后确认上传；经 QiniuTools 传到替身，再登记录音
        CustomerAddAty edit2 = (CustomerAddAty) Host.open(editIntent);
        // The record button must start QiankeSoundRecordAty; the audio permission is granted
        // before that screen is opened.
        edit2.findViewById(R.id.ly_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        QiankeSoundRecordAty rec = (QiankeSoundRecordAty) Host.open(shadowOf(edit2).getNextStartedActivity());
        Thread.sleep(1100); // 录音计时用的是真实时间
        // Pressing the record button after the wait ends the recording and raises the confirmation
        // dialog.
        rec.findViewById(R.id.btn_luyin).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Robolectric 的录音机不写文件：像设备那样在录音路径放一段录音
        java.lang.reflect.Field path = QiankeSoundRecordAty.class.getDeclaredField("voicePath");
        path.setAccessible(true);
        java.io.File voice = new java.io.File((String) path.get(rec));
        voice.getParentFile().mkdirs();
        java.nio.file.Files.write(voice.toPath(), new byte[]{1, 2, 3});
        // Confirming starts the upload and then the registration call.
        confirm.findViewById(R.id.dialog_no_hide_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject area = server.data().getAsJsonObject("customers").getAsJsonObject(Host.TEL);
        // The await expects one recording more than this count, with the edit screen also
        // finished.
        int before = area.getAsJsonArray("recordings").size();
        assertTrue(Host.await(() -> area.getAsJsonArray("recordings").size() == before + 1 && edit2.isFinishing()));
        // The new recording's url is kept so the media player below can be given info for it.
        String url = area.getAsJsonArray("recordings").get(before).getAsJsonObject().get("url").getAsString();
        assertTrue(rec.isFinishing());

        // 再打开：最新一条是录音，点播放打开播放页并播放
        CustomerAddAty edit3 = (CustomerAddAty) Host.open(editIntent);
        RecyclerView records3 = edit3.findViewById(R.id.home_customer_add_gjjl_rv);
        assertTrue(Host.await(() -> records3.getAdapter().getItemCount() >= 3));
        // Measuring and laying out the RecyclerView creates its child views, so getChildAt(0), the
        // newest record, exists.
        records3.measure(0, 0);
        records3.layout(0, 0, 1000, 5000);
        records3.getChildAt(0).findViewById(R.id.qk_pp_img).performClick();
        Intent play = shadowOf(edit3).getNextStartedActivity();
        assertEquals(QKPlayerAty.class.getName(), play.getComponent().getClassName());
        // ShadowMediaPlayer needs media info for a data source before it will prepare it;
        // registering the url with a 5000 ms duration lets MusicService.mp reach the playing
        // state.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Activity player = Host.open(play);
        assertTrue(MusicService.mp.isPlaying());
        player.finish();
    }

    @Test
    public void helpIconOpensHelpOnce() {
        MendianAty mendian = Robolectric.buildActivity(MendianAty.class).setup().get();
        // The second title button must start TipDetailAty with tip_video 99; the null check that
        // follows shows nothing else was started.
        mendian.findViewById(R.id.title_right_rl_2).performClick();
        Intent help = shadowOf(mendian).getNextStartedActivity();
        assertEquals(TipDetailAty.class.getName(), help.getComponent().getClassName());
        assertEquals(99, help.getIntExtra("tip_video", 0));
        assertNull(shadowOf(mendian).getNextStartedActivity());
    }
}
