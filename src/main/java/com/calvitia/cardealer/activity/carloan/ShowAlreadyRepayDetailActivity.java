/*
 * Shows the repayment details of one loan order. initData reads the order ID from the Intent extra
 * id, and refreshData sends it as orderId in a GET request to the repayment-plan endpoint.
 * onSuccess copies the parsed ShowRepayBean fields into eleven upper text views and five lower
 * ones. tv1 to tv11 are bound once in initView and afterwards only written by the callback. A
 * missing ID, a failed request or any exception while filling closes the screen.
 */
package com.calvitia.cardealer.activity.carloan;

import android.view.View;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.ShowRepayBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;

public class ShowAlreadyRepayDetailActivity extends BaseActivity {

    private String mOrderId;
    /**
     * tv1 to tv11 are written in this order: merchant name, real name, loan time, judged amount,
     * term in days, interest rate, repayment time, repayment amount, overdue days, fine and
     * amount.
     */
    private TextView tv1;

    @Override
    public int setLayout() {
        return R.layout.activity_show_already_repay_detail;
    }

    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tv7;
    private TextView tv8;
    private TextView tv9;
    private TextView tv10;
    private TextView tv11;

    @Override
    public void initView() {
        tv1 = (TextView) bindView(R.id.tv1);
        tv2 = (TextView) bindView(R.id.tv2);
        tv3 = (TextView) bindView(R.id.tv3);
        tv4 = (TextView) bindView(R.id.tv4);
        tv5 = (TextView) bindView(R.id.tv5);
        tv6 = (TextView) bindView(R.id.tv6);
        tv7 = (TextView) bindView(R.id.tv7);
        tv8 = (TextView) bindView(R.id.tv8);
        tv9 = (TextView) bindView(R.id.tv9);
        tv10 = (TextView) bindView(R.id.tv10);
        tv11 = (TextView) bindView(R.id.tv11);
    }

    @Override
    public void initData() {

        setTitle("还款信息");

        mOrderId = getIntent().getStringExtra("id");
        // Only null aborts; the ID is not otherwise checked before the request.
        if(mOrderId != null){
            refreshData();
        }else{
            Utils.showShortToast("状态ID获取失败");
            finish();
        }

    }

    /**
     * 刷新所有界面内容
     */
    private void refreshData(){

        HashMap<String ,String>tempData = new HashMap<>();
        tempData.put("orderId",mOrderId);


        // This screen uses startGetRequest, so the map goes out with a GET request, and the parsed
        // ShowRepayBean is passed to onSuccess.
        NewNetTool.getInstance().startGetRequest(
                this,
                true,
                "https://api.example/dealer/afterLoan/queryRepaymentPlan2",
                tempData,
                ShowRepayBean.class,
                new NewCallBack<ShowRepayBean>() {
                    @Override
                    public void onSuccess(ShowRepayBean response) {

                        try {
                            // The deducted-interest row is shown for 先息后本 and hidden for 一次性还本付息;
                            // any other way, including null, leaves the row as the layout defines
                            // it.
                            if ("先息后本".equals(response.getData().getWay())) {findViewById(R.id.rl_ykclx).setVisibility(View.VISIBLE);} else if ("一次性还本付息".equals(response.getData().getWay())) {findViewById(R.id.rl_ykclx).setVisibility(View.GONE);}

                            // Overdue days and fine are formatted first so their results can be
                            // checked for an empty string below.
                            String overdueData = GlobalBankingDispatcher.checkEmpty(response.getData().getOverdue(), "天");
                            String overdueMoney = GlobalBankingDispatcher.checkEmpty(response.getData().getFine(), "元");

                            tv1.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantName()));
                            tv2.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getRealName()));
                            tv3.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getLoan_time()));
                            tv4.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getJudgeMoney(), "元"));
                            tv5.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getDeadlineTime(), "天"));
                            tv6.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getInterestRate(), "%"));
                            tv7.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getRepaymen_time()));
                            tv8.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getRepaymen_amt(), "元"));
                            // When the formatted result is an empty string, zero with the unit is
                            // shown instead, so tv9 reads 0天 and tv10 reads 0元 rather than a
                            // blank.
                            tv9.setText(""  .equals(overdueData) ? "0天"  : overdueData);
                            tv10.setText("" .equals(overdueMoney) ? "0元" : overdueMoney);
                            tv11.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getAmount(), "元"));

                            /**
                             * 下部分
                             */
                            ((TextView) findViewById(R.id.tv_repay_hkfs)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getWay()));
                            ((TextView) findViewById(R.id.tv_repay_sjfkje)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getActualLoan(), "元"));
                            ((TextView) findViewById(R.id.tv_repay_lx)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getInterest(), "元"));
                            ((TextView) findViewById(R.id.tv_repay_ykclx)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getDeductionInterest(), "元"));
                            ((TextView) findViewById(R.id.tv_repay_sjhksj)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getEndTime()));
                        }catch (Exception e){
                            // Any exception, such as one from a null data object, closes the
                            // screen with a retry toast, so a partly filled page is never left
                            // open.
                            finish();
                            Utils.showShortToast("数据获取失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request closes the screen without the toast that the exception
                        // path shows.
                        finish();
                    }
                }
        );

    }

}
