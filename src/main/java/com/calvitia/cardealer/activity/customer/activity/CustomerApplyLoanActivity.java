/*
 * Shows a customer's car and lets the dealer pick a repayment term, enter a deal price and save a
 * loan plan. initData reads the car record from the intent, fills in the car details and the loan
 * amount, and fetches the allowed terms into numList. The price watcher keeps firstRepay equal to
 * the typed price (in ten-thousands) times 10000 minus loanMoney. Picking a term posts loanMoney
 * and period to get a plan, and keeps its capital, rate and total as strings. commit later sends
 * those with the term, down payment, loan amount and deal price. When the intent asks to view an
 * existing plan, the saved plan is loaded, the inputs are disabled and the submit button is
 * hidden.
 */
package com.calvitia.cardealer.activity.customer.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.customer.bean.CustomerApplyBean;
import com.calvitia.cardealer.activity.customer.bean.CustomerLoanPlanDtailBean;
import com.calvitia.cardealer.activity.customer.bean.CustomerRepayPlanBean;
import com.calvitia.cardealer.activity.customer.bean.StatusInfoBean;
import com.calvitia.cardealer.adapter.carManager.CarManagerDetailAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomerApplyLoanActivity extends BaseActivity {

    @BindView(R.id.customer_apply_loan_recyclerview)
    public RecyclerView loanRecyclerview;
    @BindView(R.id.customer_apply_car_name)
    //车型信息
    public TextView carNameTv;
    @BindView(R.id.customer_apply_first_time)
    //上牌时间
    public TextView timeTv;
    @BindView(R.id.customer_apply_miles)
    //里程数
    public TextView milesTv;
    @BindView(R.id.customer_apply_sale_price)
    //车商出售价
    public TextView salePriceTv;

    @BindView(R.id.customer_loan_apply_num)
    //贷款期数
    public TextView numTv;
    @BindView(R.id.customer_apply_loan_first_pay_price)
    //留款金额
    public TextView firstPayTv;
    @BindView(R.id.customer_apply_loan_first_rest_price)
   //应贷金额
    public TextView restPrice;
    @BindView(R.id.customer_loan_each_capital)
     //每期还款
    public TextView eachCapitalTv;
    @BindView(R.id.customer_loan_each_rate)
    //每期利息
    public TextView rateTv;
    @BindView(R.id.customer_loan_all)
     //全部还款
    public TextView loanAllTv;
    @BindView(R.id.customer_must_know_ed)
    public TextView knowEd;
    @BindView(R.id.customer_loan_commit)
    //提交贷款
    public TextView loanCommitTv;

    @BindView(R.id.customer_loan_apply_fl)
    //融合费率
    public TextView applyFlTv;
    @BindView(R.id.customer_apply_final_price)
    //成交价格EditText
    public EditText finalPriceEd;

    /**
     * Image paths copied from the car record in initData; the horizontal adapter shares this list,
     * so it is notified after the copy.
     */
    private ArrayList<String> imgDataSource = new ArrayList<>();
    private CarManagerDetailAdapter adapter;
    /**
     * Loan amount in raw units, taken from the record's judge money. It is used both to derive
     * firstRepay and as the amount sent for plan generation and saving; it stays 0 if reading it
     * throws.
     */
    private double loanMoney;//获取的贷款总额
    /**
     * Chosen term count. 0 means none is chosen, which commit rejects, and it is set back to 0
     * whenever plan generation fails.
     */
    private int duration;//还款期数
    /**
     * Deal price minus loanMoney, in raw units. A negative value blocks term selection and commit;
     * it stays 0 until a parseable price has been typed.
     */
    private double firstRepay;//首付（车商按揭金额用）
    /**
     * Plan values from the last generate-plan response, kept as text for the save request.
     */
    private String repayCapital;//本息
    private String loanRate;//融合费率
    private String repayTotal;//全部贷款
    private CustomerApplyBean.DataBean.ListBean bean;
    private OptionsPickerView sellOptions;
    /**
     * Term counts offered by the picker's single column, appended from the server list in
     * getDurationList.
     */
    private ArrayList<Integer> numList = new ArrayList<>();
    private boolean isSelect;//是否为查看贷款方案
    private boolean isCustomer;//是否为客户同意
    private String finalPricrStr;
    /**
     * Holds the typed price in ten-thousands while the user edits; commit overwrites it with the
     * raw value before sending.
     */
    private double finalPriceDouble;

    @Override
    public int setLayout() {
        return R.layout.customer_apply_loan_acitivity;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.customer_apply_status_loan));
        adapter = new CarManagerDetailAdapter(this, imgDataSource);
        loanRecyclerview.setAdapter(adapter);
        // Horizontal layout so the car images scroll sideways.
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.HORIZONTAL, false);
        loanRecyclerview.setLayoutManager(manager);
        sellOptions = new OptionsPickerView(this);
        // The price is checked again on each choice, because the picker can open before any price
        // is typed or while firstRepay is negative.
        sellOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                finalPricrStr = finalPriceEd.getText().toString();
                if (TextUtils.isEmpty(finalPricrStr)){
                    Utils.showShortToast("请填写成交价");
                    return;
                } else if (firstRepay<0 ){
                    Utils.showShortToast("成交价必须大于等于贷款金额");
                    return;
                }
                // options1 is the index into numList, the list given to the picker.
                duration = numList.get(options1);
                numTv.setText(String.valueOf(numList.get(options1)) + "期");
                Map<String, Object> planMap = new HashMap<>();
                planMap.put("loanMoney", loanMoney);
                planMap.put("period", duration);
                // Asks for a plan for the chosen term; the views and stored strings change only if
                // the response reads without error.
                NewNetTool.getInstance().startRequestNoSuccess(CustomerApplyLoanActivity.this, true, "https://api.loan.example/repayPlan/generatePlan", planMap, CustomerRepayPlanBean.class, new NewCallBack<CustomerRepayPlanBean>() {
                    @Override
                    public void onSuccess(CustomerRepayPlanBean response) {
                        try {
                            // Amounts over 10000 are shown in ten-thousands with the wan suffix,
                            // e.g. 25000 shows as 2.5 formatted plus the wan string. Smaller ones
                            // are shown raw with the yuan suffix.
                            if (response.getData().getRepayCapital() > 10000) {
                                eachCapitalTv.setText(Utils.formatMoney("" + response.getData().getRepayCapital() / 10000) + getResources().getString(R.string.the_price_wan));
                            } else {
                                eachCapitalTv.setText(response.getData().getRepayCapital() + getResources().getString(R.string.the_price_yuan));
                            }
                            if (response.getData().getLoanInterest() > 10000) {
                                rateTv.setText(Utils.formatMoney("" + response.getData().getLoanInterest() / 10000) + getResources().getString(R.string.the_price_wan));
                            } else {
                                rateTv.setText(response.getData().getLoanInterest() + getResources().getString(R.string.the_price_yuan));
                            }
                            if (response.getData().getRepayTotal() > 10000) {
                                loanAllTv.setText(Utils.formatMoney("" + response.getData().getRepayTotal() / 10000) + getResources().getString(R.string.the_price_wan));
                            } else {
                                loanAllTv.setText(response.getData().getRepayTotal() + getResources().getString(R.string.the_price_yuan));
                            }
                            // The rate arrives as a fraction and times 100 gives a percentage,
                            // e.g. 0.012 shows as 1.2 formatted plus %.
                            applyFlTv.setText(Utils.formatMoney("" + response.getData().getLoanRate() * 100) + "%");
                            repayCapital = "" + response.getData().getRepayCapital();
                            loanRate = "" + response.getData().getLoanRate();
                            repayTotal = "" + response.getData().getRepayTotal();
                        } catch (Exception e) {
                            e.printStackTrace();
                            duration = 0;
                            Utils.showShortToast(getResources().getString(R.string.net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing duration makes commit ask for a new selection.
                        duration = 0;
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        // The intent must carry the record under this key, since each step below reads bean.
        bean = (CustomerApplyBean.DataBean.ListBean) getIntent().getSerializableExtra("customer_apply");
        isSelect = getIntent().getBooleanExtra("customer_apply_is_loan", false);
        isCustomer = getIntent().getBooleanExtra("customer_apply_is_customer", false);
        // Loads the terms without opening the picker; applyNumClick fetches again, this time
        // showing the picker, if the list is still empty.
        getDurationList(false);//获取期数列表
        for (int i = 0; i < bean.getPath().size(); i++) {
            imgDataSource.add(bean.getPath().get(i));
        }
        adapter.notifyDataSetChanged();
        // Joins model, brand and type with spaces and puts empty text in place of null parts.
        carNameTv.setText((bean.getC_model()!=null?bean.getC_model():"")+" "+(bean.getC_brand()!=null?bean.getC_brand():"")+" "+(bean.getC_type()!=null?bean.getC_type():""));
        // The first-registration value is turned into text and formatted as a year-month-day date.
        timeTv.setText(GlobalBankingDispatcher.getFormatDateByString(bean.getFirst_up_time() + "", "yyyy-MM-dd") + " 上牌");
        // Miles and sale price are shown in ten-thousands, e.g. 85000 gives 8.5 formatted.
        milesTv.setText(Utils.formatMoney("" + bean.getMiles().doubleValue() / 10000));
        salePriceTv.setText(Utils.formatMoney("" + bean.getPrice().doubleValue() / 10000));
        // If reading the judge money throws, loanMoney stays 0 and the loan-amount view is left
        // unchanged.
        try {
            loanMoney = bean.getJudgeMoney();
            if (loanMoney > 10000) {
                restPrice.setText(Utils.formatMoney("" + loanMoney / 10000) + getResources().getString(R.string.the_price_wan));
            } else {
                restPrice.setText(Utils.formatMoney("" + loanMoney) + getResources().getString(R.string.the_price_yuan));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        finalPriceEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // firstRepay is recomputed on every edit; the field is read as ten-thousands.
                if (charSequence.length() > 0) {
                    try {
                        finalPriceDouble = Double.parseDouble(charSequence.toString());
                    } catch (NumberFormatException e) {
                        // Unparseable text shows a dash and leaves firstRepay at its previous
                        // value.
                        firstPayTv.setText("-");
                        return;
                    }
                    // E.g. a price of 12 with loanMoney 80000 gives 120000 - 80000 = 40000, shown
                    // as 4 formatted plus the wan string; a price of 7 gives -10000, which blocks
                    // submit.
                    firstRepay = (finalPriceDouble) * 10000 - loanMoney;
                    if (firstRepay > 10000){
                        firstPayTv.setText(Utils.formatMoney(""+firstRepay/10000) + getResources().getString(R.string.the_price_wan));
                    }else{
                        firstPayTv.setText(Utils.formatMoney(""+firstRepay) + getResources().getString(R.string.the_price_yuan));
                    }
                } else {
                    // Empty text shows a dash but keeps the last firstRepay.
                    firstPayTv.setText("-");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // View-only mode. The button is hidden at once, and the stored plan fills every figure and
        // sets duration.
        if (isSelect) {//如果是查看贷款方案
            loanCommitTv.setVisibility(View.GONE);
            Map<String, String> mapLook = new HashMap<>();
            mapLook.put("carId", bean.getId());
            NewNetTool.getInstance().startRequestNoSuccess(CustomerApplyLoanActivity.this, true, "https://api.loan.example/loan/show/repaymentplan", mapLook, CustomerLoanPlanDtailBean.class, new NewCallBack<CustomerLoanPlanDtailBean>() {
                @Override
                public void onSuccess(CustomerLoanPlanDtailBean response) {
                    try {
                        numTv.setText(response.getData().getDuration() + "期");
                        duration = response.getData().getDuration();//获得期数
                        if (response.getData().getRepayCapital() > 10000) {
                            eachCapitalTv.setText(Utils.formatMoney("" + response.getData().getRepayCapital() / 10000) + getResources().getString(R.string.the_price_wan));
                        } else {
                            eachCapitalTv.setText(response.getData().getRepayCapital() + getResources().getString(R.string.the_price_yuan));
                        }
                        if (response.getData().getLoanInterest() > 10000) {
                            rateTv.setText(Utils.formatMoney("" + response.getData().getLoanInterest() / 10000) + getResources().getString(R.string.the_price_wan));
                        } else {
                            rateTv.setText(response.getData().getLoanInterest() + getResources().getString(R.string.the_price_yuan));
                        }
                        if (response.getData().getRepayTotal() > 10000) {
                            loanAllTv.setText(Utils.formatMoney("" + response.getData().getRepayTotal() / 10000) + getResources().getString(R.string.the_price_wan));
                        } else {
                            loanAllTv.setText(response.getData().getRepayTotal() + getResources().getString(R.string.the_price_yuan));
                        }
                        if (response.getData().getFirstRepay() > 10000) {
                            firstPayTv.setText(Utils.formatMoney("" + response.getData().getFirstRepay() / 10000) + getResources().getString(R.string.the_price_wan));
                        } else {
                            firstPayTv.setText(Utils.formatMoney("" + response.getData().getFirstRepay()) + getResources().getString(R.string.the_price_yuan));
                        }
                        if (response.getData().getLoanMoney() > 10000) {
                            restPrice.setText(Utils.formatMoney("" + response.getData().getLoanMoney() / 10000) + getResources().getString(R.string.the_price_wan));
                        } else {
                            restPrice.setText(Utils.formatMoney("" + response.getData().getLoanMoney()) + getResources().getString(R.string.the_price_yuan));
                        }
                        applyFlTv.setText(Utils.formatMoney("" + response.getData().getLoanRate() * 100) + "%");
                        // Transaction money is stored raw, so dividing by 10000.0 puts it back in
                        // the ten-thousands the field uses. Setting the text also fires the
                        // watcher, which recomputes firstRepay.
                        finalPriceEd.setText(Utils.formatMoney(""+response.getData().getTransactionMoney()/10000.0));
                        finalPriceEd.setEnabled(false);
                        numTv.setEnabled(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    /**
     * Opens the picker if terms are already loaded; otherwise fetches them and opens the picker
     * when they arrive.
     */
    @OnClick(R.id.customer_loan_apply_num)
    //还款期数选择
    public void applyNumClick() {
        if (numList.size() > 0) {
            sellOptions.show();
        } else {
            getDurationList(true);
        }
    }

    /**
     * Checks the term and price, then posts the plan. firstRepay is the value from the watcher's
     * last parse, not from the text read here.
     */
    @OnClick(R.id.customer_loan_commit)
    //申请贷款
    public void commit() {
        if (duration == 0) {
            Utils.showShortToast(getResources().getString(R.string.customer_apply_select));
        } else {
            finalPricrStr = finalPriceEd.getText().toString();
            if (TextUtils.isEmpty(finalPricrStr)){
                Utils.showShortToast("请填写成交价");
                return;
                } else if (firstRepay<0 ){
                    Utils.showShortToast("成交价必须大于等于贷款金额");
                    return;
                }
            try {
                // Turns the ten-thousands entry into raw units, e.g. 12 becomes 120000, and reuses
                // finalPriceDouble for the value sent.
                finalPriceDouble = Double.parseDouble(finalPricrStr)*10000;
            } catch (NumberFormatException e) {
                Utils.showShortToast("请填写成交价");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("carId", bean.getId());
            map.put("duration", "" + duration);
            map.put("firstRepay", firstRepay + "");
            map.put("loanMoney", loanMoney + "");
            map.put("repayCapital", repayCapital);
            map.put("loanRate", loanRate);
            map.put("repayTotal", repayTotal);
            map.put("transactionMoney", finalPriceDouble+"");

            NewNetTool.getInstance().startRequestNoSuccess(this, true, "https://api.loan.example/loan/save/repaymentplan", map, StatusInfoBean.class, new NewCallBack<StatusInfoBean>() {
                @Override
                public void onSuccess(StatusInfoBean response) {
                    // Code 0 means saved: result code 1111 is set for the caller before closing.
                    // Any other code shows the server's message and keeps the screen open.
                    if (response.getCode() == 0) {
                        setResult(1111);
                        Utils.showShortToast("保存成功");
                        finish();
                    } else {
                        Utils.showShortToast(response.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    /**
     * Calls the same plan endpoint as view mode but reads only its duration list. Each entry is
     * appended to numList and the list is handed to the picker; isShow opens the picker once it is
     * filled.
     */
    public void getDurationList(final boolean isShow) {
        Map<String, String> mapLook = new HashMap<>();
        mapLook.put("carId", bean.getId());
        NewNetTool.getInstance().startRequestNoSuccess(CustomerApplyLoanActivity.this, true, "https://api.loan.example/loan/show/repaymentplan", mapLook, CustomerLoanPlanDtailBean.class, new NewCallBack<CustomerLoanPlanDtailBean>() {
            @Override
            public void onSuccess(CustomerLoanPlanDtailBean response) {
                try {
                    for (int i = 0; i < response.getData().getDurationList().size(); i++) {
                        numList.add(response.getData().getDurationList().get(i));
                    }
                    sellOptions.setPicker(numList);
                    // Not cyclic, so the wheel stops at the first and last term.
                    sellOptions.setCyclic(false);
                    if (isShow) {
                        sellOptions.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showShortToast(getResources().getString(R.string.net_error));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
