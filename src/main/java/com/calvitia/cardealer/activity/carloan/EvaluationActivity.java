/*
 * Runs an appraiser's vehicle evaluation screen for a car-loan order. It reads order identifiers
 * from the launching Intent, loads the assessment details, and then chains follow-up requests for
 * the valuation status, the maintenance-report link and the order's current OBD/RFID binding. The
 * user fills picker fields and numeric inputs, binds either an OBD device or an RFID tag, and
 * uploads three photo groups for that binding type through a separate upload activity, whose
 * results come back in onActivityResult. The shared state chooseType, isBindOBD and isBindRFID
 * decides which binding panel can open, which images submit requires and which image groups
 * beginDecode packages. Submission validates in a fixed order and posts one form, then finishes
 * with result code 310.
 */
package com.calvitia.cardealer.activity.carloan;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.bean.MakeRfidIdBean;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.carloan.bean.QueryBindTypeBean;
import com.calvitia.cardealer.activity.carloan.bean.task.ptclpgs.QueryCarDetailBean;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.carloan.global.custom.CustomDialog;
import com.calvitia.cardealer.activity.carloan.upload_image.BankingUploadImagesActivity;
import com.calvitia.cardealer.activity.home.jingzhun.AccurateAty;
import com.calvitia.cardealer.activity.hostlingmanage.manager.ManagerVinEndAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.ManagerVinBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * initData depends on the view fields and lists that initView fills, so it only works after
 * initView has run.
 */
public class EvaluationActivity extends BaseActivity {
    /*
    * 设定全局常量
    * */
    public static final int NONE_CHOOSED = 0;
    /**
     * These are the values of chooseType. Once a binding is restored or succeeds, chooseType
     * becomes OBD_CHOOSED or RFID_CHOOSED, and no code path in this class switches it from one to
     * the other.
     */
    public static final int OBD_CHOOSED = 1;
    public static final int RFID_CHOOSED = 2;
    /*
    * ui
    * */
    private TextView tvStatus;
    /**
     * These are picker-backed fields, each also registered in checkList. Their text changes only
     * through showPickerView, and checkAllPicker treats the text 请选择 as "not yet chosen".
     */
    private TextView mCkpg;
    private TextView mBsx;
    private TextView mCsjg;
    private TextView mQdl;
    private TextView mColor;
    private TextView mFdj;

    /**
     * These are numeric inputs with the input rule from initDefaultRegex. Submit requires all
     * three to be non-empty and within the ranges checked by checkPrice.
     */
    private EditText mDisplacement;
    private EditText mInvoice;
    private EditText mPrice;
    private EditText mRemark;

    /**
     * These are document checkboxes. Tapping the whole row toggles each one, and mJsz and mSyqx
     * are submitted as "1" or "0".
     */
    private CheckBox mJsz;
    private CheckBox mSyqx;
    private CheckBox mJjr;

    /**
     * These are interior-configuration checkboxes. When checked, their labels are joined by
     * getAllCheck into the indoor_type form value.
     */
    private CheckBox cb1;
    private CheckBox cb2;
    private CheckBox cb3;
    private CheckBox cb4;
    private CheckBox cb5;

    /**
     * These are titles for the six upload slots, paired by number with the content views. The
     * title at the same index is passed to the upload screen as its heading.
     */
    private TextView tvTitle1;
    private TextView tvTitle2;
    private TextView tvTitle3;
    private TextView tvTitle4;
    private TextView tvTitle5;
    private TextView tvTitle6;

    /**
     * These are the upload slot views. Positions 0–2 are the OBD image groups and 3–5 the RFID
     * ones. Each view stores its image list in its plain tag and its form key under R.id.ID_NAME.
     */
    private TextView tvContent1;
    private TextView tvContent2;
    private TextView tvContent3;
    private TextView tvContent4;
    private TextView tvContent5;
    private TextView tvContent6;

    private NormalAlertDialog dialog2;
    /*
    * 存储的信息
    * */
    private String mProductId;
    /**
     * The order id is sent with nearly every request here: details, valuation, binding query, bind
     * calls and submit.
     */
    private String mIndentId;
    /**
     * This is set only when the valuation lookup returns both a price and a URL, and it is
     * submitted as braunAssessmentPrice. It keeps an earlier value if a later lookup returns
     * nothing.
     */
    private String mBuyPrice;
    private String taskId;
    private String taskKey;
    private String mAccountId;
    private String picHead;//头部图片
    /**
     * This is filled either by the background 4S-report lookup in refreshData or by tapping the 4S
     * row. It stays null if neither returned a URL.
     */
    private String mUrl4s;//维保记录跳转H5地址
    private String mPriceUrl;//评估报告跳转H5地址
    /**
     * This comes from the assessment details and is sent by queryBindType, which runs only after
     * refreshData has set it.
     */
    private String mCarPlate;
    /**
     * vinCode comes from the assessment details and drives every VIN-based request and the submit
     * form. The Intent's vin is only displayed.
     */
    private String vinCode;
    private String vin;
    private String plateNumber;
    private String applyId;
    /**
     * Holds the interior checkboxes in screen order. getAllCheck joins labels in this order.
     */
    private ArrayList<CheckBox> tempCheckList = new ArrayList<>();
    /**
     * A LinkedHashMap keeps insertion order, so checkAllPicker reports the first unchosen field in
     * the order below. For example, transmission is reported before color when both are unset.
     */
    private LinkedHashMap<String, TextView> checkList = new LinkedHashMap<>();
    /**
     * Index order fixes the FromPosition sent to the upload screen and the OBD (0–2) / RFID (3–5)
     * split used by the submit checks and beginDecode.
     */
    private ArrayList<TextView> allContentList = new ArrayList<>();
    private ArrayList<TextView> allTitleList = new ArrayList<>();

    /**
     * This is set from the assessment details. While it is null, the call button only toasts, and
     * bindOBD and bindRFID send it as dealerPhone.
     */
    private String mMobile;//电话号码
    private String merchantName;

    /**
     * Disabled once an OBD binding is restored or succeeds, so the bound SN cannot be edited.
     */
    private EditText SN_Code;//OBD SN码
    /**
     * Both RFID inputs are normally filled and disabled by makeRFIDId or queryBindType rather than
     * typed.
     */
    private EditText rfidTagCode;//RFID标签号
    private EditText rfidSerialNum;//RFID串号
    private TextView tvBindOBD, tvBindRFID;//绑定OBD,RFID

    /**
     * Both flags start false. They are set true by queryBindType or a successful bind, and set
     * back to false when a bind request fails.
     */
    private boolean isBindOBD = false;//OBD是否已经被绑定
    private boolean isBindRFID = false;//RFID是否已经被绑定
    private boolean isFinalType = false;//是否是最终类型(只能为OBD或者RFID)

    /**
     * Decides which panel tv_obd and tv_rfid may open, which three images submit requires, and
     * which slots beginDecode packages.
     */
    private int chooseType = NONE_CHOOSED;//当前绑定类型,防止重复绑定

    /**
     * Created on the first showPickerView call and reused for every picker field afterwards.
     */
    private OptionsPickerView mPickerView;

    //初始化视图
    @Override
    public void initView() {
        //基本信息栏
        tvStatus = (TextView) findViewById(R.id.tv_show_status);
        // The six TextViews from here down are the picker targets registered in checkList below.
        mCkpg = (TextView) findViewById(R.id.tv_ckpg);
        mBsx = (TextView) findViewById(R.id.tv_bsx);
        mCsjg = (TextView) findViewById(R.id.tv_csjg);
        mQdl = (TextView) findViewById(R.id.tv_qdl);
        mColor = (TextView) findViewById(R.id.tv_color);
        mFdj = (TextView) findViewById(R.id.tv_fdj);

        mDisplacement = (EditText) findViewById(R.id.et_displacement);
        mInvoice = (EditText) findViewById(R.id.et_invoice);
        mPrice = (EditText) findViewById(R.id.et_price);
        mRemark = (EditText) findViewById(R.id.et_remark);

        mJsz = (CheckBox) findViewById(R.id.cb_jsz);
        mSyqx = (CheckBox) findViewById(R.id.cb_syqx);
        mJjr = (CheckBox) findViewById(R.id.cb_jjr);

        //内部配置及绑定按钮
        cb1 = (CheckBox) findViewById(R.id.cb1);
        cb2 = (CheckBox) findViewById(R.id.cb2);
        cb3 = (CheckBox) findViewById(R.id.cb3);
        cb4 = (CheckBox) findViewById(R.id.cb4);
        cb5 = (CheckBox) findViewById(R.id.cb5);
        // These are the bind buttons. Their click listeners are attached in initDefaultContent.
        tvBindOBD = (TextView) findViewById(R.id.tv_bind);
        tvBindRFID = (TextView) findViewById(R.id.tv_bind_rfid);

        // The order added here is the order getAllCheck uses when joining labels.
        tempCheckList.add(cb1);
        tempCheckList.add(cb2);
        tempCheckList.add(cb3);
        tempCheckList.add(cb4);
        tempCheckList.add(cb5);

        // Keys are the field names shown in the "required" toast, and values are the picker
        // TextViews they check.
        checkList.put("车况评估", mCkpg);
        checkList.put("变速箱", mBsx);
        checkList.put("车身结构", mCsjg);
        checkList.put("驱动轮", mQdl);
        checkList.put("颜色", mColor);
        checkList.put("发动机", mFdj);

        // Title N and content N belong to the same upload slot. The lists below must be filled in
        // matching order so that index i names slot i.
        tvTitle1 = bindView(R.id.tv_title1);
        tvTitle2 = bindView(R.id.tv_title2);
        tvTitle3 = bindView(R.id.tv_title3);
        tvContent1 = bindView(R.id.tv_content1);
        tvContent2 = bindView(R.id.tv_content2);
        tvContent3 = bindView(R.id.tv_content3);
        tvTitle4 = bindView(R.id.tv_title4);
        tvTitle5 = bindView(R.id.tv_title5);
        tvTitle6 = bindView(R.id.tv_title6);
        tvContent4 = bindView(R.id.tv_content4);
        tvContent5 = bindView(R.id.tv_content5);
        tvContent6 = bindView(R.id.tv_content6);

        // The index in this list is the slot position used everywhere else: FromPosition,
        // onActivityResult and beginDecode.
        allContentList.add(tvContent1);
        allContentList.add(tvContent2);
        allContentList.add(tvContent3);
        allContentList.add(tvContent4);
        allContentList.add(tvContent5);
        allContentList.add(tvContent6);

        allTitleList.add(tvTitle1);
        allTitleList.add(tvTitle2);
        allTitleList.add(tvTitle3);
        allTitleList.add(tvTitle4);
        allTitleList.add(tvTitle5);
        allTitleList.add(tvTitle6);

        // These are the inputs for the OBD panel and the RFID panel.
        SN_Code = bindView(R.id.et_sn_code);
        rfidTagCode = bindView(R.id.et_rfid_tag);
        rfidSerialNum = bindView(R.id.et_rfid_serial_num);
    }

    //初始化数据
    @Override
    public void initData() {
        //标题
        setTitle(R.string.evaluation_title);
        //初始化输入限制
        initDefaultRegex();
        //初始化默认内容
        initDefaultContent();
        //初始化上传系统
        initUploadSystem(allContentList);
    }

    /*
    * 初始化输入限制
    * */
    private void initDefaultRegex() {
        // All three numeric fields get the same input rule from the dispatcher; displacement
        // shares the price rule.
        GlobalBankingDispatcher.setPricePoint(mDisplacement);//排量
        GlobalBankingDispatcher.setPricePoint(mInvoice);//市场
        GlobalBankingDispatcher.setPricePoint(mPrice);//评估价
    }

    /**
     * Points the single shared picker at this field's options and target view, then shows it. The
     * listener is replaced on every call, so a selection always writes to the field opened last.
     * For example, opening color and picking index 2 sets mColor to tempData.get(2).
     */
    private void showPickerView(ArrayList<String> tempData, TextView tvToShow) {
        if (mPickerView != null) {
            mPickerView.setPicker(tempData);//添加数据源
            mPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    //返回的分别是三个级别的选中位置
                    tvToShow.setText(tempData.get(options1));
                }
            });
            // The soft keyboard is hidden before showing so the picker is not covered by it.
            Utils.hideSoftKeyboard(EvaluationActivity.this);
            mPickerView.show();
        } else {
            // First use only: creates the picker, turns off cyclic scrolling and preselects index
            // 0. Later calls take the branch above.
            mPickerView = new OptionsPickerView<String>(EvaluationActivity.this);
            mPickerView.setPicker(tempData);//一级选择器
            mPickerView.setCyclic(false);
            mPickerView.setSelectOptions(0);
            mPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    //返回的分别是三个级别的选中位置
                    tvToShow.setText(tempData.get(options1));
                }
            });
            Utils.hideSoftKeyboard(EvaluationActivity.this);
            mPickerView.show();
        }
    }

    /*
    * 初始化默认信息
    * */
    private void initDefaultContent() {
        // All identifiers come from the launching Intent, and any of them may be null.
        Intent intent = getIntent();
        mProductId = intent.getStringExtra("productId");//商品ID
        mIndentId = intent.getStringExtra("indentId");//订单ID
        taskId = intent.getStringExtra("taskId");
        taskKey = intent.getStringExtra("taskKey");
        picHead = intent.getStringExtra("picHead");//头部图片中转
        vin = intent.getStringExtra("vin");//VIN码
        plateNumber = intent.getStringExtra("plateNumber");//车牌号码

        // Only productId is checked, and without it the screen closes. finish() does not return
        // from this method, so the rest of the setup below still runs.
        if (mProductId != null) {
            // Starts the chained network loads. Their results arrive later, so vinCode, mMobile
            // and the other detail fields stay null until then.
            refreshData();
        } else {
            Utils.showShortToast("ID获取失败，请重试");
            finish();
        }
        // Every slot starts with an empty list. This lets the submit checks and beginDecode call
        // size() on the tag without a null check.
        for (int i = 0; i < allContentList.size(); i++) {
            allContentList.get(i).setTag(new ArrayList<String>());//初始化
        }
        // These are the form keys. beginDecode uses them as the keys of the carFileDTO map.
        tvContent1.setTag(R.id.ID_NAME, "obd");
        tvContent2.setTag(R.id.ID_NAME, "steeringWheel");
        tvContent3.setTag(R.id.ID_NAME, "obdBinding");
        tvContent4.setTag(R.id.ID_NAME, "rfid");
        tvContent5.setTag(R.id.ID_NAME, "licensePlate");
        tvContent6.setTag(R.id.ID_NAME, "rfidvin");

        //车况
        ArrayList<String> tempData1 = new ArrayList<>();
        // These are the option lists for each picker. The number passed to setPickerView selects
        // which row (tag1–tag6) opens it.
        tempData1.add("良好");
        tempData1.add("一般");
        tempData1.add("差");
        setPickerView(tempData1, mCkpg, 1);

        //变速箱
        ArrayList<String> tempData2 = new ArrayList<>();
        tempData2.add("自动");
        tempData2.add("手动");
        tempData2.add("手自动一体");
        setPickerView(tempData2, mBsx, 2);

        //车身结构
        ArrayList<String> tempData3 = new ArrayList<>();
        tempData3.add("两厢车");
        tempData3.add("三厢车");
        tempData3.add("掀背车");
        tempData3.add("旅行车");
        tempData3.add("硬顶敞篷车");
        tempData3.add("软顶敞篷车");
        tempData3.add("跑车");
        tempData3.add("MPV");
        tempData3.add("SUV");
        setPickerView(tempData3, mCsjg, 3);

        //驱动轮
        ArrayList<String> tempData4 = new ArrayList<>();
        tempData4.add("两驱");
        tempData4.add("四驱");
        setPickerView(tempData4, mQdl, 4);

        //颜色
        ArrayList<String> tempData5 = new ArrayList<>();
        tempData5.add("黄色");
        tempData5.add("橙色");
        tempData5.add("绿色");
        tempData5.add("蓝绿色");
        tempData5.add("红色");
        tempData5.add("浅褐色");
        tempData5.add("棕色");
        tempData5.add("金色");
        tempData5.add("蓝色");
        tempData5.add("白色");
        tempData5.add("银色");
        tempData5.add("灰色");
        tempData5.add("黑色");
        tempData5.add("其他");
        setPickerView(tempData5, mColor, 5);


        //发动机
        ArrayList<String> tempData6 = new ArrayList<>();
        tempData6.add("正常");
        tempData6.add("异常");
        setPickerView(tempData6, mFdj, 6);

        //点击跳转资料查看页面
        final Intent intent1 = new Intent(EvaluationActivity.this, ShowCapitalDetailsIIActivity.class);
        intent1.putExtra("productId", mProductId);
        intent1.putExtra("picHead", picHead);
        // Tapping the file row opens the document view for this product.
        findViewById(R.id.rl_show_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent1);
            }
        });
        //点击快速估价
        findViewById(R.id.tv_gujia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //精准估价
                Intent intent = new Intent(EvaluationActivity.this, AccurateAty.class);
                intent.putExtra("mode_type", 1);
                intent.putExtra("vin_show", vinCode);
                intent.putExtra("isPGS", true);//是否是估价师页面判断
                intent.putExtra("mIndentId", mIndentId);
                // Request code 311 makes onActivityResult run getSystemPrice on return, which can
                // switch the status to 已鉴定. vinCode is read at click time, so it is null if the
                // details load has not finished.
                startActivityForResult(intent, 311);
            }
        });

        //点击提交
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            // Checks run in a fixed order and stop at the first failure with its own toast. The
            // order is: three non-empty fields; evaluation price and market price within 0–1000
            // and displacement within 0–10 via checkPrice; all pickers chosen; status text
            // containing 已鉴定; a recorded binding; then the three images for the bound type.
            @Override
            public void onClick(View v) {
                //检测价格栏
                if (GlobalBankingDispatcher.checkEmpty(mPrice) && GlobalBankingDispatcher.checkEmpty(mDisplacement) && GlobalBankingDispatcher.checkEmpty(mInvoice)) {
                    //检测评估价是否合理
                    if (GlobalBankingDispatcher.checkPrice(mPrice, 0, 1000)) {
                        //检测排量是否合理
                        if (GlobalBankingDispatcher.checkPrice(mDisplacement, 0, 10)) {
                            //检测市场价是否合理
                            if (GlobalBankingDispatcher.checkPrice(mInvoice, 0, 1000)) {
                                //检测是否每项都有选择
                                if (checkAllPicker()) {
                                    //先检测是否已经鉴定
                                    if (tvStatus.getText().toString().contains("已鉴定")) {
                                        //查看哪一个被绑定
                                        if (isBindOBD || isBindRFID) {
                                            //按绑定类型检查对应的图片
                                            if (chooseType == OBD_CHOOSED) {
                                                // The tags hold the uploaded URI lists set by
                                                // onActivityResult. A size of 0 means nothing has
                                                // been uploaded for that slot.
                                                if (((ArrayList) tvContent1.getTag()).size() == 0) {
                                                    Utils.showShortToast("请上传监管页中的OBD图片");
                                                    return;
                                                }
                                                if (((ArrayList) tvContent2.getTag()).size() == 0) {
                                                    Utils.showShortToast("请上传监管页中的方向盘图片");
                                                    return;
                                                }
                                                if (((ArrayList) tvContent3.getTag()).size() == 0) {
                                                    Utils.showShortToast("请上传监管页中的OBD绑定图片");
                                                    return;
                                                }
                                                doOnNext();
                                            } else if (chooseType == RFID_CHOOSED) {
                                                // RFID uses slots 3–5 in the same way that OBD uses
                                                // 0–2.
                                                if (((ArrayList) tvContent4.getTag()).size() == 0) {
                                                    Utils.showShortToast("请上传监管页中的RFID图片");
                                                    return;
                                                }
                                                if (((ArrayList) tvContent5.getTag()).size() == 0) {
                                                    Utils.showShortToast("请上传监管页中的车牌图片");
                                                    return;
                                                }
                                                if (((ArrayList) tvContent6.getTag()).size() == 0) {
                                                    Utils.showShortToast("请上传监管页中的VIN码图片");
                                                    return;
                                                }
                                                doOnNext();
                                            }
                                        } else {
                                            Utils.showShortToast("请绑定OBD或RFID");
                                        }
                                    } else {
                                        Utils.showShortToast("请先完成车况鉴定");
                                    }
                                } else {
                                    Utils.showShortToast("请选择所有选项");
                                }
                            } else {
                                Utils.showShortToast("市场指导价不能为0或大于1000万");
                            }
                        } else {
                            Utils.showShortToast("排量不能为0或大于10L");
                        }
                    } else {
                        Utils.showShortToast("评估师评估价不能为0或大于1000万");
                    }
                } else {
                    // Reached when any of the three fields is empty. The toasts follow the order
                    // of the check, so only the first empty field is reported.
                    if (mPrice.getText().toString().trim().length() == 0) {
                        Utils.showShortToast("请输入评估师评估价");
                    } else if (mDisplacement.getText().toString().trim().length() == 0) {
                        Utils.showShortToast("请输入排量");
                    } else if (mInvoice.getText().toString().trim().length() == 0) {
                        Utils.showShortToast("请输入市场指导价");
                    }
                }
            }

            // Builds the submit form from the current screen state: picker texts, raw input
            // strings, the joined interior options, "1"/"0" flags, the valuation price and report
            // URLs fetched earlier, and carFileDTO from beginDecode. On success it shows the
            // server message and closes with result code 310.
            private void doOnNext() {
                HashMap<String, Object> tempData = new HashMap<>();//提交表单
                tempData.put("pruductId", mProductId);//产品ID
                tempData.put("ariable_box", mBsx.getText().toString());//变速箱
                tempData.put("car_colour", mColor.getText().toString());//颜色
                tempData.put("displacement", mDisplacement.getText().toString());//排量
                tempData.put("indoor_type", getAllCheck());//内部配置
                tempData.put("body_structure", mCsjg.getText().toString());//车身结构
                tempData.put("engine", mFdj.getText().toString());//发动机
                tempData.put("driving_wheel", mQdl.getText().toString());//驱动轮
                tempData.put("invoice", mInvoice.getText().toString());//市场指导价
                tempData.put("acountId", mAccountId);//会员ID
                tempData.put("updateBy", SharedPreferencesUtils.getTel(EvaluationActivity.this));
                tempData.put("appraisers_price", mPrice.getText().toString());//鉴定评估价
                tempData.put("remark", mRemark.getText().toString());//备注
                tempData.put("condition", mCkpg.getText().toString());//车况评估
                tempData.put("travelLicense", mJsz.isChecked() ? "1" : "0");//行驶证判定
                tempData.put("commercial", mSyqx.isChecked() ? "1" : "0");//商业险判定
                tempData.put("indentId", mIndentId);//订单号
                tempData.put("taskId", taskId);//taskId
                tempData.put("taskKey", taskKey);//taskKey
                tempData.put("braunAssessmentPrice", mBuyPrice);//估价

                tempData.put("vin", vinCode);//VIN码
                tempData.put("sn", SN_Code.getText().toString());//OBD SN码
                // Only reached after a chooseType branch above, so beginDecode sees OBD_CHOOSED or
                // RFID_CHOOSED here and returns a map.
                tempData.put("carFileDTO", beginDecode());
                tempData.put("evaluationurl", mPriceUrl);
                tempData.put("maintainurl", mUrl4s);

                NewNetTool.getInstance().startRequest(EvaluationActivity.this, true, "http://api.example/dealer/assess/resetParts", tempData, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {

                    @Override
                    public void onSuccess(NormalResponseBean response) {
                        Utils.showShortToast(response.getRetMsg());
                        // Result code 310 is handed back to the launching screen before this one
                        // closes.
                        setResult(310);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }

            // Walks checkList in insertion order and stops at the first field whose text is still
            // 请选择, toasting that field's key. If both transmission and color are unset, only the
            // transmission name is shown and false is returned.
            private boolean checkAllPicker() {
                boolean flag = true;
                for (Object o : checkList.keySet()) {
                    String key = (String) o;
                    TextView viewToCheck = checkList.get(key);
                    if (viewToCheck.getText().toString().equals("请选择")) {
                        Utils.showShortToast(key + "是必选项");
                        flag = false;
                        break;
                    }
                }
                return flag;
            }

            // Appends each checked label followed by a comma, then drops the last comma. With cb1
            // labelled A and cb3 labelled C checked, str becomes "A,C," and the result is "A,C".
            // With nothing checked, the result is an empty string.
            private String getAllCheck() {
                String str = "";
                for (int i = 0; i < tempCheckList.size(); i++) {
                    str += tempCheckList.get(i).isChecked() ? tempCheckList.get(i).getText() + "," : "";
                }
                return str.contains(",") ? str.substring(0, str.length() - 1) : "";
            }
        });

        /***************** 车证说明 *****************/
        //行驶证
        findViewById(R.id.rl_cb1).setOnClickListener(new View.OnClickListener() {
            // Tapping the whole row flips the checkbox, so the user need not hit the box itself;
            // the two rows below work the same way.
            @Override
            public void onClick(View v) {
                if (mJsz.isChecked()) {
                    mJsz.setChecked(false);
                } else {
                    mJsz.setChecked(true);
                }
            }
        });
        //商业险
        findViewById(R.id.rl_cb2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSyqx.isChecked()) {
                    mSyqx.setChecked(false);
                } else {
                    mSyqx.setChecked(true);
                }
            }
        });
        //交警认
        findViewById(R.id.rl_cb3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mJjr.isChecked()) {
                    mJjr.setChecked(false);
                } else {
                    mJjr.setChecked(true);
                }
            }
        });

        /***************** OBD和RFID选择 *****************/
        final RelativeLayout guideView = (RelativeLayout) findViewById(R.id.rl_guide_view);
        // Guide, OBD and RFID are alternative panels. hideCustomView shows one of them and sets
        // the other two GONE.
        final ScrollView obdView = (ScrollView) findViewById(R.id.sv_obd_view);
        final ScrollView rfidView = (ScrollView) findViewById(R.id.sv_rfid_view);
        //监听OBD
        findViewById(R.id.tv_obd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里先查看是否已经选择了RFID绑定
                if (chooseType == NONE_CHOOSED || chooseType == OBD_CHOOSED) {
                    // NONE_CHOOSED also passes, so before any binding either panel can be opened.
                    // After an RFID binding, only the toast appears.
                    hideCustomView(obdView, guideView, rfidView);
                } else {
                    Utils.showShortToast("已选择绑定RFID，不能选择绑定OBD");
                }
            }
        });
        //监听RFID
        findViewById(R.id.tv_rfid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里先查看是否已经选择了OBD绑定
                if (chooseType == NONE_CHOOSED || chooseType == RFID_CHOOSED) {
                    // This mirrors the OBD case: the RFID panel opens unless an OBD binding has
                    // set chooseType.
                    hideCustomView(rfidView, guideView, obdView);
                } else {
                    Utils.showShortToast("已选择绑定OBD，不能选择绑定RFID");
                }

            }
        });
        //返回键OBD
        findViewById(R.id.tv_btn_obd_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both back buttons return to the guide panel and hide both binding panels,
                // whichever panel was open.
                hideCustomView(guideView, rfidView, obdView);
            }
        });
        //返回键RFID
        findViewById(R.id.tv_btn_rfid_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCustomView(guideView, rfidView, obdView);
            }
        });

        //左侧按钮选中时切换指示视图
        ((RadioButton) findViewById(R.id.mb_left)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Keeps the two indicator views in step with the left radio button: view1 is visible
            // when it is checked, and view2 otherwise.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    findViewById(R.id.view1).setVisibility(View.VISIBLE);
                    findViewById(R.id.view2).setVisibility(View.INVISIBLE);
                } else {
                    findViewById(R.id.view1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view2).setVisibility(View.VISIBLE);
                }
            }
        });


        // A bind request is sent only when the SN is non-empty after trimming and no OBD binding
        // is recorded yet.
        tvBindOBD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先进行绑定检测
                if (checkEmpty(SN_Code, "请输入OBD设备上的SN码")) {
                    if (isBindOBD) {
                        Utils.showShortToast("该OBD设备已绑定");
                    } else {
                        bindOBD();
                    }
                }
            }
        });

        // An RFID bind needs both the tag number and the serial number. Checks run in that order,
        // so an empty tag is reported before an empty serial number.
        tvBindRFID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先进行绑定检测
                if (checkEmpty(rfidTagCode, "请输入RFID标签号")) {
                    if (checkEmpty(rfidSerialNum, "请输入RFID串号")) {
                        if (isBindRFID) {
                            Utils.showShortToast("该RFID设备已绑定");
                        } else {
                            bindRFID();
                        }
                    }
                }
            }
        });
    }

    /*
    * 查询当前绑定类型
    * */
    private void queryBindType() {
        // Asks the server which binding the order already has and restores state from the answer.
        // Type 0 leaves nothing chosen and fetches RFID parameters. Type 1 restores and locks the
        // OBD SN. Type 2 restores and locks both RFID fields. Other type values change nothing,
        // and an exception or request error closes the screen.
        HashMap<String, String> tempData = new HashMap<>();
        tempData.put("orderId", mIndentId);
        // mCarPlate was set from the assessment details just before this call.
        tempData.put("plateNumber", mCarPlate);
        NewNetTool.getInstance().startRequest(EvaluationActivity.this, true, "http://api.example/dealer/rfid/determineBindingType", tempData, QueryBindTypeBean.class, new NewCallBack<QueryBindTypeBean>() {
            @Override
            public void onSuccess(QueryBindTypeBean response) {
                try {
                    switch (response.getData().getBindingType()) {
                        //未绑定
                        case 0:
                            chooseType = NONE_CHOOSED;
                            // With no binding yet, the RFID inputs are prefilled and locked from
                            // the server for the current vinCode.
                            makeRFIDId();
                            break;
                        //obd
                        case 1:
                            //已绑定OBD
                            isBindOBD = true;
                            chooseType = OBD_CHOOSED;
                            SN_Code.setText(response.getData().getRfidOrObd());
                            SN_Code.setEnabled(false);
                            break;
                        //RFID
                        case 2:
                            //已绑定RFID
                            isBindRFID = true;
                            chooseType = RFID_CHOOSED;
                            rfidTagCode.setText(response.getData().getRfidOrObd());
                            rfidSerialNum.setText(response.getData().getRfidSerialNumber());
                            rfidTagCode.setEnabled(false);
                            rfidSerialNum.setEnabled(false);
                            break;
                    }
                } catch (Exception e) {
                    Utils.showShortToast("获取绑定状态失败");
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                Utils.showShortToast("获取绑定状态失败");
                finish();
            }
        });
    }

    /*
    * 获取RFID标签信息
    * */
    private void makeRFIDId() {
        // Fetches the RFID tag id and serial number for vinCode, then fills and disables both RFID
        // inputs. Any exception or request error closes the screen.
        HashMap<String, String> tempData = new HashMap<>();
        tempData.put("vin", vinCode);
        NewNetTool.getInstance().startRequest(EvaluationActivity.this, true, "http://api.example/dealer/rfid/getRfidParameter", tempData, MakeRfidIdBean.class, new NewCallBack<MakeRfidIdBean>() {

            @Override
            public void onSuccess(MakeRfidIdBean response) {
                try {
                    rfidTagCode.setText(response.getData().getRfidLabelId());
                    rfidSerialNum.setText(response.getData().getRfidSerialNumber());
                    rfidTagCode.setEnabled(false);
                    rfidSerialNum.setEnabled(false);
                } catch (Exception e) {
                    Utils.showShortToast("获取RFID标签信息失败");
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                Utils.showShortToast("获取RFID标签信息失败");
                finish();
            }
        });
    }

    /*
    * 检测EditText是否为空
    * */

    @SuppressWarnings("UnnecessaryLocalVariable")
    private boolean checkEmpty(EditText editInput, String prompt) {
        // Trims before testing, so input made only of spaces counts as empty and shows the prompt.
        boolean notEmpty;
        if (editInput.getText().toString().trim().length() != 0) {
            notEmpty = true;
        } else {
            Utils.showShortToast(prompt);
            notEmpty = false;
        }
        return notEmpty;
    }

    /**
     * Shows the first argument and sets every other one GONE. For example, (obdView, guideView,
     * rfidView) leaves only the OBD panel visible.
     */
    private void hideCustomView(ViewGroup... group) {
        for (int i = 0; i < group.length; i++) {
            if (i == 0) {
                group[i].setVisibility(View.VISIBLE);
            } else {
                group[i].setVisibility(View.GONE);
            }
        }
    }

    /*
    * 绑定OBD
    * */
    private void bindOBD() {
        // Sends order, trimmed SN, VIN, the logged-in phone and dealer info. On success, OBD is
        // marked bound and chosen and the SN field is locked. The error callback only clears
        // isBindOBD and shows nothing.
        HashMap<String, String> tempData = new HashMap<>();
        tempData.put("orderId", mIndentId);
        tempData.put("sn", SN_Code.getText().toString().trim());
        tempData.put("vin", vinCode);
        tempData.put("workerAdmin", SharedPreferencesUtils.getTel(this));
        tempData.put("dealerName", merchantName);
        tempData.put("dealerPhone", mMobile);
        NewNetTool.getInstance().startGetRequest(EvaluationActivity.this, true, "http://api.example/dealer/HandleObd/updateCarObd", tempData, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
            @Override
            public void onSuccess(NormalResponseBean response) {
                try {
                    isBindOBD = true;
                    isFinalType = true;
                    // From here on, the RFID panel cannot be opened, because its click handler
                    // rejects OBD_CHOOSED.
                    chooseType = OBD_CHOOSED;
                    SN_Code.setEnabled(false);
                    Utils.showShortToast(response.getRetMsg() != null ? response.getRetMsg() : "绑定成功");
                } catch (Exception e) {
                    isBindOBD = false;
                    Utils.showShortToast("绑定失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                isBindOBD = false;
            }
        });
    }

    /*
    * 绑定RFID
    * */
    private void bindRFID() {
        // Sends order, dealer info and both RFID values without trimming. On success, RFID is
        // marked bound and chosen and both inputs are locked. The error callback only clears
        // isBindRFID.
        HashMap<String, String> tempData = new HashMap<>();
        tempData.put("orderId", mIndentId);
        tempData.put("dealerName", merchantName);
        tempData.put("dealerPhone", mMobile);
        tempData.put("rfidLabelId", rfidTagCode.getText().toString());//RFID标签号
        tempData.put("rfidSerialNumber", rfidSerialNum.getText().toString());//RFID串号
        NewNetTool.getInstance().startRequest(EvaluationActivity.this, true, "http://api.example/dealer/rfid/bindingCarRFID", tempData, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
            @Override
            public void onSuccess(NormalResponseBean response) {
                try {
                    isBindRFID = true;
                    isFinalType = true;
                    // From here on, the OBD panel cannot be opened, because its click handler
                    // rejects RFID_CHOOSED.
                    chooseType = RFID_CHOOSED;
                    rfidTagCode.setEnabled(false);
                    rfidSerialNum.setEnabled(false);
                    Utils.showShortToast(response.getRetMsg() != null ? response.getRetMsg() : "绑定成功");
                } catch (Exception e) {
                    isBindRFID = false;
                    Utils.showShortToast("绑定失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                isBindRFID = false;
            }
        });
    }

    //为各选项绑定选择器
    private void setPickerView(final ArrayList<String> list, final TextView tempView, int tagId) {
        // Maps tagId 1–6 to the clickable rows tag1–tag6, each of which opens the picker for list
        // into tempView. Any other tagId attaches no listener.
        switch (tagId) {
            case 1:
                findViewById(R.id.tag1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPickerView(list, tempView);
                    }
                });
                break;
            case 2:
                findViewById(R.id.tag2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPickerView(list, tempView);
                    }
                });
                break;
            case 3:
                findViewById(R.id.tag3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPickerView(list, tempView);
                    }
                });
                break;
            case 4:
                findViewById(R.id.tag4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPickerView(list, tempView);
                    }
                });
                break;
            case 5:
                findViewById(R.id.tag5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPickerView(list, tempView);
                    }
                });
                break;
            case 6:
                findViewById(R.id.tag6).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPickerView(list, tempView);
                    }
                });
                break;
        }
    }

    /*
    * 刷新数据
    * */
    private void refreshData() {
        // Loads the assessment details for the order. When data is present, it fills the header
        // views, stores the account, VIN, mobile and merchant name, and wires the call and report
        // rows. It then starts the valuation lookup, the 4S-link prefetch and queryBindType. Every
        // follow-up reads vinCode, so each must start after it is assigned.
        HashMap<String, String> tempMap = new HashMap<>();
        tempMap.put("indentId", mIndentId);
        NewNetTool.getInstance().startRequest(EvaluationActivity.this, true, "http://api.example/dealer/assess/getAssessmentDetails", tempMap, QueryCarDetailBean.class, new NewCallBack<QueryCarDetailBean>() {
            @Override
            public void onSuccess(QueryCarDetailBean response) {
                try {
                    // A null data body does nothing: no views are filled and no follow-up request
                    // starts.
                    if (response.getData() != null) {
                        mCarPlate = response.getData().getCar_plate();

                        ((TextView) findViewById(R.id.tv_merchant_name)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMerchant_name()));
                        ((TextView) findViewById(R.id.tv_order_num)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getIndentNumber()));
                        ((TextView) findViewById(R.id.tv_local)).setText(GlobalBankingDispatcher.getRealAddress(response.getData().getProvince(), response.getData().getCity(), response.getData().getMerchant_address()));
                        ((TextView) findViewById(R.id.tv_miles)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getMiles(), "万公里"));
                        ((TextView) findViewById(R.id.tv_pay_method)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getPayment_method()));
                        ((TextView) findViewById(R.id.tv_shelf_date)).setText(getRealDate(response.getData().getOn_shelf_time()));
                        ((TextView) findViewById(R.id.tv_city)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCity()));
                        ((TextView) findViewById(R.id.tv_car_plate)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getCar_plate()));
                        ((TextView) findViewById(R.id.tv_product_name)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getProduct_name()));
                        ((TextView) findViewById(R.id.tv_system_price)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getSystemAssess(), "万"));
                        ((TextView) findViewById(R.id.tv_buy_price)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getBuyprice(), "万"));
                        ((TextView) findViewById(R.id.tv_hostling_price)).setText(GlobalBankingDispatcher.checkEmpty(response.getData().getHostlingCost(), "万"));
                        ((TextView) findViewById(R.id.tv_vin)).setText(GlobalBankingDispatcher.checkEmpty(vin));
                        ((TextView) findViewById(R.id.tv_plate_number)).setText(GlobalBankingDispatcher.checkEmpty(plateNumber));

                        // These four values must be stored before the click handlers and follow-up
                        // requests below, which read them.
                        mAccountId = response.getData().getAcountId();
                        vinCode = response.getData().getVin();
                        mMobile = response.getData().getMobile();
                        merchantName = response.getData().getMerchant_name();

                        // When a number is present, requests CALL_PHONE with request code 386. The
                        // permission proxy then calls requestSuccess or requestFailed.
                        findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mMobile != null) {
                                    MPermissions.requestPermissions(EvaluationActivity.this, 386, android.Manifest.permission.CALL_PHONE);
                                } else {
                                    Utils.showShortToast("电话获取失败");
                                }
                            }
                        });

                        // Looks up the 4S maintenance report on click. A returned URL is cached in
                        // mUrl4s for submission and opened in ManagerVinEndAty, and no URL gives a
                        // toast.
                        findViewById(R.id.rl_show_4s).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, String> map = new HashMap<>();
                                map.put("vin", vinCode);
                                NewNetTool.getInstance().startGetRequestNoSuccess(EvaluationActivity.this, true, "http://report.example/getReportByVin", map, ManagerVinBean.class, new NewCallBack<ManagerVinBean>() {
                                    @Override
                                    public void onSuccess(ManagerVinBean response) {
                                        if (response.getUrl() != null) {
                                            mUrl4s = response.getUrl();
                                            Intent intent = new Intent(EvaluationActivity.this, ManagerVinEndAty.class);
                                            intent.putExtra("manager_vin_url", response.getUrl());
                                            intent.putExtra("manager_vin_tittle", "4S维保记录");
                                            startActivity(intent);
                                        } else {
                                            Utils.showShortToast("VIN码无效或没有4S维保记录");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });

                            }
                        });

                        // Opens the valuation report in the same viewer. Unlike the 4S row, this
                        // does not store the URL, because mPriceUrl is set only by the valuation
                        // lookups.
                        findViewById(R.id.rl_show_price).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, String> map = new HashMap<>();
                                map.put("vin", vinCode);
                                NewNetTool.getInstance().startGetRequestNoSuccess(EvaluationActivity.this, false, "http://report.example/getEvaluateResultByVin", map, ManagerVinBean.class, new NewCallBack<ManagerVinBean>() {
                                    @Override
                                    public void onSuccess(ManagerVinBean response) {
                                        if (response.getUrl() != null) {
                                            Intent intent = new Intent(EvaluationActivity.this, ManagerVinEndAty.class);
                                            intent.putExtra("manager_vin_url", response.getUrl());
                                            intent.putExtra("manager_vin_tittle", "精准估价助手");
                                            startActivity(intent);
                                        } else {
                                            Utils.showShortToast("VIN码无效或没有评估报告");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });

                            }
                        });

                        //获取系统估价
                        Map<String, String> map1 = new HashMap<>();
                        // This is the same lookup as getSystemPrice, except that a missing price
                        // or URL stays silent here instead of toasting.
                        map1.put("vin", vinCode);
                        map1.put("orderId", mIndentId);

                        NewNetTool.getInstance().startGetRequestNoSuccess(EvaluationActivity.this, true, "http://report.example/getEvaluateResultByVin", map1, ManagerVinBean.class, new NewCallBack<ManagerVinBean>() {
                            @Override
                            public void onSuccess(ManagerVinBean response) {
                                try {
                                    if (response.getPrice() != null && response.getUrl() != null) {
                                        // Submit requires this status text, so it is set only when
                                        // both the price and the URL came back.
                                        tvStatus.setText("已鉴定");
                                        mBuyPrice = response.getPrice();
                                        mPriceUrl = response.getUrl();
                                    }
                                } catch (Exception e) {
                                    Utils.showShortToast(getString(R.string.net_error));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Utils.showShortToast("获取鉴定状态失败，请重试");
                            }
                        });

                        //获取4S维保跳转链接
                        Map<String, String> map = new HashMap<>();
                        // Prefetches the 4S report URL so that maintainurl can be submitted even
                        // if the 4S row is never tapped.
                        map.put("vin", vinCode);
                        NewNetTool.getInstance().startGetRequestNoSuccess(EvaluationActivity.this, true, "http://report.example/getReportByVin", map, ManagerVinBean.class, new NewCallBack<ManagerVinBean>() {
                            @Override
                            public void onSuccess(ManagerVinBean response) {
                                if (response.getUrl() != null) {
                                    mUrl4s = response.getUrl();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });

                        //查询是否已绑定OBD或RFID
                        queryBindType();
                    }
                } catch (Exception e) {
                    // Any exception while filling views ends up here. The screen stays open with
                    // whatever was filled and without the follow-up requests that had not started
                    // yet.
                    Utils.showShortToast(getString(R.string.net_error));
                }
            }

            //只取日期部分,没有时间部分时原样返回
            private String getRealDate(String on_shelf_time) {
                // A null value gives an empty string. Otherwise the text up to the first space is
                // kept, so "X Y" becomes "X", and text without a space is returned whole.
                if (on_shelf_time == null) {
                    return "";
                }
                int spaceIndex = on_shelf_time.indexOf(" ");
                return spaceIndex >= 0 ? on_shelf_time.substring(0, spaceIndex) : on_shelf_time;
            }

            @Override
            public void onError(Throwable e) {
                // A failed details load closes the screen, since vinCode and the other fields
                // needed below would stay null.
                Utils.showShortToast("获取信息失败，请重试");
                finish();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_evaluation;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to the permission library, which dispatches by request code to the
        // proxy's grant or denied method.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @PermissionGrant(386)
    public void requestSuccess() {

        // Runs when CALL_PHONE is granted for code 386. It shows a confirmation dialog naming
        // mMobile, and OK dismisses the dialog and dials directly.
        final CustomDialog dialog = new CustomDialog(this, R.style.customDialog, R.layout.layout_customize_dialog_normal);
        dialog.show();
        TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.ok);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText("确定拨打电话:" + mMobile + "吗?");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent
                        = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + mMobile));
                // ACTION_CALL needs CALL_PHONE, so the permission is checked again right before
                // dialing. If it is not granted, the tap only closes the dialog.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CALL_PHONE) ==
                        PackageManager.PERMISSION_GRANTED) {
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

    @PermissionDenied(386)
    public void requestFailed() {
        // Called by the proxy when CALL_PHONE is denied for code 386; it only shows a toast.
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    private void getSystemPrice() {
        // Re-queries the valuation for vinCode and the order. When both price and URL exist, it
        // marks the status 已鉴定 and stores them for submission; otherwise it toasts. Values from an
        // earlier success are kept when a later query returns none.
        Map<String, String> map1 = new HashMap<>();
        map1.put("vin", vinCode);
        map1.put("orderId", mIndentId);

        NewNetTool.getInstance().startGetRequestNoSuccess(EvaluationActivity.this, true, "http://report.example/getEvaluateResultByVin", map1, ManagerVinBean.class, new NewCallBack<ManagerVinBean>() {
            @Override
            public void onSuccess(ManagerVinBean response) {
                try {
                    if (response.getPrice() != null && response.getUrl() != null) {
                        tvStatus.setText("已鉴定");
                        mBuyPrice = response.getPrice();
                        mPriceUrl = response.getUrl();
                    } else {
                        Utils.showShortToast("获取鉴定状态失败，请重试");
                    }
                } catch (Exception e) {
                    Utils.showShortToast(getString(R.string.net_error));
                }
            }

            @Override
            public void onError(Throwable e) {
                Utils.showShortToast("获取鉴定状态失败，请重试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code and result code are checked independently. A return from the valuation
        // screen (311) re-checks the status even when no result was set.
        switch (requestCode) {
            case 311:
                getSystemPrice();//进行校验
                break;
        }
        switch (resultCode) {
            // An upload result replaces the list of the slot that FromPosition names. FromPosition
            // is the index sent by initUploadSystem, and data must carry it together with
            // GetImageList.
            case BankingConstants.RESULT_COMPLETE:
                ArrayList<String> uriList = data.getStringArrayListExtra("GetImageList");
                int fromPos = data.getIntExtra("FromPosition", -1);
                // The returned list becomes the slot's tag. The submit checks and beginDecode read
                // it from there.
                allContentList.get(fromPos).setTag(null);
                allContentList.get(fromPos).setTag(uriList);

                // A non-empty list switches the slot to its "view details" look. An empty list
                // restores the upload look, and the submit checks then require that slot again.
                if (uriList.size() > 0) {
                    allContentList.get(fromPos).setText("查看资料");
                    allContentList.get(fromPos).setBackground(getResources().getDrawable(R.drawable.shape_banking_show_details));
                    allContentList.get(fromPos).setTextColor(getResources().getColor(R.color.fontColor));
                } else {
                    allContentList.get(fromPos).setText("上传资料");
                    allContentList.get(fromPos).setBackground(getResources().getDrawable(R.drawable.shape_banking_upload_file));
                    allContentList.get(fromPos).setTextColor(getResources().getColor(R.color.huang));
                }
                break;
        }
    }

    /*
    * 打包上传图片
    * */
    private HashMap<String, ArrayList<String>> beginDecode() {
        // Builds carFileDTO from the three slots of the chosen type, 0–2 for OBD and 3–5 for RFID.
        // Each entry is keyed by the slot's ID_NAME tag and holds a new list with the slot's
        // entries. With two images in slot 0, the OBD map gets "obd" mapped to those two, plus
        // steeringWheel and obdBinding entries. With no type chosen, it toasts and returns null.
        HashMap<String, ArrayList<String>> map;
        if (chooseType == OBD_CHOOSED) {
            map = new HashMap<>();
            for (int i = 0; i < 3; i++) {
                ArrayList<String> tempList = (ArrayList<String>) allContentList.get(i).getTag();
                ArrayList<String> finalList = new ArrayList<>();
                for (int i1 = 0; i1 < tempList.size(); i1++) {
                    finalList.add(tempList.get(i1));
                }
                map.put((String) allContentList.get(i).getTag(R.id.ID_NAME), finalList);
            }
        } else if (chooseType == RFID_CHOOSED) {
            map = new HashMap<>();
            for (int i = 3; i < 6; i++) {
                ArrayList<String> tempList = (ArrayList<String>) allContentList.get(i).getTag();
                ArrayList<String> finalList = new ArrayList<>();
                for (int i1 = 0; i1 < tempList.size(); i1++) {
                    finalList.add(tempList.get(i1));
                }
                map.put((String) allContentList.get(i).getTag(R.id.ID_NAME), finalList);
            }
        } else {
            Utils.showShortToast("请选择OBD监管或RFID监管");
            map = null;
        }
        return map;
    }

    private void initUploadSystem(final ArrayList<TextView> allContentList) {
        // Each slot opens the upload screen with its title, its index as FromPosition and its
        // current list, so earlier uploads appear there. The result comes back through
        // onActivityResult.
        for (int i = 0; i < allContentList.size(); i++) {
            // The listener needs a final copy of i, since the anonymous class cannot capture the
            // loop counter that keeps changing.
            final int finalI = i;
            allContentList.get(finalI).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EvaluationActivity.this, BankingUploadImagesActivity.class);
                    intent.putExtra("Title", allTitleList.get(finalI).getText());
                    intent.putExtra("FromPosition", finalI);
                    // The tag is read at click time, so the upload screen receives the latest list
                    // set by onActivityResult.
                    intent.putExtra("GetContentData", (ArrayList<String>) allContentList.get(finalI).getTag());
                    startActivityForResult(intent, BankingConstants.REQUEST_FOR_IMAGES_URI);
                }
            });
        }
    }
}
