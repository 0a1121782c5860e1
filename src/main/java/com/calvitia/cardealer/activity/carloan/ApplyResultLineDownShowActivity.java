/*
 * Shows the progress of an inventory-loan application for the account id passed in the intent.
 * refreshData clears the stored flags, URLs and numbers, then requests the audit record. Its
 * success callback fills in the company terms and the two contract titles, and marks the camera
 * photo and each contract as done. The click handlers read those fields, so a tap before the
 * response arrives sees the cleared values. onActivityResult reruns refreshData when an upload
 * screen returns, so the page shows whether the upload took effect.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.MyLoanStateBean;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.carloan.upload_image.BankingUploadImagesActivity;
import com.calvitia.cardealer.activity.home.carManager.CarImageAty;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ApplyResultLineDownShowActivity extends BaseActivity {
    private String mAccountId;
    private boolean isRollBack;
    private ArrayList<String> mImageList;
    /**
     * Each response entry's contract type is matched against CAMERA_IS_OK and the two
     * CONTRACT_TITLE_* values; the CONTRACT_TITLEID_* values are what the PDF screen receives as
     * its contract-type extra.
     */
    public final static String CAMERA_IS_OK = "CameraPicture";
    public final static String CONTRACT_THREE = "10";
    public final static String CONTRACT_FOUR = "11";
    public final static String CONTRACT_TITLE_THREE = "exhibitionContract";
    public final static String CONTRACT_TITLE_FOUR = "authorizationContract";
    public final static String CONTRACT_TITLEID_THREE = "11";
    public final static String CONTRACT_TITLEID_FOUR = "12";
    private TextView tvContractTitleThree, tvContractTitleFour;
    /**
     * Both lists keep a fixed order, index 0 for the third contract and index 1 for the fourth;
     * refreshData relies on this to pair view i with the i-th contract name and to pick which
     * state icon to tick.
     */
    private ArrayList<TextView> contractTitleList = new ArrayList<>();
    private ArrayList<ImageView> contractStateList = new ArrayList<>();
    private ImageView ivContractThree, ivContractFour;
    private boolean isCameraOk;
    private boolean mContractThreeOk; //是否签订有第3个合同，如果签订了，pdf地址不为空
    private boolean mContractFourOk; //是否签订有第4个合同

    private String mContractUrl3, mContractUrl4;
    private String mContractNum3, mContractNum4;

    @Override
    public int setLayout() {
        return R.layout.activity_apply_carloan_show;
    }

    @Override
    public void initView() {
        tvContractTitleThree = (TextView) findViewById(R.id.tv_contract_three);
        tvContractTitleFour = (TextView) findViewById(R.id.tv_contract_four);
        contractTitleList.add(tvContractTitleThree);
        contractTitleList.add(tvContractTitleFour);
        ivContractThree = (ImageView) findViewById(R.id.iv_contract_three);
        ivContractFour = (ImageView) findViewById(R.id.iv_contract_four);
        contractStateList.add(ivContractThree);
        contractStateList.add(ivContractFour);
    }

    @Override
    public void initData() {
        setTitle("库存贷办理");
        initDefaultContent();
        initContract();
    }

    /**
     * 初始化下方详细合同点击事件
     */
    private void initContract() {
        findViewById(R.id.ll_contract_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContract(CONTRACT_THREE, mContractNum3, mContractUrl3, CONTRACT_TITLEID_THREE);
            }
        });

        findViewById(R.id.ll_contract_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContract(CONTRACT_FOUR, mContractNum4, mContractUrl4, CONTRACT_TITLEID_FOUR);
            }
        });
    }

    /**
     * Only the URL decides whether the PDF opens; an unsigned contract keeps the empty string set
     * by refreshData and shows the "not signed" toast.
     */
    private void addContract(String type, String contractNum, String contractUrl, String titleID) {
        if (contractUrl == null || contractUrl.length() == 0) {
            Utils.showShortToast("没有签订该合同");
            return;
        }

        Intent intent = new Intent(ApplyResultLineDownShowActivity.this, ContractPdfShowActivity.class);
        intent.putExtra("tranastion_constrac_type_intent", titleID);
        intent.putExtra("num", contractNum);
        intent.putExtra("url_pdf", contractUrl);
        startActivity(intent);
    }

    /**
     * 初始化默认数据
     */
    private void initDefaultContent() {
        Intent intent = getIntent();
        mAccountId = intent.getStringExtra("acountId");
        // A missing id closes the screen, but finish() does not return, so the rollback section
        // and the camera listener below are still set up.
        if (mAccountId != null) {
            refreshData();
        } else {
            Utils.showShortToast("获取ID失败");
            finish();
        }
        // In rollback mode the returned-reason panel is shown with the remark from the intent;
        // otherwise the panel is hidden.
        isRollBack = intent.getBooleanExtra("IS_ROLLBACK", false);
        if (isRollBack) {
            findViewById(R.id.ll_suggest).setVisibility(View.VISIBLE);
            String rollBackRemark = intent.getStringExtra("remark");
            //回退原因
            ((TextView) findViewById(R.id.et_remark)).setText(GlobalBankingDispatcher.checkEmpty(rollBackRemark));
        } else {
            findViewById(R.id.ll_suggest).setVisibility(View.GONE);
        }
        findViewById(R.id.ll_go_to_update_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a camera photo is recorded, the row opens the upload screen for a result;
                // afterwards it opens the image viewer at position 0 over the collected photo
                // paths.
                if (!isCameraOk) {
                    Intent intent = new Intent(ApplyResultLineDownShowActivity.this, BankingUploadImagesActivity.class);
                    intent.putExtra("Title", "摄像头");
                    intent.putExtra("type", "uploadCamera");
                    intent.putExtra("acountId", mAccountId);
                    startActivityForResult(intent, BankingConstants.REQUEST_FOR_IMAGES_URI);
                } else {
                    if (mImageList == null || mImageList.size() == 0) {
                        Utils.showShortToast("摄像头数据获取异常");
                        return;
                    }
                    Intent intent = new Intent(ApplyResultLineDownShowActivity.this, CarImageAty.class);
                    intent.putExtra(getString(R.string.car_image_pos_key), 0);
                    intent.putExtra(getString(R.string.car_image_img_arr_key), mImageList);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * 刷新页面的信息
     */
    private void refreshData() {
        // Reset before each request, so that an item missing from the new response counts as not
        // done. For example, if no third-contract entry comes back, mContractUrl3 stays "" and
        // tapping that contract shows the toast.
        isCameraOk = false;
        mContractThreeOk = false;
        mContractFourOk = false;
        mContractUrl3 = "";
        mContractUrl4 = "";
        mContractNum3 = "";
        mContractNum4 = "";
        HashMap<String, String> tempData = new HashMap<>();
        tempData.put("acountId", mAccountId);
        NewNetTool.getInstance().startRequest(this, true, "http://dealer.example/dealer/auditContract/getAudit.do", tempData, MyLoanStateBean.class, new NewCallBack<MyLoanStateBean>() {
            @Override
            public void onSuccess(MyLoanStateBean response) {
                try {
                    ((TextView) findViewById(R.id.tv_company_name)).setText(GlobalBankingDispatcher.checkEmpty(response.getCompanyData().getMerchantname()));
                    ((TextView) findViewById(R.id.tv_loan_limit)).setText(GlobalBankingDispatcher.checkEmpty(response.getCompanyData().getLimitpercentage(), "%"));
                    ((TextView) findViewById(R.id.tv_month_limit)).setText(GlobalBankingDispatcher.checkEmpty(response.getCompanyData().getMonthlyinterest(), "%"));
                    ((TextView) findViewById(R.id.tv_high_rate)).setText(GlobalBankingDispatcher.checkEmpty(response.getCompanyData().getMaximumloan(), "万"));
                    // The loop runs over the two title views, so the response needs at least two
                    // contract names; a shorter list throws, and the catch below handles it. A
                    // null name is shown as the text "null".
                    for (int i = 0; i < contractTitleList.size(); i++) {
                        contractTitleList.get(i).setText(response.getContractName().get(i).getContractname() != null ? "《" + response.getContractName().get(i).getContractname() + "》" : "null");
                    }

                    // A fresh list on every response keeps repeated refreshes from piling up
                    // paths; each camera entry adds one path.
                    mImageList = new ArrayList<>();
                    for (int i = 0; i < response.getAitContractDTO().size(); i++) {
                        // A string switch on a null contract type throws NullPointerException,
                        // which the catch below turns into a toast and closes the screen; unknown
                        // types are skipped.
                        switch (response.getAitContractDTO().get(i).getContracttype()) {
                            case CAMERA_IS_OK://照片上传成功
                                isCameraOk = true;
                                ((TextView) findViewById(R.id.tv_camera_ok)).setText("已上传摄像头照片");
                                ((ImageView) findViewById(R.id.iv_camera_ok)).setImageDrawable(getResources().getDrawable(R.mipmap.duigou_dark));
                                mImageList.add(response.getAitContractDTO().get(i).getContractpath());
                                break;
                            case CONTRACT_TITLE_THREE://第3个合同签订成功
                                mContractThreeOk = true;
                                mContractUrl3 = response.getAitContractDTO().get(i).getContractpath();
                                mContractNum3 = response.getAitContractDTO().get(i).getContractnum();
                                contractStateList.get(0).setImageDrawable(getResources().getDrawable(R.mipmap.duigou_dark));
                                break;
                            case CONTRACT_TITLE_FOUR: //第四个合同签订成功
                                mContractFourOk = true;
                                mContractUrl4 = response.getAitContractDTO().get(i).getContractpath();
                                mContractNum4 = response.getAitContractDTO().get(i).getContractnum();
                                contractStateList.get(1).setImageDrawable(getResources().getDrawable(R.mipmap.duigou_dark));
                                break;
                        }
                    }
                } catch (Throwable e) {
                    Utils.showShortToast("获取进度信息失败，请重试");
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                Utils.showShortToast("获取进度信息失败，请重试");
                finish();
            }
        });
    }

    //在页面，选择完成后，刷新页面数据，显示到底有没有成功
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so returning from either screen refreshes the page even
        // if the user cancelled.
        if (requestCode == BankingConstants.REQUEST_FOR_IMAGES_URI) { //摄像头
            refreshData();
        } else if (requestCode == 310) {
            refreshData();
        }
    }
}
