/*
 * Robolectric tests for the upload screens, each run against a fresh stub server that records
 * uploads in its JSON data. Choosing a file is simulated by tapping the grid's last cell and
 * feeding a file Uri back as the picker's result. A finished upload screen's result is forwarded
 * to its caller by hand, so the caller's label and later screens can be checked. What was sent is
 * then read back from the stub's data: stored files under qiniu.files, product pictures under
 * datum and camera audits under cameraAudits.
 */
package com.calvitia.cardealer.activity.carloan.upload_image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.ApplyResultLineDownActivity;
import com.calvitia.cardealer.activity.carloan.ShowUploadFileActivity;
import com.calvitia.cardealer.activity.home.carManager.CarImageAty;
import com.calvitia.cardealer.activity.react.NativeScreenManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import stubserver.DealerServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 上传：金融界面的上传按钮经 BankingUploadImagesActivity 把图片、视频传到七牛（替身）并交回地址；RN 的上传资料传图并登记到产品。 */
@RunWith(RobolectricTestRunner.class)
public class UploadImagesTest {

    /**
     * Started in setUp and stopped in tearDown, so each test sees only the data its own steps
     * wrote.
     */
    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
        // Granted before any screen opens, so the tests run as if the user had already allowed the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // JUnit runs this after a failed test as well, so a broken test does not leave the server
        // running for the next one.
        server.stop();
    }

    @Test
    public void financeScreenUploadsImagesAndVideo() throws IOException {
        Host.loginThroughScreen();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShowUploadFileActivity.class);
        // Each of the four slot extras gets an empty list, so the finance screen starts with
        // nothing uploaded in any slot.
        for (String slot : new String[]{"mtzp", "bjqzp", "ztnzp", "video"}) start.putExtra(slot, new ArrayList<String>());
        Activity finance = Host.open(start);
        TextView photos = finance.findViewById(R.id.tv_content1);

        photos.performClick();
        Activity upload = Host.open(Host.awaitStarted(finance));
        pick(upload, image("car.jpg"));
        upload.findViewById(R.id.rl_upload).performClick();
        // result() waits for the upload screen to finish with code 50 and hands its Intent back to
        // the finance screen before the URL list is read.
        ArrayList<String> urls = result(finance, upload).getStringArrayListExtra("GetImageList");
        assertEquals(1, urls.size());
        assertTrue(files().has(urls.get(0).replace("http://pic.example/", "")));
        assertEquals("查看资料", photos.getText().toString());

        // 再点开时带着已传的地址，点图片由 CarImageAty 显示
        photos.performClick();
        Activity again = Host.open(Host.awaitStarted(finance));
        // Cell 0 is the uploaded image. The add cell that pick() taps is always the last position.
        cell(again, 0).performClick();
        Intent viewer = Host.awaitStarted(again);
        assertEquals(CarImageAty.class.getName(), viewer.getComponent().getClassName());
        assertEquals(urls, viewer.getStringArrayListExtra(again.getString(R.string.car_image_img_arr_key)));
        // One uploaded URL gives the viewer's pager exactly one page.
        assertEquals(1, ((android.support.v4.view.ViewPager) Host.open(viewer).findViewById(R.id.car_image_vp)).getAdapter().getCount());

        // 视频：压缩器不可用，原视频经七牛 SDK 的表单上传
        finance.findViewById(R.id.tv_record_video).performClick();
        Activity video = Host.open(Host.awaitStarted(finance));
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // The bytes need not be a real video, because only the registered duration is read back
        // through the shadow retriever.
        Files.write(clip.toPath(), "not really a movie".getBytes());
        // Registers a duration of 16000 ms for this path, so MediaMetadataRetriever reports a
        // length for the fake clip.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "16000");
        pick(video, clip);
        video.findViewById(R.id.rl_upload).performClick();
        String videoUrl = result(finance, video).getStringArrayListExtra("GetImageList").get(0);
        JsonObject stored = files().getAsJsonObject(videoUrl.replace("http://pic.example/", ""));
        // The stored form data, base64-decoded, must equal the file byte for byte, which shows the
        // clip was sent unchanged.
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Base64.getDecoder().decode(stored.get("data").getAsString()));
        assertEquals("查看资料", ((TextView) finance.findViewById(R.id.tv_record_video)).getText().toString());
    }

    @Test
    public void reactNativeUploadsTitledDocument() throws IOException {
        Activity main = Host.open(Host.loginThroughScreen());
        List<Object[]> called = new ArrayList<>();
        NativeScreenManager screens = Host.nativeModule("NativeScreenManager");
        // Records every callback invocation. The list must still be empty at the end, so the
        // callback is never called on this path.
        screens.showQUploadDocumentScreen("ZL20230001", args -> called.add(args));
        Intent next;
        // Other screens may be started first. Started Intents are skipped until the upload
        // screen's Intent comes up.
        do {
            next = Host.awaitStarted(main);
        } while (!DataUploadTitleImagesActivity.class.getName().equals(next.getComponent().getClassName()));
        Activity upload = Host.open(next);
        assertTrue(Host.texts(upload).contains("上传资料"));
        pick(upload, image("contract.jpg"));

        // 名称必填
        upload.findViewById(R.id.rl_upload).performClick();
        // With no title entered, the toast is the "must" tip string followed by the field label.
        assertEquals(upload.getString(R.string.customer_apply_must_tip) + "上传资料", ShadowToast.getTextOfLatestToast());

        // 七牛拒收过期的凭证：提示上传失败，什么也没登记
        server.data().getAsJsonObject("qiniu").addProperty("expires", -1);
        ((EditText) upload.findViewById(R.id.update_title)).setText("购车合同");
        upload.findViewById(R.id.rl_upload).performClick();
        assertTrue(Host.await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast())));
        // The seeded product still has only its two pictures, so nothing was registered after the
        // failed upload.
        assertEquals(2, pics("ZL20230001").size());

        server.data().getAsJsonObject("qiniu").addProperty("expires", 3600);
        // The retry runs on the same screen with a valid expiry and the same picked file.
        upload.findViewById(R.id.rl_upload).performClick();
        assertTrue(Host.await(upload::isFinishing));
        // Index 2 is the entry appended after the two seeded pictures.
        JsonObject added = pics("ZL20230001").get(2).getAsJsonObject();
        assertEquals("购车合同", added.get("picName").getAsString());
        assertTrue(files().has(added.get("picUrl").getAsString().replace("http://pic.example/", "")));
        assertTrue(called.isEmpty());
    }

    @Test
    public void auditCameraPhotosGoToAudit() throws IOException {
        Host.loginThroughScreen();
        Activity audit = Host.open(new Intent(RuntimeEnvironment.getApplication(), ApplyResultLineDownActivity.class).putExtra("acountId", Host.TEL));
        audit.findViewById(R.id.ll_go_to_update_camera).performClick();
        Activity upload = Host.open(Host.awaitStarted(audit));
        // Nothing has been picked yet, so the upload is refused with a toast before any dialog
        // appears.
        upload.findViewById(R.id.rl_upload).performClick();
        assertEquals("请至少上传一张图片", ShadowToast.getTextOfLatestToast());

        pick(upload, image("camera.jpg"));
        upload.findViewById(R.id.rl_upload).performClick();
        // Uploading from the audit screen first asks for confirmation in a dialog. Only its ok
        // button lets the upload go ahead.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(Host.await(upload::isFinishing));
        // 50 is the result code these upload screens finish with, the same code result() checks.
        assertEquals(50, shadowOf(upload).getResultCode());
        assertEquals(1, server.data().getAsJsonObject("cameraAudits").getAsJsonArray(Host.TEL).size());
    }

    /** 测试做的图片文件。 */
    public static File image(String name) throws IOException {
        // The file is written into the app cache dir, so calling this twice with the same name
        // overwrites the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40×30 ARGB bitmap, compressed to JPEG at quality 90, is enough to be a
            // decodable image file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** 点网格最后的“添加”格，把 file 当作系统选图器（或相机）的结果交回。 */
    public static void pick(Activity upload, File file) {
        RecyclerView grid = upload.findViewById(R.id.noScrollgridview);
        // The add cell is the last adapter position; for example, with one picked image the count
        // is 2 and position 1 is tapped.
        cell(upload, grid.getAdapter().getItemCount() - 1).performClick();
        // Takes the Intent the tap started for a result, so receiveResult below can be matched to
        // that request.
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        // Returns RESULT_OK with the file's Uri as the data, as a gallery or camera would.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static android.view.View cell(Activity upload, int pos) {
        // Running pending main-looper work first lets the RecyclerView lay out and bind its cells.
        // Otherwise findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = upload.findViewById(R.id.noScrollgridview);
        return grid.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.item_grid_image);
    }

    /** 等上传界面带着结果关闭，把结果交给打开它的界面。 */
    private static Intent result(Activity caller, Activity upload) {
        assertTrue(Host.await(upload::isFinishing));
        assertEquals(50, shadowOf(upload).getResultCode());
        Intent data = shadowOf(upload).getResultIntent();
        // The upload screen's own starting Intent is passed as the request, so the caller receives
        // the result as the answer to that launch.
        shadowOf(caller).receiveResult(upload.getIntent(), 50, data);
        return data;
    }

    private JsonObject files() {
        // Map of uploaded objects, keyed by object key, inside the stub's qiniu section.
        return server.data().getAsJsonObject("qiniu").getAsJsonObject("files");
    }

    com.google.gson.JsonArray pics(String productId) {
        // Searches the logged-in number's datum entries for the product. If none matches, it fails
        // with an AssertionError naming the product id.
        for (JsonElement p : server.data().getAsJsonObject("datum").getAsJsonArray(Host.TEL)) {
            if (p.getAsJsonObject().get("productId").getAsString().equals(productId)) return p.getAsJsonObject().getAsJsonArray("pics");
        }
        throw new AssertionError(productId);
    }
}
