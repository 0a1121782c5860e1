/*
 * Shows one dealer's verification record in a read-only form and opens two viewer screens for its
 * files. initDefaultContent reads the account id from the launching Intent and starts refreshData,
 * which posts that id and, on success, fills the text fields bound in initView. The same callback
 * builds mIntent1 for ShowUploadImageStaticActivity and fills mIntent2 for
 * ShowUploadFileStaticActivity; both are later started from click listeners with request code 310.
 * A missing account id, a failed request or any exception while the response is read shows a toast
 * and closes the activity.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.task.ptxxry.QueryCarInfoBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class CheckCarInfoShowActivity extends BaseActivity{


    /**
     * Company name, location and phone are shown in TextViews. The other dealer and contact fields
     * are EditTexts filled from the response, and the tv prefix on some of them does not mean they
     * are TextViews.
     */
    private TextView tvCompanyName;
    private TextView tvCompanyLocal;
    private TextView tvCompanyTel;
    private EditText tvMerchantName;
    private EditText tvLicenseNumber;
    private EditText tvOrganizationCode;
    /**
     * Contact slots one to five. Each name field is paired with the phone field of the same
     * number, and both are filled by the positionFo switch in refreshData.
     */
    private EditText etName1;
    private EditText etName2;
    private EditText etName3;
    private EditText etName4;
    private EditText etName5;
    private EditText etTel1;
    private EditText etTel2;
    private EditText etTel3;
    private EditText etTel4;
    private EditText etTel5;
    /**
     * Bound to tv_car_park_num and tv_last, and filled from getCarPortNumber and
     * getRepertoryNumber.
     */
    private EditText carNum;
    private EditText lastNum;
    /**
     * Read from the launching Intent only when an account id is present.
     */
    private String taskId;
    private String applyId;
    private String taskKey;
    /**
     * Assigned from the merchant application in the success callback, together with dealerAddress,
     * merchantGPS and videoId.
     */
    private String regionId;
    private String xxregionId;
    private HashMap<String,ArrayList<String>> mFinalMap;
    /**
     * Taken from the "acountId" extra, spelled as in the code. It is the only request parameter
     * and is also passed to the image viewer under the key "tel".
     */
    private String mAccountId;


    @Override
    public void initView(){
        // Binds every field that the success callback writes to. The views must be bound before a
        // response arrives, or those setText calls throw inside the try and close the screen.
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

    @Override
    public void initData(){
        setTitle(R.string.check_car_info_title);
        // Lookups by id and the network request both start from here, after the title is set.
        initDefaultContent();
    }

    private void initDefaultContent(){
        // The location row is hidden because this screen only displays data.
        findViewById(R.id.ll_get_location).setVisibility(View.GONE);
        Intent intent = getIntent();
        mAccountId = intent.getStringExtra("acountId");
        // A null account id means there is nothing to query, so the screen toasts and closes
        // instead of sending a request.
        if (null != mAccountId){
            // refreshData returns before the response arrives. The form stays at its layout
            // defaults until onSuccess runs.
            refreshData();
            // mIntent1 is only created in the success callback of refreshData. This listener does
            // nothing until mIntent1 has been created.
            findViewById(R.id.tv_show_file).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mIntent1){
                        startActivityForResult(mIntent1,310);
                    }
                }
            });
            // These extras do not depend on the request, so reading them after refreshData starts
            // is harmless.
            taskId = intent.getStringExtra("taskId");
            applyId = intent.getStringExtra("applyId");
            taskKey = intent.getStringExtra("taskKey");
        } else {
            Utils.showShortToast("车辆信息获取失败");
            // finish() does not return, so the mIntent2 setup below still runs in this branch as
            // well.
            this.finish();
        }
        // mIntent2 is prefilled with empty lists, an empty location and an empty video list. The
        // "to prove" button can then open the viewer before the response arrives, and onSuccess
        // later overwrites the same keys.
        mIntent2 = new Intent(this,ShowUploadFileStaticActivity.class);
        mIntent2.putExtra("mtzp",new ArrayList<String>());
        mIntent2.putExtra("bjqzp",new ArrayList<String>());
        mIntent2.putExtra("ztnzp",new ArrayList<String>());
        mIntent2.putExtra("location","");
        mIntent2.putExtra("video",new ArrayList<String>());
        // Passed unchanged on every launch. It is not changed by the response.
        mIntent2.putExtra("isAlready",true);
        findViewById(R.id.tv_to_prove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike mIntent1, mIntent2 is never null here, so this listener needs no guard.
                startActivityForResult(mIntent2,310);
            }
        });
        // The commit button is hidden, which keeps the screen view-only.
        findViewById(R.id.tv_commit).setVisibility(View.GONE);
    }

    private Utils.CProgressDialog mProgressDialog;

    private String dealerAddress;
    private String merchantGPS;
    private String videoId;
    private Intent mIntent1,mIntent2;
    /**
     * Sends a single request keyed by mAccountId. Results are applied on the callback to the
     * views, to the region and address fields, and to both viewer Intents.
     */
    private void refreshData(){

        // The map holds exactly one entry, so the server receives only the account id.
        HashMap<String,String> tempData = new HashMap<>();
        tempData.put("acountId",mAccountId);
        NewNetTool.getInstance().startRequest(this,true,
                "http://dealer.example/dealer/merchant/getDealerInformationVerification.do", tempData, QueryCarInfoBean.class, new NewCallBack<QueryCarInfoBean>(){

                    @Override
                    public void onSuccess(QueryCarInfoBean response) {
                        try {
                            // Each value is read through a chain of getters. A null anywhere in
                            // getData, getMerchantApply, getCompanyDTO or getMerchantPicture
                            // throws, and the catch below turns that into a toast plus finish.
                            dealerAddress = response.getData().getMerchantApply().getDealer_address();
                            merchantGPS = response.getData().getMerchantApply().getDetailed_address();
                            videoId = response.getData().getMerchantApply().getVideoId();
                            regionId = response.getData().getMerchantApply().getRegionId();
                            xxregionId = response.getData().getMerchantApply().getXxregionId();
                            tvCompanyName.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCompanyDTO().getMerchant_name()));
                            // The company address is assembled from province, city and street by
                            // getRealAddress. The merchant location two lines down uses province,
                            // city and district instead.
                            tvCompanyLocal.setText(GlobalBankingDispatcher.getRealAddress(response.getData().getCompanyDTO().getProvince(),response.getData().getCompanyDTO().getCity(),response.getData().getCompanyDTO().getMerchant_address()));
                            tvCompanyTel.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCompanyDTO().getMobile()));
                            tvMerchantName.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantApply().getMerchantName()));
                            tvLicenseNumber.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantApply().getLicense_number()));
                            tvOrganizationCode.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantApply().getOrganization_code()));
                            ((TextView)findViewById(R.id.et_location)).setText(GlobalBankingDispatcher.getRealAddress(response.getData().getMerchantApply().getProvince(),response.getData().getMerchantApply().getCity(),response.getData().getMerchantApply().getDistrict()));
                            ((TextView)findViewById(R.id.et_dealer_address)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantApply().getDealer_address()));
                            // Walks every person in the application. A null person list throws and
                            // is handled by the catch.
                            for (int i = 0; i < response.getData().getMerchantApply().getPerson().size(); i++){
                                // Uses positionFo to choose the slot. For example, a person with
                                // "3" fills etName3 and etTel3, and a value outside "1" to "5" is
                                // ignored. If two people share a slot, the later entry overwrites
                                // the earlier one. A null positionFo throws in the string switch
                                // and ends in the catch.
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
                            // Car port and repertory numbers go through checkEmpty like the other
                            // single text values.
                            carNum.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantApply().getCarPortNumber()));
                            lastNum.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantApply().getRepertoryNumber()));
                            ((EditText)findViewById(R.id.tv_remark)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantApply().getRemark()));
                            ((EditText)findViewById(R.id.tv_car_scale)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchantApply().getScale()));

                            // mIntent1 is created only here, so the tv_show_file listener stays
                            // inert until a response has been read successfully. Each picture
                            // group is passed under its own key.
                            mIntent1 = new Intent(CheckCarInfoShowActivity.this,ShowUploadImageStaticActivity.class);
                            mIntent1.putExtra("bookletUrls",response.getData().getMerchantPicture().getBookletUrls());
                            mIntent1.putExtra("shopCardUrls", response.getData().getMerchantPicture().getShopCardUrls());
                            mIntent1.putExtra("staffUrls", response.getData().getMerchantPicture().getStaffUrls());
                            mIntent1.putExtra("widdingOrDiv", response.getData().getMerchantPicture().getWiddingOrDiv());
                            mIntent1.putExtra("sitePicUrls", response.getData().getMerchantPicture().getSitePicUrls());
                            mIntent1.putExtra("houseUrls", response.getData().getMerchantPicture().getHouseUrls());
                            mIntent1.putExtra("legalCardUrls", response.getData().getMerchantPicture().getLegalCardUrls());
                            mIntent1.putExtra("capitalVerification", response.getData().getMerchantPicture().getCapitalVerification());
                            mIntent1.putExtra("frgdID", response.getData().getMerchantPicture().getFrgdID());
                            mIntent1.putExtra("zcxzHardCopy", response.getData().getMerchantPicture().getZcxzHardCopy());
                            mIntent1.putExtra("gcSynopsis", response.getData().getMerchantPicture().getGcSynopsis());
                            mIntent1.putExtra("yearReportForms", response.getData().getMerchantPicture().getYearReportForms());
                            mIntent1.putExtra("monthReportForms", response.getData().getMerchantPicture().getMonthReportForms());
                            mIntent1.putExtra("monthAchievement", response.getData().getMerchantPicture().getMonthAchievement());
                            mIntent1.putExtra("businessLedger", response.getData().getMerchantPicture().getBusinessLedger());
                            mIntent1.putExtra("loanBankFlow", response.getData().getMerchantPicture().getLoanBankFlow());
                            mIntent1.putExtra("receivingBankFlow", response.getData().getMerchantPicture().getReceivingBankFlow());
                            mIntent1.putExtra("receivedPayments", response.getData().getMerchantPicture().getReceivedPayments());
                            mIntent1.putExtra("enterpriseStream", response.getData().getMerchantPicture().getEnterpriseStream());
                            mIntent1.putExtra("customerCase", response.getData().getMerchantPicture().getCustomerCase());
                            mIntent1.putExtra("mainBusiness", response.getData().getMerchantPicture().getMainBusiness());
                            mIntent1.putExtra("manageProcedure", response.getData().getMerchantPicture().getManageProcedure());
                            mIntent1.putExtra("vehicleEvaluationCriteria", response.getData().getMerchantPicture().getVehicleEvaluationCriteria());
                            mIntent1.putExtra("partner", response.getData().getMerchantPicture().getPartner());
                            mIntent1.putExtra("productMix", response.getData().getMerchantPicture().getProductMix());
                            mIntent1.putExtra("managementSystem", response.getData().getMerchantPicture().getManagementSystem());
                            mIntent1.putExtra("companyProfile", response.getData().getMerchantPicture().getCompanyProfile());
                            mIntent1.putExtra("organizationCode", response.getData().getMerchantPicture().getOrganizationCode());
                            mIntent1.putExtra("taxRegistration", response.getData().getMerchantPicture().getTaxRegistration());
                            mIntent1.putExtra("actualControllerCreditReport", response.getData().getMerchantPicture().getActualControllerCreditReport());
                            mIntent1.putExtra("enterpriseCreditReport", response.getData().getMerchantPicture().getEnterpriseCreditReport());
                            mIntent1.putExtra("corporateProfitModel", response.getData().getMerchantPicture().getCorporateProfitModel());
                            mIntent1.putExtra("assetProof", response.getData().getMerchantPicture().getAssetProof());

                            // These calls replace the empty defaults set in initDefaultContent
                            // with the door, background and exhibition picture lists from the
                            // response.
                            mIntent2.putExtra("mtzp",response.getData().getMerchantPicture().getDoorPicUrls());
                            mIntent2.putExtra("bjqzp",response.getData().getMerchantPicture().getBackgroundPicUrls());
                            mIntent2.putExtra("ztnzp",response.getData().getMerchantPicture().getExhibitionPicUrls());
                            // Further mIntent1 extras set after the mIntent2 picture lists. The
                            // order between the two Intents does not matter because they are
                            // independent.
                            mIntent1.putExtra("corpHalfYearAccount",response.getData().getMerchantPicture().getCorpHalfYearAccount());
                            mIntent1.putExtra("corpHalfYearBank",response.getData().getMerchantPicture().getCorpHalfYearBank());
                            mIntent1.putExtra("legalPersonHalfYearBank",response.getData().getMerchantPicture().getLegalPersonHalfYearBank());
                            mIntent1.putExtra("exhibitionManageRule",response.getData().getMerchantPicture().getExhibitionManageRule());
                            // Reuses the account id as the "tel" extra for the image viewer.
                            mIntent1.putExtra("tel",mAccountId);
                            // offline_staff is sent as the "location" extra, with null replaced by
                            // an empty string.
                            mIntent2.putExtra("location",(response.getData().getMerchantApply().getOffline_staff() != null)?response.getData().getMerchantApply().getOffline_staff() : "");
                            // The video extra is always a list holding zero or one URL, depending
                            // on whether getVideoUrl is null.
                            ArrayList<String> tempVideo = new ArrayList<>();
                            if (null != response.getData().getMerchantApply().getVideoUrl() ){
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
                        Utils.showShortToast("车辆信息获取失败");
                        finish();
                    }
                });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_check_car_info_show;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
