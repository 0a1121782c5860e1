/*
 * Drives the screen where a dealer finishes an inventory-loan application by uploading camera
 * photos and attaching two contracts, then submits the task. Every state change goes through
 * refreshData, which fetches the audit record for the account id and rebuilds all completion
 * flags, contract urls, numbers and ids from it. The contract rows, the delete dialog, the camera
 * row and the result callback each either open another screen or call the server, and all of them
 * end in refreshData. The commit button only posts the task once the camera flag and both contract
 * flags are set by the last refresh.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.MyLoanStateBean;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.carloan.global.custom.CustomDialog;
import com.calvitia.cardealer.activity.carloan.upload_image.BankingUploadImagesActivity;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;
import com.calvitia.cardealer.activity.home.contract.ContractTransactionAddAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Extends BaseActivity, which supplies the layout through setLayout and the view and data setup
 * through initView and initData.
 */
public class ApplyResultLineDownActivity extends BaseActivity {
    /**
     * Index 0 of both lists is contract three and index 1 is contract four. The delete dialog and
     * the state icons in refreshData rely on this order, set by the add calls in initView.
     */
    private ArrayList<TextView> contractTitleList = new ArrayList<>();
    private ArrayList<ImageView> contractStateList = new ArrayList<>();

    private String mAccountId;

    private TextView tvContractTitleThree;
    private TextView tvContractTitleFour;
    private ImageView ivContractThree;
    private ImageView ivContractFour;

    public static final String CONTRACT_TITLE_THREE = "exhibitionContract";
    public static final String CONTRACT_TITLE_FOUR = "authorizationContract";

    /**
     * Chooses between the delete icon and the plain check icon for uploaded contracts. It also
     * decides whether the state icons get delete listeners.
     */
    private boolean isRollBack;
    private String taskId;
    private String applyId;
    private String taskKey;

    /**
     * Title ids handed to the PDF viewer as its type extra when a signed contract is opened.
     */
    public static final String CONTRACT_TITLEID_TWO = "10";
    public static final String CONTRACT_TITLEID_THREE = "11";
    public static final String CONTRACT_TITLEID_FOUR = "12";

    /**
     * CAMERA_IS_OK is matched against each record's contract type in refreshData. CONTRACT_TWO to
     * CONTRACT_FOUR are the type extras sent to the contract creation screen.
     */
    public static final String CAMERA_IS_OK = "CameraPicture";
    public static final String CONTRACT_TWO = "9";
    public static final String CONTRACT_THREE = "10";
    public static final String CONTRACT_FOUR = "11";

    /**
     * Completion flags, all cleared and then set again from the server response on each refresh.
     * The commit button reads them.
     */
    private boolean isCameraOk;
    private CharSequence mCameraDefaultText;
    private Drawable mCameraDefaultIcon;
    private boolean mContractTwoOk;
    private boolean mContractThreeOk;
    private boolean mContractFourOk;

    /**
     * Per-contract path, number and id from the latest refresh. The ids are not cleared on
     * refresh, but they are only read where the matching ok flag or a non-empty url shows the same
     * refresh set them.
     */
    private String mContractId3;
    private String mContractId4;
    private String mContractUrl2;
    private String mContractUrl3;
    private String mContractUrl4;
    private String mContractNum3;
    private String mContractNum4;
    /**
     * Recreated on every successful refresh and filled with the path of each camera record. It is
     * handed to the upload screen so already uploaded photos go with it.
     */
    private ArrayList<String> mCameraUrls;
    private String mProductId;


    @Override
    public int setLayout() {
        return R.layout.activity_apply_carloan;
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
        // Keeps the layout's original camera label and icon so refreshData can restore them before
        // applying the response.
        mCameraDefaultText = ((TextView) findViewById(R.id.tv_camera_ok)).getText();
        mCameraDefaultIcon = ((ImageView) findViewById(R.id.iv_camera_ok)).getDrawable();
    }

    @Override
    public void initData() {
        setTitle("库存贷办理");
        initDefaultContent();
        initContract();
    }

    /**
     * Each contract row passes its own current fields to addContract. The fields are read when
     * tapped, so the values from the latest refresh are used.
     */
    private void initContract() {
        findViewById(R.id.ll_contract_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContract(CONTRACT_THREE, mContractNum3, mContractUrl3, CONTRACT_TITLEID_THREE,
                        mContractId3);
            }
        });
        findViewById(R.id.ll_contract_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContract(CONTRACT_FOUR, mContractNum4, mContractUrl4, CONTRACT_TITLEID_FOUR,
                        mContractId4);
            }
        });
    }

    // Shows the signed contract if one exists, otherwise opens the page to create it
    private void addContract(String type, String contractNum, String contractUrl, String titleID,
                             String conId) {
        // A non-empty path means the contract is already uploaded, so it is opened in the PDF
        // viewer with request code 386. An empty path, which is what refreshData leaves when no
        // record exists, leads to the creation screen.
        if (contractUrl != null && contractUrl.length() != 0) {
            Intent intent = new Intent(this, ContractPdfShowActivity.class);
            intent.putExtra("tranastion_constrac_type_intent", titleID);
            intent.putExtra("num", contractNum);
            intent.putExtra("url_pdf", contractUrl);
            intent.putExtra("id", conId);
            intent.putExtra("type", "dc");
            startActivityForResult(intent, 386);
        } else {
            // The creation screen returns with request code 310, which onActivityResult turns into
            // a refresh so the new contract appears.
            Intent intent = new Intent();
            intent.setClass(this, ContractTransactionAddAty.class);
            intent.putExtra("constrac_car_id", "123");
            intent.putExtra("tranastion_constrac_type_intent", type);
            intent.putExtra("acountId", mAccountId);
            intent.putExtra("sellName", "456");
            startActivityForResult(intent, 310);
        }
    }

    /**
     * Reads the launch extras and wires the delete, camera and commit handlers. Without an account
     * id nothing can be fetched, so the screen shows a toast and closes.
     */
    private void initDefaultContent() {
        Intent intent = getIntent();
        mAccountId = intent.getStringExtra("acountId");
        // The refresh is asynchronous, so the handlers below are attached before any response
        // arrives.
        if (mAccountId != null) {
            refreshData();
        } else {
            Utils.showShortToast("获取ID失败");
            finish();
        }
        // Set to true before the check below, so the rollback branch runs and delete listeners are
        // attached.
        isRollBack = true;
        boolean isRollBackFinally = intent.getBooleanExtra("IS_ROLLBACK", false);
        taskId = intent.getStringExtra("taskId");
        applyId = intent.getStringExtra("applyId");
        taskKey = intent.getStringExtra("taskKey");
        if (isRollBack) {
            String rollBackRemark = intent.getStringExtra("remark");
            if (rollBackRemark != null && rollBackRemark.length() != 0) {
            }
            // The suggestion panel with the remark is shown only when the caller passed
            // IS_ROLLBACK true.
            if (isRollBackFinally) {
                findViewById(R.id.ll_suggest).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.et_remark)).setText(GlobalBankingDispatcher.checkEmpty(rollBackRemark));
            } else {
                findViewById(R.id.ll_suggest).setVisibility(View.GONE);
            }
            // Tapping a contract state icon asks for confirmation before deleting the uploaded contract
            for (int i = 0; i < contractStateList.size(); i++) {
                // The loop index is copied to a final local so the anonymous listener can read it
                // to know which contract the icon belongs to.
                final int finalI = i;
                contractStateList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final CustomDialog dialog = new CustomDialog(ApplyResultLineDownActivity.this, R.style.customDialog,
                                R.layout.layout_customize_dialog_normal);
                        dialog.show();
                        TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel);
                        TextView tvOk = (TextView) dialog.findViewById(R.id.ok);
                        ((TextView) dialog.findViewById(R.id.tv_title)).setText("确认要删除吗？");
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Case 0 is contract three and case 1 is contract four, matching
                                // the order of contractStateList. The dialog is dismissed before
                                // the request starts.
                                switch (finalI) {
                                    case 0:
                                        // Tapping the icon of a contract that was never uploaded
                                        // only closes the dialog, because no id from this refresh
                                        // exists to delete.
                                        if (mContractThreeOk) {
                                            HashMap<String, String> tempData = new HashMap<>();
                                            tempData.put("id", mContractId3);
                                            NewNetTool.getInstance().startRequest(ApplyResultLineDownActivity.this,
                                                    true, "https://api.dealer.example/dealer/auditContract/delContract",
                                                    tempData, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }

                                                        @Override
                                                        public void onSuccess(NormalResponseBean response) {
                                                            // Reloading after deletion clears the flag, url and
                                                            // icon of the removed contract. Errors are ignored
                                                            // and leave the screen unchanged.
                                                            refreshData();
                                                        }
                                                    });
                                        }
                                        break;
                                    case 1:
                                        if (mContractFourOk) {
                                            HashMap<String, String> tempData = new HashMap<>();
                                            tempData.put("id", mContractId4);
                                            NewNetTool.getInstance().startRequest(ApplyResultLineDownActivity.this,
                                                    true, "https://api.dealer.example/dealer/auditContract/delContract",
                                                    tempData, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }

                                                        @Override
                                                        public void onSuccess(NormalResponseBean response) {
                                                            refreshData();
                                                        }
                                                    });
                                        }
                                        break;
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
                });
            }
        } else {
            findViewById(R.id.ll_suggest).setVisibility(View.GONE);
        }

        findViewById(R.id.ll_go_to_update_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches open the same upload screen. When photos are already uploaded, the
                // current url list is added so that screen receives them. Its result triggers a
                // refresh through REQUEST_FOR_IMAGES_URI.
                if (!isCameraOk) {
                    Intent intent = new Intent(ApplyResultLineDownActivity.this, BankingUploadImagesActivity.class);
                    intent.putExtra("Title", "摄像头");
                    intent.putExtra("type", "uploadCamera");
                    intent.putExtra("acountId", mAccountId);
                    startActivityForResult(intent, BankingConstants.REQUEST_FOR_IMAGES_URI);
                } else {
                    Intent intent = new Intent(ApplyResultLineDownActivity.this, BankingUploadImagesActivity.class);
                    intent.putExtra("Title", "摄像头");
                    intent.putExtra("type", "uploadCamera");
                    intent.putExtra("acountId", mAccountId);
                    intent.putExtra("GetContentData", mCameraUrls);
                    startActivityForResult(intent, BankingConstants.REQUEST_FOR_IMAGES_URI);
                }
            }
        });

        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contract two plays no part here, so submitting needs only the camera photos and
                // contracts three and four as seen by the last refresh.
                if (isCameraOk && mContractThreeOk && mContractFourOk) {
                    HashMap<String, String> tempData = new HashMap<>();
                    tempData.put("applyId", applyId);
                    tempData.put("taskId", taskId);
                    tempData.put("taskKey", taskKey);
                    // The task is identified only by the applyId, taskId and taskKey extras. A
                    // failure is silent and leaves the screen open for another try.
                    NewNetTool.getInstance().startRequest(ApplyResultLineDownActivity.this, true,
                            "https://api.dealer.example/dealer/merchant/updateTaskManageStatus", tempData, NormalResponseBean.class,
                            new NewCallBack<NormalResponseBean>() {
                                @Override
                                public void onSuccess(NormalResponseBean response) {
                                    Utils.showShortToast("提交成功");
                                    finish();
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                } else {
                    Utils.showShortToast("请完成所有流程后再提交");
                }
            }
        });
    }


    /**
     * Any network error or any exception while applying the response closes the screen after a
     * toast, so the user cannot work with a half-filled state.
     */
    private void refreshData() {
        HashMap<String, String> tempData = new HashMap<>();
        tempData.put("acountId", mAccountId);
        NewNetTool.getInstance().startRequest(ApplyResultLineDownActivity.this,
                true, "https://api.dealer.example/dealer/auditContract/getAudit.do", tempData, MyLoanStateBean.class,
                new NewCallBack<MyLoanStateBean>() {
                    @Override
                    public void onError(Throwable e) {
                        Utils.showShortToast("获取进度信息失败，请重试");
                        finish();
                    }

                    @Override
                    public void onSuccess(final MyLoanStateBean response) {
                        try {
                            // Everything is reset first so that a record missing from this
                            // response, for example one just deleted, shows as not done instead of
                            // keeping its old state.
                            isCameraOk = false;
                            ((TextView) findViewById(R.id.tv_camera_ok)).setText(mCameraDefaultText);
                            ((ImageView) findViewById(R.id.iv_camera_ok)).setImageDrawable(mCameraDefaultIcon);
                            mContractTwoOk = false;
                            mContractThreeOk = false;
                            mContractFourOk = false;

                            mContractUrl2 = "";
                            mContractUrl3 = "";
                            mContractUrl4 = "";

                            mContractNum3 = "";
                            mContractNum4 = "";
                            ((TextView) findViewById(R.id.tv_company_name)).setText(GlobalBankingDispatcher.checkEmpty(response.getCompanyData().getMerchantname()));
                            ((TextView) findViewById(R.id.tv_loan_limit)).setText(GlobalBankingDispatcher.checkEmpty(response.getCompanyData().getLimitpercentage(), "%"));
                            ((TextView) findViewById(R.id.tv_month_limit)).setText(GlobalBankingDispatcher.checkEmpty(response.getCompanyData().getMonthlyinterest(), "%"));
                            ((TextView) findViewById(R.id.tv_high_rate)).setText(GlobalBankingDispatcher.checkEmpty(response.getCompanyData().getMaximumloan(), "万"));

                            // Reads name i for title i. If the response holds fewer than two
                            // names, the index error lands in the catch and closes the screen. A
                            // name X shows as 《X》, and a null name shows the text null.
                            for (int i = 0; i < contractTitleList.size(); i++) {
                                contractTitleList.get(i).setText(response.getContractName().get(i).getContractname() != null ?
                                        "《" + response.getContractName().get(i).getContractname() + "》" : "null");
                            }

                            // A new list is created so photos from an earlier refresh are not
                            // counted twice.
                            mCameraUrls = new ArrayList<>();
                            // Both icons are set back to the plain contract icon first. A contract
                            // with no record then keeps that icon, while the loop below swaps in
                            // the delete icon for uploaded ones.
                            if (isRollBack) {
                                for (int i = 0; i < contractStateList.size(); i++) {
                                    contractStateList.get(i).setImageDrawable(getResources().getDrawable(R.mipmap.hetong_mini));
                                }
                            }
                            // Records are matched by their contract type. Unknown types are
                            // skipped, and a null type makes the string switch throw, which the
                            // catch handles like any other failure. Several camera records each
                            // add one path, while a repeated contract type keeps the last record's
                            // values.
                            for (int i = 0; i < response.getAitContractDTO().size(); i++) {
                                switch (response.getAitContractDTO().get(i).getContracttype()) {
                                    case CAMERA_IS_OK:
                                        isCameraOk = true;
                                        ((TextView) findViewById(R.id.tv_camera_ok)).setText("已上传摄像头照片");
                                        ((ImageView) findViewById(R.id.iv_camera_ok)).setImageDrawable(getResources().getDrawable(R.mipmap.duigou_dark));
                                        // Each camera record adds one path, so two camera records
                                        // give a list of two urls for the upload screen.
                                        mCameraUrls.add(response.getAitContractDTO().get(i).getContractpath());
                                        break;

                                    case CONTRACT_TITLE_THREE:
                                        mContractThreeOk = true;
                                        mContractUrl3 = response.getAitContractDTO().get(i).getContractpath();
                                        mContractNum3 = response.getAitContractDTO().get(i).getContractnum();
                                        // The id stored here is what the delete dialog sends and
                                        // what addContract passes to the viewer.
                                        mContractId3 = response.getAitContractDTO().get(i).getId();
                                        // Outside rollback the uploaded contract shows a check
                                        // mark. In rollback it shows the delete icon that opens
                                        // the confirmation dialog.
                                        if (!isRollBack) {
                                            contractStateList.get(0).setImageDrawable(getResources().getDrawable(R.mipmap.duigou_dark));
                                        } else {
                                            contractStateList.get(0).setImageDrawable(getResources().getDrawable(R.mipmap.delete_contract));
                                        }
                                        break;

                                    case CONTRACT_TITLE_FOUR:
                                        mContractFourOk = true;
                                        mContractUrl4 = response.getAitContractDTO().get(i).getContractpath();
                                        mContractNum4 = response.getAitContractDTO().get(i).getContractnum();
                                        mContractId4 = response.getAitContractDTO().get(i).getId();
                                        if (!isRollBack) {
                                            contractStateList.get(1).setImageDrawable(getResources().getDrawable(R.mipmap.duigou_dark));
                                        } else {
                                            contractStateList.get(1).setImageDrawable(getResources().getDrawable(R.mipmap.delete_contract));
                                        }
                                        break;

                                }
                            }
                        } catch (Throwable e) {
                            // Catches anything thrown while reading the response, such as a null
                            // company block or a missing list, and handles it the same way as a
                            // failed request.
                            Utils.showShortToast("获取进度信息失败，请重试");
                            finish();
                        }

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the photo upload screen or the contract creation screen reloads the
        // state. The last check tests the result code, not the request code, so any other screen
        // returning 312, including the viewer started with 386, also triggers a refresh.
        if (requestCode == BankingConstants.REQUEST_FOR_IMAGES_URI) {
            refreshData();
        } else if (requestCode == 310) {
            refreshData();
        } else if (resultCode == 312) {
            refreshData();
        }


    }
}
