/*
 * Shows one order and its bills, and lets the user act on each bill. initView builds detailAdapter
 * over dataSource and attaches three click callbacks; each posts the clicked bill's billNo to the
 * server. initData reads orderNo and calls getOrderInfo, the one method that refreshes the
 * amounts, views and bill list. getOrderInfo runs again after a cancel, a cash payment, a cashier
 * success through listener, or a result from payClick's screen. detailAdapter must exist before a
 * getOrderInfo response arrives, because the response handler notifies it.
 */
package com.calvitia.cardealer.activity.my.my.pos;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenvetix.cashier.ui.core.BusinessCode;
import com.fenvetix.cashier.ui.core.BusinessListener;
import com.fenvetix.cashier.ui.core.FenvetixPayment;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.fenvetixPay.FenvetixOrderPayAty;
import com.calvitia.cardealer.adapter.fenvetixPay.FenvetixOrderOtherDetailAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.fenvetix.BillListBean;
import com.calvitia.cardealer.model.fenvetix.FenvetixCarDetail;
import com.calvitia.cardealer.model.fenvetix.FenvetixPayBean;
import com.calvitia.cardealer.model.fenvetix.OrderDetailModel;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Detail screen for one order, opened with the "orderNo" extra. It shows the order totals and its
 * bill list. Each bill can be paid through Fenvetix, paid as cash or cancelled, and each of these
 * reloads the order from the server afterwards.
 */
public class FenvetixOrderOtherDetailAty extends BaseActivity {
    //订单编号
    @BindView(R.id.car_pay_detail_order_no)
    public TextView orderNoTv;
    //订单状态
    @BindView(R.id.car_pay_detail_order_status)
    public TextView orderStatusTv;
    //下单时间
    @BindView(R.id.car_pay_detail_order_time)
    public TextView orderTimeTv;
    //车名
    @BindView(R.id.car_pay_detail_order_car_name)
    public TextView nameTv;
    //车时间
    @BindView(R.id.car_pay_detail_order_car_time)
    public TextView carTimeTv;
    //车销售
    @BindView(R.id.car_pay_detail_order_car_seller_name)
    public TextView sellerNameTv;
    //车价格
    @BindView(R.id.car_pay_detail_order_car_price)
    public TextView priceTv;
    //价格
    @BindView(R.id.car_pay_detail_order_car_all_price)
    public TextView allPriceTv;
    //已付款
    @BindView(R.id.car_pay_detail_order_have_pay_price)
    public TextView havePayPriceTv;
    //待付款
    @BindView(R.id.ccar_pay_detail_order_will_pay_amount)
    public TextView willPayTv;
    //账单列表
    @BindView(R.id.fenvetix_recyclerview)
    public RecyclerView fenvetixRecyclerView;
    //取消支付
    @BindView(R.id.car_pay_detail_order_cancle)
    public TextView orderCancleTv;
    //支付
    @BindView(R.id.car_pay_detail_order_go_to_pay_button)
    public TextView payButton;
    @BindView(R.id.order_pay_bill_layout)
    public LinearLayout billLayout;

    private String carId;
    /**
     * Always the same list object: the click callbacks read bills from it by position, and
     * getOrderInfo clears and refills it and then notifies detailAdapter, which was built on it.
     */
    private List<BillListBean> dataSource = new ArrayList<>();
    private FenvetixOrderOtherDetailAdapter detailAdapter;
    /**
     * Used only to parse the order description JSON in getOrderInfo.
     */
    private Gson mGson = new Gson();
    //付款总额
    private double totalAmount;
    //待付款额
    private double restAmount;
    //已付款额
    private double payAmount;
    //订单编号
    private String orderNo;

    @Override
    public int setLayout() {
        return R.layout.activity_fenvetix_other_order_detail;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.car_manage_to_pay_order_detail_title));
        // A vertical list, which is LinearLayoutManager's default orientation.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fenvetixRecyclerView.getContext());
        fenvetixRecyclerView.setLayoutManager(linearLayoutManager);
        detailAdapter = new FenvetixOrderOtherDetailAdapter(this, dataSource);
        fenvetixRecyclerView.setAdapter(detailAdapter);
        // Fenvetix payment for one bill: the server returns a sign string for that bill, which
        // starts the Fenvetix cashier. The outcome arrives in listener, not here.
        detailAdapter.setOnPayClickListener(new OnPayClickListener() {
            @Override
            public void onPayClick(View view, final int position) {
                Map<String, String> map = new HashMap<>();
                map.put("payWay", "FENVETIX");
                map.put("billNo", dataSource.get(position).getBillNo());
                NewNetTool.getInstance().startGetRequestNoSuccess(FenvetixOrderOtherDetailAty.this, true, "/getPaySign.do", map, FenvetixPayBean.class, new NewCallBack<FenvetixPayBean>() {
                    @Override
                    public void onSuccess(FenvetixPayBean response) {
                        // With no response or no data the cashier never starts and nothing is
                        // shown to the user.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        String registerStr = response.getData().getSign();
                        FenvetixPayment fenvetixPayment = FenvetixPayment.getInstance();
                        // The outcome of the payment is delivered to the listener field below,
                        // which reloads the order only on success.
                        fenvetixPayment.startPayment(FenvetixOrderOtherDetailAty.this, listener,
                                registerStr);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }
        });
        // Cancel path: the bill's number goes to cancelBill, and any successful response reloads
        // the order without reading the body, so the list shows the bill's new state.
        detailAdapter.setOnPayCancleClickListener(new OnPayCancleClickListener() {
            @Override
            public void onPayCancleClick(View view, final int position) {
                Map<String, String> map = new HashMap<>();
                map.put("billNo", dataSource.get(position).getBillNo());
                NewNetTool.getInstance().startGetRequestNoSuccess(FenvetixOrderOtherDetailAty.this, true, "/order/cancelBill.do", map, FenvetixPayBean.class, new NewCallBack<FenvetixPayBean>() {
                    @Override
                    public void onSuccess(FenvetixPayBean response) {
                        getOrderInfo();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }
        });
        detailAdapter.setOnPayOtherClickListener(new OnPayOtherClickListener() {
            @Override
            public void onPayOtherClick(View view, final int position) {
                Map<String, String> map = new HashMap<>();
                // Same endpoint as the Fenvetix path but with "CASH". The returned sign is not used
                // and no cashier starts; the order is only reloaded.
                map.put("payWay", "CASH");
                map.put("billNo", dataSource.get(position).getBillNo());
                NewNetTool.getInstance().startGetRequestNoSuccess(FenvetixOrderOtherDetailAty.this, true, "/getPaySign.do", map, FenvetixPayBean.class, new NewCallBack<FenvetixPayBean>() {
                    @Override
                    public void onSuccess(FenvetixPayBean response) {
                        // The reload runs 1000 ms after the response instead of at once; the
                        // response body is not read.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getOrderInfo();
                            }
                        }, 1000);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }
        });

    }

    @Override
    public void initData() {
        // Must be set before getOrderInfo, which puts it into the request; if the extra is absent
        // this is null and goes into the map as null.
        orderNo = getIntent().getStringExtra("orderNo");
        getOrderInfo();
    }

    /**
     * Loads the order and its bills and fills every view. It runs again after pay, cancel, cash
     * and a return from FenvetixOrderPayAty, so each call overwrites all fields and rebuilds
     * dataSource.
     */
    public void getOrderInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        NewNetTool.getInstance().startGetRequestNoSuccess(this, true, "/order/getOrderAndBill.do", map, OrderDetailModel.class, new NewCallBack<OrderDetailModel>() {
            @Override
            public void onSuccess(OrderDetailModel response) {
                // A response that reports failure only shows its message as a toast and leaves
                // every view and dataSource unchanged.
                if (response.isSuccess()) {
                    totalAmount = response.getData().getOrder().getTotalMoney();
                    restAmount=response.getData().getOrder().getRestMoney();
                    payAmount = response.getData().getOrder().getPayMoney();
                    // The double is turned into text by concatenation before formatting, so 1500.0
                    // reaches formatMoney as "1500.0".
                    allPriceTv.setText(Utils.formatMoney("" + totalAmount));
                    orderNoTv.setText(response.getData().getOrder().getOrderNo());
                    orderTimeTv.setText(response.getData().getOrder().getGmtCreate());
                    // Each case sets the status text and the visibility of the cancel label, bill
                    // layout and pay button; a status outside these four keeps whatever the
                    // previous load showed.
                    switch (response.getData().getOrder().getPayStatus()) {
                        case "WAIT_PAY"://支付中
                            orderStatusTv.setText(getResources().getString(R.string.pos_fenvetix_pay_wait));
                            orderCancleTv.setVisibility(View.GONE);
                            billLayout.setVisibility(View.VISIBLE);
                            payButton.setVisibility(View.VISIBLE);
                            break;
                        case "PAY_SUCCESS"://支付成功
                            orderStatusTv.setText(getResources().getString(R.string.pos_fenvetix_pay_success));
                            // Only a rest of exactly 0.0 counts as fully paid: then the label
                            // shows the pay-all text and the pay button hides. A rest of 500.0
                            // keeps the pay button.
                            if (restAmount==0){
                                orderCancleTv.setVisibility(View.VISIBLE);
                                orderCancleTv.setText(getResources().getString(R.string.car_manage_to_pay_go_to_pay_all));
                                billLayout.setVisibility(View.VISIBLE);
                                payButton.setVisibility(View.GONE);
                            }else {
                                orderCancleTv.setVisibility(View.GONE);
                                billLayout.setVisibility(View.VISIBLE);
                                payButton.setVisibility(View.VISIBLE);
                            }

                            break;
                        // For cancelled and failed orders the bill list and pay button are hidden
                        // and orderCancleTv serves as the status label.
                        case "CANCEL_PAY"://取消支付
                            orderStatusTv.setText(getResources().getString(R.string.pos_fenvetix_pay_cancle));
                            orderCancleTv.setVisibility(View.VISIBLE);
                            billLayout.setVisibility(View.GONE);
                            payButton.setVisibility(View.GONE);
                            orderCancleTv.setText(getResources().getString(R.string.car_manage_to_pay_go_to_pay_cancle));
                            break;
                        case "PAY_FAIL"://支付失败
                            orderStatusTv.setText(getResources().getString(R.string.pos_fenvetix_pay_fail));
                            orderCancleTv.setVisibility(View.VISIBLE);
                            billLayout.setVisibility(View.GONE);
                            payButton.setVisibility(View.GONE);
                            orderCancleTv.setText(getResources().getString(R.string.pos_fenvetix_pay_fail));
                            break;
                    }
                    // The description holds JSON that is parsed into FenvetixCarDetail for the car
                    // name, price and salesman.
                    String carInfoStr = response.getData().getOrder().getDescription();
                    FenvetixCarDetail carInfo = mGson.fromJson(carInfoStr, FenvetixCarDetail.class);
                    nameTv.setText(carInfo.getProductName());
                    priceTv.setText(Utils.formatMoney("" + carInfo.getPrice()));
                    willPayTv.setText(Utils.formatMoney("" + restAmount));
                    // Only the text before the first space is shown, so a date-and-time value
                    // keeps its date part; a value without a space is shown whole.
                    carTimeTv.setText(response.getData().getOrder().getGmtCreate().split(" ")[0]);
                    sellerNameTv.setText(carInfo.getSalesmanName());
                    String amount = Utils.formatMoney("" + payAmount);
                    havePayPriceTv.setText(amount);
                    // Clearing first makes each reload replace the bills instead of adding to
                    // them; a null bill list leaves the list empty.
                    dataSource.clear();
                    if (response.getData().getPayBills() != null) {
                        dataSource.addAll(response.getData().getPayBills());
                    }
                    // The whole list is redrawn, since any number of bills may have changed.
                    detailAdapter.notifyDataSetChanged();
                } else {
                    Utils.showShortToast(response.getMessage());
                }


            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Result of the Fenvetix cashier. Only success reloads the order; every other outcome just shows
     * a toast.
     */
    BusinessListener listener = new BusinessListener() {
        @Override
        public void onBusinessSucceed(BusinessCode businessCode, String param) {
            getOrderInfo();
        }

        @Override
        public void onBusinessFailed(BusinessCode businessCode, String param, String errMsg) {
            // Builds "on Failed", then param, a newline, then errMsg.
            Utils.showShortToast("on Failed" + param + "\n" + errMsg);
        }

        @Override
        public void onBusinessTimeout(BusinessCode businessCode) {
            Utils.showShortToast("Timeout" + businessCode);
        }

        @Override
        public void onInterrupted(BusinessCode businessCode, int code, String error) {
            Utils.showShortToast("onInterrupted" + error);
        }
    };

    /**
     * The three callback types are implemented in initView and handed to the adapter; position is
     * an index into dataSource.
     */
    public interface OnPayClickListener {
        void onPayClick(View view, int position);
    }

    public interface OnPayCancleClickListener {
        void onPayCancleClick(View view, int position);
    }

    public interface OnPayOtherClickListener {
        void onPayOtherClick(View view, int position);
    }

    /**
     * Passes the three amounts and type "other" to FenvetixOrderPayAty. The keys are spelled as they
     * stand, "totla_amount" included, so renaming one breaks the pairing with whatever reads it.
     */
    @OnClick({R.id.car_pay_detail_order_go_to_pay_button})
    public void payClick() {
        Intent intent = new Intent(getApplicationContext(), FenvetixOrderPayAty.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("pay_amount", payAmount);
        intent.putExtra("rest_amount", restAmount);
        intent.putExtra("totla_amount", totalAmount);
        intent.putExtra("type", "other");
        // Request code 1; onActivityResult below tests only the result code.
        startActivityForResult(intent, 1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 reloads, whichever request it answers; RESULT_OK (-1) and
        // RESULT_CANCELED (0) leave the screen as it is.
        if (resultCode == 1) {
            getOrderInfo();
        }
    }
}
