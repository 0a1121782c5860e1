/*
 * Shows a dealer's first-trial loan application for the order id in the "indentId" extra. initData
 * starts one network request, and its success callback fills the merchant, appraiser and audit
 * fields. The callback also stores ids and phone numbers in fields and builds a horizontal
 * contract list. The click listeners read those fields to open detail screens or to start a phone
 * call. A tel button puts its number in mTel and requests CALL_PHONE with code 386, and the
 * generated proxy routes the result to requestSuccess or requestFailed.
 */
package com.calvitia.cardealer.activity.carloan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.BillsFirstTrialBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.carloan.global.custom.CustomDialog;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;
import com.calvitia.cardealer.adapter.carloan.task.HorizContractRecyclerViewAdapter;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.view.FullyLinearLayoutManager;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BillsFirstTrialShowActivity extends BaseActivity {

    /**
     * mProductId, mAccountId, mApplyid, mPgsName, mPgsTel and mMerchantTel stay null until
     * refreshData succeeds, and the listeners read them only at click time.
     */
    private String mProductId;
    private String mIndentId;
    private EditText etPrice;
    private EditText etRemark;
    private RecyclerView rvContract;
    private NormalAlertDialog dialog2;
    private TextView swPass;
    private String mAccountId;
    private String mPgsName;
    /**
     * Number to dial. It is overwritten by whichever tel button was tapped last, and
     * requestSuccess reads it when the permission result arrives.
     */
    private String mTel;
    private String mPgsTel;
    private String mApplyid;
    private String mMerchantTel;

    @Override
    public void initView() {
        rvContract = (RecyclerView) findViewById(R.id.rv_contract);
        etPrice = (EditText) findViewById(R.id.et_price);
        etRemark = (EditText) findViewById(R.id.et_remark);
        swPass = (TextView) findViewById(R.id.sw_is_pass);
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.bills_first_trial));
        initDefaultContent();
    }

    /**
     * finish() does not return from this method, so with a null id the listeners below are still
     * attached before the activity closes.
     */
    private void initDefaultContent() {
        mIndentId = getIntent().getStringExtra("indentId");
        if (mIndentId != null) {
            refreshData();
        } else {
            Utils.showShortToast("获取ID失败，请重试");
            finish();
        }
        findViewById(R.id.rl_show_car_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are read when the row is tapped, so a tap before the response arrives
                // sends null productId and ptclpgs.
                Intent intent = new Intent(BillsFirstTrialShowActivity.this, ShowCapitalDetailsIIIActivity.class);
                intent.putExtra("productId", mProductId);
                intent.putExtra("ptclpgs", mPgsName);
                startActivity(intent);
            }
        });
        findViewById(R.id.rl_show_company_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BillsFirstTrialShowActivity.this, PendingCompanyDetailsActivity.class);
                intent.putExtra("indentId",mIndentId);
                intent.putExtra("acountId",mAccountId);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_tel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a null number is refused here; an empty string still goes on to the
                // permission request.
                if (mPgsTel != null) {
                    mTel = mPgsTel;
                    MPermissions.requestPermissions(BillsFirstTrialShowActivity.this, 386, Manifest.permission.CALL_PHONE);
                }else{
                    Utils.showShortToast("电话获取失败");
                }
            }
        });
        findViewById(R.id.tv_merchant_tel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the appraiser button, but it dials the merchant's mobile number
                // instead.
                if (mMerchantTel != null) {
                    mTel = mMerchantTel;
                    MPermissions.requestPermissions(BillsFirstTrialShowActivity.this, 386, Manifest.permission.CALL_PHONE);
                }else{
                    Utils.showShortToast("电话获取失败");
                }
            }
        });
        GlobalBankingDispatcher.setPricePoint(etPrice);
    }

    /**
     * Posts indentId and parses the reply as BillsFirstTrialBean. A retCode other than "0000"
     * closes the screen without a toast, while a null data, merchant or appraiser section closes
     * it with one.
     */
    public void refreshData() {
        Map<String, String> mMapData = new HashMap<>();
        mMapData.put("indentId", mIndentId);
        NewNetTool.getInstance().startRequest(this, true, "http://api.example/dealer/check/getMerchantAplInfo.do", mMapData, BillsFirstTrialBean.class, new NewCallBack<BillsFirstTrialBean>() {
            @Override
            public void onSuccess(BillsFirstTrialBean response) {
                // A runtime exception while reading the response, such as a missing audit section
                // or contract list, lands in the catch. The catch shows a toast but leaves the
                // screen open, partly filled.
                try {
                    if (response.getRetCode().equals("0000")) {
                        if (response.getData() != null) {
                            if (response.getData() != null) {
                                if (response.getData().getMerchantInfoDTO() != null && response.getData().getAppraiserDTO() != null) {
                                    mProductId = response.getData().getMerchantInfoDTO().getProductId();
                                    mAccountId = response.getData().getMerchantInfoDTO().getAcountId();
                                    // The text fields after this pass values through checkEmpty.
                                    // An apply amount of exactly "0.00" shows the maximum-loan
                                    // label, and any other non-null value gets the 万 unit, e.g.
                                    // "12.50" shows 12.50万.
                                    mApplyid = response.getData().getMerchantInfoDTO().getApplyId();
                                    ((TextView) findViewById(R.id.tv_merchant_name)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantInfoDTO().getMerchant_name()));
                                    ((TextView) findViewById(R.id.tv_merchant_local)).setText(GlobalBankingDispatcher.getRealAddress(response.getData().getMerchantInfoDTO().getProvince(), response.getData().getMerchantInfoDTO().getCity(), response.getData().getMerchantInfoDTO().getMerchant_address()));
                                    ((TextView) findViewById(R.id.tv_apply_money)).setText(response.getData().getMerchantInfoDTO().getApplymoney() != null ? (response.getData().getMerchantInfoDTO().getApplymoney().equals("0.00")?"最高贷款额":GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantInfoDTO().getApplymoney()) + "万") : GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantInfoDTO().getApplymoney()));
                                    ((TextView) findViewById(R.id.tv_loan_limit)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantInfoDTO().getLimitPercentage()) + "%");
                                    ((TextView) findViewById(R.id.tv_month_limit)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantInfoDTO().getMonthlyInterest()) + "%");
                                    ((TextView) findViewById(R.id.tv_car_count)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantInfoDTO().getFinancing_number()) + "台");
                                    ((TextView) findViewById(R.id.pgs_merchant_name)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getAppraiserDTO().getMerchant_name()));
                                    // The appraiser name is kept because the car-info listener
                                    // forwards it as the ptclpgs extra.
                                    mPgsName = GlobalBankingDispatcher.checkEmpty(response.getData().getAppraiserDTO().getReal_name());
                                    ((TextView) findViewById(R.id.pgs_person_name)).setText(mPgsName);
                                    mPgsTel = response.getData().getAppraiserDTO().getMobile();
                                    mMerchantTel = response.getData().getMerchantInfoDTO().getMobile();
                                    // "1".equals tolerates a null passed value, so null shows as
                                    // not passed, like any value other than "1".
                                    swPass.setText("1".equals(response.getData().getMerchantApplyAuditDTO().getPassed()) ? "通过" : "未通过");
                                    etPrice.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantApplyAuditDTO().getApprovalAmount()));
                                    // Null or empty remarks show a not-filled placeholder instead
                                    // of leaving the field blank.
                                    etRemark.setText(response.getData().getMerchantApplyAuditDTO().getRemarks() != null && response.getData().getMerchantApplyAuditDTO().getRemarks().length() != 0 ? response.getData().getMerchantApplyAuditDTO().getRemarks() : "未填写");
                                    ((TextView) findViewById(R.id.tv_store_price)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantInfoDTO().getMerchant_price()));
                                    ((TextView) findViewById(R.id.tv_pgj)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantInfoDTO().getAppraisers_price()) + "万");
                                    // An empty contract list hides the whole contract section; a
                                    // non-empty one is filtered before display.
                                    if (response.getData().getContractDTO().size()!=0){
                                    HorizContractRecyclerViewAdapter adapter = new HorizContractRecyclerViewAdapter(BillsFirstTrialShowActivity.this);
                                    // Camera pictures are not shown in the contract list
                                    ArrayList<BillsFirstTrialBean.DataBean.ContractDTOBean> tempData = new ArrayList<>();
                                    // Example: the types [Loan, CameraPicture, Guarantee] give
                                    // tempData [Loan, Guarantee]. If every entry is a camera
                                    // picture, tempData is empty and the section stays visible
                                    // with no cards.
                                    for (int i = 0; i < response.getData().getContractDTO().size(); i++) {
                                        if (!response.getData().getContractDTO().get(i).getContract_type().equals("CameraPicture")) {
                                            tempData.add(response.getData().getContractDTO().get(i));
                                        }
                                    }
                                    adapter.setDataList(tempData);
                                    // Adapter positions index tempData, not the raw response list.
                                    // In the example above, pos 1 opens Guarantee, not the camera
                                    // picture.
                                    adapter.setInterface(new HorizContractRecyclerViewAdapter.SortSelectInterface() {
                                        @Override
                                        public void sortSelectListener(int pos) {
                                            Intent intent = new Intent(BillsFirstTrialShowActivity.this, ContractPdfShowActivity.class);
                                            intent.putExtra("tranastion_constrac_type_intent", "x");
                                            intent.putExtra("num", tempData.get(pos).getContractNum());
                                            intent.putExtra("url_pdf", tempData.get(pos).getContract_path());
                                            startActivity(intent);
                                        }
                                    });
                                    rvContract.setAdapter(adapter);
                                    // A horizontal, non-reversed FullyLinearLayoutManager lays the
                                    // contract cards out in a single row.
                                    rvContract.setLayoutManager(new FullyLinearLayoutManager(BillsFirstTrialShowActivity.this, LinearLayout.HORIZONTAL, false));
                                }else{
                                        findViewById(R.id.ll_contract).setVisibility(View.GONE);
                                    }
                                } else {
                                    Utils.showShortToast("数据获取失败，请重试");
                                    finish();
                                }
                            } else {
                                Utils.showShortToast("数据获取失败，请重试");
                                finish();
                            }
                        } else {
                            Utils.showShortToast("数据获取失败，请重试");
                            finish();
                        }
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    Utils.showShortToast(getString(R.string.net_error));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network failure always toasts and closes the screen, unlike the parse catch
                // above, which keeps it open.
                Utils.showShortToast(getString(R.string.net_error));
                finish();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_bills_first_trial_show;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions dispatches through the generated proxy to requestSuccess or requestFailed
        // before the superclass handler runs.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs when CALL_PHONE is granted for code 386. It shows a confirm dialog naming mTel and
     * dials only when OK is tapped.
     */
    @PermissionGrant(386)
    public void requestSuccess() {
        final CustomDialog dialog = new CustomDialog(this, R.style.customDialog, R.layout.layout_customize_dialog_normal);
        dialog.show();
        TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.ok);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText("确定拨打电话:" + mTel + "吗?");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mTel));
                // The permission is checked again right before dialing. If it was revoked while
                // the dialog was open, OK only closes the dialog.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivities(new Intent[]{intent});
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs when CALL_PHONE is refused for code 386. It only shows a toast, and mTel keeps the last
     * chosen number.
     */
    @PermissionDenied(386)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

}
