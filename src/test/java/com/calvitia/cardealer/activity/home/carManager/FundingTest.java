/*
 * Applying for stock-car funding is exercised against the stub server that each test starts and
 * stops. In each test, screens are driven in turn through the Host helpers and shared row-button
 * helpers from CarManagerTest. Each step then checks what the server recorded, by reading
 * server.data() after the screen finishes. The logged-in phone Host.TEL keys the funding records.
 * The flows cover a seeded selling car, a car first put on sale from the not-yet-listed screen,
 * and a car just published with photos.
 */
package com.calvitia.cardealer.activity.home.carManager;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.ShowCapitalDetailsActivity;
import com.calvitia.cardealer.activity.home.peizi.ConfigurationAty;
import com.calvitia.cardealer.activity.publish.IssueTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 库存车配资：在售行的“配资”经实名与可否申请的检查进配资页，填额度提交；再点提示审核中；配资申请列表和配资详情显示这笔申请；未实名时提示；在发车页带图发布的车同样能申请。 */
@RunWith(RobolectricTestRunner.class)
public class FundingTest {

    /**
     * Fresh per test; the funding assertions read this server's mutable data tree, so no state
     * leaks between tests.
     */
    private DealerServer server;

    @Before
    public void setUp() {
        // The server must run before the login, because loginThroughScreen goes through the real
        // login screen against it.
        server = Host.startServer();
        Host.loginThroughScreen();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void applyForFunding() {
        CarManagerAty manager = Robolectric.buildActivity(CarManagerAty.class).setup().get();
        ListView selling = (ListView) manager.findViewById(R.id.car_selling_lv);
        // The seed gives two selling cars; the later rowButton call on row 1 needs the adapter
        // filled first, so this wait guards against a null or still-empty adapter.
        assertTrue(Host.await(() -> selling.getAdapter() != null && selling.getAdapter().getCount() == 2));

        // Taps the funding button on row 1 and captures the intent it would start; the id extra
        // must be the seeded car 5001.
        Intent intent = CarManagerTest.rowButton(manager, R.id.car_selling_lv, 1, R.id.btn_car_manager_selling_pz);
        assertEquals("5001", intent.getStringExtra("id"));
        Activity sellCon = Host.open(intent);
        assertTrue(Host.await(() -> "奥迪 A4L 2020款 40 TFSI 时尚动感型".equals(text(sellCon, R.id.sell_con_productName_tv))));
        CarManagerTest.tap(sellCon, R.id.sell_con_btn);
        // Asserted without waiting, so the empty-amount check has to toast synchronously, before
        // any request is sent.
        assertEquals("请输入申请额度", ShadowToast.getTextOfLatestToast());
        ((EditText) sellCon.findViewById(R.id.sell_con_et)).setText("150000");
        CarManagerTest.tap(sellCon, R.id.sell_con_btn);
        // The funding page finishing is the only signal that the submit round trip completed; the
        // server data is read only after it.
        assertTrue(Host.await(sellCon::isFinishing));
        JsonArray funds = server.data().getAsJsonObject("stockFunds").getAsJsonArray(Host.TEL);
        // New applications are taken from the end of the account's array, which relies on the
        // server appending them.
        JsonObject app = funds.get(funds.size() - 1).getAsJsonObject();
        assertEquals(5001, app.get("productId").getAsInt());
        assertEquals(1, app.get("status").getAsInt());

        // Tapping the same row again now meets an existing application, so the page is not opened
        // and a toast is expected instead.
        selling.getAdapter().getView(1, null, selling).findViewById(R.id.btn_car_manager_selling_pz).performClick();
        assertTrue(Host.await(() -> "申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast())));

        Activity list = Robolectric.buildActivity(ConfigurationAty.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.pz_lv);
        // The list holds three rows, and the new application is expected at position 0 with the
        // 申请中 status.
        assertTrue(Host.await(() -> rows.getAdapter().getCount() == 3));
        assertEquals("申请中", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.con_status_tv)).getText().toString());

        Activity details = Robolectric.buildActivity(ShowCapitalDetailsActivity.class,
                new Intent().putExtra("productId", 5001).putExtra("carName", "奥迪 A4L")).setup().get();
        assertTrue(Host.await(() -> "150000".equals(text(details, R.id.tv_apply_money))));

        // Clears the verification flag on the first account in place, so the next funding tap
        // fails the real-name check; row 0 is used because row 1 would already stop on the pending
        // application.
        server.data().getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("isVerify", 0);
        selling.getAdapter().getView(0, null, selling).findViewById(R.id.btn_car_manager_selling_pz).performClick();
        assertTrue(Host.await(() -> "请先完成实名认证".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void fundingOnACarWithoutPhotos() {
        // Car 5006 is opened on the not-yet-listed screen and put on sale before its funding page
        // is loaded.
        Activity notPut = Host.open(new Intent(RuntimeEnvironment.getApplication(), NotPutManageAty.class).putExtra("notPutId", "5006"));
        CarManagerTest.tap(notPut, R.id.not_img_put_on_sell); // 种子里的日产轩逸没有照片，上架后申请配资
        assertTrue(Host.await(notPut::isFinishing));
        Activity sellCon = Host.open(new Intent(RuntimeEnvironment.getApplication(), SellConAty.class).putExtra("id", "5006"));
        assertTrue(Host.await(() -> "日产 轩逸 2021款 1.6L XL CVT悦享版".equals(text(sellCon, R.id.sell_con_productName_tv))));
        // The minimum price is read as soon as the name has arrived, so both must be filled from
        // the same response.
        assertEquals("9.80", text(sellCon, R.id.sell_con_miniPrice_tv));
    }

    /**
     * Reads a TextView's current text; it assumes the id exists in that activity and is a
     * TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void fundingOnACarPublishedWithPhotos() {
        // Publishing adds a third selling car, which then sits at row 0 ahead of the two seeded
        // ones.
        JsonObject car = IssueTest.publish(server);
        CarManagerAty manager = Robolectric.buildActivity(CarManagerAty.class).setup().get();
        ListView selling = (ListView) manager.findViewById(R.id.car_selling_lv);
        assertTrue(Host.await(() -> selling.getAdapter() != null && selling.getAdapter().getCount() == 3));

        Intent intent = CarManagerTest.rowButton(manager, R.id.car_selling_lv, 0, R.id.btn_car_manager_selling_pz);
        assertEquals(car.get("id").getAsString(), intent.getStringExtra("id"));
        Activity sellCon = Host.open(intent);
        assertTrue(Host.await(() -> "奥迪 A4L 2020款 40 TFSI 时尚动感型".equals(text(sellCon, R.id.sell_con_productName_tv))));
        ((EditText) sellCon.findViewById(R.id.sell_con_et)).setText("120000");
        CarManagerTest.tap(sellCon, R.id.sell_con_btn);
        assertTrue(Host.await(sellCon::isFinishing));
        JsonArray funds = server.data().getAsJsonObject("stockFunds").getAsJsonArray(Host.TEL);
        JsonObject app = funds.get(funds.size() - 1).getAsJsonObject();
        assertEquals(car.get("id"), app.get("productId"));
        // The recorded image must equal the published car's first primary picture URL.
        assertEquals(car.getAsJsonArray("primaryPicUrl").get(0).getAsString(), app.get("productImgUrl").getAsString());
    }
}
