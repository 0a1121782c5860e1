/*
 * Loads a dealer's record from the server so it can be checked, lets the user edit the dealer and
 * contact fields, and posts everything back. refreshData fills the form and builds two intents.
 * mIntent1 carries the attachment URL lists to the upload-image screen, and mIntent2 carries the
 * door, background-wall and showroom photos, the video and the location to the on-site proof
 * screen. Each screen hands its intent back through onActivityResult, which replaces the stored
 * intent and, for the proof screen, sets isProve. On submit the form is validated, a worker thread
 * converts the attachments, and mainHandler adds the form maps on the main thread before
 * commitToSend posts them.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.ApplyContractBean;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.carloan.bean.task.ptxxry.QueryCarInfoBean;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.ImageUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 核查车辆信息界面
 */
public class CheckCarInfoActivity extends BaseActivity{

    /**
     * Editable dealer name. Together with the license and organization code fields below, it is
     * prefilled by refreshData and sent back inside applyMoneyDTO.
     */
    private EditText tvMerchantName;
    private EditText tvLicenseNumber;
    private EditText tvOrganizationCode;
    /**
     * Read-only company name, location and phone. They are filled from the companyDTO part of the
     * response and are never submitted.
     */
    private TextView tvCompanyName;
    private TextView tvCompanyLocal;
    private TextView tvCompanyTel;
    /**
     * The name and phone pairs 1 to 5 match position codes "1" to "5", both in the response's
     * person list and in the ApplyContractBean list that getApplyMoney builds.
     */
    private EditText etName1;
    private EditText etTel1;
    private EditText etTel2;
    private EditText etTel3;
    private EditText etTel4;
    private EditText etTel5;
    private EditText etName2;
    private EditText etName3;
    private EditText etName4;
    private EditText etName5;
    private String merchantGPS;
    private String dealerAddress;
    /**
     * Account id taken from the launching intent; without it the screen closes at once. It is sent
     * with both requests and kept in mIntent1 under "tel".
     */
    private String mAccountId;
    /**
     * Holds the attachment URL lists for the image screen, and getBase64List reads it on the
     * submit thread. It stays null until refreshData succeeds or the image screen returns result
     * 310.
     */
    private Intent mIntent1;
    /**
     * Holds the three proof photo lists, the video list and the location for the proof screen.
     * onActivityResult replaces it with the intent that screen returns.
     */
    private Intent mIntent2;
    /**
     * Public static flag that must be true before submit is allowed. A static field outlives the
     * activity, so onDestroy resets it to keep one visit's value from carrying into the next.
     */
    public static boolean isSaveCopy;
    /**
     * Written by beginDecode on the worker thread and returned as the imageDTO content.
     */
    private HashMap<String, ArrayList<String>> mFinalMap;
    private String applyId;
    private String taskId;
    private String taskKey;
    private Utils.CProgressDialog mProgressDialog;
    /**
     * True only after the proof screen returned non-empty photo lists, a video and a location.
     * Submission is gated on it.
     */
    private boolean isProve;
    private EditText lastNum;
    private EditText carNum;
    /**
     * Created in initDefaultContent on the main thread, so messages sent to it from the worker
     * thread are handled on the UI thread.
     */
    private Handler mainHandler;
    /**
     * These three ids are read from the merchantApply part of the response and passed back
     * unchanged in applyMoneyDTO.
     */
    private String videoId;
    private String regionId;
    private String xxregionId;

    /**
     * Binds every view field. initDefaultContent and the refreshData callback write to these
     * fields, so they must be bound before either runs.
     */
    @Override
    public void initView() {
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name);

        tvCompanyLocal = (TextView) findViewById(R.id.tv_company_local);

        tvCompanyTel = (TextView) findViewById(R.id.tv_company_tel);

        tvMerchantName = (EditText) findViewById(R.id.et_merchant_name);

        tvLicenseNumber = (EditText) findViewById(R.id.et_license_num);

        tvOrganizationCode = (EditText) findViewById(R.id.et_organization_code);

        etName1 = (EditText) findViewById(R.id.et_name1);

        etName2 = (EditText) findViewById(R.id.et_name2);

        etName3 = (EditText) findViewById(R.id.et_name3);

        etName4 = (EditText) findViewById(R.id.et_name4);

        etName5 = (EditText) findViewById(R.id.et_name5);

        etTel1 = (EditText) findViewById(R.id.et_tel1);

        etTel2 = (EditText) findViewById(R.id.et_tel2);

        etTel3 = (EditText) findViewById(R.id.et_tel3);

        etTel4 = (EditText) findViewById(R.id.et_tel4);

        etTel5 = (EditText) findViewById(R.id.et_tel5);

        carNum = (EditText) findViewById(R.id.tv_car_park_num);

        lastNum = (EditText) findViewById(R.id.tv_last);

    }

    /**
     * Sets the title, then reads extras, starts loading and wires the listeners through
     * initDefaultContent.
     */
    @Override
    public void initData() {
        setTitle(R.string.check_car_info_title);
        initDefaultContent();
    }

    /**
     * Reads the launch extras, starts the load, attaches all click listeners and creates
     * mainHandler. The proof intent starts with empty lists and an empty location, so the proof
     * screen has values to read before the server data arrives; refreshData later overwrites these
     * extras.
     */
    private void initDefaultContent() {
        findViewById(R.id.ll_get_location).setVisibility(View.GONE);
        Intent intent = getIntent();
        mAccountId = intent.getStringExtra("acountId");
        // With no account id nothing can be loaded, so the screen toasts and finishes. finish only
        // schedules the close, so the setup after this if/else still runs during this call.
        if (mAccountId!=null){
            refreshData();
            findViewById(R.id.tv_show_file).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both screens are started with request code 310. onActivityResult ignores the
                    // request code and branches on the result code instead: 310 replaces mIntent1
                    // and 311 replaces mIntent2.
                    startActivityForResult(mIntent1,310);
                }
            });
            // Task, apply and task-key ids are stored only on this path and are echoed back in
            // applyMoneyDTO.
            taskId = intent.getStringExtra("taskId");
            applyId = intent.getStringExtra("applyId");
            taskKey = intent.getStringExtra("taskKey");
        }else {
            Utils.showShortToast("车辆信息获取失败");
            finish();
        }
        // Built before the data arrives, so the proof screen can open on empty values; refreshData
        // fills in the server's photos, video and location later.
        mIntent2 = new Intent(this,ShowUploadFileActivity.class);

        mIntent2.putExtra("mtzp",new ArrayList<String>());

        mIntent2.putExtra("bjqzp",new ArrayList<String>());

        mIntent2.putExtra("ztnzp",new ArrayList<String>());

        mIntent2.putExtra("location","");

        mIntent2.putExtra("video",new ArrayList<String>());

        findViewById(R.id.tv_to_prove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(mIntent2,310);
            }
        });

        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order: the fifteen text fields, then the parking and
                // stock counts through checkPrice with bounds 0 and 1000, then the scale,
                // isSaveCopy and isProve. The upload starts only after every check passes, and
                // each failing step shows a single toast.
                if (GlobalBankingDispatcher.checkEmpty(carNum)&&
                        GlobalBankingDispatcher.checkEmpty(lastNum)&&
                        GlobalBankingDispatcher.checkEmpty(tvMerchantName)&&
                        GlobalBankingDispatcher.checkEmpty(tvLicenseNumber)&&
                        GlobalBankingDispatcher.checkEmpty(tvOrganizationCode)&&
                        GlobalBankingDispatcher.checkEmpty(etName1)&&
                        GlobalBankingDispatcher.checkEmpty(etTel1)&&
                        GlobalBankingDispatcher.checkEmpty(etName2)&&
                        GlobalBankingDispatcher.checkEmpty(etTel2)&&
                        GlobalBankingDispatcher.checkEmpty(etName3)&&
                        GlobalBankingDispatcher.checkEmpty(etTel3)&&
                        GlobalBankingDispatcher.checkEmpty(etName4)&&
                        GlobalBankingDispatcher.checkEmpty(etTel4)&&
                        GlobalBankingDispatcher.checkEmpty(etName5)&&
                        GlobalBankingDispatcher.checkEmpty(etTel5)){
                    // A failure here shows the toast saying the parking count must not be 0 or
                    // above 1000. Stock gets the same check next.
                    if (GlobalBankingDispatcher.checkPrice(carNum,0,1000)){
                        if (GlobalBankingDispatcher.checkPrice(lastNum,0,1000)){
                            // Scale is looked up here rather than held in a field. It is checked
                            // only after both counts pass.
                            EditText carScale = (EditText) findViewById(R.id.tv_car_scale);
                            if (GlobalBankingDispatcher.checkEmpty(carScale)){
                                if (isSaveCopy){
                                    if (isProve){
                                        // The dialog is shown before the worker starts.
                                        // mainHandler dismisses it on either the complete or the
                                        // failed message.
                                        mProgressDialog = new Utils().new CProgressDialog(CheckCarInfoActivity.this);
                                        mProgressDialog.showProgressDialog();
                                        // 图片转码耗时，放到子线程处理后交给主线程提交
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Runs off the main thread because getBase64List
                                                // converts every local image. The UI is touched only
                                                // once the message reaches mainHandler.
                                                Message m = Message.obtain();
                                                m.what = BankingConstants.DECODE_COMPLETE;
                                                HashMap<String ,Object>tempMap = new HashMap<>();
                                                // The attachments from mIntent1 come back converted.
                                                // The three proof photo lists from mIntent2 are
                                                // added as they are, with no conversion.
                                                HashMap<String,ArrayList<String>>map = beginDecode();
                                                map.put("doorPicUrls",mIntent2.getStringArrayListExtra("mtzp"));
                                                map.put("exhibitionPicUrls",mIntent2.getStringArrayListExtra("ztnzp"));
                                                map.put("backgroundPicUrls",mIntent2.getStringArrayListExtra("bjqzp"));
                                                if (map!=null){
                                                    // The attachment map is wrapped under imageDTO. The
                                                    // handler later adds applyMoneyDTO and
                                                    // merchantVerifyDTO to this same outer map.
                                                    tempMap.put("imageDTO",map);
                                                    m.obj = tempMap;
                                                    mainHandler.sendMessage(m);
                                                }else {
                                                    m.what = BankingConstants.DECODE_FAILED;
                                                    mainHandler.sendMessage(m);
                                                }
                                            }
                                        }).start();
                                    }else {
                                        Utils.showShortToast("请上传到场证明中所有资料");
                                    }
                                }else {
                                    Utils.showShortToast("还未保留相关证件的纸质复印件，请在附件页勾选");
                                }


                            }else {
                                Utils.showShortToast("车商规模不能为空");
                            }
                        }else {
                            Utils.showShortToast("库存量不能为0或大于1000");
                        }
                    }else {
                        Utils.showShortToast("车位个数不能为0或大于1000");
                    }
                }else {
                    // Picks the first empty field to name in the toast, using the trimmed length.
                    // The order differs from the check above: the two counts are named last, after
                    // all contacts.
                    if (tvMerchantName.getText().toString().trim().length()==0){
                        Utils.showShortToast("经销商名称不能为空");
                    }else if (tvLicenseNumber.getText().toString().trim().length()==0){
                        Utils.showShortToast("营业执照号不能为空");
                    }else if (tvOrganizationCode.getText().toString().trim().length()==0){
                        Utils.showShortToast("组织机构代码不能为空");
                    }else if (etName1.getText().toString().trim().length()==0) {
                        Utils.showShortToast("法定代表人不能为空");
                    }else if (etTel1.getText().toString().trim().length()==0) {
                        Utils.showShortToast("法定代表人电话不能为空");
                    }else if (etName2.getText().toString().trim().length()==0) {
                        Utils.showShortToast("实际控制人不能为空");
                    }else if (etTel2.getText().toString().trim().length()==0) {
                        Utils.showShortToast("实际控制人电话不能为空");
                    }else if (etName3.getText().toString().trim().length()==0){
                        Utils.showShortToast("业务联络人不能为空");
                    }else if (etTel3.getText().toString().trim().length()==0){
                        Utils.showShortToast("业务联络人电话不能为空");
                    }else if (etName4.getText().toString().trim().length()==0){
                        Utils.showShortToast("金融保险经理不能为空");
                    }else if (etTel4.getText().toString().trim().length()==0){
                        Utils.showShortToast("金融保险经理电话不能为空");
                    }else if(etName5.getText().toString().trim().length()==0){
                        Utils.showShortToast("财务经理不能为空");
                    }else if (etTel5.getText().toString().trim().length()==0){
                        Utils.showShortToast("财务经理电话不能为空");
                    } else if (carNum.getText().toString().trim().length()==0){
                        Utils.showShortToast("车位个数不能为空");
                    }else if (lastNum.getText().toString().trim().length()==0){
                        Utils.showShortToast("库存量不能为空");
                    }
                }
            }
        });

        // The no-argument Handler constructor binds to the current thread's looper, here the main
        // thread, so the worker thread's messages are handled on the UI thread.
        mainHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case BankingConstants.DECODE_COMPLETE:
                        // The form fields are read here, when the conversion finishes, not when
                        // the submit button was clicked. Edits made during the conversion are
                        // therefore included.
                        mProgressDialog.dismissDialog();
                        HashMap<String,Object> tempMap = (HashMap<String, Object>) msg.obj;
                        // The final request body holds imageDTO, applyMoneyDTO and
                        // merchantVerifyDTO side by side.
                        tempMap.put("applyMoneyDTO",getApplyMoney());
                        tempMap.put("merchantVerifyDTO",getMerchantVerify());
                        commitToSend(tempMap);
                        break;
                    case BankingConstants.DECODE_FAILED:
                        Utils.showShortToast("图片解析失败，请重试");
                        mProgressDialog.dismissDialog();
                        break;
                }
            }
        };

        // The same setup is applied to the five phone fields and the two count fields.
        GlobalBankingDispatcher.setNumberPoint(etTel1);

        GlobalBankingDispatcher.setNumberPoint(etTel2);

        GlobalBankingDispatcher.setNumberPoint(etTel3);

        GlobalBankingDispatcher.setNumberPoint(etTel4);

        GlobalBankingDispatcher.setNumberPoint(etTel5);

        GlobalBankingDispatcher.setNumberPoint(lastNum);

        GlobalBankingDispatcher.setNumberPoint(carNum);

        // Opens an external credit-check page with the VIEW action. The label switches to the
        // checked text on the click itself, because nothing comes back from the page.
        findViewById(R.id.tv_show_net_credit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://www.juxinli.com/OrgSpa/#/wutong");
                intent.setData(content_url);
                startActivity(intent);
                TextView tvShowNetCredit = (TextView) findViewById(R.id.tv_show_net_credit);
                tvShowNetCredit.setText("已核查");
            }
        });
    }

    /**
     * Posts the assembled map. A retCode of "0000" shows the server message and closes the screen;
     * any other code shows the message and keeps the form open for another try.
     */
    private void commitToSend(final HashMap tempMap) {
        NewNetTool.getInstance().startRequest(CheckCarInfoActivity.this, true, "https://dealer.carloan.example/dealer/check/updatemerchant", tempMap, NormalResponseBean.class,
                new NewCallBack<NormalResponseBean>() {
            @Override
            public void onSuccess(NormalResponseBean response) {
                if (response.getRetCode().equals("0000")){
                    Utils.showShortToast(response.getRetMsg());
                    finish();
                }else {
                    Utils.showShortToast(response.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });


    }

    /**
     * Builds merchantVerifyDTO from the stock count, scale, parking count and remark, each sent as
     * the raw, untrimmed text.
     */
    private Object getMerchantVerify() {
        HashMap<String,String> tempMap = new HashMap<>();

        tempMap.put("inStoreCarNumber",lastNum.getText().toString());

        tempMap.put("merchantScale",((EditText)findViewById(R.id.tv_car_scale)).getText().toString());

        tempMap.put("parkSpaceNumber",carNum.getText().toString());

        tempMap.put("remark",((EditText)findViewById(R.id.tv_remark)).getText().toString());

        return tempMap;
    }

    /**
     * Builds applyMoneyDTO from the account, task and apply ids, the editable dealer fields, the
     * proof screen's video and address extras, the ids kept from refreshData, and the five
     * contacts.
     */
    private HashMap<String, Object> getApplyMoney() {
        HashMap<String,Object> tempMap = new HashMap<>();
        tempMap.put("acountId",mAccountId);
        tempMap.put("license_number",tvLicenseNumber.getText().toString());
        tempMap.put("merchantName",tvMerchantName.getText().toString());
        tempMap.put("organization_code",tvOrganizationCode.getText().toString());
        tempMap.put("taskId",taskId);
        tempMap.put("taskKey",taskKey);
        tempMap.put("applyId",applyId);
        // Takes the first video entry. The isProve gate required a non-empty video list when the
        // proof screen last returned.
        tempMap.put("videoUrl",mIntent2.getStringArrayListExtra("video").get(0));
        // The province, city and district extras are never set in the initial mIntent2. They are
        // present only if the returned proof intent carries them; otherwise they go out as null.
        tempMap.put("province",mIntent2.getStringExtra("getProvince"));
        tempMap.put("city",mIntent2.getStringExtra("getCity"));
        tempMap.put("district",mIntent2.getStringExtra("getDistrict"));
        tempMap.put("detailed_address",mIntent2.getStringExtra("location"));
        tempMap.put("videoId",videoId);
        tempMap.put("regionId",regionId);
        tempMap.put("xxregionId",xxregionId);
        // Builds the contact list with position codes "1" to "5", the same mapping refreshData
        // uses to fill the five name and phone pairs.
        ArrayList<ApplyContractBean> arrayData = new ArrayList<>();
        arrayData.add(new ApplyContractBean("1",etName1.getText().toString(),etTel1.getText().toString()));
        arrayData.add(new ApplyContractBean("2",etName2.getText().toString(),etTel2.getText().toString()));
        arrayData.add(new ApplyContractBean("3",etName3.getText().toString(),etTel3.getText().toString()));
        arrayData.add(new ApplyContractBean("4",etName4.getText().toString(),etTel4.getText().toString()));
        arrayData.add(new ApplyContractBean("5",etName5.getText().toString(),etTel5.getText().toString()));
        tempMap.put("person",arrayData);
        return tempMap;
    }

    /**
     * Converts every attachment list in mIntent1, keeping each key's own name. A key the intent
     * lacks becomes an empty list rather than being dropped. It runs on the worker thread and
     * replaces mFinalMap on each submit.
     */
    private HashMap<String, ArrayList<String>> beginDecode() {
        mFinalMap = new HashMap<>();

        mFinalMap.put("widdingOrDiv",getBase64List("widdingOrDiv"));

        mFinalMap.put("bookletUrls",getBase64List("bookletUrls"));

        mFinalMap.put("shopCardUrls",getBase64List("shopCardUrls"));

        mFinalMap.put("legalCardUrls",getBase64List("legalCardUrls"));

        mFinalMap.put("houseUrls",getBase64List("houseUrls"));

        mFinalMap.put("sitePicUrls",getBase64List("sitePicUrls"));

        mFinalMap.put("staffUrls",getBase64List("staffUrls"));

        mFinalMap.put("capitalVerification",getBase64List("capitalVerification"));

        mFinalMap.put("frgdID",getBase64List("frgdID"));

        mFinalMap.put("zcxzHardCopy",getBase64List("zcxzHardCopy"));

        mFinalMap.put("gcSynopsis",getBase64List("gcSynopsis"));

        mFinalMap.put("yearReportForms",getBase64List("yearReportForms"));

        mFinalMap.put("monthReportForms",getBase64List("monthReportForms"));

        mFinalMap.put("monthAchievement",getBase64List("monthAchievement"));

        mFinalMap.put("businessLedger",getBase64List("businessLedger"));

        mFinalMap.put("loanBankFlow",getBase64List("loanBankFlow"));

        mFinalMap.put("receivingBankFlow",getBase64List("receivingBankFlow"));

        mFinalMap.put("enterpriseStream",getBase64List("enterpriseStream"));

        mFinalMap.put("customerCase",getBase64List("customerCase"));

        mFinalMap.put("mainBusiness",getBase64List("mainBusiness"));

        mFinalMap.put("manageProcedure",getBase64List("manageProcedure"));

        mFinalMap.put("vehicleEvaluationCriteria",getBase64List("vehicleEvaluationCriteria"));

        mFinalMap.put("partner",getBase64List("partner"));

        mFinalMap.put("productMix",getBase64List("productMix"));

        mFinalMap.put("managementSystem",getBase64List("managementSystem"));

        mFinalMap.put("receivedPayments",getBase64List("receivedPayments"));

        mFinalMap.put("companyProfile",getBase64List("companyProfile"));

        mFinalMap.put("organizationCode",getBase64List("organizationCode"));

        mFinalMap.put("taxRegistration",getBase64List("taxRegistration"));

        mFinalMap.put("actualControllerCreditReport",getBase64List("actualControllerCreditReport"));

        mFinalMap.put("enterpriseCreditReport",getBase64List("enterpriseCreditReport"));

        mFinalMap.put("corporateProfitModel",getBase64List("corporateProfitModel"));

        mFinalMap.put("assetProof",getBase64List("assetProof"));

        mFinalMap.put("corpHalfYearAccount",getBase64List("corpHalfYearAccount"));

        mFinalMap.put("corpHalfYearBank",getBase64List("corpHalfYearBank"));

        mFinalMap.put("legalPersonHalfYearBank",getBase64List("legalPersonHalfYearBank"));

        mFinalMap.put("exhibitionManageRule",getBase64List("exhibitionManageRule"));

        return mFinalMap;
    }

    // 已上传的网络图片保留原地址，本地图片转成Base64
    private ArrayList<String> getBase64List(String intentId) {
        // The match is a substring test, so any entry containing the image host string counts as
        // uploaded. The output keeps the input's order and length: [server URL, local path]
        // becomes [the same URL, converted string]. A missing key gives an empty list.
        ArrayList<String > list = new ArrayList<>();
        if (mIntent1.getStringArrayListExtra(intentId)!=null){
            for (int i=0;i<mIntent1.getStringArrayListExtra(intentId).size();i++){
                if (mIntent1.getStringArrayListExtra(intentId).get(i).contains("http://pic.carloan.example")){
                    list.add(mIntent1.getStringArrayListExtra(intentId).get(i));
                }else {
                    list.add(ImageUtils.bitmapToString(mIntent1.getStringArrayListExtra(intentId).get(i)));
                }
            }
        }else {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Loads the dealer record for mAccountId. On success it fills the form, creates mIntent1 and
     * loads the proof lists into mIntent2; on any exception or request error the screen closes.
     * Submitting depends on this having succeeded, since mIntent1 is first created here.
     */
    private void refreshData() {
        HashMap<String,String> tempData = new HashMap<>();
        tempData.put("acountId",mAccountId);
        NewNetTool.getInstance().startRequest(CheckCarInfoActivity.this, true,
                "https://dealer.carloan.example/dealer/merchant/getDealerInformationVerification.do", tempData, QueryCarInfoBean.class, new NewCallBack<QueryCarInfoBean>() {
                    @Override
                    public void onSuccess(QueryCarInfoBean response) {
                        // The whole mapping sits in one try block. A null anywhere in the response
                        // chain stops the rest, shows the network error and finishes the screen.
                        try {
                            dealerAddress = response.getData().getMerchantApply().getDealer_address();
                            merchantGPS =response.getData().getMerchantApply().getDetailed_address();
                            videoId = response.getData().getMerchantApply().getVideoId();
                            regionId = response.getData().getMerchantApply().getRegionId();
                            xxregionId = response.getData().getMerchantApply().getXxregionId();
                            tvCompanyName.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCompanyDTO().getMerchant_name()));
                            tvCompanyLocal.setText(GlobalBankingDispatcher.getRealAddress(response.getData().getCompanyDTO().getProvince(),
                                    response.getData().getCompanyDTO().getCity(),response.getData().getCompanyDTO().getMerchant_address()));
                            tvCompanyTel.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCompanyDTO().getMobile()));
                            tvMerchantName.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantApply().getMerchantName()));
                            tvLicenseNumber.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantApply().getLicense_number()));
                            tvOrganizationCode.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantApply().getOrganization_code()));
                            ((TextView)findViewById(R.id.et_location)).setText(GlobalBankingDispatcher.getRealAddress(response.getData().getMerchantApply().getProvince(),
                                    response.getData().getMerchantApply().getCity(),response.getData().getMerchantApply().getDistrict()));
                            ((TextView)findViewById(R.id.et_dealer_address)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantApply().getDealer_address()));
                            carNum.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantApply().getCarPortNumber()));
                            lastNum.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantApply().getRepertoryNumber()));
                            ((EditText)findViewById(R.id.tv_remark)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantApply().getRemark()));
                            ((EditText)findViewById(R.id.tv_car_scale)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantApply().getScale()));
                            // Each person fills the name and phone pair matching its position
                            // code. Codes outside "1" to "5" are ignored, and a later entry with
                            // the same code overwrites an earlier one.
                            for (int i=0;i<response.getData().getMerchantApply().getPerson().size();i++){
                                switch (response.getData().getMerchantApply().getPerson().get(i).getPositionFo()){
                                    case "1":
                                        etName1.setText(response.getData().getMerchantApply().getPerson().get(i).getPositionNmane());
                                        etTel1.setText(response.getData().getMerchantApply().getPerson().get(i).getPositionPhone());
                                        break;
                                    case "2":
                                        etName2.setText(response.getData().getMerchantApply().getPerson().get(i).getPositionNmane());
                                        etTel2.setText(response.getData().getMerchantApply().getPerson().get(i).getPositionPhone());
                                        break;
                                    case "3":
                                        etName3.setText(response.getData().getMerchantApply().getPerson().get(i).getPositionNmane());
                                        etTel3.setText(response.getData().getMerchantApply().getPerson().get(i).getPositionPhone());
                                        break;
                                    case "4":
                                        etName4.setText(response.getData().getMerchantApply().getPerson().get(i).getPositionNmane());
                                        etTel4.setText(response.getData().getMerchantApply().getPerson().get(i).getPositionPhone());
                                        break;
                                    case "5":
                                        etName5.setText(response.getData().getMerchantApply().getPerson().get(i).getPositionNmane());
                                        etTel5.setText(response.getData().getMerchantApply().getPerson().get(i).getPositionPhone());
                                        break;
                                }
                            }
                            // A fresh image intent is built on each load. Each key holds the
                            // server's URL list for one attachment type, and getBase64List reads
                            // the same keys on submit.
                            mIntent1 = new Intent(CheckCarInfoActivity.this, ShowUploadImageActivity.class);

                            mIntent1.putExtra("bookletUrls",(ArrayList)response.getData().getMerchantPicture().getBookletUrls());
                            mIntent1.putExtra("shopCardUrls",(ArrayList)response.getData().getMerchantPicture().getShopCardUrls());
                            //商户员工列表
                            mIntent1.putExtra("staffUrls",(ArrayList)response.getData().getMerchantPicture().getStaffUrls());
                            mIntent1.putExtra("widdingOrDiv",(ArrayList)response.getData().getMerchantPicture().getWiddingOrDiv());
                            //商户经营场地
                            mIntent1.putExtra("sitePicUrls",(ArrayList)response.getData().getMerchantPicture().getSitePicUrls());
                            //商户房产证
                            mIntent1.putExtra("houseUrls",(ArrayList)response.getData().getMerchantPicture().getHouseUrls());
                            mIntent1.putExtra("legalCardUrls",(ArrayList)response.getData().getMerchantPicture().getLegalCardUrls());
                            //商户出资证明
                            mIntent1.putExtra("capitalVerification",(ArrayList)response.getData().getMerchantPicture().getCapitalVerification());
                            mIntent1.putExtra("frgdID",(ArrayList)response.getData().getMerchantPicture().getFrgdID());
                            mIntent1.putExtra("zcxzHardCopy",(ArrayList)response.getData().getMerchantPicture().getZcxzHardCopy());
                            //商户公司简介
                            mIntent1.putExtra("gcSynopsis",(ArrayList)response.getData().getMerchantPicture().getGcSynopsis());
                            //商户年报表
                            mIntent1.putExtra("yearReportForms",(ArrayList)response.getData().getMerchantPicture().getYearReportForms());
                            //商户月报表
                            mIntent1.putExtra("monthReportForms",(ArrayList)response.getData().getMerchantPicture().getMonthReportForms());
                            //商户月业绩
                            mIntent1.putExtra("monthAchievement",(ArrayList)response.getData().getMerchantPicture().getMonthAchievement());
                            //商户销售出单台账
                            mIntent1.putExtra("businessLedger",(ArrayList)response.getData().getMerchantPicture().getBusinessLedger());
                            //商户贷款银行流水
                            mIntent1.putExtra("loanBankFlow",(ArrayList)response.getData().getMerchantPicture().getLoanBankFlow());
                            //商户收款银行流水
                            mIntent1.putExtra("receivingBankFlow",(ArrayList)response.getData().getMerchantPicture().getReceivingBankFlow());
                            //商户收车款流水
                            mIntent1.putExtra("receivedPayments",(ArrayList)response.getData().getMerchantPicture().getReceivedPayments());
                            //商户企业流水
                            mIntent1.putExtra("enterpriseStream",(ArrayList)response.getData().getMerchantPicture().getEnterpriseStream());
                            //商户客户案例
                            mIntent1.putExtra("customerCase",(ArrayList)response.getData().getMerchantPicture().getCustomerCase());
                            mIntent1.putExtra("mainBusiness",(ArrayList)response.getData().getMerchantPicture().getMainBusiness());
                            mIntent1.putExtra("manageProcedure",(ArrayList)response.getData().getMerchantPicture().getManageProcedure());
                            //商户车辆评估标准
                            mIntent1.putExtra("vehicleEvaluationCriteria",(ArrayList)response.getData().getMerchantPicture().getVehicleEvaluationCriteria());
                            mIntent1.putExtra("partner",(ArrayList)response.getData().getMerchantPicture().getPartner());
                            mIntent1.putExtra("productMix",(ArrayList)response.getData().getMerchantPicture().getProductMix());
                            //商户内控制度
                            mIntent1.putExtra("managementSystem",(ArrayList)response.getData().getMerchantPicture().getManagementSystem());
                            //商户公司简介
                            mIntent1.putExtra("companyProfile",(ArrayList)response.getData().getMerchantPicture().getCompanyProfile());
                            //商户组织机构代码
                            mIntent1.putExtra("organizationCode",(ArrayList)response.getData().getMerchantPicture().getOrganizationCode());
                            //商户税务登记
                            mIntent1.putExtra("taxRegistration",(ArrayList)response.getData().getMerchantPicture().getTaxRegistration());
                            //商户实际控制人征信报告
                            mIntent1.putExtra("actualControllerCreditReport",(ArrayList)response.getData().getMerchantPicture().getActualControllerCreditReport());
                            //商户企业征信报告
                            mIntent1.putExtra("enterpriseCreditReport",(ArrayList)response.getData().getMerchantPicture().getEnterpriseCreditReport());
                            //商户企业利润模型
                            mIntent1.putExtra("corporateProfitModel",(ArrayList)response.getData().getMerchantPicture().getCorporateProfitModel());
                            //商户资产证明
                            mIntent1.putExtra("assetProof",(ArrayList)response.getData().getMerchantPicture().getAssetProof());
                            //门头照片
                            mIntent2.putExtra("mtzp", (ArrayList) response.getData().getMerchantPicture().getDoorPicUrls());
                            //背景墙照片
                            mIntent2.putExtra("bjqzp", (ArrayList) response.getData().getMerchantPicture().getBackgroundPicUrls());
                            //展厅内照片
                            mIntent2.putExtra("ztnzp", (ArrayList) response.getData().getMerchantPicture().getExhibitionPicUrls());
                            //商户对公账户近半年银行流水
                            mIntent1.putExtra("corpHalfYearAccount", (ArrayList) response.getData().getMerchantPicture().getCorpHalfYearAccount());
                            //商户对公账户流水
                            mIntent1.putExtra("corpHalfYearBank", (ArrayList) response.getData().getMerchantPicture().getCorpHalfYearBank());
                            //法人个人账户流水
                            mIntent1.putExtra("legalPersonHalfYearBank", (ArrayList) response.getData().getMerchantPicture().getLegalPersonHalfYearBank());
                            //经销商展厅管理规范
                            mIntent1.putExtra("exhibitionManageRule", (ArrayList) response.getData().getMerchantPicture().getExhibitionManageRule());
                            // The account id travels under "tel". onActivityResult puts it back
                            // after replacing mIntent1, so a returned intent still carries it.
                            mIntent1.putExtra("tel",mAccountId);
                            // The location is taken from offline_staff and falls back to an empty
                            // string when that is null.
                            mIntent2.putExtra("location", response.getData().getMerchantApply().getOffline_staff()!=null?response.getData().getMerchantApply().getOffline_staff():"");
                                    // The video list holds zero or one URL, depending on whether
                                    // the record has a video.
                                    ArrayList<String> tempVideo = new ArrayList<>();
                                    if (response.getData().getMerchantApply().getVideoUrl()!=null){
                                        tempVideo.add(response.getData().getMerchantApply().getVideoUrl());
                                    }
                                    mIntent2.putExtra("video",tempVideo);
                        }catch (Exception e){
                            Utils.showShortToast(getString(R.string.net_error));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request failure also closes the screen, since the form is useless
                        // without the loaded record.
                        Utils.showShortToast("车辆信息获取失败");
                        finish();
                    }
                });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_check_car_info;
    }

    /**
     * Result 310 adopts the returned intent as the new attachment source. Result 311 adopts it as
     * the new proof data and recomputes isProve. Any other result code leaves both intents as they
     * were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==310){
            mIntent1 = data;
            // The returned intent may not carry the account id, so it is put back before the next
            // launch of the image screen.
            mIntent1.putExtra("tel",mAccountId);
        }else if (resultCode==311){
            mIntent2 = data;
            // Proof is complete only when all three photo lists, the video list and the location
            // are non-empty. For example, two door photos, one wall photo and no showroom photo
            // gives false, and the label goes back to upload.
            if (mIntent2.getStringArrayListExtra("mtzp").size()!=0&&
                    mIntent2.getStringArrayListExtra("bjqzp").size()!=0&&
                    mIntent2.getStringArrayListExtra("ztnzp").size()!=0&&
                    mIntent2.getStringArrayListExtra("video").size()!=0&&
                    mIntent2.getStringExtra("location").length()!=0){
                isProve = true;
                ((TextView)findViewById(R.id.tv_to_prove)).setText("查看");
            }else {
                isProve = false;
                ((TextView)findViewById(R.id.tv_to_prove)).setText("上传");
            }
        }
    }

    /**
     * Clears the static copy flag when this screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isSaveCopy = false;
    }
}
