/*
 * Robolectric tests that drive the POS collection screens against a stub DealerServer and check
 * both what the UI shows and the server's JSON data. Each test gets its own server from setUp,
 * which tearDown stops. The list-based tests reach the POS screen through collect(), which logs in
 * and calls the native finance-management entry the way the JS side does. The test keeps
 * references to order and bill objects fetched through order() and reads them again after clicks,
 * so it relies on the server updating those objects in place. billRow and row pull concrete item
 * views out of the RecyclerView and ListView so that buttons inside rows can be clicked.
 */
package com.calvitia.cardealer.activity.my.my.pos;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.calvitia.cardealer.Host;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.fenvetixPay.FenvetixOrderDetailAty;
import com.calvitia.cardealer.activity.fenvetixPay.FenvetixOrderListAty;
import com.calvitia.cardealer.activity.fenvetixPay.FenvetixOrderPayAty;
import com.calvitia.cardealer.activity.my.AccountScreens;
import com.calvitia.cardealer.activity.react.NativeScreenManager;
import com.calvitia.cardealer.util.Utils;
import com.fenvetix.cashier.payment.PaymentCallTransInfo;
import com.fenvetix.cashier.ui.common.ShouKuanDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.DealerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** POS 收款：从 showFinanceManageScreen 进我的 POS，为已售车或其他收款建订单、加账单、刷卡（收银台不受理）和现金付款；订单列表的计数、搜索、取消。 */
@RunWith(RobolectricTestRunner.class)
public class PosCollectTest {

    /**
     * Stub backend for the current test only; every order lookup in this class reads its data().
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
    public void otherOrderIsBilledAndPaid() {
        PosCollectListAty collect = collect();
        collect.pauRbg.check(R.id.rbt_pos_other_pos);
        View form = collect.otherFragment.getView();
        // The first submit runs with an empty form and must be refused with the name tip toast.
        form.findViewById(R.id.pos_other_sell_commit).performClick();
        assertEquals(collect.getString(R.string.pos_fenvetix_sell_name_tip), ShadowToast.getTextOfLatestToast());
        collect.otherFragment.nameEd.setText("二手车检测");
        collect.otherFragment.sellerNameEd.setText("小王");
        collect.otherFragment.amountEd.setText("9580.50");
        // Runs queued main-thread work from the text changes before submitting again.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.pos_other_sell_commit).performClick();
        // The started intent carries the new order's number, which is the key used to find the
        // server record.
        Intent opened = Host.awaitStarted(collect, FenvetixOrderOtherDetailAty.class);
        JsonObject order = order(opened.getStringExtra("orderNo"));
        assertEquals("OTHER", order.get("type").getAsString());
        // The typed "9580.50" is stored as 9580.5; the exact delta of 0 works because 9580.5 is
        // exactly representable as a double.
        assertEquals(9580.5, order.get("totalMoney").getAsDouble(), 0);

        FenvetixOrderOtherDetailAty detail = (FenvetixOrderOtherDetailAty) Host.open(opened);
        // Expected text is built with the same formatter the screen uses, so the check does not
        // depend on its exact format.
        assertTrue(Host.await(() -> Utils.formatMoney("9580.5").equals(detail.allPriceTv.getText().toString())));
        assertEquals("小王", detail.sellerNameTv.getText().toString());
        detail.payButton.performClick();
        // The bill screen is started for a result; its intent is kept so the result can be passed
        // back to detail by hand later.
        Intent billIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        // rest_amount is the unpaid remainder, here the whole 9580.5 because nothing has been paid
        // yet.
        assertEquals(9580.5, billIntent.getDoubleExtra("rest_amount", 0), 0);
        FenvetixOrderPayAty bill = (FenvetixOrderPayAty) Host.open(billIntent);
        bill.findViewById(R.id.car_pay_detail_order_go_to_pay_button).performClick();
        // An empty bill amount is refused before any request is made.
        assertEquals(bill.getString(R.string.car_manage_to_pay_bill_amount), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        bill.billAmountEd.setText("10000");
        bill.findViewById(R.id.car_pay_detail_order_go_to_pay_button).performClick();
        // 10000 exceeds the 9580.5 still to pay, so the server-side message is awaited rather than
        // read at once.
        assertTrue(Host.await(() -> "账单金额不能大于待付金额".equals(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idle();
        bill.billAmountEd.setText("3000");
        bill.findViewById(R.id.car_pay_detail_order_go_to_pay_button).performClick();
        assertTrue(Host.await(bill::isFinishing));
        // Bill was opened as a separate activity, so its result code is delivered to detail
        // manually; detail then reloads its bill list.
        shadowOf(detail).receiveResult(billIntent, shadowOf(bill).getResultCode(), null);
        assertTrue(Host.await(() -> detail.fenvetixRecyclerView.getAdapter().getItemCount() == 1));
        // The first bill created for the order sits at index 0 of its payBills array.
        JsonObject created = order.getAsJsonArray("payBills").get(0).getAsJsonObject();
        assertEquals(3000, created.get("billMoney").getAsInt());

        // 刷卡：交给收银台的收款（其后见 CashierPaymentTest），账单仍待付
        billRow(detail, 0).findViewById(R.id.item_fenvetix_pay_button).performClick();
        // The card button opens the cashier with a trans_info whose bill number must match the
        // bill in that row.
        Intent cashier = Host.awaitStarted(detail, ShouKuanDetailActivity.class);
        assertEquals(created.get("billNo").getAsString(), ((PaymentCallTransInfo) cashier.getSerializableExtra("trans_info")).getBillNo());
        // Only the hand-off to the cashier happens here, so the bill is still waiting for payment.
        assertEquals("WAIT_PAY", created.get("billStatus").getAsString());
        // 现金：账单已付，订单的已付和待付随之改变
        billRow(detail, 0).findViewById(R.id.item_fenvetix_pay_other_button).performClick();
        // After the cash payment the remainder becomes 9580.5 − 3000 = 6580.5.
        assertTrue(Host.await(() -> Utils.formatMoney("6580.5").equals(detail.willPayTv.getText().toString())));
        assertEquals("PAY_SUCCESS", created.get("billStatus").getAsString());
        assertEquals(3000.0, order.get("payMoney").getAsDouble(), 0);
        // With part of the money paid, the order status line shows the pay-success text.
        assertEquals(detail.getString(R.string.pos_fenvetix_pay_success), detail.orderStatusTv.getText().toString());

        // 全额：余下的 6580.50 记作一张账单，照此显示、刷卡和付款，付清后订单完成
        shadowOf(Looper.getMainLooper()).idle();
        detail.payButton.performClick();
        Intent restIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        FenvetixOrderPayAty rest = (FenvetixOrderPayAty) Host.open(restIntent);
        // The pay-all option fills in the whole remainder, so no amount is typed for this bill.
        rest.findViewById(R.id.order_pay_all_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rest.findViewById(R.id.car_pay_detail_order_go_to_pay_button).performClick();
        assertTrue(Host.await(rest::isFinishing));
        shadowOf(detail).receiveResult(restIntent, shadowOf(rest).getResultCode(), null);
        // Waits until the second bill appears in the reloaded list.
        assertTrue(Host.await(() -> detail.fenvetixRecyclerView.getAdapter().getItemCount() == 2));
        JsonObject all = order.getAsJsonArray("payBills").get(1).getAsJsonObject();
        assertEquals(6580.5, all.get("billMoney").getAsDouble(), 0);
        // The row shows the amount with two decimals, although the server holds 6580.5.
        assertEquals("6580.50", ((android.widget.TextView) billRow(detail, 1).findViewById(R.id.item_fenvetix_order_amount)).getText().toString());
        billRow(detail, 1).findViewById(R.id.item_fenvetix_pay_button).performClick();
        Intent charge = Host.awaitStarted(detail, ShouKuanDetailActivity.class);
        // The cashier also receives the amount as a two-decimal string.
        assertEquals("6580.50", ((PaymentCallTransInfo) charge.getSerializableExtra("trans_info")).getAmount());
        billRow(detail, 1).findViewById(R.id.item_fenvetix_pay_other_button).performClick();
        // Once payMoney reaches 3000 + 6580.5 = 9580.5, the pay button is hidden and the order
        // status below is expected.
        assertTrue(Host.await(() -> detail.payButton.getVisibility() == View.GONE));
        assertEquals("ALREDAY_OVER", order.get("orderStatus").getAsString());
        assertEquals(9580.5, order.get("payMoney").getAsDouble(), 0);
    }

    @Test
    public void orderListCountsSearchesAndCancels() {
        PosCollectListAty collect = collect();
        collect.titleRightRl1.performClick();
        FenvetixOrderListAty list = (FenvetixOrderListAty) Host.open(Host.awaitStarted(collect, FenvetixOrderListAty.class));
        assertTrue(Host.await(() -> list.allRbt.getText().toString().endsWith("(5)") && list.fenvetixOrderList.getAdapter().getCount() == 5));
        assertTrue(list.willRbt.getText().toString().endsWith("(3)"));
        assertTrue(list.cancleRbt.getText().toString().endsWith("(1)"));

        // 有付款的订单不能取消；未付款的取消后从待付款里去掉
        list.rgbOrderList.check(R.id.rbt_will_pay);
        // Switching to the waiting-for-payment tab reloads the list with only those three orders.
        assertTrue(Host.await(() -> list.fenvetixOrderList.getAdapter().getCount() == 3));
        // The order in row 1 already has a payment, so cancelling it is refused with a toast and
        // the list is unchanged.
        row(list, 1).findViewById(R.id.item_order_list_order_cancle).performClick();
        assertEquals(list.getString(R.string.car_manage_to_pay_order_can_not_cancle), ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.item_order_list_order_cancle).performClick();
        // 取消后列表从第 1 页重新加载：等它的加载框关掉，再搜索
        assertTrue(Host.await(() -> list.willRbt.getText().toString().endsWith("(2)") && list.fenvetixOrderList.getAdapter().getCount() == 2
                && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
        // The order cancelled from row 0 is the seeded PO20240315001, now marked cancelled on the
        // server.
        assertEquals("ALREADY_CANCLE", order("PO20240315001").get("orderStatus").getAsString());

        // 搜索车名，打开车辆订单的详情
        list.etSearch.setText("科鲁兹");
        // The search runs on the keyboard's send action, not on a button.
        list.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        assertTrue(Host.await(() -> list.fenvetixOrderList.getAdapter().getCount() == 1));
        row(list, 0).findViewById(R.id.item_order_list_order_pay).performClick();
        FenvetixOrderDetailAty car = (FenvetixOrderDetailAty) Host.open(Host.awaitStarted(list, FenvetixOrderDetailAty.class));
        assertTrue(Host.await(() -> "雪佛兰 科鲁兹 2017款 1.5L 自动先锋版".equals(car.nameTv.getText().toString())));
        // The car order shows its total and the amount still to pay in 万, both formatted with
        // Utils.formatMoney.
        assertEquals(Utils.formatMoney("8.9") + "万", car.allPriceTv.getText().toString());
        assertEquals(Utils.formatMoney("5.9") + "万", car.willPayTv.getText().toString());
    }

    @Test
    public void soldCarGetsACarOrder() {
        PosCollectListAty collect = collect();
        RecyclerView cars = collect.findViewById(R.id.recycler_view_pos_car_list_rv);
        // A RecyclerView under Robolectric binds no holders until it is measured and laid out, so
        // the layout is repeated until the first row exists, which also waits for the car list to
        // load.
        assertTrue(Host.await(() -> {
            cars.measure(0, 0);
            cars.layout(0, 0, 1080, 1920);
            return cars.findViewHolderForAdapterPosition(0) != null;
        }));
        cars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_pos_sell_get_money).performClick();
        // The first dialog asks about the order amount; the yes choice is picked before the
        // order-create dialog appears.
        AccountScreens.clickInDialog(collect.getString(R.string.pos_fenvetix_update_order_amount_yes));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_order_create_button).performClick();
        Intent detail = Host.awaitStarted(collect, FenvetixOrderDetailAty.class);
        assertTrue(detail != null);
        com.google.gson.JsonArray orders = server.data().getAsJsonObject("pos").getAsJsonObject(Host.TEL).getAsJsonArray("orders");
        // The newly created order is appended, so it is the last entry in the account's orders
        // array.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("CAR", order.get("type").getAsString());
        assertTrue(order.get("productId").getAsString().matches("500[34]")); // 已售的车
    }

    @Test
    public void billPaidMeanwhileIsRefusedWithoutCrash() {
        Host.loginThroughScreen();
        // Logs in and opens the detail of a seeded order directly, without going through the list.
        FenvetixOrderOtherDetailAty detail = (FenvetixOrderOtherDetailAty) Host.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                FenvetixOrderOtherDetailAty.class).putExtra("orderNo", "PO20240301001"));
        assertTrue(Host.await(() -> detail.fenvetixRecyclerView.getAdapter().getItemCount() == 2));
        // The row is captured while the bill still shows as payable, before the server data is
        // changed underneath it.
        View row = billRow(detail, 1);
        // 列表显示之后，这张待付账单已在别处付清：服务器拒绝给刷卡报文，也不带 data
        DealerServer.find(order("PO20240301001").getAsJsonArray("payBills"), "billNo", "B20240301002").addProperty("billStatus", "PAY_SUCCESS");
        row.findViewById(R.id.item_fenvetix_pay_button).performClick();
        // The latest dialog is the loading dialog shown by the click; once it closes, the refused
        // request has been handled.
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(Host.await(() -> !loading.isShowing()));
        shadowOf(Looper.getMainLooper()).idle();
        // Neither the cashier nor any other screen may start, and detail must stay open.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        assertTrue(!detail.isFinishing());
    }

    /** 用种子账号登录，像 JS 端那样打开财务管理：已开通收款，进我的 POS。 */
    private PosCollectListAty collect() {
        // The intent returned by the login is opened as the main activity, which is then the
        // starter that awaitStarted watches.
        Activity main = Host.open(Host.loginThroughScreen());
        NativeScreenManager screens = Host.nativeModule("NativeScreenManager");
        screens.showFinanceManageScreen();
        return (PosCollectListAty) Host.open(Host.awaitStarted(main, PosCollectListAty.class));
    }

    /**
     * Runs pending main-thread work, then forces a 1080×1920 layout so the adapter binds view
     * holders; if the position is still unbound, findViewHolderForAdapterPosition returns null and
     * reading itemView throws.
     */
    private static View billRow(FenvetixOrderOtherDetailAty detail, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView bills = detail.fenvetixRecyclerView;
        bills.measure(0, 0);
        bills.layout(0, 0, 1080, 1920);
        return bills.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Builds a new row view through the adapter's getView with no view to reuse, rather than
     * taking the child the ListView is showing.
     */
    private static View row(FenvetixOrderListAty list, int position) {
        ListView rows = list.fenvetixOrderList;
        return rows.getAdapter().getView(position, null, rows);
    }

    /**
     * Finds an order by number in the logged-in account's pos.orders array on the stub server.
     */
    private JsonObject order(String orderNo) {
        return DealerServer.find(server.data().getAsJsonObject("pos").getAsJsonObject(Host.TEL).getAsJsonArray("orders"), "orderNo", orderNo);
    }
}
