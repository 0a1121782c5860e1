/*
 * Shows the repayment details of one order. initData reads the order id from the launching intent,
 * and refreshData sends it as the orderId parameter of a GET request. The ShowRepayBean response
 * fills the eleven TextViews bound in initView and four more looked up by id, so those fields must
 * be bound before the callback runs. A missing id, an exception while reading the response and a
 * network error each close the screen.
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

/**
 * 描述:查看还款信息的订单编号
 * <p>
 * 详情页面
 */
public class ShowRepayDetailActivity extends BaseActivity {
    /**
     * Taken from the intent extra "id"; when it is null no request is made.
     */
    private String mOrderId;
    private TextView tv1;
    private TextView tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11;

    @Override
    public int setLayout() {
        return R.layout.activity_show_repay_detail;
    }

    @Override
    public void initView() {
        tv1=(TextView)bindView(R.id.tv1);
        tv2=(TextView)bindView(R.id.tv2);
        tv3=(TextView)bindView(R.id.tv3);
        tv4=(TextView)bindView(R.id.tv4);
        tv5=(TextView)bindView(R.id.tv5);
        tv6=(TextView)bindView(R.id.tv6);
        tv7=(TextView)bindView(R.id.tv7);
        tv8=(TextView)bindView(R.id.tv8);
        tv9=(TextView)bindView(R.id.tv9);
        tv10=(TextView)bindView(R.id.tv10);
        tv11=(TextView)bindView(R.id.tv11);
    }

    @Override
    public void initData() {
        setTitle("还款信息");
        //获取订单id

        mOrderId = getIntent().getStringExtra("id");
        // Without an id the request has no orderId, so the screen shows a toast and closes
        // instead.
        if (mOrderId != null) {
            refreshData();
        } else {
            Utils.showShortToast("状态ID获取失败");
            finish();
        }
    }

    //刷新界面
    private void refreshData() {
        HashMap<String, String> tempData = new HashMap<>();
        tempData.put("orderId", mOrderId);
        // The body is parsed into ShowRepayBean and delivered to exactly one of onSuccess or
        // onError below.
        NewNetTool.getInstance().startGetRequest(this, true, "http://dealer.example/dealer/afterLoan/queryRepaymentPlan2", tempData, ShowRepayBean.class, new NewCallBack<ShowRepayBean>() {
            @Override
            public void onSuccess(ShowRepayBean response) {
                // Every read of response.getData() and every findViewById cast sits inside this
                // try, so a null data object or a missing view ends in the catch: the screen
                // closes with a retry toast instead of crashing.
                try {
                    // The rl_ykclx row is shown for the first way value and hidden for the second;
                    // for any other value it keeps whatever visibility the layout gave it.
                    if ("先息后本".equals(response.getData().getWay())) {
                        findViewById(R.id.rl_ykclx).setVisibility(View.VISIBLE);
                    } else if ("一次性还本付息".equals(response.getData().getWay())) {
                        findViewById(R.id.rl_ykclx).setVisibility(View.GONE);
                    }
                    // Overdue days and fine are computed before the other fields so that an empty
                    // result can be swapped for a zero default on tv9 and tv10 below.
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
                            // When checkEmpty yields "" for the overdue days, "0天" is shown
                            // instead, so a missing value reads as zero rather than blank; tv10
                            // does the same for the fine.
                            tv9.setText("".equals(overdueData) ? "0天" : overdueData);
                            tv10.setText("".equals(overdueMoney) ? "0元" : overdueMoney);
                            tv11.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getAmount(), "元"));
                    ((TextView)findViewById(R.id.tv_repay_hkfs)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getWay()));
                    ((TextView)findViewById(R.id.tv_repay_sjfkje)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getActualLoan()));
                    ((TextView)findViewById(R.id.tv_repay_lx)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getInterest()));
                    ((TextView)findViewById(R.id.tv_repay_ykclx)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getDeductionInterest()));
                } catch (Exception e){
                    finish();
                    Utils.showShortToast("数据获取失败，请重试");
                }

            }

            @Override
            public void onError(Throwable e) {
                // A network error closes the screen without a toast, unlike the parse-failure path
                // above.
                finish();
            }
        });
    }

}
