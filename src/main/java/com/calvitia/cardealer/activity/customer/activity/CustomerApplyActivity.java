/*
 * Shows a customer's loan application as four steps: financing plan, down-payment images, written
 * down-payment receipt and customer information. getStatus fetches the step flags for the bean's
 * id, updates the four labels, counts the completed steps into nodeStatus and picks tipString.
 * Each click handler except the financing one checks nodeStatus first: down payment needs more
 * than 0, receipt more than 1, information more than 2. Otherwise it shows tipString. Completed
 * steps open a viewer for the stored attachment, and open steps open an editor for a result.
 * onActivityResult uploads the returned images and reloads the status.
 */
package com.calvitia.cardealer.activity.customer.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.carloan.upload_image.BankingUploadImagesActivity;
import com.calvitia.cardealer.activity.customer.bean.CustomerApplyBean;
import com.calvitia.cardealer.activity.customer.bean.CustomerApplyStatusBean;
import com.calvitia.cardealer.activity.customer.bean.CustomerImgBean;
import com.calvitia.cardealer.activity.customer.bean.StatusInfoBean;
import com.calvitia.cardealer.activity.home.carManager.CarImageAty;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;
import com.calvitia.cardealer.activity.home.contract.ContractTransactionAddAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomerApplyActivity extends BaseActivity {
    @BindView(R.id.customer_apply_loan_select_text)
    public TextView loanSelectTv;
    @BindView(R.id.customer_status_first_text)
    public TextView loanFirstTv;
    @BindView(R.id.customer_status_first_receipt_text)
    public TextView loanFirstReceiptTv;
    @BindView(R.id.customer_info_input_text)
    public TextView infoTv;
    @BindView(R.id.apply_status_tv)
    public TextView statusTv;

    /**
     * Read from the "customer_apply" extra; its getId() keys every request and is passed on to
     * each child screen.
     */
    private CustomerApplyBean.DataBean.ListBean bean;
    /**
     * Counts how many of the four flags are true, not which ones; isSelectLoan and isCustomerInfo
     * true with the rest false gives 2, which passes the firstPay and firstPayReceipt checks but
     * not customerInfo.
     */
    private int nodeStatus;       //流程图走到那个阶段了
    private boolean isSelectLoan;       //是否选取
    private boolean isImg;              //是否支付首付图片
    private boolean isWeb;              //是否有首付书面凭证
    private boolean isCustomerInfo;     //是否完善客户信息
    /**
     * Passed to the upload screen as its current content and replaced by the list that screen
     * returns.
     */
    private ArrayList<String> imgList =new ArrayList<>();

    /**
     * Set at the end of each getStatus response; counts 0 to 3 each pick a string, and any other
     * count keeps the previous text.
     */
    public String tipString;

    @Override
    public int setLayout() {
        return R.layout.customer_apply_acitivity;
    }
    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.customer_apply_title));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
    @Override
    public void initData() {
        bean = (CustomerApplyBean.DataBean.ListBean) getIntent().getSerializableExtra("customer_apply");
        // The status has to load after bean is set, because getStatus builds its request from
        // bean.getId().
        getStatus();
    }

    @OnClick(R.id.customer_apply_customer_info)
    public void customerInfo() {      //信息审核
        // The information step needs at least three completed steps.
        if (nodeStatus > 2) {
            Intent intent = new Intent(this, CustomerApplyInfoActivity.class);
            intent.putExtra("customer_apply_is_loan",isCustomerInfo);
            intent.putExtra("customer_apply",bean);
            // onActivityResult switches on the result code, not on this request code, so any
            // result other than a cancel reloads the status.
            startActivityForResult(intent,1);
        }else {
            Utils.showShortToast(tipString);
        }
    }

    @OnClick(R.id.customer_apply_customer_loan)
    public void customerLoanInfo() {  //金融方案
        Intent intent=new Intent(this,CustomerApplyLoanActivity.class);
        intent.putExtra("customer_apply",bean);
        intent.putExtra("customer_apply_is_loan",isSelectLoan);
        intent.putExtra("customer_apply_is_customer",isCustomerInfo);
        startActivityForResult(intent,2);
    }

    @OnClick(R.id.customer_apply_first_pay)
    public void firstPay() {          //首付支付图片
        if (nodeStatus > 0) {
            // With images already paid, the stored pos_2 attachments are fetched and shown;
            // otherwise the upload screen opens.
            if (isImg) {
                Map<String,String> map=new HashMap<>();
                map.put("carId",bean.getId());
                map.put("attachmentType","pos_2");
                NewNetTool.getInstance().startRequestNoSuccess(this, true, "http://loan.example/upload/show/attachment", map, CustomerImgBean.class, new NewCallBack<CustomerImgBean>() {
                    @Override
                    public void onSuccess(CustomerImgBean sr) {
                        // If reading the picture paths or starting the viewer throws, the server
                        // message is shown, or the network error text when that message is empty.
                        try {
                            Intent intent = new Intent(CustomerApplyActivity.this, CarImageAty.class);
                            // The viewer starts at index 0 of the returned path array.
                            intent.putExtra(getResources().getString(R.string.car_image_pos_key), 0);
                            intent.putExtra(getResources().getString(R.string.car_image_img_arr_key), sr.getData().getPicPath());
                            startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                            if (TextUtils.isEmpty(sr.getMsg())){
                                Utils.showShortToast(getResources().getString(R.string.net_error));
                            }else {
                                Utils.showShortToast(sr.getMsg());
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }else {
                android.content.Intent intent= new Intent(CustomerApplyActivity.this, BankingUploadImagesActivity.class);
                // 含有Serializable的数据
                intent.putExtra("GetContentData", imgList);
                // 标题
                intent.putExtra("Title", "首付支付图片");
                // requestCode  请求码
                startActivityForResult(intent,3);
            }
        }else
            Utils.showShortToast(tipString);
    }

    @OnClick(R.id.customer_apply_customer_apply_first_receipt)
    public void firstPayReceipt() {//首付书面凭证合同
        if (nodeStatus > 1) {
            // A signed receipt opens the first returned path in the PDF viewer with type "18";
            // without one, the add screen opens with type "17" and the car id.
            if (isWeb){
                Map<String,String> map=new HashMap<>();
                map.put("carId",bean.getId());
                map.put("attachmentType","receipt_contract");
                NewNetTool.getInstance().startRequestNoSuccess(this, true, "http://loan.example/upload/show/attachment", map, CustomerImgBean.class, new NewCallBack<CustomerImgBean>() {
                    @Override
                    public void onSuccess(CustomerImgBean sr) {
                        try {
                            Intent intent = new Intent(CustomerApplyActivity.this, ContractPdfShowActivity.class);
                            intent.putExtra("tranastion_constrac_type_intent", "18");
                            // An empty path list throws here, and the catch below shows the
                            // message instead.
                            intent.putExtra("url_pdf",sr.getData().getPicPath().get(0));
                            startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                            if (TextUtils.isEmpty(sr.getMsg())){
                                Utils.showShortToast(getResources().getString(R.string.net_error));
                            }else {
                                Utils.showShortToast(sr.getMsg());
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                });
            }else{
                Intent intent = new Intent(this, ContractTransactionAddAty.class);
                intent.putExtra("tranastion_constrac_type_intent", "17");
                intent.putExtra("constrac_car_id", bean.getId());
                startActivityForResult(intent, 1);
            }
        }else
            Utils.showShortToast(tipString);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only BankingConstants.RESULT_COMPLETE gets its own handling; every other code falls
        // through to the status reload below.
        switch (resultCode){
            case BankingConstants.RESULT_COMPLETE:      //上传首付图片
                imgList.clear();
                // clear followed by addAll replaces the old paths with the returned list.
                imgList.addAll(data.getStringArrayListExtra("GetImageList"));
                if (imgList.size()!=0){
                    // The map is raw because its values mix strings with the image path list.
                    Map map=new HashMap<>();
                    map.put("carId",bean.getId());
                    map.put("attachmentType","pos_2");
                    map.put("picPath",imgList);
                    map.put("picType","img");
                    NewNetTool.getInstance().startRequestNoSuccess(this, true, "http://loan.example/loan/save/posStream", map, StatusInfoBean.class, new NewCallBack<StatusInfoBean>() {
                        @Override
                        public void onSuccess(StatusInfoBean sr) {
                            // A code of 0 counts as success; after success the status is loaded
                            // again so the labels show the new images.
                            if (sr.getCode()==0){
                                Utils.showShortToast("操作成功");
                                getStatus();
                            }else{
                                if (!TextUtils.isEmpty(sr.getMsg())){
                                    Utils.showShortToast(sr.getMsg());
                                }else {
                                    Utils.showShortToast(getResources().getString(R.string.net_error));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                } else {
                    // An empty returned list returns early, skipping both the upload and the
                    // status reload.
                    return;
                }
                break;
        }
        // Cancelled screens skip the reload. With images, status is reloaded here and again after
        // the upload succeeds.
        if (resultCode!=RESULT_CANCELED){
            getStatus();
        }
    }
    @Override
    public void initTitle() {
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both the back layout and the back key finish with result code 310, so the
                    // calling screen gets the same code either way.
                    setResult(310);
                    finish();
                }
            });
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(310);
            finish();
            return true;
        }
        return false;
    }

    public void getStatus(){
        // The status endpoint takes the application id as its last path segment.
        String url ="http://loan.example/loan/node/status/" + bean.getId();
        NewNetTool.getInstance().startGetRequestNoSuccess(this, true, url, null, CustomerApplyStatusBean.class, new NewCallBack<CustomerApplyStatusBean>() {
            @Override
            public void onSuccess(CustomerApplyStatusBean sr) {
                if (sr.getCode() == 0) {
                    // The counter is reset before counting, so repeated loads do not add up.
                    nodeStatus=0;
                    isSelectLoan=sr.getData().isLoanApply();
                    isImg=sr.getData().isDownPayment();
                    isWeb=sr.getData().isSignReceipt();
                    isCustomerInfo=sr.getData().isBasicInfor();
                    // The next-step text comes straight from the server response.
                    statusTv.setText(sr.getData().getNextNode());
                    if (isSelectLoan){
                        loanSelectTv.setText("已选取");
                        nodeStatus++;
                    }else {
                        loanSelectTv.setText("待选取");
                    }
                    if (isImg){
                        nodeStatus++;
                        loanFirstTv.setText("已支付");
                    }else {
                        loanFirstTv.setText("待支付");
                    }
                    if (isWeb){
                        nodeStatus++;
                        loanFirstReceiptTv.setText("已完善");
                    }else {
                        loanFirstReceiptTv.setText("待完善");
                    }
                    if (isCustomerInfo){
                        nodeStatus++;
                        infoTv.setText("已完善");
                    }else {
                        infoTv.setText("待完善");
                    }
                } else {
                    // On failure the flags, labels and nodeStatus keep their previous values, and
                    // the message falls back to the network error text when empty.
                    if (TextUtils.isEmpty(sr.getMsg())) {
                        // 网络错误
                        Utils.showShortToast(MyApp.getmContext().getResources().getString(R.string.net_error));
                    } else {
                        Utils.showShortToast(sr.getMsg());
                    }
                }
                // This runs on success and failure alike, so a failed load sets tipString from the
                // previous nodeStatus.
                switch (nodeStatus){
                    case 0:tipString=getResources().getString(R.string.customer_apply_status_loan_tip);
                        break;
                    case 1:tipString=getResources().getString(R.string.customer_apply_status_first_tip);
                        break;
                    case 2:tipString=getResources().getString(R.string.customer_apply_status_first_receipt_tip);
                        break;
                    case 3:tipString=getResources().getString(R.string.customer_apply_status_first_receipt_tip);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
