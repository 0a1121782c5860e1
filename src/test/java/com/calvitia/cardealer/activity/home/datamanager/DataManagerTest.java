/*
 * Tests the product materials screens, which sit on WebViews. It checks which links the
 * WebViewClients intercept and what they start, and drives the page's JavaScript bridge object
 * directly. It then follows one product through adding a picture via the upload screen and
 * deleting a picture from the detail page. pics() reads that product's picture list from the
 * server data to confirm each change.
 */
package com.calvitia.cardealer.activity.home.datamanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.upload_image.DataUploadTitleImagesActivity;
import com.calvitia.cardealer.activity.carloan.upload_image.UploadImagesTest;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;
import com.calvitia.cardealer.activity.login.RegisterTest;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 资料管理：列表页的产品链接打开详情；详情里 PDF 链接打开 PDF 界面，新增的图片登记到产品，删除新增的图片后重新打开详情。 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    private DealerServer server;

    @Before
    public void setUp() {
        server = Host.startServer();
        // Grants the camera permission to the application before any screen opens, so the upload
        // step runs without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void productMaterialsAddAndDelete() throws IOException, InterruptedException {
        Host.loginThroughScreen();
        DataManagerAty list = (DataManagerAty) Host.open(new Intent(RuntimeEnvironment.getApplication(), DataManagerAty.class));
        // The list page URL carries the login token read from preferences after logging in through
        // the screen.
        assertEquals(server.baseUrl() + "/datumManage/dataListPage.do?token=" + SharedPreferencesUtils.getToken(list),
                shadowOf(list.webView).getLastLoadedUrl());
        // Returning true means the list intercepts the detail link; it starts a detail screen
        // whose zlglProductId comes from the link's query.
        assertTrue(client(list.webView).shouldOverrideUrlLoading(list.webView, server.baseUrl() + "/datumManage/datumDetailPage.do?zlglProductId=ZL20230001"));
        Intent next = Host.awaitStarted(list);
        assertEquals("ZL20230001", next.getStringExtra("zlglProductId"));
        DataManagerDetailAty detail = (DataManagerDetailAty) Host.open(next);
        // The detail page loads from the IP preference plus the path, with no token appended.
        assertEquals(SharedPreferencesUtils.getIP() + "/datumManage/datumDetailPage.do?zlglProductId=ZL20230001", shadowOf(detail.webView).getLastLoadedUrl());

        // PDF 链接
        String pdf = "http://pic.example/zl20230001-agreement.pdf";
        // A PDF link is intercepted too, and its full URL is passed on as url_pdf.
        assertTrue(client(detail.webView).shouldOverrideUrlLoading(detail.webView, pdf));
        Intent shown = Host.awaitStarted(detail);
        assertEquals(ContractPdfShowActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(pdf, shown.getStringExtra("url_pdf"));

        // 新增：上传界面传图，登记到本产品
        detail.titleRightRl1.performClick();
        Activity upload = Host.open(Host.awaitStarted(detail));
        assertTrue(upload instanceof DataUploadTitleImagesActivity);
        UploadImagesTest.pick(upload, UploadImagesTest.image("store.jpg"));
        ((EditText) upload.findViewById(R.id.update_title)).setText("门头照片");
        upload.findViewById(R.id.rl_upload).performClick();
        assertTrue(Host.await(upload::isFinishing));
        // The new picture lands at index 2, after the two pictures the product already has.
        assertEquals("门头照片", pics().get(2).getAsJsonObject().get("picName").getAsString());

        // 页面报上的图片：只有新增的（newpic）可删；删除图片 1 后详情重新打开
        DataManagerDetailAty.InJavaScriptLocalobj page = (DataManagerDetailAty.InJavaScriptLocalobj) shadowOf(detail.webView).getJavascriptInterface("local_obj");
        page.showSource1("pdf");
        assertEquals(View.GONE, detail.titleRightRl2.getVisibility());
        // Android 在 JavaBridge 线程上调这些方法
        Throwable[] thrown = new Throwable[1];
        // Exceptions thrown on another thread would not fail the test, so they are caught into the
        // array and checked afterwards; idling the main looper lets any UI work posted by the call
        // run before visibility is asserted.
        Thread bridge = new Thread(() -> {
            try {
                page.showSource1("newpic");
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, thrown[0]);
        assertEquals(View.VISIBLE, detail.titleRightRl2.getVisibility());
        page.showSource1("pdf");
        // Passes picture id 1 to the page object before the delete button is used; "newpic" again
        // makes that button visible.
        page.showSource("1");
        page.showSource1("newpic");
        assertEquals(View.VISIBLE, detail.titleRightRl2.getVisibility());
        detail.titleRightRl2.performClick();
        RegisterTest.click(ShadowDialog.getLatestDialog(), detail.getString(R.string.fenvetix_ok));
        assertTrue(Host.await(detail::isFinishing));
        // Worked through: three pictures minus the deleted one leaves two, and the uploaded
        // picture moves from index 2 to index 1.
        assertEquals(2, pics().size());
        assertEquals("门头照片", pics().get(1).getAsJsonObject().get("picName").getAsString());
        // After the delete, the list starts the detail screen again.
        assertEquals(DataManagerDetailAty.class.getName(), Host.awaitStarted(list).getComponent().getClassName());
    }

    private static WebViewClient client(WebView web) {
        return shadowOf(web).getWebViewClient();
    }

    /**
     * Finds product ZL20230001 among the logged-in account's datum entries; throws AssertionError
     * if it is absent.
     */
    private JsonArray pics() {
        for (JsonElement p : server.data().getAsJsonObject("datum").getAsJsonArray(Host.TEL)) {
            if (p.getAsJsonObject().get("productId").getAsString().equals("ZL20230001")) return p.getAsJsonObject().getAsJsonArray("pics");
        }
        throw new AssertionError();
    }
}
