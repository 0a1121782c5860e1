/*
 * Robolectric tests of the cashier module. The first test goes from a POS order's second bill to
 * the card-payment screen. It waits for the reader status, backs out twice and checks that the
 * bill stays WAIT_PAY on the DealerServer. The second test checks that the pay-password screen
 * refuses fewer than six digits. The cashier screens' view ids are looked up by name through the
 * id helper.
 */
package com.fenvetix.cashier.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.my.my.pos.FenvetixOrderOtherDetailAty;
import com.fenvetix.cashier.ui.common.ShouKuanDetailActivity;
import com.fenvetix.cashier.ui.phone.collection.CollectionPaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 收银台刷卡收款：POS 订单的账单点刷卡 → 收款详情 → 银行卡收款页；刷卡器替身报没有设备，商户取消，app 的订单仍待付。 */
@RunWith(RobolectricTestRunner.class)
public class CashierPaymentTest {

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
    public void cardPaymentFindsNoReaderAndBillStaysUnpaid() {
        Host.loginThroughScreen();
        FenvetixOrderOtherDetailAty order = (FenvetixOrderOtherDetailAty) Host.open(new Intent(RuntimeEnvironment.getApplication(),
                FenvetixOrderOtherDetailAty.class).putExtra("orderNo", "PO20240301001"));
        // The order must list exactly two bills before the second one's pay button is used.
        assertTrue(Host.await(() -> order.fenvetixRecyclerView.getAdapter().getItemCount() == 2));
        RecyclerView bills = order.fenvetixRecyclerView;
        // measure(0, 0) uses unspecified sizes, and the layout then places the rows, so
        // findViewHolderForAdapterPosition(1) has a holder to return.
        bills.measure(0, 0);
        bills.layout(0, 0, 1080, 1920);
        bills.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_fenvetix_pay_button).performClick();

        Activity detail = Host.open(Host.awaitStarted(order, ShouKuanDetailActivity.class));
        assertTrue(Host.texts(detail).containsAll(java.util.Arrays.asList("收款", "PO20240301001", "1000.00")));
        detail.findViewById(id(detail, "next")).performClick();
        CollectionPaymentActivity pay = (CollectionPaymentActivity) Host.open(Host.awaitStarted(detail, CollectionPaymentActivity.class));
        assertTrue(Host.texts(pay).containsAll(java.util.Arrays.asList("收款金额", "1000.00", "商户手机号", Host.TEL, "重新收款")));
        // Waits until the screen shows 断开连接 before backing out.
        assertTrue(Host.await(() -> Host.texts(pay).contains("断开连接")));

        // 返回收款详情，再返回即取消：收银台告诉 app 用户取消，关掉自己的界面
        pay.findViewById(id(pay, "goback_app")).performClick();
        assertTrue(pay.isFinishing());
        detail.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast text is the cancel message the app shows when the cashier reports an
        // interruption.
        assertEquals("onInterrupted用户取消退出", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        // Walks the server data from this account's POS orders, to the order, to its bills, to
        // bill B20240301002, whose status must still be WAIT_PAY.
        assertEquals("WAIT_PAY", DealerServer.find(DealerServer.find(server.data().getAsJsonObject("pos").getAsJsonObject(Host.TEL)
                .getAsJsonArray("orders"), "orderNo", "PO20240301001").getAsJsonArray("payBills"), "billNo", "B20240301002").get("billStatus").getAsString());
    }

    @Test
    public void pinNeedsAllSixDigits() {
        // 刷卡后收银台要支付密码：输满六位又删掉一位，确定不放行
        Activity pin = Host.open(new Intent(RuntimeEnvironment.getApplication(), PayPwdInputActivity.class));
        EditText password = (EditText) pin.findViewById(id(pin, "id_register_input_pay_pwd"));
        password.setText("123456");
        // Setting six digits and then five plays the part of typing the full PIN and deleting the
        // last digit.
        password.setText("12345");
        pin.findViewById(id(pin, "pwd_confirm")).performClick();
        assertEquals("请输入正确的6位支付密码", ShadowToast.getTextOfLatestToast());
        assertFalse(pin.isFinishing());
    }

    private static int id(Activity screen, String name) {
        // getIdentifier returns 0 when the package has no id with that name.
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }
}
