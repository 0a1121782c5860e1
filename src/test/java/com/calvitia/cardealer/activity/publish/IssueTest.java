/*
 * Drives the car-publishing screen end to end under Robolectric, against a stub dealer server that
 * each test starts and stops, and checks both the screens and the server's stored JSON. Each test
 * reaches the publish screen by a different route: the car manager's edit button, the continue
 * screen, or the home-screen VIN scan. All of them then share the helpers chooseBrand, photo and
 * tap to fill in the form. photo hands picker or camera results straight back to the activity and
 * waits until its picture list changes, reading that list by reflection. scannedWithPhotos and
 * publish are static, so other test classes can run the whole scan-and-publish flow.
 */
package com.calvitia.cardealer.activity.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.carManager.CarManagerAty;
import com.calvitia.cardealer.activity.home.contract.ContractTest;
import com.calvitia.cardealer.activity.my.AccountScreens;
import com.calvitia.cardealer.activity.vin.ocr.VinAty;
import com.calvitia.cardealer.activity.vin.ocr.VinScanTest;
import com.calvitia.cardealer.customizeview.ThirdChooseActivity;
import com.calvitia.cardealer.fragment.HomeFragment;
import com.calvitia.cardealer.model.carManager.BeanSellingNew;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureCameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 发车：在售车“编辑”改价后列表随之变化；“继续新增”进发车页，经品牌车系车型选择、加图后发布新车，出现在在售列表；未填车架号、品牌时提示，车架号已在库存中、没有图片时提示服务器的消息；从扫描结果的“发车”块进发车页，扫描填回车架号，从相册和相机加图、点图替换，发布后在售列表里有它的两张图。 */
@RunWith(RobolectricTestRunner.class)
public class IssueTest {

    /**
     * Started in setUp and stopped in tearDown; cars() reads the account's stock from its data.
     */
    private DealerServer server;

    @Before
    public void setUp() {
        // Each test gets its own server and logs in through the screens before touching anything
        // else.
        server = Host.startServer();
        Host.loginThroughScreen();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void editAndPublish() {
        // setup() takes the activity through create, start and resume; the adapter is filled
        // asynchronously, so the test polls until it holds the two cars on sale.
        CarManagerAty manager = Robolectric.buildActivity(CarManagerAty.class).setup().get();
        ListView selling = (ListView) manager.findViewById(R.id.car_selling_lv);
        assertTrue(Host.await(() -> selling.getAdapter() != null && selling.getAdapter().getCount() == 2));

        // 编辑在售的卡罗拉（5002）：带入原值，改价发布
        selling.getAdapter().getView(0, null, selling).findViewById(R.id.btn_car_manager_selling_gl).performClick();
        // awaitStarted returns the intent the manage button launched, and open builds the activity
        // from it.
        Activity control = Host.open(Host.awaitStarted(manager));
        control.findViewById(R.id.control_bj_img).performClick();
        Intent editIntent = Host.awaitStarted(control);
        // The edit intent carries the task id of the first selling row.
        assertEquals("5002", editIntent.getStringExtra("taskId"));
        Activity edit = Host.open(editIntent);
        // Edit mode pre-fills the existing price and consignment flag, and these are checked
        // before the price is overwritten.
        assertEquals("7.60", text(edit, R.id.fb_price_et));
        assertEquals("1", text(edit, R.id.fb_sell_consignment));
        ((EditText) edit.findViewById(R.id.fb_price_et)).setText("6.90");
        tap(edit, R.id.btn_vin_publish);
        // The list refreshes asynchronously after publishing, so a freshly built row 0 is polled
        // for the new price.
        assertTrue(Host.await(() -> "6.90".equals(((TextView) selling.getAdapter().getView(0, null, selling)
                .findViewById(R.id.car_manager_selling_price)).getText().toString())));
        // Editing leaves the stock at six entries, so the car published below lands at index 6.
        assertEquals(6, cars().size());

        // 新车：继续新增 → 发车
        Activity cont = Robolectric.buildActivity(ContinueAty.class).setup().get();
        // ContinueAty is built on its own; its continue button starts the publish screen.
        cont.findViewById(R.id.btn_continue).performClick();
        Activity issue = Host.open(Host.awaitStarted(cont));
        // The VIN is validated before the brand, and each tap raises one toast, so the latest
        // toast shows which rule failed.
        tap(issue, R.id.btn_vin_publish);
        assertEquals("请输入车架号", ShadowToast.getTextOfLatestToast());
        ((EditText) issue.findViewById(R.id.fb_vin_et)).setText("lfv2a28k5l3000099");
        tap(issue, R.id.btn_vin_publish);
        assertEquals("请选择品牌车型", ShadowToast.getTextOfLatestToast());

        // Filling the brand lets the later taps reach the server-side checks.
        chooseBrand(issue);
        ((EditText) issue.findViewById(R.id.fb_price_et)).setText("25");
        ((EditText) issue.findViewById(R.id.fb_vin_et)).setText("LFV2A28K5L3000001");                  // 在售的奥迪已用此车架号
        // This VIN passes the local checks, so the server answers, and its message is shown as a
        // toast.
        tap(issue, R.id.btn_vin_publish);
        assertTrue(Host.await(() -> "该车架号的车辆已在库存中".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) issue.findViewById(R.id.fb_vin_et)).setText("lfv2a28k5l3000099");
        tap(issue, R.id.btn_vin_publish);
        // With a valid VIN, brand and price but an empty picture list, the publish is refused.
        assertTrue(Host.await(() -> "请上传车辆图片".equals(ShadowToast.getTextOfLatestToast())));           // 没有图片不能发布
        // The album branch of photo: the PNG file is returned as the picker's result and uploaded.
        photo(issue, issue.findViewById(R.id.fb_pic_add_iv), "从相册选择", image("front.png", 40, 30));
        tap(issue, R.id.btn_vin_publish);
        // Both the row count and the selling tab's title must move from 2 to 3, since they refresh
        // separately.
        assertTrue(Host.await(() -> selling.getAdapter().getCount() == 3 && "在售(3)".equals(manager.rbtSelling.getText().toString())));
        // The new car is appended as the seventh element of the account's stock array.
        JsonObject added = cars().get(6).getAsJsonObject();
        // The lower-case VIN typed in comes back upper-cased, and the price "25" is stored as
        // "25.00".
        assertEquals("LFV2A28K5L3000099", added.get("vin").getAsString());
        assertEquals("25.00", added.get("price").getAsString());
        assertEquals(1, added.getAsJsonArray("primaryPicUrl").size());
    }

    /**
     * A four-character VIN passes validation; waiting for isFinishing confirms that the publish
     * succeeded.
     */
    @Test
    public void aShortVinShowsWholeInStock() {
        // 继续新增 → 发车，车辆编号只有四位
        Activity cont = Robolectric.buildActivity(ContinueAty.class).setup().get();
        cont.findViewById(R.id.btn_continue).performClick();
        Activity issue = Host.open(Host.awaitStarted(cont));
        ((EditText) issue.findViewById(R.id.fb_vin_et)).setText("AB12");
        chooseBrand(issue);
        ((EditText) issue.findViewById(R.id.fb_price_et)).setText("12");
        photo(issue, issue.findViewById(R.id.fb_pic_add_iv), "从相册选择", image("front.png", 40, 30));
        tap(issue, R.id.btn_vin_publish);
        assertTrue(Host.await(issue::isFinishing));

        // 库存的在售列表里这一行显示整个编号
        CarManagerAty manager = Robolectric.buildActivity(CarManagerAty.class).setup().get();
        ListView selling = (ListView) manager.findViewById(R.id.car_selling_lv);
        assertTrue(Host.await(() -> selling.getAdapter() != null && selling.getAdapter().getCount() == 3));
        List<String> vins = new ArrayList<>();
        // Every row's VIN label is collected, because the position of the new car is not fixed.
        for (int i = 0; i < selling.getAdapter().getCount(); i++) {
            vins.add(((TextView) selling.getAdapter().getView(i, null, selling).findViewById(R.id.car_manager_selling_vin_tv)).getText().toString());
        }
        // The list is passed as the message, so a failure prints every row's label.
        assertTrue(vins.toString(), vins.contains("车辆编号: AB12"));
    }

    /**
     * Reads the stock array that is stored under the test account's phone number.
     */
    private com.google.gson.JsonArray cars() {
        return server.data().getAsJsonObject("stock").getAsJsonArray(Host.TEL);
    }

    /** 点品牌车型，在选择页选第一个品牌、车系和车型（奥迪 A4L 2020款 40 TFSI 时尚动感型）。 */
    private static void chooseBrand(Activity issue) {
        // Clicking the brand field starts the three-level chooser, which is checked to be
        // ThirdChooseActivity.
        issue.findViewById(R.id.fb_brand_tv).performClick();
        Activity choose = Host.open(Host.awaitStarted(issue));
        assertTrue(choose instanceof ThirdChooseActivity);
        StickyListHeadersListView brands = (StickyListHeadersListView) choose.findViewById(R.id.lv_main);
        assertTrue(Host.await(() -> brands.getAdapter() != null));
        // The sticky-header list builds rows against its wrapped ListView; row 0 holds an inner
        // list whose first item is clicked.
        pick(brands.getAdapter().getView(0, null, brands.getWrappedList()), R.id.lv_inner);           // 奥迪
        // The series list only appears after a brand is picked, so the test waits for it.
        assertTrue(Host.await(() -> choose.findViewById(R.id.fragment_one_lv) != null));
        pick(row(choose, R.id.fragment_one_lv), R.id.lv_chexi_second_view_inner);                       // A4L
        assertTrue(Host.await(() -> choose.findViewById(R.id.fragment_two_lv) != null));
        pick(row(choose, R.id.fragment_two_lv), R.id.lv_chexi_third_view_inner);                        // 2020款 40 TFSI
        // After the third pick the chooser passes the full name back to the publish screen and
        // finishes itself.
        assertTrue(Host.await(() -> text(issue, R.id.fb_brand_tv).equals("奥迪 A4L 2020款 40 TFSI 时尚动感型")));
        assertTrue(choose.isFinishing());
    }

    /**
     * Builds row 0 through the adapter's getView with no convertView, so the returned row is a new
     * view, not the one shown in the list.
     */
    private static View row(Activity a, int listId) {
        ListView lv = (ListView) a.findViewById(listId);
        return lv.getAdapter().getView(0, null, lv);
    }

    /** 点行内列表的第一项（选择页的每一行里嵌着一个列表）。 */
    private static void pick(View row, int innerId) {
        // performItemClick with a null view fires the inner list's item listener for position 0.
        ListView inner = (ListView) row.findViewById(innerId);
        inner.performItemClick(null, 0, 0);
    }

    private static void tap(Activity a, int id) {
        // Runs the posted main-thread work first, so results that arrived asynchronously are
        // applied before the click.
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void publishScannedCarWithPhotos() {
        Activity issue = scannedWithPhotos();
        // 点第一张图换成另一张
        List<String> pics = pictures(issue);
        String first = pics.get(0);
        // Idling lets the RecyclerView lay out its items; otherwise the view holder at position 0
        // can be null.
        ShadowLooper.idleMainLooper();
        RecyclerView grid = issue.findViewById(R.id.fb_pic_rv);
        // Tapping an existing picture and choosing the album replaces it in place, so the count
        // stays at 2.
        photo(issue, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_picture_adapter), "从相册选择", image("side.png", 50, 20));
        assertEquals(2, pics.size());
        assertNotEquals(first, pics.get(0));
        tap(issue, R.id.btn_vin_publish);
        assertTrue(Host.await(issue::isFinishing));

        // 库存的在售列表里有这辆车和它的两张图（七牛替身里存着）
        CarManagerAty manager = Robolectric.buildActivity(CarManagerAty.class).setup().get();
        ListView selling = (ListView) manager.findViewById(R.id.car_selling_lv);
        assertTrue(Host.await(() -> selling.getAdapter() != null && selling.getAdapter().getCount() == 3));
        // The car from the scan is the first item of the freshly loaded list of three.
        BeanSellingNew car = (BeanSellingNew) selling.getAdapter().getItem(0);
        assertEquals(SCANNED, car.getVin());
        // The stored URLs match the screen's list, in the same order.
        assertEquals(pics, car.getPrimaryPicUrl());
        for (String pic : pics) {
            // Each URL with its image-host prefix removed must be a key in the server's qiniu
            // files map, which shows that the upload reached it.
            assertTrue(pic, server.data().getAsJsonObject("qiniu").getAsJsonObject("files").has(pic.replace("http://pic.images.example/", "")));
        }
    }

    /**
     * This differs from the first scanned VIN, so the field's value proves that the rescan
     * overwrote it.
     */
    static final String SCANNED = "LSVNV2182E2100123";

    /** 首页扫一扫 → 扫描结果的“发车”块 → 发车页；用发车页的扫描按钮扫出车架号，选品牌车型、填价，从相册和相机各加一张图。 */
    static Activity scannedWithPhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = Host.open(Host.loginThroughScreen());
        assertTrue(Host.await(() -> Host.texts(main).contains("营销服务")));  // 首页取完数据（它在总线上发的 HOME_TC 已发过）
        ((HomeFragment) main.getFragmentManager().findFragmentById(R.id.replace)).getView().findViewById(R.id.title_right_rl_1).performClick();
        // Passing the class skips any other activities that the main screen started earlier.
        Activity scan = Host.open(Host.awaitStarted(main, VinAty.class));
        scan(scan, "LFV2A21K9E3123456");
        Activity show = Host.open(Host.awaitStarted(scan));
        ((RecyclerView) show.findViewById(R.id.vin_rv)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vin_rv_item_ll).performClick();
        // Tile 0 of the scan results opens the publish screen, pre-filled with the first VIN.
        Activity issue = Host.open(Host.awaitStarted(show));
        assertEquals("LFV2A21K9E3123456", text(issue, R.id.fb_vin_et));

        // The publish screen's scan icon starts the scanner with vin_type 1; in that mode the scan
        // finishes and writes the VIN back instead of showing results.
        tap(issue, R.id.fb_vin_iv);
        Intent rescan = Host.awaitStarted(issue);
        assertEquals(1, rescan.getIntExtra("vin_type", 0));
        Activity again = Host.open(rescan);
        scan(again, SCANNED);
        assertTrue(again.isFinishing());
        assertEquals(SCANNED, text(issue, R.id.fb_vin_et));

        chooseBrand(issue);
        ((EditText) issue.findViewById(R.id.fb_price_et)).setText("18.5");
        photo(issue, issue.findViewById(R.id.fb_pic_add_iv), "从相册选择", image("front.png", 40, 30));
        // A null file selects the camera branch of photo, which brings the count to two.
        photo(issue, issue.findViewById(R.id.fb_pic_add_iv), "拍照", null);
        assertEquals(2, pictures(issue).size());
        return issue;
    }

    /** scannedWithPhotos 后发布，返回替身里的这辆车。 */
    public static JsonObject publish(DealerServer server) {
        Activity issue = scannedWithPhotos();
        // Publishing finishes the publish screen once the server accepts the car.
        tap(issue, R.id.btn_vin_publish);
        assertTrue(Host.await(issue::isFinishing));
        while (shadowOf(issue).getNextStartedActivity() != null) ;  // 途中各界面启动过的，不留给调用方
        com.google.gson.JsonArray cars = server.data().getAsJsonObject("stock").getAsJsonArray(Host.TEL);
        // The published car is the last element of the account's stock array.
        return cars.get(cars.size() - 1).getAsJsonObject();
    }

    /** 在扫描界面的预览框里输入 vin，点识别。 */
    private static void scan(Activity scan, String vin) {
        // field finds the first EditText in the preview, and the title's right button triggers
        // recognition.
        VinScanTest.field(scan).setText(vin);
        scan.findViewById(R.id.title_right_rl_1).performClick();
    }

    /**
     * 点 view（加图按钮或一张图），在选图框里点 item，把 file 当作选图器的结果交回；file 为 null 时照 Android 的约定当相机：
     * 照片写进相机 Intent 的 EXTRA_OUTPUT，结果不带数据。等它经七牛传完。
     */
    private static void photo(Activity issue, View view, String item, File file) {
        // A copy is taken because pictures returns the live list; without it, the comparison at
        // the end would never see a difference.
        List<String> before = new ArrayList<>(pictures(issue));
        ShadowLooper.idleMainLooper();
        // The click opens the dialog with the album and camera choices that clickInDialog picks
        // from.
        view.performClick();
        if (file == null) {
            ContractTest.clickInDialog(item); // 选图库自己的相机界面交给相机，再把照片交回
            // The picture library's own camera activity is awaited, and then its result is passed
            // back in two hops.
            Activity camera = Host.open(Host.awaitStarted(issue, PictureCameraActivity.class));
            // The camera gets RESULT_OK with no data for the intent from AccountScreens.develop,
            // then its own result code and intent are forwarded to the publish screen with the
            // camera's start intent.
            shadowOf(camera).receiveResult(AccountScreens.develop(camera), Activity.RESULT_OK, null);
            shadowOf(issue).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        } else {
            ContractTest.clickInDialog(item);
            // The album branch answers the next started-for-result intent with the file's Uri.
            Intent picker = shadowOf(issue).getNextStartedActivityForResult().intent;
            shadowOf(issue).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        // Waiting for any difference covers both an added picture and a replaced one.
        assertTrue(Host.await(() -> !pictures(issue).equals(before)));
    }

    /** 发车页的图片地址列表。 */
    @SuppressWarnings("unchecked")
    private static List<String> pictures(Activity issue) {
        try {
            // Reads IssueAty's private picList; a rename surfaces as an IllegalStateException, not
            // a silent pass.
            Field f = IssueAty.class.getDeclaredField("picList");
            f.setAccessible(true);
            return (List<String>) f.get(issue);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 测试拍的照片（大小不同，内容就不同）。 */
    private static File image(String name, int width, int height) {
        // The file sits in the app's cache directory, and reusing a name overwrites the earlier
        // file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank bitmap is encoded as PNG; different dimensions give different bytes, so a
            // replacement is detectable.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }
}
