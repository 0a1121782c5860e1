/*
 * Shows one car order with its bills and lets the user pay, settle in cash or cancel single bills.
 * initData reads the order number from the intent and calls getOrderInfo. That method requests the
 * order and its bills, writes the amounts, status and car details into the bound views, and
 * refills dataSource for the bill list. Each of the adapter's three item callbacks sends a request
 * for the bill at the clicked position: after success the cash and cancel paths reload the order
 * one second later, while the online path starts FenvetixPayment and reloads through listener.
 * payClick opens the whole-order payment screen, and onActivityResult reloads when that screen
 * returns result code 1.
 */
package com.calvitia.cardealer.activity.fenvetixPay;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenvetix.cashier.ui.core.BusinessCode;
import com.fenvetix.cashier.ui.core.BusinessListener;
import com.fenvetix.cashier.ui.core.FenvetixPayment;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.home.carManager.CarDetailPageAty;
import com.calvitia.cardealer.adapter.fenvetixPay.FenvetixOrderDetailAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.glide.GlideUtil;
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

//拉卡拉订单详情
public class FenvetixOrderDetailAty extends BaseActivity {
    /**
     * The fields below are filled by the binding class from the layout and set to null by its
     * unbind, so they may only be used between binding and teardown.
     */
    @BindView(R.id.car_pay_detail_order_no)
    public TextView orderNoTv;
    @BindView(R.id.car_pay_detail_order_status)
    public TextView orderStatusTv;
    @BindView(R.id.car_pay_detail_order_time)
    public TextView orderTimeTv;
    @BindView(R.id.car_pay_detail_order_car_img)
    public ImageView carImg;
    @BindView(R.id.car_pay_detail_order_car_name)
    public TextView nameTv;
    @BindView(R.id.car_pay_detail_order_car_time)
    public TextView carTimeTv;
    @BindView(R.id.car_pay_detail_order_car_niles)
    public TextView carNilesTv;
    @BindView(R.id.car_pay_detail_order_car_price)
    public TextView priceTv;
    @BindView(R.id.car_pay_detail_order_car_all_price)
    public TextView allPriceTv;
    @BindView(R.id.car_pay_detail_order_have_pay_price)
    public TextView havePayPriceTv;
    @BindView(R.id.ccar_pay_detail_order_will_pay_amount)
    public TextView willPayTv;
    @BindView(R.id.fenvetix_recyclerview)
    public RecyclerView fenvetixRecyclerView;
    /**
     * Built in initView; it must exist before a successful getOrderInfo calls notifyDataSetChanged
     * on it.
     */
    private FenvetixOrderDetailAdapter detailAdapter;
    /**
     * Bills of the current order, cleared and refilled in place on each successful load; the item
     * callbacks read billNo from it by row position, so it must match the rows the list shows.
     */
    private List<BillListBean> dataSource = new ArrayList<>();
    /**
     * Taken from the intent extra "orderNo"; sent with every order reload and passed on to the
     * payment screen.
     */
    private String orderNo;
    @BindView(R.id.car_pay_detail_order_cancle)
    public TextView orderCancleTv;
    @BindView(R.id.car_pay_detail_order_go_to_pay_button)
    public TextView payButton;
    @BindView(R.id.pos_all_pay_layout)
    public LinearLayout allPayLayour;
    @BindView(R.id.order_pay_bill_layout)
    public LinearLayout billLayout;



    /**
     * Order total, amount still owed and amount already paid, all from the last successful load;
     * they stay 0 until a load succeeds, and payClick passes them as extras.
     */
    private double totalAmount;
    private double restAmount;
    private double payAmount;
    /**
     * Product id of the order's first detail line, used to open the car page; null until a load
     * reaches that step.
     */
    private String carId;

    /**
     * Parses the order description, which holds the car's details as JSON.
     */
    private Gson mGson=new Gson();
    @Override
    public int setLayout() {

        return R.layout.activity_fenvetix_order_detail;
    }

    @Override
    public void initView() {

        setTitle(getResources().getString(R.string.car_manage_to_pay_order_detail_title));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FenvetixOrderDetailAty.this.fenvetixRecyclerView.getContext());
        fenvetixRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives dataSource and the three item listeners set below; each callback
        // passes the row position, which is used as an index into dataSource.
        detailAdapter = new FenvetixOrderDetailAdapter(this,dataSource);
        fenvetixRecyclerView.setAdapter(detailAdapter);


        // Online payment for one bill: fetch a FENVETIX sign for that bill, then hand it to
        // FenvetixPayment. The outcome arrives in listener, not here.
        detailAdapter.setOnPayClickListener(new OnPayClickListener() {
            @Override
            public void onPayClick(View view, int position) {
                // payWay FENVETIX asks the server for a sign string for this bill; that string is
                // what startPayment receives below.
                Map<String, String> map = new HashMap<>();
                map.put("payWay", "FENVETIX");
                map.put("billNo", dataSource.get(position).getBillNo());
                NewNetTool.getInstance().startGetRequestNoSuccess(FenvetixOrderDetailAty.this, true, "/getPaySign.do", map, FenvetixPayBean.class, new NewCallBack<FenvetixPayBean>() {

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(FenvetixPayBean response) {
                        String registerStr = response.getData().getSign();
                        FenvetixPayment fenvetixPayment = FenvetixPayment.getInstance();
                        // The payment SDK gets this activity as its context and listener for the
                        // outcome.
                        fenvetixPayment.startPayment(FenvetixOrderDetailAty.this, listener, registerStr);
                    }
                });
            }
        });
        detailAdapter.setOnPayCancleClickListener(new OnPayCancleClickListener() {
            @Override
            public void onPayCancleClick(View view, int position) {
                // Cancelling sends only the bill number; no payWay is given.
                Map<String, String> map = new HashMap<>();
                map.put("billNo", dataSource.get(position).getBillNo());
                NewNetTool.getInstance().startGetRequestNoSuccess(FenvetixOrderDetailAty.this, true, "/order/cancelBill.do", map, FenvetixPayBean.class, new NewCallBack<FenvetixPayBean>() {

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(FenvetixPayBean response) {
                        // Instead of updating the row locally, the whole order is reloaded after
                        // 1000 ms, so totals, status and bill list all come from the server.
                        new Handler().postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        getOrderInfo();
                                    }

                                }, 1000);
                    }
                });
            }
        });
        detailAdapter.setOnPayOtherClickListener(new OnPayOtherClickListener() {
            @Override
            public void onPayOtherClick(View view, int position) {
                // Uses the same sign endpoint as online payment but with payWay CASH; the response
                // body is not read, and success only triggers the delayed reload below.
                Map<String, String> map = new HashMap<>();
                map.put("payWay", "CASH");
                map.put("billNo", dataSource.get(position).getBillNo());
                NewNetTool.getInstance().startGetRequestNoSuccess(FenvetixOrderDetailAty.this, true, "/getPaySign.do", map, FenvetixPayBean.class, new NewCallBack<FenvetixPayBean>() {

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(FenvetixPayBean response) {
                        // Same 1000 ms full reload as after a cancel.
                        new Handler().postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        getOrderInfo();
                                    }

                                }, 1000);
                    }
                });
            }
        });

    }



   @Override
    public void initData() {
        // Must be set before getOrderInfo, which sends orderNo; if the extra is missing, the
        // request carries a null orderNo.
        orderNo = getIntent().getStringExtra("orderNo");
                   getOrderInfo();
    }

    /**
     * 获取订单信息
     */
    public void getOrderInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        // Called on start, after each bill action, after an SDK payment success and on result code
        // 1; each call rebuilds the screen from the response instead of patching it.
        NewNetTool.getInstance().startGetRequestNoSuccess(this, true, "/order/getOrderAndBill.do", map, OrderDetailModel.class, new NewCallBack<OrderDetailModel>() {

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(OrderDetailModel response) {

                // When the server reports failure, only its message is shown and every view keeps
                // its previous contents.
                if (response.isSuccess()) {

                    // An exception in any step below, such as malformed description JSON or an
                    // empty order-detail list, is printed and stops the update at that point:
                    // views set before it keep their new values, and later ones, including the
                    // bill list, keep their old ones.
                    try {
                        totalAmount = (response.getData().getOrder().getTotalMoney());
                        restAmount = (response.getData().getOrder().getRestMoney());
                        payAmount = (response.getData().getOrder().getPayMoney());
                        // Amounts above 10000 are shown in units of 万: a total of 125000 gives
                        // "12.5" to Utils.formatMoney, followed by 万. Exactly 10000 is not above
                        // the limit and is shown in full.
                        if (totalAmount > 10000) {
                            allPriceTv.setText(Utils.formatMoney(totalAmount / 10000.0 + "")+"万");
                        } else {
                            allPriceTv.setText(Utils.formatMoney(totalAmount + ""));
                        }
                        orderNoTv.setText(response.getData().getOrder().getOrderNo());
                        orderTimeTv.setText(response.getData().getOrder().getGmtCreate());
                        // carId comes only from the first order detail.
                        carId=response.getData().getOrderDetails().get(0).getProductId();

                        // Each status sets the status text and decides which of the cancel text,
                        // bill list, pay button and pay-all block are visible; a status not listed
                        // here leaves the text and visibility as they were.
                        switch (response.getData().getOrder().getPayStatus()) {
                            case "WAIT_PAY":
                                orderStatusTv.setText(getResources().getString(R.string.pos_fenvetix_pay_wait));
                                orderCancleTv.setVisibility(View.GONE);
                                billLayout.setVisibility(View.VISIBLE);
                                payButton.setVisibility(View.VISIBLE);
                                allPayLayour.setVisibility(View.VISIBLE);
                                break;

                            case "PAY_SUCCESS":

                                orderStatusTv.setText(getResources().getString(R.string.pos_fenvetix_pay_success));

                                // When nothing is owed, the cancel text view shows the pay-all
                                // message and the pay button is hidden; while money is still owed,
                                // the layout matches WAIT_PAY.
                                if(restAmount==0){
                                         orderCancleTv.setVisibility(View.VISIBLE);
                                         orderCancleTv.setText(getResources().getString(R.string.car_manage_to_pay_go_to_pay_all));
                                         billLayout.setVisibility(View.VISIBLE);
                                payButton.setVisibility(View.GONE);
                                     allPayLayour.setVisibility(View.GONE);
                                }else{
                                    orderCancleTv.setVisibility(View.GONE);
                                    billLayout.setVisibility(View.VISIBLE);
                                    payButton.setVisibility(View.VISIBLE);
                                    allPayLayour.setVisibility(View.VISIBLE);
                                }




                                break;

                            // Cancelled and failed orders hide the bills and all payment controls
                            // and show only the status text in both text views.
                            case "CANCEL_PAY":
                                orderStatusTv.setText(getResources().getString(R.string.pos_fenvetix_pay_cancle));
                                orderCancleTv.setVisibility(View.VISIBLE);
                                billLayout.setVisibility(View.GONE);
                                payButton.setVisibility(View.GONE);
                                allPayLayour.setVisibility(View.GONE);
                                orderCancleTv.setText(getResources().getString(R.string.car_manage_to_pay_go_to_pay_cancle));
                                break;

                            case "PAY_FAIL":
                                orderStatusTv.setText(getResources().getString(R.string.pos_fenvetix_pay_fail));
                                orderCancleTv.setVisibility(View.VISIBLE);
                                billLayout.setVisibility(View.GONE);
                                payButton.setVisibility(View.GONE);
                                allPayLayour.setVisibility(View.GONE);
                                orderCancleTv.setText(getResources().getString(R.string.pos_fenvetix_pay_fail));
                                break;


                        }
                        String carInfoStr=response.getData().getOrder().getDescription();
                        // The description string is parsed as JSON; a malformed string throws and
                        // ends the update in the catch below.
                        FenvetixCarDetail carInfo=mGson.fromJson(carInfoStr,FenvetixCarDetail.class);
                        GlideUtil.showImg(FenvetixOrderDetailAty.this, carInfo.getImg(), carImg);
                        nameTv.setText(carInfo.getProductName());
                        if (carInfo.getPrice() > 10000) {
                            priceTv.setText(Utils.formatMoney(carInfo.getPrice() / 10000.0 + "")+"万");
                        } else {
                            priceTv.setText(Utils.formatMoney(carInfo.getPrice() + ""));
                        }
                        // The remaining and paid amounts choose their unit by the car price, not
                        // by their own size: with a price of 80000 and restAmount 5000, "0.5" goes
                        // to formatMoney, followed by 万.
                        if (carInfo.getPrice() > 10000) {
                            willPayTv.setText(Utils.formatMoney((restAmount / 10000.0) + "")+"万");
                        } else {
                            willPayTv.setText(Utils.formatMoney(restAmount + ""));
                        }
                        carTimeTv.setText(carInfo.getCarDate()+" 上牌");
                        // Mileage arrives as a string; a non-numeric value makes parseDouble
                        // throw, which ends the update in the catch.
                        double carMile=Double.parseDouble(carInfo.getMiles());
                        // Mileage above 10000 is shown in units of 万; otherwise it is shown in full.
                        if (carMile > 10000) {
                            carNilesTv.setText(Utils.formatMoney(carMile / 10000.0 + "")+"万");

                        } else {
                            carNilesTv.setText(Utils.formatMoney(carMile + ""));
                        }
                        if (carInfo.getPrice() > 10000) {
                            havePayPriceTv.setText(Utils.formatMoney((payAmount / 10000.0 + ""))+"万");
                        } else {
                            havePayPriceTv.setText(Utils.formatMoney(payAmount + ""));
                        }

                        // Clearing before the refill keeps repeated loads from duplicating bills;
                        // a null bill list leaves the list empty.
                        dataSource.clear();

                        if(response.getData().getPayBills()!=null){
                            dataSource.addAll(response.getData().getPayBills());
                        }

                        // The adapter is notified only after the list has been refilled.
                        detailAdapter.notifyDataSetChanged();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.showShortToast(response.getMessage());
                }
            }
        });
    }


    /**
     * Result of FenvetixPayment.startPayment. Only success reloads the order; every other outcome
     * just shows a toast.
     */
    BusinessListener listener = new BusinessListener() {

        @Override
        public void onBusinessFailed(BusinessCode businessCode, String param,
                                     String errMsg) {
            Utils.showShortToast("on Failed" + param + "\n" + errMsg);
        }

        @Override
        public void onBusinessSucceed(BusinessCode businessCode, String param) {

            getOrderInfo();

        }

        @Override
        public void onBusinessTimeout(BusinessCode businessCode) {
            Utils.showShortToast("Timeout" + businessCode);
        }

        @Override
        public void onInterrupted(BusinessCode businessCode, int code,
                                  String error) {
            Utils.showShortToast("onInterrupted" + error);
        }

    };
    /**
     * Opens the whole-order payment screen with the amounts from the last load; the extra keys,
     * including "totla_amount", must match the keys that screen reads.
     */
    @OnClick(R.id.car_pay_detail_order_go_to_pay_button)
    public void payClick(){

        Intent intent = new Intent(getApplicationContext(), FenvetixOrderPayAty.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("pay_amount", payAmount);
        intent.putExtra("rest_amount", restAmount);
        intent.putExtra("totla_amount", totalAmount);

        // Request code 1 is sent, but onActivityResult below switches on the result code only.
        startActivityForResult(intent, 1);

    }
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 1 from any started activity triggers a reload; other codes, including
    // RESULT_OK (-1) and RESULT_CANCELED (0), do nothing.
    switch (resultCode){
        case  1 :
            getOrderInfo();
            break;

    }


    }
    /**
     * 处理 Item 内按钮的点击事件
     */
    public interface OnPayClickListener{
        /**
         * position is the row index that the activity uses to read the bill from dataSource.
         */
        void onPayClick(View view, int position);
    }
    public interface OnPayCancleClickListener{
        /**
         * Cancels the bill at position; a full reload follows on success.
         */
        void onPayCancleClick(View view, int position);
    }
    public interface OnPayOtherClickListener{
        /**
         * Requests a CASH payment for the bill at position; a full reload follows on success.
         */
        void onPayOtherClick(View view, int position);
    }

    /**
     * 车辆详情
     */
    @OnClick(R.id.order_car_detail_layout)
    public void carDetailClick() {
        // Before any order has loaded, carId is null and the car page receives a null "car_Id"
        // extra.
        Intent intent = new Intent(this, CarDetailPageAty.class);
        intent.putExtra("car_Id", carId);
        startActivity(intent);
    }

}
