/*
 * Collects and submits a financing request for one car. Car details come from intent extras, while
 * refreshData loads the saved record, the contract state and, once, the picture paths and rate
 * tables that feed two pickers: initChooseSystem1 sets the repayment method and reloads the term
 * picker built in initChooseSystem, and each choice recomputes a preview of interest on 1,000,000.
 * Upload rows are TextViews whose tags hold ArrayLists of paths, edited in
 * BankingUploadImagesActivity and written back by position in onActivityResult. On submit,
 * continueCheck validates, a worker thread builds the payload, and mainHandler hands it to
 * commitToSend on the main thread.
 */
package com.calvitia.cardealer.activity.carloan;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.CapitalDataBean;
import com.calvitia.cardealer.activity.carloan.bean.CapitalRateBean;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.carloan.global.custom.CustomDialog;
import com.calvitia.cardealer.activity.carloan.upload_image.BankingUploadImagesActivity;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;
import com.calvitia.cardealer.activity.home.contract.ContractTransactionAddAty;
import com.calvitia.cardealer.activity.home.jingzhun.AccurateAty;
import com.calvitia.cardealer.activity.home.upkeep.UpKeepAty;
import com.calvitia.cardealer.activity.hostlingmanage.manager.ManagerVinEndAty;
import com.calvitia.cardealer.activity.vin.ocr.VinAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.glide.GlideUtil;
import com.calvitia.cardealer.model.ManagerVinBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.ImageUtils;
import com.calvitia.cardealer.util.JsonFileReader;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.RegexUtils;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.calvitia.cardealer.util.UtilsaToA;
import com.galrelia.VinMainActivity;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shared state below links the pickers, the preview and submission: method and mDays hold the
 * current choice, mRate holds its rate, and each upload row's default tag holds its path list.
 */
public class CapitalInfoActivity extends BaseActivity {
    /**
     * Type extra sent to ContractTransactionAddAty when no contract is attached yet.
     */
    public static final String CONTRACT = "12";
    /**
     * Action codes for initDialog's OK button: open the valuation screen, replace the system price
     * with newPrice, or open the 4S record query.
     */
    public static final int NO_VIN = 0;
    public static final int REPLACE_PRICE = 1;
    public static final int NO_4S = 2;
    private TextView calTv1;
    private TextView calTv2;
    private TextView calTv3;
    private TextView calTv4;
    private TextView calTv5;
    private TextView calTv6;
    private TextView tvMethod;
    private RadioButton rbtMostHighMoney;
    private EditText etCustomizeMoney;
    private TextView systemPrice;
    private EditText buyPrice;
    private EditText hostPrice;
    private TextView tvCommit;
    private EditText vinCode;
    private TextView tvTitle1;
    private TextView tvTitle2;
    private TextView tvTitle3;
    private TextView tvTitle4;
    private TextView tvTitle5;
    private TextView tvTitle6;
    private TextView tvTitle7;
    private TextView tvTitle9;

    private TextView tvContent1;
    private TextView tvContent2;
    private TextView tvContent3;
    private TextView tvContent4;
    private TextView tvContent5;
    private TextView tvContent6;
    private TextView tvContent7;
    private TextView tvContent9;
    private SwitchView mSwitch;
    private EditText carNum;

    /**
     * Upload rows in submission order; indexes 0 to 6 map to tvContent1 to 5, 7 and 9, so
     * tvContent6, the 4S record row, is left out. allTitleList is parallel to it by index.
     */
    private ArrayList<TextView> allContentList = new ArrayList<>();
    private ArrayList<TextView> allTitleList = new ArrayList<>();
    /**
     * Chosen term in days as text; empty means no term is chosen yet.
     */
    private String mDays = "";
    /**
     * Rate in percent per 360-day year for the chosen term, e.g. 1.5 means 1.5%.
     */
    private double mRate;
    private Utils.CProgressDialog mProgressDialog;
    /**
     * Receives the finished payload from the submit worker thread; created in initTestData.
     */
    private Handler mainHandler;
    /**
     * Interest on the 1,000,000 preview principal for the chosen term and rate.
     */
    private double mLixi;
    private SimpleDateFormat mDateFormat;
    /**
     * True until the first successful refreshData; gates the one-time picture and rate-table
     * loading.
     */
    private boolean mIsFirst = true;
    /**
     * Chosen repayment method string; empty until the method picker is confirmed.
     */
    private String method = "";
    private boolean isfirst = true;
    /**
     * Term picker; its items are replaced whenever the method changes.
     */
    private OptionsPickerView pvOptions;
    /**
     * Method picker, built from whichever rate lists the server returned.
     */
    private OptionsPickerView pvOptions1;
    private String vinNum;
    private String mUrl4S;
    private String newPrice;
    private String priceUrl;
    /**
     * Product id from the intent, -1 when the extra is absent.
     */
    private int mProductId;
    private double monthlyInterest;
    /**
     * True once refreshData saw a contract with a path; switches the contract button between
     * viewing and adding.
     */
    private boolean isAddContract;
    private String mContractNum;
    /**
     * Non-null only for a resubmission; doNext then adds the whetherPass and indentId fields.
     */
    private String isPass;
    private String indentId;
    private String mContractUrl;
    private String mConId;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(463)
    public void requestSuccess30() {
        // Constant.VIN_MODE selects which scanner screen opens, both with vin_type 1; any value
        // other than 1 or 2 opens nothing after the grant.
        switch (Constant.VIN_MODE) {
            case 1:
                Intent intent1 = new Intent(this, VinAty.class);
                intent1.putExtra("vin_type", 1);
                startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(this, VinMainActivity.class);
                intent2.putExtra("vin_type", 1);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Runs on camera denial and leaves the screen unchanged, so the VIN can still be typed by
     * hand.
     */
    @PermissionDenied(463)
    public void requestFailed30() {

    }


    /**
     * Binds every view; must run before initData, whose steps read these fields.
     */
    @Override
    public void initView() {
        calTv1 = (TextView) bindView(R.id.cal_tv_1);
        calTv2 = (TextView) bindView(R.id.cal_tv_2);
        calTv3 = (TextView) bindView(R.id.cal_tv_3);
        calTv4 = (TextView) bindView(R.id.cal_tv_4);
        calTv5 = (TextView) bindView(R.id.cal_tv_5);
        calTv6 = (TextView) bindView(R.id.cal_tv_6);
        tvMethod = (TextView) bindView(R.id.tv_loan_method);
        rbtMostHighMoney = (RadioButton) bindView(R.id.rb_most_expensive);
        etCustomizeMoney = (EditText) bindView(R.id.et_custom_money);
        systemPrice = (TextView) bindView(R.id.tv_system_price);
        buyPrice = (EditText) bindView(R.id.et_buy_price);
        hostPrice = (EditText) bindView(R.id.et_hostling_price);
        tvCommit = (TextView) bindView(R.id.tv_commit);
        vinCode = (EditText) bindView(R.id.et_vin_code);
        tvTitle1 = (TextView) bindView(R.id.tv_title1);
        tvTitle2 = (TextView) bindView(R.id.tv_title2);
        tvTitle3 = (TextView) bindView(R.id.tv_title3);
        tvTitle4 = (TextView) bindView(R.id.tv_title4);
        tvTitle5 = (TextView) bindView(R.id.tv_title5);
        tvTitle6 = (TextView) bindView(R.id.tv_title6);
        tvTitle7 = (TextView) bindView(R.id.tv_title7);
        tvTitle9 = (TextView) bindView(R.id.tv_title9);
        tvContent1 = (TextView) bindView(R.id.tv_content1);
        tvContent2 = (TextView) bindView(R.id.tv_content2);
        tvContent3 = (TextView) bindView(R.id.tv_content3);
        tvContent4 = (TextView) bindView(R.id.tv_content4);
        tvContent5 = (TextView) bindView(R.id.tv_content5);
        tvContent6 = (TextView) bindView(R.id.tv_content6);
        tvContent7 = (TextView) bindView(R.id.tv_content7);
        tvContent9 = (TextView) bindView(R.id.tv_content9);
        mSwitch = (SwitchView) bindView(R.id.sw_is_faren);
        carNum = (EditText) bindView(R.id.et_car_num);
        // Titles and contents are added in the same order, so index i in both lists refers to one
        // row.
        allContentList.add(tvContent1);
        allContentList.add(tvContent2);
        allContentList.add(tvContent3);
        allContentList.add(tvContent4);
        allContentList.add(tvContent5);
        allContentList.add(tvContent7);
        allContentList.add(tvContent9);
        allTitleList.add(tvTitle1);
        allTitleList.add(tvTitle2);
        allTitleList.add(tvTitle3);
        allTitleList.add(tvTitle4);
        allTitleList.add(tvTitle5);
        allTitleList.add(tvTitle7);
        allTitleList.add(tvTitle9);
    }

    @Override
    public void initData() {
        // Registered before anything else so a posted VIN can arrive at any point; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        setTitle(R.string.car_manager_sell_amount);
        // Order matters: initDefaultContent seeds the row tags before initUploadSystem wires
        // clicks that read them, initTestData creates mainHandler before any submit, and
        // refreshData runs last.
        initDefaultContent();
        initUploadSystem(allContentList);
        initTestData();
        refreshData(true);
    }

    /**
     * Loads the car's financing record for mProductId and applies it to the form. isRefresh
     * decides whether a network error closes the screen, as on the initial load, or only shows a
     * toast, as after returning from the contract screens.
     */
    private void refreshData(final boolean isRefresh) {
        final ArrayList<String> imageUrl = new ArrayList<>();
        Map<String, String> tempData = new HashMap<>();
        tempData.put("productId", mProductId + "");
        NewNetTool.getInstance().startRequest(this, true, "http://api.example/dealer/evaluationSheet/getCarsokInfo", tempData, CapitalDataBean.class, new NewCallBack<CapitalDataBean>() {
            @Override
            public void onSuccess(CapitalDataBean response) {
                try {
                    monthlyInterest = Double.valueOf(response.getData().getMonthlyInterest());
                    // The plate is filled only when the field is empty, so a plate the user has
                    // typed survives later refreshes.
                    if (carNum.getText().toString().trim().length() == 0) {
                        carNum.setText(GlobalBankingDispatcher.checkEmpty(response.getData().getPlateNumber()));
                    }

                    // isAddContract changes only when a contract object is returned; a null
                    // contract keeps the previous value.
                    if (response.getData().getCarContract() != null) {
                        isAddContract = (response.getData().getCarContract().getContractpath() != null);
                    }
                    // Contract number, URL and id are kept for the contract button, which opens
                    // the PDF view when a contract exists.
                    if (isAddContract) {
                        mContractNum = response.getData().getCarContract().getContractnum();
                        mContractUrl = response.getData().getCarContract().getContractpath();
                        mConId = response.getData().getCarContract().getId();
                        ((TextView) findViewById(R.id.tv_add_contract)).setText("查看资料");
                        ((TextView) findViewById(R.id.tv_add_contract)).setBackground(getResources().getDrawable(R.drawable.shape_banking_show_details));
                        ((TextView) findViewById(R.id.tv_add_contract)).setTextColor(getResources().getColor(R.color.fontColor));
                    } else {
                        ((TextView) findViewById(R.id.tv_add_contract)).setText("填写资料");
                        ((TextView) findViewById(R.id.tv_add_contract)).setBackground(getResources().getDrawable(R.drawable.shape_banking_upload_file));
                        ((TextView) findViewById(R.id.tv_add_contract)).setTextColor(getResources().getColor(R.color.huang));
                    }
                    // Runs only on the first successful response, so later refreshes leave row 4's
                    // tag, possibly edited by the user since, and the pickers as they are.
                    if (mIsFirst) {
                        if (response.getData().getPictures().size() != 0) {
                            for (int i = 0; i < response.getData().getPictures().size(); i++) {
                                imageUrl.add(response.getData().getPictures().get(i).getPicPath());
                            }
                            // The tag now holds server picture paths; beginDecode passes entries
                            // containing the picture host through unchanged.
                            tvContent5.setTag(imageUrl);
                            tvContent5.setText("查看资料");
                            tvContent5.setBackground(getResources().getDrawable(R.drawable.shape_banking_show_details));
                            tvContent5.setTextColor(getResources().getColor(R.color.fontColor));
                        }
                        mIsFirst = false;
                        // The rate tables come back as two lists, one per repayment method; null
                        // data or a failed call closes the screen.
                        NewNetTool.getInstance().startGetRequest(CapitalInfoActivity.this, true, "http://api.example/dealer/merchant/getFinancingRateNew", null, CapitalRateBean.class, new NewCallBack<CapitalRateBean>() {
                            @Override
                            public void onSuccess(CapitalRateBean response) {
                                if (response.getData() != null) {
                                    List<CapitalRateBean.DataBean._$0Bean> tempList = response.getData().get_$0();
                                    List<CapitalRateBean.DataBean._$1Bean> tempList1 = response.getData().get_$1();
                                    // initChooseSystem must run before initChooseSystem1, whose
                                    // method listener calls pvOptions.setPicker on the picker that
                                    // only initChooseSystem creates.
                                    initChooseSystem(tempList, tempList1);
                                    initChooseSystem1(tempList, tempList1);
                                } else {
                                    Utils.showShortToast(getString(R.string.net_error));
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                finish();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure while reading the response, such as null data or a non-numeric
                    // monthly interest, closes the screen.
                    Utils.showShortToast(getString(R.string.net_error));
                    finish();
                }

                // Runs even after the catch above, on each successful response, setting rows 0 to
                // 3 from single-path intent extras; a missing or empty extra leaves that row's tag
                // alone.
                setOtherImageUrls(getIntent().getStringExtra("arcPath"), tvContent1);
                setOtherImageUrls(getIntent().getStringExtra("dlPath"), tvContent2);
                setOtherImageUrls(getIntent().getStringExtra("policyPath"), tvContent3);
                setOtherImageUrls(getIntent().getStringExtra("idcardPath"), tvContent4);
            }

            // Replaces the row's tag with a one-element list and switches its label and style to
            // the view state.
            private void setOtherImageUrls(String imageUrl, TextView tvContent) {
                if (imageUrl == null || imageUrl.length() == 0)
                    return;
                ArrayList<String> tempData = new ArrayList<>();
                tempData.add(imageUrl);
                tvContent.setTag(tempData);
                tvContent.setText("查看资料");
                tvContent.setBackground(getResources().getDrawable(R.drawable.shape_banking_show_details));
                tvContent.setTextColor(getResources().getColor(R.color.fontColor));
            }

            // With isRefresh true the screen closes; after the contract screens only a toast
            // appears and the form stays.
            @Override
            public void onError(Throwable e) {
                if (isRefresh) {
                    Utils.showShortToast(getString(R.string.net_error));
                    finish();
                } else {
                    Utils.showShortToast(getString(R.string.net_error));
                }
            }
        });
    }

    /**
     * Reads the launch extras into the form, wires the buttons, and seeds every upload row's tag
     * with an empty list before any click or submit can read it.
     */
    private void initDefaultContent() {
        Intent intent = getIntent();
        isPass = intent.getStringExtra("isPass");
        indentId = intent.getStringExtra("indentId");
        // -1 marks a missing productId; finish() only schedules closing, so the setup below still
        // runs with that value.
        mProductId = intent.getIntExtra("productId", -1);
        if (mProductId == -1) {
            Utils.showShortToast("获取产品信息失败，请重试");
            finish();
        }
        String vin = intent.getStringExtra("vin");
        if (vin != null && vin.length() != 0) {
            vinCode.setText(vin);
        }
        findViewById(R.id.tv_go_to_pinggu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A VIN must be exactly 17 characters after trimming before the valuation lookup
                // runs; the same check guards the 4S lookup and submission.
                if (17 == vinCode.getText().toString().trim().length()) {
                    getSystemPrice();
                } else {
                    Utils.showShortToast("请输入正确的VIN码");
                }
            }
        });
        findViewById(R.id.tv_content6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (17 == vinCode.getText().toString().trim().length()) {
                    show4SDetail();
                } else {
                    Utils.showShortToast("请输入正确的VIN码");
                }
            }
        });
        // With a contract attached, opens its PDF view with number, URL and id; otherwise opens
        // the add-contract form for this car. Both use request code 311, which makes
        // onActivityResult call refreshData(false) to pick up the new contract state.
        findViewById(R.id.tv_add_contract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAddContract) {
                    Intent intent = new Intent(CapitalInfoActivity.this, ContractPdfShowActivity.class);
                    intent.putExtra("tranastion_constrac_type_intent", "13");
                    intent.putExtra("num", mContractNum);
                    intent.putExtra("url_pdf", mContractUrl);
                    intent.putExtra("id", mConId);
                    intent.putExtra("type", "dsc");
                    startActivityForResult(intent, 311);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(CapitalInfoActivity.this, ContractTransactionAddAty.class);
                    intent.putExtra("constrac_car_id", mProductId + "");
                    intent.putExtra("tranastion_constrac_type_intent", CONTRACT);
                    startActivityForResult(intent, 311);
                }
            }
        });
        vinCode.setTransformationMethod(new UtilsaToA());
        ((TextView) findViewById(R.id.already_productName_tv)).setText(intent.getStringExtra("carName"));
        ((TextView) findViewById(R.id.already_firstUpTime_tv)).setText(intent.getStringExtra("firstUpTime"));
        ((TextView) findViewById(R.id.already_niles_tv)).setText(intent.getStringExtra("miles"));
        ((TextView) findViewById(R.id.already_price_tv)).setText(intent.getStringExtra("price"));
        ((TextView) findViewById(R.id.tv_mini_price)).setText(intent.getStringExtra("miniPrice"));
        ((TextView) findViewById(R.id.et_buy_price)).setText(intent.getStringExtra("closeingPrice") != null ? intent.getStringExtra("closeingPrice") : "");
        ((TextView) findViewById(R.id.et_hostling_price)).setText(intent.getStringExtra("zbMoney") != null ? intent.getStringExtra("zbMoney") : "");
        GlideUtil.showImg(this, intent.getStringExtra("picPath"), (ImageView) findViewById(R.id.already_primaryPicUrl_img));
        // Every row starts with an empty list, so beginDecode, the video check and the upload
        // screen's extra never meet a null tag; refreshData may later replace rows 0 to 4.
        for (int i = 0; i < allContentList.size(); i++) {
            allContentList.get(i).setTag(new ArrayList<String>());
        }
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Amount comes first: either the maximum-amount radio is checked, or the custom
                // amount is non-empty and strictly between 0 and 1000, e.g. 999.5 passes while 0
                // and 1000 fail.
                if (!rbtMostHighMoney.isChecked()) {
                    if (etCustomizeMoney.getText().toString().length() != 0) {
                        if (!(Double.valueOf(etCustomizeMoney.getText().toString()) > 0 && Double.valueOf(etCustomizeMoney.getText().toString()) < 1000)) {
                            Utils.showShortToast("自定义贷款额度不能为0或大于1000万");
                        } else {
                            continueCheck();
                        }
                    } else {
                        Utils.showShortToast("请填写自定义额度或选择最高贷款额");
                    }
                } else {
                    continueCheck();
                }
            }

            // Checks the rest of the form in a fixed order and shows only the first failing
            // message: method, a chosen term (tv_rate is filled only after a term pick), both
            // prices present and strictly between 0 and 1000, a 17-character VIN, a fetched system
            // valuation, a plate accepted by RegexUtils.isCar, and finally the ownership evidence.
            private void continueCheck() {

                if (method.isEmpty()) {
                    Utils.showShortToast("还款方式为必填项");
                } else {
                    if (((TextView) findViewById(R.id.tv_rate)).getText().toString().length() != 0) {
                        if (buyPrice.getText().toString().length() != 0 && hostPrice.getText().toString().length() != 0) {
                            if (!(Double.valueOf(buyPrice.getText().toString()) > 0 && Double.valueOf(buyPrice.getText().toString()) < 1000)) {
                                Utils.showShortToast("收车价格不能为0或大于1000万");
                            } else if (!(Double.valueOf(hostPrice.getText().toString()) > 0 && Double.valueOf(hostPrice.getText().toString()) < 1000)) {
                                Utils.showShortToast("整备价格不能为0或大于1000万");
                            } else {
                                if (17 == vinCode.getText().toString().trim().length()) {
                                    if (systemPrice.getText().toString().length() != 0) {
                                        if (RegexUtils.isCar(carNum.getText().toString())) {
                                            // With the switch open the checks above are enough;
                                            // with it closed, an attached contract and at least
                                            // one entry in the video row are also required, which
                                            // the videoUrl read in doNext relies on.
                                            if (mSwitch.isOpened()) {
                                                doNext();
                                            } else if (!isAddContract) {
                                                Utils.showShortToast("请填写产权所属声明(电子版)");
                                            } else {
                                                if (((ArrayList) tvContent9.getTag()).size() == 0) {
                                                    Utils.showShortToast("请上传产权所属声明(视频版)");
                                                } else {
                                                    doNext();
                                                }
                                            }
                                        } else {
                                            Utils.showShortToast("请输入正确的车牌号码");
                                        }
                                    } else {
                                        Utils.showShortToast("请先获取系统评估价");
                                    }
                                } else {
                                    Utils.showShortToast("请输入正确的VIN码");
                                }
                            }
                        } else {
                            Utils.showShortToast("收车价格和整备价格是必填项");
                        }
                    } else {
                        Utils.showShortToast("请选择还款周期");
                    }
                }
            }

            // Shows a progress dialog, then builds the request map on a worker thread, where
            // beginDecode may convert local files. The map returns in a DECODE_COMPLETE message to
            // mainHandler, which dismisses the dialog and calls commitToSend; mainHandler must
            // already exist, which initTestData ensures during initData.
            private void doNext() {
                final Utils utils = new Utils();
                mProgressDialog = utils.new CProgressDialog(CapitalInfoActivity.this);
                mProgressDialog.showProgressDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message m = Message.obtain();
                        m.what = BankingConstants.DECODE_COMPLETE;
                        HashMap<String, Object> tempDataPart1 = new HashMap<>();
                        tempDataPart1.put("acountId", SharedPreferencesUtils.getTel(CapitalInfoActivity.this));
                        tempDataPart1.put("buyprice", buyPrice.getText().toString());
                        tempDataPart1.put("hostling_cost", hostPrice.getText().toString());
                        // "0" when the maximum-amount radio is checked, otherwise the typed custom
                        // amount.
                        tempDataPart1.put("custom_limit", getChoosePrice());
                        tempDataPart1.put("oldcar_id", mProductId + "");
                        tempDataPart1.put("system_assess", systemPrice.getText().toString());
                        // Map of row name to path list, one entry per row in allContentList.
                        tempDataPart1.put("carFileDTO", beginDecode());
                        // Upper-cased here, so lowercase typing in the field still submits an
                        // upper-case VIN.
                        tempDataPart1.put("vin", toUpperCaseText(vinCode.getText().toString()));
                        tempDataPart1.put("plateNumber", carNum.getText().toString());
                        // Any non-null isPass extra marks a resubmission, adding whetherPass
                        // "nopass" and the indentId extra.
                        if (isPass != null) {
                            tempDataPart1.put("whetherPass", "nopass");
                            tempDataPart1.put("indentId", indentId);
                        }
                        // With the switch closed, continueCheck already required a non-empty video
                        // list, so get(0) has an element.
                        if (!mSwitch.isOpened()) {
                            tempDataPart1.put("videoUrl", ((ArrayList) tvContent9.getTag()).get(0));
                        }
                        // isLegalPerson is "1" when the switch is open, otherwise "0".
                        tempDataPart1.put("isLegalPerson", mSwitch.isOpened() ? "1" : "0");
                        tempDataPart1.put("deadlineTime", mDays);
                        tempDataPart1.put("interestRate", mRate);
                        // way is 0 for the method string compared here and 1 for the other option;
                        // continueCheck has already rejected an empty method.
                        if (method.equals("一次性还本付息")) {
                            tempDataPart1.put("way", 0);
                        } else {
                            tempDataPart1.put("way", 1);
                        }
                        m.obj = tempDataPart1;
                        // Sent from the worker thread; the handler runs the rest on the thread
                        // that created it.
                        mainHandler.sendMessage(m);
                    }
                }).start();
            }
        });

        findViewById(R.id.vin_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera permission with request code 463; the outcome reaches requestSuccess30 or
                // requestFailed30 through onRequestPermissionsResult.
                MPermissions.requestPermissions(CapitalInfoActivity.this, 463, Manifest.permission.CAMERA);

            }
        });

        // An open switch hides ll_to_show and a closed one shows it; the same state decides in
        // continueCheck whether contract and video are required.
        mSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSwitch.isOpened()) {
                    findViewById(R.id.ll_to_show).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.ll_to_show).setVisibility(View.VISIBLE);
                }
            }
        });
        GlobalBankingDispatcher.setPricePoint(buyPrice);
        GlobalBankingDispatcher.setPricePoint(hostPrice);
        GlobalBankingDispatcher.setPricePoint(etCustomizeMoney);
        // The maximum amount is the default, so the custom field starts unfocusable and without a
        // cursor; a click on it makes it editable and unchecks the radio.
        rbtMostHighMoney.setChecked(true);
        etCustomizeMoney.setCursorVisible(false);
        etCustomizeMoney.setFocusable(false);

    }

    /**
     * Upper-cases with the device's default locale; the field itself keeps what was typed.
     */
    private String toUpperCaseText(String vin) {
        Locale defloc = Locale.getDefault();
        vin = vin.toUpperCase(defloc);
        return vin;
    }

    /**
     * Looks up the 4S maintenance report for the typed VIN. A returned URL opens it in
     * ManagerVinEndAty; a null URL offers, through initDialog with NO_4S, to open the query
     * screen; call errors are ignored.
     */
    private void show4SDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("vin", vinCode.getText().toString());
        NewNetTool.getInstance().startGetRequestNoSuccess(this, true, "http://report.example/getReportByVin", map, ManagerVinBean.class, new NewCallBack<ManagerVinBean>() {
            @Override
            public void onSuccess(ManagerVinBean response) {
                try {
                    mUrl4S = response.getUrl();
                    if (mUrl4S != null) {
                        Intent intent = new Intent(CapitalInfoActivity.this, ManagerVinEndAty.class);
                        intent.putExtra("manager_vin_url", mUrl4S);
                        intent.putExtra("manager_vin_tittle", "4S维保记录");
                        startActivity(intent);
                    } else {
                        initDialog("没有查询到4S维保记录，是否要去查询？", NO_4S);
                    }
                } catch (Exception e) {
                    Utils.showShortToast(getString(R.string.net_error));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Fetches the system valuation for the typed VIN. A returned price fills systemPrice, which
     * continueCheck requires, and swaps the tv_flag and tv_mask visibility; a null price offers
     * the valuation screen, which returns with request code 310 so onActivityResult calls this
     * method again.
     */
    private void getSystemPrice() {
        Map<String, String> map = new HashMap<>();
        map.put("vin", vinCode.getText().toString());
        NewNetTool.getInstance().startGetRequestNoSuccess(this, true, "http://report.example/getEvaluateResultByVin", map, ManagerVinBean.class, new NewCallBack<ManagerVinBean>() {
            @Override
            public void onSuccess(ManagerVinBean response) {
                try {
                    if (response.getPrice() != null) {
                        systemPrice.setText(response.getPrice());
                        findViewById(R.id.tv_flag).setVisibility(View.VISIBLE);
                        findViewById(R.id.tv_mask).setVisibility(View.GONE);
                        // Kept alongside the price; the URL is stored in priceUrl.
                        priceUrl = response.getUrl();
                    } else {
                        initDialog("VIN无效或未估价,是否要去估价?", NO_VIN);
                    }
                } catch (Exception e) {
                    Utils.showShortToast(getString(R.string.net_error));
                }
            }

            @Override
            public void onError(Throwable e) {
                Utils.showShortToast("获取系统评估价失败，请重试");
            }
        });
    }

    /**
     * Shows a confirm dialog with the given message; OK dismisses it and runs the action for
     * functionId, Cancel only dismisses. Values other than the three codes just dismiss.
     */
    private void initDialog(String title, final int functionId) {
        final CustomDialog dialog = new CustomDialog(this, R.style.customDialog, R.layout.layout_customize_dialog_normal);
        dialog.show();
        TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.ok);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                switch (functionId) {
                    case NO_VIN:
                        Intent intent = new Intent(CapitalInfoActivity.this, AccurateAty.class);
                        intent.putExtra("mode_type", 1);
                        intent.putExtra("vin_show", vinCode.getText().toString());
                        // Request code 310 makes onActivityResult refetch the system price on
                        // return.
                        startActivityForResult(intent, 310);
                        break;
                    case REPLACE_PRICE:
                        systemPrice.setText(newPrice);
                        break;
                    case NO_4S:
                        Intent intent2 = new Intent(CapitalInfoActivity.this, UpKeepAty.class);
                        intent2.putExtra("mode_type", 1);
                        intent2.putExtra("vin_show", vinCode.getText().toString());
                        startActivity(intent2);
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

    /**
     * Gives each row the field name it is submitted under, stored in the R.id.ID_NAME tag so it
     * does not clash with the default tag holding the path list, and creates mainHandler on the
     * thread running initData.
     */
    private void initTestData() {
        tvContent1.setTag(R.id.ID_NAME, "picture");
        tvContent2.setTag(R.id.ID_NAME, "drivingLicense");
        tvContent3.setTag(R.id.ID_NAME, "insurance");
        tvContent4.setTag(R.id.ID_NAME, "identityCard");
        tvContent5.setTag(R.id.ID_NAME, "primaryPicUrl");
        // tvContent6 gets a name but is not in allContentList, so beginDecode never reads it.
        tvContent6.setTag(R.id.ID_NAME, "maintenance");
        tvContent7.setTag(R.id.ID_NAME, "collectContract");
        tvContent9.setTag(R.id.ID_NAME, "videoUrl");

        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Only DECODE_COMPLETE is handled: it closes the dialog opened in doNext and
                    // sends the map built there.
                    case BankingConstants.DECODE_COMPLETE:
                        mProgressDialog.dismissDialog();
                        commitToSend((HashMap) msg.obj);
                        break;

                }

            }
        };
    }

    /**
     * Returns "0" for the maximum-amount choice, otherwise the custom amount text unchanged.
     */
    private String getChoosePrice() {
        return rbtMostHighMoney.isChecked() ? "0" : etCustomizeMoney.getText().toString();
    }

    /**
     * Logs the map as JSON and posts it. A retCode of "0000" counts as success: the screen returns
     * result code 310 to its caller and closes; any other code shows retMsg, and network errors
     * leave the form open with no message.
     */
    private void commitToSend(HashMap tempData) {
        LogUtil.d(JsonFileReader.toJsonByJackson(tempData));
        NewNetTool.getInstance().startRequest(this, true, "http://api.example/dealer/evaluationSheet/updateFinancing", tempData, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
            @Override
            public void onSuccess(NormalResponseBean response) {
                if (response.getRetCode().equals("0000")) {
                    Utils.showShortToast("申请配资成功");
                    setResult(310);
                    finish();
                } else {
                    Utils.showShortToast(response.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Builds row name to file list for every row in allContentList. Entries containing the picture
     * host pass through; any other entry is treated as a local path and replaced by
     * ImageUtils.bitmapToString of it. A row tagged with one host URL and one local path yields
     * two elements: the URL, then the converted string. Order within each list is kept.
     */
    private HashMap<String, ArrayList<String>> beginDecode() {
        HashMap<String, ArrayList<String>> finalMap = new HashMap<>();
        for (int i = 0; i < allContentList.size(); i++) {
            ArrayList<String> finalList = new ArrayList<>();
            ArrayList<String> tempData = (ArrayList<String>) allContentList.get(i).getTag();
            for (int j = 0; j < tempData.size(); j++) {
                if (tempData.get(j).contains("http://pic.example")) {
                    finalList.add(tempData.get(j));
                } else {
                    finalList.add(ImageUtils.bitmapToString(tempData.get(j)));
                }
            }
            // The key comes from the ID_NAME tag set in initTestData.
            finalMap.put((String) allContentList.get(i).getTag(R.id.ID_NAME), finalList);
        }
        return finalMap;
    }

    /**
     * Builds the term picker and wires the term row and the custom-amount controls. The picker
     * starts with an empty list; initChooseSystem1 fills it when a method is chosen. On confirm it
     * reads the chosen row's term and rate, computes the interest on 1,000,000 and fills the
     * preview rows, the rate, the term and the due date.
     */
    private void initChooseSystem(final List<CapitalRateBean.DataBean._$0Bean> tempList, final List<CapitalRateBean.DataBean._$1Bean> tempList1) {
        pvOptions = new OptionsPickerView<>(this);
        final ArrayList<String> tempData = new ArrayList<>();
        final ArrayList<String> tempData1 = new ArrayList<>();
        pvOptions.setPicker(tempData);//添加数据集
        pvOptions.setCyclic(false);
        //设置默认选中项
        pvOptions.setSelectOptions(0);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                isfirst = false;
                // Labels are appended to the list on each confirm in rate-list order, so index
                // options1 picks the label and the rate from the same row.
                if (method.equals("一次性还本付息")) {
                    for (int i = 0; i < tempList.size(); i++) {
                        tempData.add(tempList.get(i).getDayRange() + "天");
                    }
                    // Drops the trailing unit character, e.g. the label "30天" gives mDays "30".
                    mDays = tempData.get(options1).substring(0, tempData.get(options1).length() - 1);
                    mRate = tempList.get(options1).getRate();
                    calTv1.setText("¥1,000,000.00");
                    // Simple interest on a 360-day year: rate 1.5 and 30 days give 1.5 / 100 *
                    // 1,000,000 * 30 / 360 = 1,250, so this layout shows principal 1,000,000,
                    // interest 1,250 and total 1,001,250.
                    mLixi = mRate / 100 * 1000000 * (Double.parseDouble(mDays) / 360);
                    calTv2.setText("¥" + Utils.formatMoney(mLixi + ""));
                    calTv3.setText("¥" + Utils.formatMoney(1000000 + mLixi + ""));
                } else {
                    for (int i = 0; i < tempList1.size(); i++) {
                        tempData1.add(tempList1.get(i).getDayRange() + "天");
                    }
                    // Same label-to-days step for the other method, using its own rate list.
                    mDays = tempData1.get(options1).substring(0, tempData1.get(options1).length() - 1);
                    mRate = tempList1.get(options1).getRate();
                    mLixi = mRate / 100 * 1000000 * (Double.parseDouble(mDays) / 360);
                    calTv2.setText("¥" + Utils.formatMoney(mLixi + ""));
                    // Here the interest comes off the principal: the same 1,250 gives a first row
                    // of 998,750 while the total row stays 1,000,000.
                    calTv1.setText("¥" + Utils.formatMoney(1000000 - mLixi + ""));
                    calTv3.setText("¥1,000,000.00");
                }
                calTv4.setText(method);
                calTv5.setText(mDays + "天");
                ((TextView) findViewById(R.id.tv_rate)).setText(mRate + "%");
                ((TextView) findViewById(R.id.tv_loan_days)).setText(mDays + "天");
                // Due date is today plus the term in days, shown as yyyy.MM.dd.
                calTv6.setText(getDateStr(getFormatTimeStr(), Long.parseLong(mDays)));
            }
        });
        findViewById(R.id.rl_choose_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(CapitalInfoActivity.this);
                // Terms depend on the method, so the picker opens only after tvMethod leaves its
                // placeholder text.
                if (tvMethod.getText().toString().equals("请选择")) {
                    Utils.showShortToast("请先选择还款方式");
                } else {
                    pvOptions.show();
                }
            }
        });
        // Focus on the custom field unchecks the maximum radio, so getChoosePrice returns the
        // typed text; initChooseSystem1 sets the same three listeners again, replacing these with
        // identical behavior.
        etCustomizeMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rbtMostHighMoney.setChecked(false);
                    etCustomizeMoney.setCursorVisible(true);
                    etCustomizeMoney.setTextColor(getResources().getColor(R.color.fontColor));
                }
            }
        });
        // The field starts unfocusable; a click makes it focusable, focuses it and opens the
        // keyboard, which fires the focus listener above.
        etCustomizeMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCustomizeMoney.setFocusable(true);
                etCustomizeMoney.setFocusableInTouchMode(true);
                etCustomizeMoney.requestFocus();
                etCustomizeMoney.findFocus();
                Utils.openKeybord(etCustomizeMoney, CapitalInfoActivity.this);
            }
        });
        // Rechecking the radio makes the custom field unfocusable and grey again; its text stays
        // but getChoosePrice ignores it.
        rbtMostHighMoney.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etCustomizeMoney.setFocusable(false);
                    etCustomizeMoney.setCursorVisible(false);
                    etCustomizeMoney.setTextColor(getResources().getColor(R.color.gray));
                    Utils.hideSoftKeyboard(CapitalInfoActivity.this);

                }
            }
        });
    }

    /**
     * Builds the method picker with one option per non-null rate list. On confirm it stores
     * method, reloads the term picker with that method's terms and, if a term was already chosen,
     * keeps it when the new method offers the same day range, otherwise clears the term and resets
     * the preview.
     */
    private void initChooseSystem1(final List<CapitalRateBean.DataBean._$0Bean> tempList, final List<CapitalRateBean.DataBean._$1Bean> tempList1) {
        pvOptions1 = new OptionsPickerView<>(this);
        final ArrayList<String> tempData = new ArrayList<>();
        final ArrayList<String> tempData1 = new ArrayList<>();
        // With tempList null only the second option is offered, at index 0, so options map to
        // lists by string, not by position.
        if (tempList != null) {
            tempData.add("一次性还本付息");
        }
        if (tempList1 != null) {
            tempData.add("先息后本");
        }
        pvOptions1.setPicker(tempData);//添加数据集
        pvOptions1.setCyclic(false);
        //设置默认选中项
        pvOptions1.setSelectOptions(0);
        //监听确定选择按钮
        pvOptions1.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                method = tempData.get(options1);
                ((TextView) findViewById(R.id.tv_loan_method)).setText(method);
                // One list instance is reused for pvOptions and cleared first, so labels from the
                // previous method do not remain.
                tempData1.clear();
                if (method.equals("一次性还本付息")) {
                    for (int i = 0; i < tempList.size(); i++) {
                        tempData1.add(tempList.get(i).getDayRange() + "天");
                    }
                    pvOptions.setPicker(tempData1);
                } else {
                    for (int i = 0; i < tempList1.size(); i++) {
                        tempData1.add(tempList1.get(i).getDayRange() + "天");
                    }
                    pvOptions.setPicker(tempData1);
                }
                // Empty mDays means no term yet, so there is nothing to carry over.
                if (!mDays.isEmpty()) {
                    boolean isChange = true;
                    if (method.equals("一次性还本付息")) {
                        for (int i = 0; i < tempList.size(); i++) {
                            // Keeps the rate of the last row with a matching day range; e.g. a
                            // chosen 30-day term stays if the new method also has 30 days, with
                            // that row's rate.
                            if (tempList.get(i).getDayRange() == Integer.parseInt(mDays)) {
                                mRate = tempList.get(i).getRate();
                                isChange = false;
                            }
                        }
                        // No matching range: the term is cleared and tv_rate emptied, so
                        // continueCheck will ask for a term again.
                        if (isChange) {
                            calTv4.setText("暂无");
                            ((TextView) findViewById(R.id.tv_rate)).setText("");
                            ((TextView) findViewById(R.id.tv_loan_days)).setText("请选择");
                            mDays = "";
                            calTv2.setText("¥0.00");
                            calTv1.setText("¥0.00");
                            calTv3.setText("¥0.00");
                            calTv5.setText("暂无");
                            calTv6.setText("暂无");
                        } else {
                            ((TextView) findViewById(R.id.tv_rate)).setText(mRate + "%");
                            calTv4.setText(method);
                            // Same formula as the term picker, recomputed with the new rate for
                            // the kept term.
                            mLixi = 1000000 * (mRate / 100) * (Double.parseDouble(mDays) / 360);
                            calTv2.setText("¥" + Utils.formatMoney(mLixi + ""));
                            calTv3.setText("¥" + Utils.formatMoney(1000000 + mLixi + ""));
                            calTv1.setText("¥1,000,000.00");
                            if (!mDays.isEmpty()) {
                                ((TextView) findViewById(R.id.tv_rate)).setText(mRate + "%");
                            }
                        }
                    } else {
                        calTv4.setText(method);
                        // Same lookup as above against the second rate list.
                        for (int i = 0; i < tempList1.size(); i++) {
                            if (tempList1.get(i).getDayRange() == Integer.parseInt(mDays)) {
                                mRate = tempList1.get(i).getRate();
                                isChange = false;
                            }
                        }
                        // No match: the same reset as in the first branch.
                        if (isChange) {
                            calTv4.setText("暂无");
                            ((TextView) findViewById(R.id.tv_rate)).setText("");
                            ((TextView) findViewById(R.id.tv_loan_days)).setText("请选择");
                            ((TextView) findViewById(R.id.tv_rate)).setText("");
                            ((TextView) findViewById(R.id.tv_loan_days)).setText("请选择");
                            mDays = "";
                            calTv2.setText("¥0.00");
                            calTv1.setText("¥0.00");
                            calTv3.setText("¥0.00");
                            calTv5.setText("暂无");
                            calTv6.setText("暂无");
                        } else {
                            calTv4.setText(method);
                            ((TextView) findViewById(R.id.tv_rate)).setText(mRate + "%");
                            mLixi = 1000000 * (mRate / 100) * (Double.parseDouble(mDays) / 360);
                            calTv2.setText("¥" + Utils.formatMoney(mLixi + ""));
                            // Interest-first layout: first row 1,000,000 minus interest, total row
                            // 1,000,000.
                            calTv1.setText("¥" + Utils.formatMoney(1000000 - mLixi + ""));
                            calTv3.setText("¥1,000,000.00");
                            if (!mDays.isEmpty()) {
                                ((TextView) findViewById(R.id.tv_rate)).setText(mRate + "%");
                            }
                        }
                    }
                }

            }
        });
        findViewById(R.id.rl_choose_method).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(CapitalInfoActivity.this);
                pvOptions1.show();
            }
        });
        etCustomizeMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rbtMostHighMoney.setChecked(false);
                    etCustomizeMoney.setCursorVisible(true);
                    etCustomizeMoney.setTextColor(getResources().getColor(R.color.fontColor));
                }
            }
        });
        etCustomizeMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCustomizeMoney.setFocusable(true);
                etCustomizeMoney.setFocusableInTouchMode(true);
                etCustomizeMoney.requestFocus();
                etCustomizeMoney.findFocus();
                Utils.openKeybord(etCustomizeMoney, CapitalInfoActivity.this);
            }
        });
        rbtMostHighMoney.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etCustomizeMoney.setFocusable(false);
                    etCustomizeMoney.setCursorVisible(false);
                    etCustomizeMoney.setTextColor(getResources().getColor(R.color.gray));
                    Utils.hideSoftKeyboard(CapitalInfoActivity.this);

                }
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_capital_info;
    }

    /**
     * Makes each row open BankingUploadImagesActivity with its title, current path list and
     * position; the position returns as FromPosition so onActivityResult updates the same row.
     */
    private void initUploadSystem(final ArrayList<TextView> allContentList) {
        for (int i = 0; i < allContentList.size(); i++) {
            final int finalI = i;
            allContentList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 6 is tvContent9, the video row, which also gets mode "uploadVideo".
                    if (finalI == 6) {
                        Intent intent = new Intent(CapitalInfoActivity.this, BankingUploadImagesActivity.class);
                        intent.putExtra("Title", (allTitleList.get(finalI)).getText());
                        intent.putExtra("FromPosition", finalI);
                        intent.putExtra("mode", "uploadVideo");
                        intent.putExtra("GetContentData", (ArrayList<String>) allContentList.get(finalI).getTag());
                        startActivityForResult(intent, BankingConstants.REQUEST_FOR_IMAGES_URI);
                    } else {
                        Intent intent = new Intent(CapitalInfoActivity.this, BankingUploadImagesActivity.class);
                        intent.putExtra("Title", (allTitleList.get(finalI)).getText());
                        intent.putExtra("FromPosition", finalI);
                        intent.putExtra("GetContentData", (ArrayList<String>) allContentList.get(finalI).getTag());
                        startActivityForResult(intent, BankingConstants.REQUEST_FOR_IMAGES_URI);
                    }
                }
            });
        }
    }

    /**
     * Handles the result code and the request code independently, so one return can both update a
     * row and trigger a refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_COMPLETE from the upload screen replaces the row's list; the data intent must
        // carry GetImageList and a valid FromPosition.
        switch (resultCode) {
            case BankingConstants.RESULT_COMPLETE:
                ArrayList<String> uriList = data.getStringArrayListExtra("GetImageList");
                int fromPos = data.getIntExtra("FromPosition", -1);
                allContentList.get(fromPos).setTag(null);
                allContentList.get(fromPos).setTag(uriList);
                // An empty list resets the row to its upload label, a record label for the video
                // row at 6; otherwise it shows the view label and style.
                if (uriList.size() <= 0) {
                    if (fromPos == 6) {
                        allContentList.get(fromPos).setText("录制资料");
                    } else {
                        allContentList.get(fromPos).setText("上传资料");
                    }
                    allContentList.get(fromPos).setBackground(getResources().getDrawable(R.drawable.shape_banking_upload_file));
                    allContentList.get(fromPos).setTextColor(getResources().getColor(R.color.huang));
                } else {
                    allContentList.get(fromPos).setText("查看资料");
                    allContentList.get(fromPos).setBackground(getResources().getDrawable(R.drawable.shape_banking_show_details));
                    allContentList.get(fromPos).setTextColor(getResources().getColor(R.color.fontColor));
                }
                break;
        }
        // 310 comes back from the valuation screen and refetches the system price; 311 from the
        // contract screens reloads contract state without closing on error.
        switch (requestCode) {
            case 310:
                getSystemPrice();
                break;
            case 311:
                refreshData(false);
                break;
        }

    }

    /**
     * Receives any String posted on the default EventBus while registered and writes it into the
     * VIN field.
     */
    @Subscribe
    public void helloEventBus(String message) {
        vinNum = message;
        vinCode.setText(vinNum);
    }

    /**
     * Unregisters after the base teardown, pairing with the register call in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Multiplies through BigDecimal built from Double.toString, so decimal inputs multiply exactly
     * before rounding half up to two places; e.g. mul(1.1, 3) gives 3.3 where double math gives
     * 3.3000000000000003, and mul(0.125, 1) gives 0.13.
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Parses day as yyyy-MM-dd, adds dayAddNum whole days and formats the result as yyyy.MM.dd.
     */
    public static String getDateStr(String day, long dayAddNum) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");    //设置日期格式
        Date nowDate = null;
        LogUtil.d(day);
        try {
            nowDate = df.parse(day); //将传进来的String转为Date型
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // dayAddNum is a long, so the product is computed in long arithmetic; 30 days adds
        // 2,592,000,000 ms, which would not fit in an int.
        Date newDate2 = new Date(nowDate.getTime() + 24 * dayAddNum * 60 * 60 * 1000); //加dayAddNum天
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");//定义String型的转换格式
        String dateOk = simpleDateFormat.format(newDate2);//将Date转为String型
        return dateOk;
    }

    /**
     * Today's date as yyyy-MM-dd, with the formatter created once and cached in mDateFormat; feeds
     * getDateStr.
     */
    private String getFormatTimeStr() {
        if (mDateFormat == null) {
            mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        }
        return String.format(mDateFormat.format(new Date()));
    }

    /**
     * Formats a numeric string with thousands separators and no decimals, e.g. "1234567.8" gives
     * "1,234,568"; a non-numeric string throws NumberFormatException.
     */
    public static String addComma(String str) {

        DecimalFormat decimalFormat = new DecimalFormat(",###");//格式化设置
        return decimalFormat.format(Double.parseDouble(str));

    }
}
