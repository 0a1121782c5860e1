/*
 * Shows one merchant loan application for a first-trial decision and sends the reviewer's verdict.
 * initData reads the indentId extra, and refreshData then fetches the application, fills the
 * screen and stores the ids and phone numbers that the click handlers use later. The commit
 * handler validates the approved amount and posts the amount, remarks, apply id and pass flag,
 * then returns result 310 and closes. Both phone buttons store their number in mTel and request
 * CALL_PHONE with code 386. MPermissions routes the outcome back to requestSuccess, which confirms
 * and dials, or to requestFailed.
 */
package com.calvitia.cardealer.activity.carloan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.BillsFirstTrialBean;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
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

public class BillsFirstTrialActivity extends BaseActivity {
    private RecyclerView rvContract;
    private EditText etPrice, etRemark;
    private SwitchView swPass;
    private NormalAlertDialog dialog2;
    /**
     * Apart from mIndentId, these are filled in the success callback of refreshData. Until the
     * response arrives they stay null, so a tap before then passes null extras or finds no phone
     * number.
     */
    private String mIndentId;
    private String mAccountId;
    /**
     * Number to dial. The phone button tapped last sets it just before the permission request, and
     * requestSuccess reads it for both the prompt and the tel: URI.
     */
    private String mTel;
    private String mPgsName;
    private String mPgsTel;
    private String mMerchantTel;
    private String mApplyid;
    private String mProductId;

    @Override
    public void initView() {
        rvContract = (RecyclerView) findViewById(R.id.rv_contract);
        etPrice = (EditText) findViewById(R.id.et_price);
        etRemark = (EditText) findViewById(R.id.et_remark);
        swPass = (SwitchView) findViewById(R.id.sw_is_pass);
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.bills_first_trial));
        initDefaultContent();
    }

    /**
     * Reads the indentId extra and loads data, then wires every click listener. Without the extra
     * it toasts and calls finish(), which does not return, so the listeners below are still
     * attached.
     */
    private void initDefaultContent() {
        //获取传递的indentid
        Intent intent = getIntent();
        mIndentId = intent.getStringExtra("indentId");
        if (mIndentId != null) {
            //刷新界面数据
            refreshData();
        } else {
            Utils.showShortToast("获取ID失败，请重试");
            finish();
        }

        //查看车辆信息
        findViewById(R.id.rl_show_car_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BillsFirstTrialActivity.this, ShowCapitalDetailsIIIActivity.class);
                // productId and the appraiser name both come from the latest refreshData response.
                intent.putExtra("productId", mProductId);
                intent.putExtra("ptclpgs", mPgsName);
                startActivity(intent);
            }
        });

        //查看商家信息
        findViewById(R.id.rl_show_company_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BillsFirstTrialActivity.this, PendingCompanyDetailsActivity.class);
                // Combines the indent id taken from the intent with the account id taken from the
                // response.
                intent.putExtra("indentId", mIndentId);
                intent.putExtra("acountId", mAccountId);
                startActivity(intent);
            }
        });
        //拨打pgs的电话
        findViewById(R.id.tv_tel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null number means the response has not arrived or had no appraiser mobile. The
                // number is stored before the request because requestSuccess reads mTel only after
                // the permission result comes back.
                if (mPgsTel != null) {
                    mTel = mPgsTel;
                    MPermissions.requestPermissions(BillsFirstTrialActivity.this, 386, Manifest.permission.CALL_PHONE);
                } else {
                    Utils.showShortToast("电话获取失败");
                }
            }
        });

        //拨打商家电话
        findViewById(R.id.tv_merchant_tel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the appraiser button. mTel is overwritten, so the dialog always
                // shows the number of the button tapped last.
                if (mMerchantTel != null) {
                    mTel = mMerchantTel;
                    MPermissions.requestPermissions(BillsFirstTrialActivity.this, 386, Manifest.permission.CALL_PHONE);
                } else {
                    Utils.showShortToast("电话获取失败");
                }
            }
        });


        //点击提交
        GlobalBankingDispatcher.setPricePoint(etPrice);
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: emptiness first, then the bounds 0 and 1000 passed to
                // checkPrice. The toast states the amount may be neither 0 nor above 1000万, so the
                // field is read in units of 万.
                if (GlobalBankingDispatcher.checkEmpty(etPrice)) {
                    if (GlobalBankingDispatcher.checkPrice(etPrice, 0, 1000)) {
                        commitToSend();
                    } else {
                        Utils.showShortToast("审批金额不能为0或大于1000万");
                    }
                } else {
                    Utils.showShortToast("审批金额不能为空");
                }
            }

            private void commitToSend() {
                /*数据的发送*/
                HashMap<String, Object> tempData = new HashMap<>();
                // The amount is sent as the raw field text, not as a parsed number.
                tempData.put("approvalamount", etPrice.getText().toString());
                tempData.put("remarks", etRemark.getText().toString());
                tempData.put("applyid", mApplyid);
                // The switch maps to 1 when on and 2 when off.
                tempData.put("passed", swPass.isOpened() ? 1 : 2);
                NewNetTool.getInstance().startRequest(BillsFirstTrialActivity.this, true, "https://dealer.example/dealer/check/trialReview",
                        tempData, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onSuccess(NormalResponseBean response) {
                                // Result code 310 reaches the starting activity, if it used
                                // startActivityForResult, before this screen closes.
                                setResult(310);
                                Utils.showShortToast("提交成功");
                                finish();
                            }
                        });
            }
        });


    }

    /*界面数据的更新*/
    public void refreshData() {
        // Only indentId is sent. Every value the click handlers need comes back in the response.
        Map<String, String> mMapData = new HashMap<>();
        mMapData.put("indentId", mIndentId);
        NewNetTool.getInstance().startRequest(BillsFirstTrialActivity.this, true, "https://dealer.example/dealer/check/getMerchantAplInfo.do", mMapData, BillsFirstTrialBean.class
                , new NewCallBack<BillsFirstTrialBean>() {
                    // A network failure toasts and closes the screen, because nothing here can be
                    // shown without data.
                    @Override
                    public void onError(Throwable e) {
                        Utils.showShortToast(getString(R.string.net_error));
                        finish();
                    }

                    @Override
                    public void onSuccess(final BillsFirstTrialBean response) {
                        try {
                            // Only retCode 0000 continues; any other code closes the screen
                            // without a toast. A null retCode throws here and ends in the catch
                            // below.
                            if (response.getRetCode().equals("0000")) {
                                if (response.getData() != null) {
                                    if (response.getData() != null) {
                                        // Both the merchant part and the appraiser part are
                                        // required, because the lines below dereference them
                                        // without further checks.
                                        if (response.getData().getMerchantInfoDTO() == null || response.getData().getAppraiserDTO() == null) {
                                            Utils.showShortToast("数据获取失败，请重试");
                                            finish();
                                            return;
                                        }
                                        mProductId = response.getData().getMerchantInfoDTO().getProductId();
                                        mAccountId = response.getData().getMerchantInfoDTO().getAcountId();
                                        // mApplyid is what commitToSend posts. The apply-money
                                        // label resolves as follows: null gives checkEmpty(null),
                                        // "0.00" gives a fixed maximum-loan label, and any other
                                        // value gives checkEmpty(value) plus 万, so "12.50" shows
                                        // as "12.50万".
                                        mApplyid = response.getData().getMerchantInfoDTO().getApplyId();
                                        /*设置上方的金额控件*/
                                        ((TextView) findViewById(R.id.tv_merchant_name)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantInfoDTO().getMerchant_name()));
                                        ((TextView) findViewById(R.id.tv_merchant_local)).setText(GlobalBankingDispatcher.getRealAddress(response.getData().getMerchantInfoDTO().getProvince(), response.getData().getMerchantInfoDTO().getCity(), response.getData().getMerchantInfoDTO().getMerchant_address()));
                                        ((TextView) findViewById(R.id.tv_apply_money)).setText(response.getData().getMerchantInfoDTO().getApplymoney() != null ? response.getData().getMerchantInfoDTO().getApplymoney().equals("0.00") ? "最高贷款额" : GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantInfoDTO().getApplymoney()) + "万" : GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantInfoDTO().getApplymoney()));
                                        ((TextView) findViewById(R.id.tv_loan_limit)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantInfoDTO().getLimitPercentage()) + "%");
                                        ((TextView) findViewById(R.id.tv_month_limit)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantInfoDTO().getMonthlyInterest()) + "%");
                                        ((TextView) findViewById(R.id.tv_car_count)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantInfoDTO().getFinancing_number()) + "台");
                                        ((TextView) findViewById(R.id.pgs_merchant_name)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getAppraiserDTO().getMerchant_name()));
                                        // The appraiser's real name is kept because the car-info
                                        // button passes it on as ptclpgs.
                                        mPgsName = GlobalBankingDispatcher.checkEmpty(response.getData().getAppraiserDTO().getReal_name());
                                        ((TextView) findViewById(R.id.pgs_person_name)).setText(mPgsName);
                                        // Phone numbers are stored raw, without checkEmpty. A
                                        // missing mobile therefore stays null, and the phone
                                        // buttons toast a failure instead of dialing.
                                        mPgsTel = response.getData().getAppraiserDTO().getMobile();
                                        mMerchantTel = response.getData().getMerchantInfoDTO().getMobile();

                                        ((TextView) findViewById(R.id.tv_store_price)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantInfoDTO().getMerchant_price()));
                                        ((TextView) findViewById(R.id.tv_pgj)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantInfoDTO().getAppraisers_price()) + "万");
                                        //设置合同的横向列表
                                        if (response.getData().getContractDTO().size() != 0) {
                                            // The adapter receives a filtered copy, not the
                                            // response list itself.
                                            HorizContractRecyclerViewAdapter adapter = new HorizContractRecyclerViewAdapter(BillsFirstTrialActivity.this);
                                            //屏蔽人脸合同
                                            final ArrayList<BillsFirstTrialBean.DataBean.ContractDTOBean> tempData = new ArrayList<BillsFirstTrialBean.DataBean.ContractDTOBean>();
                                            for (int i = 0; i < response.getData().getContractDTO().size(); i++) {
                                                // Entries whose type is CameraPicture are left out.
                                                // List positions therefore refer to tempData, which
                                                // is why the click handler indexes tempData rather
                                                // than the response list.
                                                if (!(response.getData().getContractDTO().get(i).getContract_type().equals("CameraPicture")))
                                                    tempData.add(response.getData().getContractDTO().get(i));
                                            }
                                            adapter.setDataList(tempData);
                                            adapter.setInterface(new HorizContractRecyclerViewAdapter.SortSelectInterface() {
                                                @Override
                                                public void sortSelectListener(int pos) {
                                                    //合同的显示
                                                    Intent intent = new Intent(BillsFirstTrialActivity.this, ContractPdfShowActivity.class);
                                                    // The type extra is the fixed value "x". num and
                                                    // url_pdf come from the tapped contract.
                                                    intent.putExtra("tranastion_constrac_type_intent", "x");
                                                    intent.putExtra("num", tempData.get(pos).getContractNum());
                                                    intent.putExtra("url_pdf", tempData.get(pos).getContract_path());
                                                    startActivity(intent);
                                                }
                                            });
                                            rvContract.setAdapter(adapter);
                                            // The list scrolls horizontally and is not reversed.
                                            rvContract.setLayoutManager(
                                                    new FullyLinearLayoutManager(BillsFirstTrialActivity.this, LinearLayoutManager.HORIZONTAL, false));

                                        } else {
                                            // With no contracts, the whole contract section is
                                            // hidden instead of showing an empty row.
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
                                finish();
                            }

                        } catch (Exception e) {
                            // Any exception while reading the response ends here, for example a
                            // null contract list or a null contract type. A network-error toast is
                            // shown, but the activity stays open with whatever was already filled.
                            Utils.showShortToast(getString(R.string.net_error));
                        }

                    }

                });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_bills_first_trial;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding lets MPermissions dispatch code 386 to the annotated requestSuccess or
        // requestFailed through the permission proxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs once CALL_PHONE is granted for code 386. It asks for confirmation, with mTel in the
     * title, before dialing.
     */
    @PermissionGrant(386)
    public void requestSuccess() {
        final CustomDialog dialog = new CustomDialog(BillsFirstTrialActivity.this, R.style.customDialog, R.layout.layout_customize_dialog_normal);
        dialog.show();
        TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.ok);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText("确定拨打电话:" + mTel + "吗?");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mTel));
                //权限的再次检查
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivities(new Intent[]{intent});
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs when CALL_PHONE is denied for code 386. It only shows a toast, and nothing is dialed.
     */
    @PermissionDenied(386)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }
}
