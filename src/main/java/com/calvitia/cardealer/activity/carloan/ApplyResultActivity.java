/*
 * Shows the progress of a car-loan application and lets the dealer start financing once every step
 * is done. After initView and initData run, refreshData fetches the audit state, fills in the
 * company terms and the step timestamps, and sets the completion flags that the financing button
 * reads. The financing button chains two requests: an account task request, then a status update.
 * On a "0000" result it opens the schedule list and closes this screen. Bank card binding is
 * started for result with request code 310, and its return calls refreshData again so the flags
 * and icons match the new state.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bank_card.BindingBankCardActivity;
import com.calvitia.cardealer.activity.carloan.bean.MyLoanStateBean;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplyResultActivity extends BaseActivity {

    /**
     * refreshData matches these values against each audit entry's contract type; the first marks
     * the camera step and the other two mark the two displayed contracts.
     */
    public static final String CAMERA_IS_OK = "CameraPicture";
    public static final String CONTRACT_TITLE_THREE = "exhibitionContract";
    public static final String CONTRACT_TITLE_FOUR = "authorizationContract";
    /**
     * Passed to ContractPdfShowActivity as the contract type extra when the matching contract row
     * is tapped.
     */
    public static final String CONTRACT_TITLEID_THREE = "11";
    public static final String CONTRACT_TITLEID_FOUR = "12";

    private TextView tvContractTitleThree;
    private TextView tvContractTitleFour;

    private ImageView ivContractThree;
    private ImageView ivContractFour;

    /**
     * Index 0 holds the views for contract three and index 1 those for contract four; refreshData
     * relies on this order when it fills titles and check icons.
     */
    private ArrayList<TextView> contractTitleList = new ArrayList<>();
    private ArrayList<ImageView> contractStateList = new ArrayList<>();

    /**
     * refreshData resets these before each fetch and then sets them from the response; the
     * financing button needs the bank card, camera and both contract flags to be true.
     */
    private boolean isBankCardOk = false;
    private boolean isCameraOk = false;
    private boolean isContractTwoOk = false;
    private boolean isContractThreeOk = false;
    private boolean isContractFourOk = false;

    /**
     * The contract numbers and PDF addresses are emptied on each refresh and stay empty unless the
     * response has an entry of the matching type; showContract treats an empty address as not
     * signed.
     */
    private String mContractNum3;//展示合同的合同编号
    private String mContractNum4;
    private String mContractUrl4;//展示合同的地址
    private String mContractUrl3;

    private String mAccountId;

    /**
     * Copied from the response's company data and passed unchanged as param1 to param3 to the bank
     * card binding screen.
     */
    private String mLimitPercentage;//放款比例
    private String mMonthlyInterest;//月息
    private String mMaximumLoan;//最高金额

    @Override
    public void initView() {
        tvContractTitleThree = (TextView) findViewById(R.id.tv_contract_three);
        tvContractTitleFour = (TextView) findViewById(R.id.tv_contract_four);
        // The order of these add calls fixes which list index belongs to which contract.
        contractTitleList.add(tvContractTitleThree);
        contractTitleList.add(tvContractTitleFour);
        ivContractThree = (ImageView) findViewById(R.id.iv_contract_three);
        ivContractFour = (ImageView) findViewById(R.id.iv_contract_four);
        contractStateList.add(ivContractThree);
        contractStateList.add(ivContractFour);
    }

    @Override
    public void initData() {
        // Listeners are attached before refreshData, so the buttons respond while the request is
        // in flight; until it succeeds every flag is false and the financing button only shows a
        // toast.
        setTitle(R.string.banking_title);
        initDefaultContent();
        initContract();
        refreshData();
    }

    /**
     * 初始化显示合同的点击事件
     */
    private void initContract() {
        findViewById(R.id.ll_contract_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are read at tap time, so the click uses whatever the latest refresh
                // stored, not the values present when the listener was registered.
                showContract(mContractUrl3, mContractNum3, CONTRACT_TITLEID_THREE);
            }
        });
        findViewById(R.id.ll_contract_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showContract(mContractUrl4, mContractNum4, CONTRACT_TITLEID_FOUR);
            }
        });
    }

    /**
     * 显示合同的地址
     *
     * @param url       查看合同的网络地址
     * @param num       合同的数字编号
     * @param titleType 合同的类型
     */
    private void showContract(String url, String num, String titleType) {
        // An empty address means no entry of that contract type came back, so a toast is shown and
        // the viewer is not opened.
        if (url == null || url.length() == 0) {
            Utils.showShortToast("还未签订该合同");
            return;
        }
        Intent intent = new Intent(ApplyResultActivity.this, ContractPdfShowActivity.class);
        // The viewer receives three extras: the contract type id, the contract number and the PDF
        // address.
        intent.putExtra("tranastion_constrac_type_intent", titleType);
        intent.putExtra("num", num);
        intent.putExtra("url_pdf", url);
        startActivity(intent);
    }

    /**
     * 设置默认内容，点击事件。
     */
    private void initDefaultContent() {
        findViewById(R.id.tv_go_to_peizi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Financing needs the bank card, camera and both contract steps; otherwise only a
                // toast is shown and no request is sent.
                if (isBankCardOk && isCameraOk && isContractThreeOk && isContractFourOk) {
                    // The first request carries no parameters; only its success leads on to the
                    // status update, and a failure shows a toast and leaves the screen as it is.
                    NewNetTool.getInstance().startRequest(ApplyResultActivity.this, true, "http://dealer.example/dealer/bankCard/getAccountTaskId", null, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
                        @Override
                        public void onError(Throwable e) {
                            Utils.showShortToast("提交失败");
                        }

                        @Override
                        public void onSuccess(NormalResponseBean response) {
                            beginUpdateState();
                        }
                    });
                } else {
                    Utils.showShortToast("必须通过所有流程才能进行配资");
                }
            }

            /**
             * 获取配资信息成功后，更新状态到下款配资
             */
            private void beginUpdateState() {
                // Sends the account id stored by refreshData with verify status 1 to move the
                // application to the financing stage.
                HashMap<String, String> tempData = new HashMap<>();
                tempData.put("acountId", mAccountId);
                tempData.put("verifyStatus", "1");
                NewNetTool.getInstance().startRequest(ApplyResultActivity.this, true, "http://dealer.example/dealer/merchant/updateApplicationStatus", tempData, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(NormalResponseBean response) {
                        try {
                            // Only a "0000" return code leaves this screen; any other code does
                            // nothing visible. A null return code throws inside the try and shows
                            // the network error toast instead.
                            if (response != null && response.getRetCode().equals("0000")) {
                                //友盟统计此事件
                                MobclickAgent.onEvent(ApplyResultActivity.this, "outline_data_loan");
                                // Calling finish after starting the schedule list removes this
                                // progress screen from the back stack.
                                startActivity(new Intent(ApplyResultActivity.this, ShowScheduleListActivity.class));
                                finish();
                            }
                        } catch (Exception e) {
                            Utils.showShortToast(getString(R.string.net_error));
                        }

                    }
                });

            }

        });
        // Opens bank card binding with the terms from the last successful refresh; before any
        // refresh has succeeded, these terms are null.
        findViewById(R.id.ll_show_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ApplyResultActivity.this, BindingBankCardActivity.class);
                intent.putExtra("param1", mLimitPercentage);
                intent.putExtra("param2", mMonthlyInterest);
                intent.putExtra("param3", mMaximumLoan);
                // onActivityResult matches request code 310 to reload the progress after binding.
                startActivityForResult(intent, 310);
            }
        });
    }

    /**
     * 刷新账户信息
     */
    private void refreshData() {
        //初始化信息
        isBankCardOk = false;
        isCameraOk = false;
        isContractTwoOk = false;
        isContractThreeOk = false;
        isContractFourOk = false;
        // Clearing these before the request means that a contract missing from the new response
        // reads as unsigned when tapped.
        mContractUrl3 = "";
        mContractUrl4 = "";
        mContractNum3 = "";
        mContractNum4 = "";
        ((ImageView) findViewById(R.id.iv_bank_card_ok)).setImageDrawable(getResources().getDrawable(R.mipmap.hetong_mini));
        ((TextView) findViewById(R.id.tv_bank_card_show)).setText("绑定放款银行卡、还款银行卡");
        //获取账户信息
        HashMap<String, String> tempData = new HashMap<>();
        tempData.put("acountId", "null");
        // A network failure shows a toast and closes the screen, as does any exception thrown
        // while reading the response below.
        NewNetTool.getInstance().startRequest(ApplyResultActivity.this, true, "http://dealer.example/dealer/auditContract/getAudit.do", tempData, MyLoanStateBean.class, new NewCallBack<MyLoanStateBean>() {
            @Override
            public void onError(Throwable e) {
                Utils.showShortToast("获取进度信息失败，请重试");
                finish();
            }

            @Override
            public void onSuccess(MyLoanStateBean response) {
                try {
                    // The account id used later by the status update comes from getTel, not from
                    // this response.
                    mAccountId = SharedPreferencesUtils.getTel(ApplyResultActivity.this);
                    ((TextView) findViewById(R.id.tv_company_name)).setText(GlobalBankingDispatcher.checkEmpty(response.getCompanyData().getMerchantname()));
                    //申请时间
                    ((TextView) findViewById(R.id.tv_year_main)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_year_main)).setText(GlobalBankingDispatcher.getFormatDateByString(response.getCompanyData().getUpdatetime(), "yyyy-MM-dd"));
                    ((TextView) findViewById(R.id.tv_hour_main)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_hour_main)).setText(GlobalBankingDispatcher.getFormatDateByString(response.getCompanyData().getUpdatetime(), "HH:mm"));
                    ((TextView) findViewById(R.id.tv_loan_limit)).setText(GlobalBankingDispatcher.checkEmpty(response.getCompanyData().getLimitpercentage(), "%"));
                    ((TextView) findViewById(R.id.tv_month_limit)).setText(GlobalBankingDispatcher.checkEmpty(response.getCompanyData().getMonthlyinterest(), "%"));
                    ((TextView) findViewById(R.id.tv_high_rate)).setText(GlobalBankingDispatcher.checkEmpty(response.getCompanyData().getMaximumloan(), "万"));
                    //设置参数
                    mLimitPercentage = response.getCompanyData().getLimitpercentage();
                    mMonthlyInterest = response.getCompanyData().getMonthlyinterest();
                    mMaximumLoan = response.getCompanyData().getMaximumloan();

                    //更新显示合同的标题
                    for (int i = 0; i < contractTitleList.size(); i++) {
                        // Reads one contract name per title view, so the response must list at
                        // least two names; with fewer, an exception is thrown, caught below, and
                        // the screen closes. A null name shows the text null instead of a
                        // bracketed title.
                        contractTitleList.get(i).setText(response.getContractName().get(i).getContractname() != null ? "《" + response.getContractName().get(i).getContractname() + "》" : "null");
                    }
                    //更新银行卡状态
                    if (response.getBankCardDTO().size() == 2) {
                        // The bank card step counts as done only when exactly two card records
                        // come back; one or three records leave it unbound.
                        isBankCardOk = true;
                        ((ImageView) findViewById(R.id.iv_bank_card_ok)).setImageDrawable(getResources().getDrawable(R.mipmap.duigou_dark));
                        // The second showTime overload reads both card records, which the size
                        // check above guarantees exist.
                        showTime(response.getBankCardDTO(), R.id.tv_year_bank_card, R.id.tv_hour_bank_card);
                        ((TextView) findViewById(R.id.tv_bank_card_show)).setText("已绑定放款银行卡、还款银行卡");
                        ((TextView) findViewById(R.id.tv_year_bank_card)).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_hour_bank_card)).setVisibility(View.VISIBLE);
                    } else {
                        isBankCardOk = false;
                        ((TextView) findViewById(R.id.tv_year_bank_card)).setVisibility(View.INVISIBLE);
                        ((TextView) findViewById(R.id.tv_hour_bank_card)).setVisibility(View.INVISIBLE);
                    }
                    // Each audit entry is matched by its type and entries of other types are
                    // skipped. A repeated type overwrites the earlier values with the later
                    // entry's, and a null type throws in the switch and is caught below.
                    for (int i = 0; i < response.getAitContractDTO().size(); i++) {
                        switch (response.getAitContractDTO().get(i).getContracttype()) {
                            case CAMERA_IS_OK:
                                isCameraOk = true;
                                ((TextView) findViewById(R.id.tv_camera_ok)).setText("已到店安装摄像头");
                                ((ImageView) findViewById(R.id.iv_camera_ok)).setImageDrawable(getResources().getDrawable(R.mipmap.duigou_dark));
                                // Passing index i makes the timestamps come from this entry's
                                // upload date.
                                showTime(response, i, R.id.tv_year_camera, R.id.tv_hour_camera);
                                break;
                            case CONTRACT_TITLE_THREE:
                                isContractThreeOk = true;
                                mContractUrl3 = response.getAitContractDTO().get(i).getContractpath();
                                mContractNum3 = response.getAitContractDTO().get(i).getContractnum();
                                // Index 0 is the contract three icon, following the order built in
                                // initView.
                                contractStateList.get(0).setImageDrawable(getResources().getDrawable(R.mipmap.duigou_dark));
                                showTime(response, i, R.id.tv_year_contract_three, R.id.tv_hour_contract_three);
                                break;
                            case CONTRACT_TITLE_FOUR:
                                isContractFourOk = true;
                                mContractUrl4 = response.getAitContractDTO().get(i).getContractpath();
                                mContractNum4 = response.getAitContractDTO().get(i).getContractnum();
                                contractStateList.get(1).setImageDrawable(getResources().getDrawable(R.mipmap.duigou_dark));
                                showTime(response, i, R.id.tv_year_contract_four, R.id.tv_hour_contract_four);
                                break;
                        }
                    }
                } catch (Throwable e) {
                    // Any failure while reading the response, such as missing company data or a
                    // short list, is reported like a network failure and closes the screen.
                    Utils.showShortToast("获取进度信息失败，请重试");
                    finish();
                }
            }
        });
    }

    /**
     * 一对mTimeText更新textview显示
     *
     * @param response
     * @param i
     * @param mTimeText
     */
    private void showTime(MyLoanStateBean response, int i, int... mTimeText) {
        ((TextView) findViewById(mTimeText[0])).setVisibility(View.VISIBLE);
        ((TextView) findViewById(mTimeText[0])).setText(GlobalBankingDispatcher.getFormatDateByString(response.getAitContractDTO().get(i).getUploaddate(), "yyyy-MM-dd"));
        ((TextView) findViewById(mTimeText[1])).setVisibility(View.VISIBLE);
        ((TextView) findViewById(mTimeText[1])).setText(GlobalBankingDispatcher.getFormatDateByString(response.getAitContractDTO().get(i).getUploaddate(), "HH:mm"));
    }

    /**
     * 一对mTimeText更新textview显示
     *
     * @param dateList
     * @param mTimeText
     */
    private void showTime(List<MyLoanStateBean.BankCardDTOBean> dateList, int... mTimeText) {
        // The created values must be numeric strings; a non-numeric one throws
        // NumberFormatException, which reaches the catch in refreshData. The later of the two is
        // shown: for 1500 and 1200, dateOne is not less than dateTwo, so 1500 is formatted.
        long dateOne = Long.parseLong(dateList.get(0).getCreateddata());
        long dateTwo = Long.parseLong(dateList.get(1).getCreateddata());
        ((TextView) findViewById(mTimeText[0])).setVisibility(View.VISIBLE);
        ((TextView) findViewById(mTimeText[0])).setText(GlobalBankingDispatcher.getFormatDateByString(((dateOne < dateTwo) ? dateTwo + "" : dateOne + ""), "yyyy-MM-dd"));
        ((TextView) findViewById(mTimeText[1])).setVisibility(View.VISIBLE);
        ((TextView) findViewById(mTimeText[1])).setText(GlobalBankingDispatcher.getFormatDateByString(((dateOne < dateTwo) ? dateTwo + "" : dateOne + ""), "HH:mm"));
    }

    @Override
    public int setLayout() {
        // The layout that supplies every view id that initView, initContract and refreshData look
        // up.
        return R.layout.activity_apply_result_success;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the binding screen triggers a refresh whatever the result code,
        // including when the user backs out.
        if (requestCode == 310) {
            refreshData();
        }
    }
}
