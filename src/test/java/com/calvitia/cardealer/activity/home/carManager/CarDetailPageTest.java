/*
 * Opens the car detail screen two ways with a logged-in session against a DealerServer. One way
 * clicks a row of the on-sale list; the other builds the screen directly with a car_Id extra. For
 * car 5001 the name, score, VIN, photo list and image pager are checked. An unknown id must show
 * the server's message as a toast. When the server data sets the shop's approval status to 3, the
 * maintenance records button must show a notice.
 */
package com.calvitia.cardealer.activity.home.carManager;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 车辆详情：从在售列表点一行打开（car_Id），显示车况、VIN、评分和图片，图片进大图页；未知车辆提示服务器的消息。 */
@RunWith(RobolectricTestRunner.class)
public class CarDetailPageTest {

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
    public void detailFromStockRow() {
        CarManagerAty aty = Robolectric.buildActivity(CarManagerAty.class).setup().get();
        assertTrue(Host.await(() -> CarManagerTest.names(aty, R.id.car_selling_lv, R.id.car_manager_selling_car_tv).size() == 2));
        ListView list = (ListView) aty.findViewById(R.id.car_selling_lv);
        // performItemClick with position 1, id 1 and no view must start a screen whose car_Id
        // extra is 5001.
        list.performItemClick(null, 1, 1);
        Intent intent = Host.awaitStarted(aty);
        assertEquals("5001", intent.getStringExtra("car_Id"));

        Activity detail = Host.open(intent);
        assertTrue(Host.await(() -> "奥迪 A4L 2020款 40 TFSI 时尚动感型".equals(text(detail, R.id.car_manager_detail_name))));
        assertEquals("87", text(detail, R.id.car_detail_score_tv));
        // The VIN text is expected with one leading space, and the same form is awaited in the
        // second test.
        assertEquals(" LFV2A28K5L3000001", text(detail, R.id.car_manager_detail_two_vin));
        RecyclerView photos = (RecyclerView) detail.findViewById(R.id.car_manager_detail_car_manager_detail_rv);
        assertTrue(Host.await(() -> photos.findViewHolderForAdapterPosition(0) != null));
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.car_manager_detail_img_iv).performClick();
        Activity images = Host.open(Host.awaitStarted(detail));
        assertEquals(2, ((ViewPager) images.findViewById(R.id.car_image_vp)).getAdapter().getCount());

        Robolectric.buildActivity(CarDetailPageAty.class, new Intent().putExtra("car_Id", "9999")).setup();
        assertTrue(Host.await(() -> "车辆不存在".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void maintenanceRecordsTellARefusedShop() {
        // The approval status is changed in the server data before the screen is built, so the
        // screen's first requests already see status 3.
        server.data().getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("accountApproveStatus", "3");
        Activity detail = Robolectric.buildActivity(CarDetailPageAty.class, new Intent().putExtra("car_Id", "5001")).setup().get();
        // Waiting for the VIN makes sure the detail data has loaded before the button is clicked.
        assertTrue(Host.await(() -> " LFV2A28K5L3000001".equals(text(detail, R.id.car_manager_detail_two_vin))));
        detail.findViewById(R.id.btn_vin_weibao).performClick(); // 门店认证未通过：点 4S 维保记录时提示
        assertTrue(Host.await(() -> Host.texts(detail).contains("您的门店认证未通过，请重新提交认证资料")));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
