/*
 * Tests paper contracts: from a selling car's row it opens that car's contract list, then adds a
 * contract through the photo-upload screen. The upload screen's result is handed back to the list,
 * which saves through the server and rereads. Opening the new contract passes its name and photo
 * URLs to the detail screen, and sharing from there passes them on to UpLoadImageActivity. The
 * private add helper runs the whole upload round trip, so one test can try it with no photos and
 * with two.
 */
package com.calvitia.cardealer.activity.home.contract.outlintContract;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.calvitia.cardealer.activity.marketcenter.MarketCenterTest;
import com.calvitia.cardealer.weixinpicturepicker.UpLoadImageActivity;
import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.upload_image.DataUploadTitleImagesActivity;
import com.calvitia.cardealer.activity.carloan.upload_image.UploadImagesTest;
import com.calvitia.cardealer.activity.home.contract.ContractAty;
import com.calvitia.cardealer.activity.react.NativeScreenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 纸质合同：在售车行的“线下合同”→ 该车的合同列表（新的在前）→ 新增：上传界面交回照片后 /saveCarContract.do 保存并重读 → 合同详情带着照片地址。 */
@RunWith(RobolectricTestRunner.class)
public class ContractOutLineTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
        // Camera permission is granted before each test so the photo-picking steps run with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void paperContractsOfACar() throws IOException {
        Activity main = Host.open(Host.loginThroughScreen());
        ((NativeScreenManager) Host.nativeModule("NativeScreenManager")).showContractManageScreen();
        Activity contracts = Host.open(Host.awaitStarted(main, ContractAty.class));
        ListView cars = contracts.findViewById(R.id.already_lv);
        assertTrue(Host.await(() -> cars.getAdapter().getCount() == 2));
        // Row 0's offline-contract button is tapped; the intent carries car 5002.
        cars.getAdapter().getView(0, null, cars).findViewById(R.id.contract_sell_outline).performClick();
        Intent listIntent = Host.awaitStarted(contracts, ContractOutLineListAty.class);
        assertEquals("5002", listIntent.getStringExtra("constrac_car_id")); // 最新上架的在前
        Activity list = Host.open(listIntent);
        RecyclerView rows = list.findViewById(R.id.recycler_view_contract_outline);
        // Both seeded contracts for that car are listed before anything is added.
        assertTrue(Host.await(() -> Host.texts(list).contains("过户委托书") && Host.texts(list).contains("收车协议")));

        // 新增：上传界面交回照片和合同名称；没有照片时后台拒绝，两张照片传到七牛后保存
        add(list);
        // With no photos the server refuses the save and the list shows a toast.
        assertTrue(Host.await(() -> "请上传合同照片".equals(ShadowToast.getTextOfLatestToast())));
        add(list, UploadImagesTest.image("ht-a.jpg"), UploadImagesTest.image("ht-b.jpg"));
        assertTrue(Host.await(() -> Host.texts(list).contains("买卖合同")));
        // A successful save brings the server's carContracts to three entries.
        assertEquals(3, server.data().getAsJsonArray("carContracts").size());

        // RecyclerView lays out rows later, so the holder at position 0 is awaited before its item
        // view is clicked.
        assertTrue(Host.await(() -> rows.findViewHolderForAdapterPosition(0) != null));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = Host.awaitStarted(list, ContractOutLineDetailAty.class);
        assertEquals("买卖合同", detail.getStringExtra("name"));
        ArrayList<String> pics = detail.getStringArrayListExtra("imageUrl");
        assertEquals(2, pics.size());
        // The second photo URL points at the upload host, so the photos were uploaded before
        // saving.
        assertTrue(pics.get(1).startsWith("http://pic.example/"));
        Activity shown = Host.open(detail);
        assertTrue(Host.texts(shown).contains("买卖合同"));
        shown.findViewById(R.id.title_right_rl_1).performClick();
        Host.choose("微信好友"); // 面板里 app 自己的入口（排在微信的好友之后）
        Intent upload = Host.awaitStarted(shown, UpLoadImageActivity.class);
        assertEquals("买卖合同", upload.getStringExtra("shareData"));
        // Sharing hands on the same name and URL list the detail screen received.
        assertEquals(pics, java.util.Arrays.asList(upload.getStringArrayExtra("shareUrls")));
    }

    /** 点“新增”，在上传界面选 photos、填合同名称后上传，把交回的结果给列表页。 */
    private static void add(Activity list, File... photos) {
        list.findViewById(R.id.title_right_rl_1).performClick();
        Activity upload = Host.open(Host.awaitStarted(list, DataUploadTitleImagesActivity.class));
        for (File photo : photos) UploadImagesTest.pick(upload, photo);
        ((EditText) upload.findViewById(R.id.update_title)).setText("买卖合同");
        upload.findViewById(R.id.rl_upload).performClick();
        assertTrue(Host.await(upload::isFinishing));
        // The upload activity's own start intent, result code and data are passed back, so the
        // list gets exactly what the upload screen set.
        shadowOf(list).receiveResult(upload.getIntent(), shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
    }
}
