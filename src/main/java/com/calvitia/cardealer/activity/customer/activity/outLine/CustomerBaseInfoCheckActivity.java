/*
 * Shows one customer's offline application record for checking. It loads basic, work, asset, bank
 * card and contact details from the server into form fields, lets the user correct them by typing,
 * list pickers and date pickers, and posts them back with any photos picked again. The intent
 * extra status sets the mode: "0" locks every field, hides the submit button and fetches the four
 * photo groups for viewing, while other values keep the form editable, and "1" sends photo taps to
 * the upload screen. One shared option list, the chooseInt code and one options picker carry each
 * list choice to its field, while the house answer and payment way switch the dependent house
 * fields through clickAll and isFukuan. Photo results come back through onActivityResult, which
 * keeps one pending upload entry per photo type until commitClick checks the form and submits it.
 */
package com.calvitia.cardealer.activity.customer.activity.outLine;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.global.BankingConstants;
import com.calvitia.cardealer.activity.carloan.upload_image.BankingUploadImagesActivity;
import com.calvitia.cardealer.activity.customer.bean.StatusInfoBean;
import com.calvitia.cardealer.activity.customer.bean.outline.AssetInfoBean;
import com.calvitia.cardealer.activity.customer.bean.outline.BankcardInfoBean;
import com.calvitia.cardealer.activity.customer.bean.outline.BasicInfoBean;
import com.calvitia.cardealer.activity.customer.bean.outline.ContactInfoBean;
import com.calvitia.cardealer.activity.customer.bean.outline.CustomerFileUpdateBean;
import com.calvitia.cardealer.activity.customer.bean.outline.CustomerOutLineBaseInfoBean;
import com.calvitia.cardealer.activity.customer.bean.outline.CustomerShowImgBean;
import com.calvitia.cardealer.activity.customer.bean.outline.WorkInfoBean;
import com.calvitia.cardealer.activity.home.carManager.CarImageAty;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.RegexUtils;
import com.calvitia.cardealer.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The BindView fields and OnClick methods rely on ButterKnife binding against the layout returned
 * by setLayout, so each bound id must exist in that layout or the binding fails for the whole
 * screen.
 */
public class CustomerBaseInfoCheckActivity extends BaseActivity {

    /**
     * Stays null until a load succeeds with a contact section. commitClick creates a new object
     * when it is still null, so the submitted map always holds a contact object.
     */
    private ContactInfoBean contactInfoBean;
    /**
     * Starts empty and is replaced by the server's asset object when the load succeeds.
     * commitClick writes the house fields into whichever object is held at that moment and sends
     * it, so values the form does not show travel back with the edited ones.
     */
    private AssetInfoBean assetInfoBean = new AssetInfoBean();
    private BankcardInfoBean bankcardInfoBean = new BankcardInfoBean();
    /**
     * Replaced by the server's work object on load. commitClick writes the work fields into it and
     * sends it under the key workInfo.
     */
    private WorkInfoBean workInfoBean = new WorkInfoBean();
    /**
     * Replaced by the server's basic object on load. commitClick writes the eighteen basic fields
     * into it and sends it under the key basicInfo.
     */
    private BasicInfoBean basicInfoBean = new BasicInfoBean();
    /**
     * A new picker is built on each tap of a date field, so this holds only the latest one. Each
     * instance gets a listener bound to the single field that opened it.
     */
    private TimePickerView mTimePickerView;
    /**
     * All three come from the launching intent in initData. customerId ends the load URL and is
     * sent back as id, applyId keys both photo requests, and status picks the mode: "0" is view
     * only, "1" edits photos through the upload screen, and any other value leaves the fields
     * editable but opens photos in the viewer.
     */
    private String customerId, status, applyId;
    /**
     * One options picker serves every list field. Its listener works out which field to fill from
     * chooseInt, and it reads the choice from educationList.
     */
    private OptionsPickerView educationOptions;
    /**
     * chooseInt is the code, 1 to 8, of the field the options picker fills, set just before the
     * picker is shown. paperRetai is 1 while the paper-copy checkbox is ticked and 0 otherwise,
     * and commitClick will not submit while it is 0.
     */
    private int chooseInt, paperRetai;
    /**
     * Set true when the house answer becomes "无" or the payment way is anything but "一次性付清", and
     * set false when the payment way is "一次性付清". The "有" branch of the house picker reads it to
     * decide whether to switch the monthly payment field back on.
     */
    private boolean isFukuan;
    //身份证照片集合
    private ArrayList<String> idCardImgList = new ArrayList<>();
    //户口本照片集合
    private ArrayList<String> hukouImgList = new ArrayList<>();
    //婚姻证照片集合
    private ArrayList<String> marrigeImgList = new ArrayList<>();
    //房产证照片集合
    private ArrayList<String> houseImgList = new ArrayList<>();
    //提交至后台的照片集合
    private List<CustomerFileUpdateBean> upDateList = new ArrayList<>();
    //每种照片类型当前提交的条目
    private Map<String, CustomerFileUpdateBean> upDateMap = new HashMap<>();

    //基础信息
    @BindView(R.id.customer_apply_info_name_ed) public EditText nameEd;
    /**
     * Filled from the sex string array through picker case 8 and not by typing.
     */
    @BindView(R.id.customer_apply_info_sex_ed) public EditText sexEd;
    @BindView(R.id.customer_apply_info_id_num_ed) public EditText idEd;
    @BindView(R.id.customer_apply_info_id_age_ed) public EditText ageEd;
    @BindView(R.id.customer_apply_info_id_collage_ed) public EditText collageEd;
    @BindView(R.id.customer_apply_info_id_phone_ed) public EditText phoneEd;
    @BindView(R.id.customer_apply_info_id_home_phone_ed) public EditText homePhoneEd;
    @BindView(R.id.customer_apply_info_id_address_ed) public EditText addressEd;
    @BindView(R.id.customer_apply_info_marriages_ed) public EditText marriagesEd;
    @BindView(R.id.customer_apply_info_marriages_year_ed) public EditText marriagesYearEd;
    @BindView(R.id.customer_apply_info_local_year_ed) public EditText loaclEd;
    @BindView(R.id.customer_apply_info_son_num_ed) public EditText sonNumEd;
    @BindView(R.id.customer_apply_info_son_status_ed) public EditText sonStatusEd;
    @BindView(R.id.customer_apply_info_live_info_ed) public EditText liveInfoEd;
    @BindView(R.id.customer_apply_info_live_address_ed) public EditText liveAddressEd;
    @BindView(R.id.customer_apply_info_live_type_ed) public EditText liveTypeEd;
    /**
     * On load it shows three spaces instead of an empty value. commitClick does not check this
     * field, and its text, spaces included, goes into the basic bean's monthly amount.
     */
    @BindView(R.id.customer_apply_info_month_price_ed) public EditText monthPriceEd;
    @BindView(R.id.customer_apply_info_live_year_ed) public EditText liveYraeEd;
    //工作信息
    @BindView(R.id.loan_company_all_name_et) public EditText companyAllNameEd;
    /**
     * Filled by picker case 2 from the gongsileixing array.
     */
    @BindView(R.id.loan_company_type_et) public EditText companyTypeEd;
    /**
     * On load the server value is shown with "%" added to its end. commitClick strips one trailing
     * "%" before sending, so a loaded "30" shows as "30%" and is sent back as "30".
     */
    @BindView(R.id.loan_chigubili_et) public EditText hodeSharesProportionEd;
    @BindView(R.id.loan_company_phone_et) public EditText companyPhoneEt;
    /**
     * Filled by picker case 3 from the gongsixingzhi array.
     */
    @BindView(R.id.loan_company_quality_et) public EditText companyNatureEt;
    @BindView(R.id.loan_company_department_et) public EditText companyDepartmentEt;
    /**
     * Filled by picker case 4 from the zhiwei array.
     */
    @BindView(R.id.loan_company_position_et) public EditText positionEd;
    @BindView(R.id.loan_company_month_salary_et) public EditText monthSalaryEd;
    /**
     * Filled by picker case 5 from the youwu array. On load a server value of "0" or "无" shows as
     * "无", any other non-null value shows as "有", and null leaves the field as it was.
     */
    @BindView(R.id.loan_social_security_card_et) public EditText securityCardEt;
    @BindView(R.id.loan_company_address_et) public EditText companyAddressEd;
    /**
     * Filled only by the date picker in onClick, in the form yyyy-MM-dd.
     */
    @BindView(R.id.loan_company_get_in_time_et) public EditText getInTimeEd;
    //资产信息
    @BindView(R.id.loan_property_house_et) public EditText houseEd;
    @BindView(R.id.loan_asset_house_num_et) public EditText houseNumEd;
    /**
     * Its date picker opens only while clickAll is true, so it cannot be set while the house
     * answer is "无".
     */
    @BindView(R.id.loan_asset_buy_time_et) public EditText houseBuyTimeEd;
    /**
     * Filled by picker case 7 from the goumaifangshi array, and only while clickAll is true. Its
     * value decides whether the monthly payment field is open.
     */
    @BindView(R.id.loan_property_buy_type_et) public EditText houseTypeEd;
    /**
     * Open only when the payment way is not "一次性付清" and the house answer is not "无". At submit it
     * is required only when the payment way is exactly "按揭".
     */
    @BindView(R.id.loan_asset_pay_for_month_et) public EditText monthPayEd;
    @BindView(R.id.loan_asset_buy_price_et) public EditText buyPriceEd;
    @BindView(R.id.loan_asset_house_people_et) public EditText housePeopleEd;
    @BindView(R.id.loan_asset_house_address_et) public EditText houseAddressEd;
    /**
     * Package-private, unlike the public fields around it; ButterKnife needs only that the field
     * is not private. It is required at submit when the house answer is "有".
     */
    @BindView(R.id.loan_asset_other_contacts_et) EditText loanAssetOtherContactsEt;
    /**
     * The eight house-row labels. They are grayed together when the house answer is "无". The
     * fourth is recolored together with monthPayEd, so it also follows the payment way.
     */
    @BindView(R.id.loan_two_gray_tv_1) TextView loanTwoGrayTv1;
    @BindView(R.id.loan_two_gray_tv_2) TextView loanTwoGrayTv2;
    @BindView(R.id.loan_two_gray_tv_3) TextView loanTwoGrayTv3;
    @BindView(R.id.loan_two_gray_tv_4) TextView loanTwoGrayTv4;
    @BindView(R.id.loan_two_gray_tv_5) TextView loanTwoGrayTv5;
    @BindView(R.id.loan_two_gray_tv_6) TextView loanTwoGrayTv6;
    @BindView(R.id.loan_two_gray_tv_7) TextView loanTwoGrayTv7;
    @BindView(R.id.loan_two_gray_tv_8) TextView loanTwoGrayTv8;
    //银行卡
    @BindView(R.id.loan_card_card_num_et) public EditText cardNumEd;
    @BindView(R.id.loan_card_card_quota_et) public EditText quotaEd;
    @BindView(R.id.loan_card_card_bank_name_et) public EditText bankNameEd;
    @BindView(R.id.loan_card_card_no_et) public EditText cardNoEd;
    @BindView(R.id.loan_remark) public EditText remarkEd;
    //联系人
    @BindView(R.id.loan_card_card_couple_name) public EditText coupleNameEd;
    @BindView(R.id.loan_card_couple_company_phone_et) public EditText coupleComoanyPhoneEd;
    @BindView(R.id.loan_card_couple_phone_et) public EditText couplePhoneEd;
    @BindView(R.id.loan_card_relative_name_1) public EditText relativeName1;
    @BindView(R.id.loan_card_relative_name_2) public EditText relativeName2;
    @BindView(R.id.loan_card_relative_relation_1) public EditText relativeRelation1;
    @BindView(R.id.loan_card_relative_relation_2) public EditText relativeRelation2;
    @BindView(R.id.loan_card_relative_phone_1) public EditText relativePhone1;
    @BindView(R.id.loan_card_relative_phone_2) public EditText relativePhone2;
    @BindView(R.id.loan_card_other_name) public EditText otherNameEd;
    @BindView(R.id.loan_card_other_relation) public EditText otherRelationEd;
    @BindView(R.id.loan_card_other_phone) public EditText otherPhoneEd;
    @BindView(R.id.loan_card_other_name_1) public EditText otherNameEd1;
    @BindView(R.id.loan_card_other_relation_1) public EditText otherRelationEd1;
    @BindView(R.id.loan_card_other_phone_1) public EditText otherPhoneEd1;
    /**
     * The four photo entries. In view mode their text becomes "查看", and their click handlers open
     * either the upload screen or the viewer for one photo list.
     */
    @BindView(R.id.check_base_info_id_card) public TextView idCardUpadteTv;
    @BindView(R.id.check_base_hukou) public TextView hukouUpadteTv;
    @BindView(R.id.check_base_marrige) public TextView marrageUpadteTv;
    @BindView(R.id.check_house_marrige) public TextView houseTv;
    /**
     * Hidden when status is "0" and shown otherwise, so it can be tapped only in editable modes.
     */
    @BindView(R.id.tv_commit) public TextView commitTv;
    /**
     * Feeds paperRetai through its listener. It is ticked and locked in view mode.
     */
    @BindView(R.id.customer_checkbox_is_save) public CheckBox checkBox;


    /**
     * False while the house answer is "无". The buy time and buy type fields are filled by pickers,
     * not typing, so this flag is what keeps those pickers shut. It is true by default and again
     * after "有" is chosen.
     */
    private boolean clickAll = true;

    @Override
    public int setLayout() {
        // The layout that ButterKnife binds the fields and click handlers against.
        return R.layout.customer_apply_info_check_acitivity;
    }

    @Override
    public void initView() {
        // Sets the title, keeps the soft keyboard hidden on entry, links the checkbox to
        // paperRetai, and builds the shared options picker with a listener that routes each choice
        // by chooseInt.
        setTitle("客户资料核查");
        //进入页面时不弹出软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Maps the checked state to 1 or 0. It also fires on a programmatic setChecked that
        // changes the state, which is how view mode sets paperRetai to 1.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    paperRetai = 1;
                }else{
                    paperRetai = 0;
                }
            }
        });

        // Built once here and reused. Each caller must refill educationList and set chooseInt
        // before showing it, because the listener reads both when a choice is made.
        educationOptions = new OptionsPickerView(this);
        educationOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes educationList, which holds the array loaded by the tap that
                // opened the picker, and chooseInt is set by that same tap. A code outside 1 to 8
                // matches no case and nothing is filled.
                switch (chooseInt){
                    case 1:
                        sonStatusEd.setText(educationList.get(options1));
                        break;
                    case 2:
                        companyTypeEd.setText(educationList.get(options1));
                        break;
                    case 3:
                        companyNatureEt.setText(educationList.get(options1));
                        break;
                    case 4:
                        positionEd.setText(educationList.get(options1));
                        break;
                    case 5:
                        securityCardEt.setText(educationList.get(options1));
                        break;
                    case 6:
                        houseEd.setText(educationList.get(options1));
                        // The "无" choice locks the house details. Typing is turned off on all
                        // eight fields, six are disabled, texts and hints are cleared, labels are
                        // grayed and clickAll goes false. houseBuyTimeEd and houseTypeEd stay
                        // enabled so their taps still reach onClick, where clickAll blocks the
                        // pickers.
                        if(educationList.get(options1).equals("无")){
                            isFukuan = true;
                            houseBuyTimeEd.setFocusableInTouchMode(false);
                            houseNumEd.setFocusableInTouchMode(false);
                            houseTypeEd.setFocusableInTouchMode(false);
                            monthPayEd.setFocusableInTouchMode(false);
                            buyPriceEd.setFocusableInTouchMode(false);
                            houseAddressEd.setFocusableInTouchMode(false);
                            housePeopleEd.setFocusableInTouchMode(false);
                            loanAssetOtherContactsEt.setFocusableInTouchMode(false);

                            houseNumEd.setEnabled(false);
                            monthPayEd.setEnabled(false);
                            buyPriceEd.setEnabled(false);
                            housePeopleEd.setEnabled(false);
                            houseAddressEd.setEnabled(false);
                            loanAssetOtherContactsEt.setEnabled(false);

                            // Clearing matters because commitClick copies every house field into
                            // assetInfoBean whatever the house answer is, so a "无" submission
                            // sends empty strings for the details.
                            houseBuyTimeEd.setText("");
                            houseNumEd.setText("");
                            houseTypeEd.setText("");
                            monthPayEd.setText("");
                            buyPriceEd.setText("");
                            houseAddressEd.setText("");
                            housePeopleEd.setText("");
                            loanAssetOtherContactsEt.setText("");


                            houseBuyTimeEd.setHint("");
                            houseNumEd.setHint("");
                            houseTypeEd.setHint("");
                            monthPayEd.setHint("");
                            buyPriceEd.setHint("");
                            houseAddressEd.setHint("");
                            housePeopleEd.setHint("");
                            loanAssetOtherContactsEt.setHint("");

                            loanTwoGrayTv1.setTextColor(Color.GRAY);
                            loanTwoGrayTv2.setTextColor(Color.GRAY);
                            loanTwoGrayTv3.setTextColor(Color.GRAY);
                            loanTwoGrayTv4.setTextColor(Color.GRAY);
                            loanTwoGrayTv5.setTextColor(Color.GRAY);
                            loanTwoGrayTv6.setTextColor(Color.GRAY);
                            loanTwoGrayTv7.setTextColor(Color.GRAY);
                            loanTwoGrayTv8.setTextColor(Color.GRAY);
                            clickAll = false;
                        }else{
                            // isFukuan is true here after an earlier "无" or a payment way other
                            // than "一次性付清". For example, a record loaded with "有" and "一次性付清"
                            // leaves isFukuan false, so picking "有" keeps the monthly payment
                            // locked.
                            if(isFukuan){
                                loanTwoGrayTv4.setTextColor(getResources().getColor(R.color.fontColor));
                                monthPayEd.setEnabled(true);
                                monthPayEd.setFocusableInTouchMode(true);
                                monthPayEd.setHint("必填");
                            }
                            // Only the six typed fields get back focus and enabled state. The two
                            // picker-driven fields get back just their "必填" hints, and setting
                            // clickAll to true below lets their pickers open again.
                            houseNumEd.setFocusableInTouchMode(true);
                            buyPriceEd.setFocusableInTouchMode(true);
                            loanAssetOtherContactsEt.setFocusableInTouchMode(true);
                            houseAddressEd.setFocusableInTouchMode(true);
                            housePeopleEd.setFocusableInTouchMode(true);
                            loanAssetOtherContactsEt.setEnabled(true);
                            houseNumEd.setEnabled(true);
                            buyPriceEd.setEnabled(true);
                            housePeopleEd.setEnabled(true);
                            houseAddressEd.setEnabled(true);
                            houseBuyTimeEd.setHint("必填");
                            houseNumEd.setHint("必填");
                            houseTypeEd.setHint("必填");
                            buyPriceEd.setHint("必填");
                            houseAddressEd.setHint("必填");
                            housePeopleEd.setHint("必填");
                            loanAssetOtherContactsEt.setHint("必填");

                            // Label four is left out of this group because the isFukuan branch
                            // above handles its color together with the monthly payment field.
                            loanTwoGrayTv1.setTextColor(getResources().getColor(R.color.fontColor));
                            loanTwoGrayTv2.setTextColor(getResources().getColor(R.color.fontColor));
                            loanTwoGrayTv3.setTextColor(getResources().getColor(R.color.fontColor));
                            loanTwoGrayTv5.setTextColor(getResources().getColor(R.color.fontColor));
                            loanTwoGrayTv6.setTextColor(getResources().getColor(R.color.fontColor));
                            loanTwoGrayTv7.setTextColor(getResources().getColor(R.color.fontColor));
                            loanTwoGrayTv8.setTextColor(getResources().getColor(R.color.fontColor));
                            clickAll = true;
                        }
                        break;
                    case 7:
                        houseTypeEd.setText(educationList.get(options1));
                        // "一次性付清" locks and empties the monthly payment and clears isFukuan. Any
                        // other payment way reopens the field with the "必填" hint and sets
                        // isFukuan, so a later "有" on the house picker keeps it open.
                        if(educationList.get(options1).equals("一次性付清")){
                            //缴月供变成灰色，不能填写
                            loanTwoGrayTv4.setTextColor(Color.GRAY);
                            monthPayEd.setFocusableInTouchMode(false);
                            monthPayEd.setHint("");
                            monthPayEd.setText("");
                            monthPayEd.setEnabled(false);
                            isFukuan = false;
                        }else{
                            monthPayEd.setFocusableInTouchMode(true);
                            monthPayEd.setEnabled(true);
                            monthPayEd.setHint("必填");
                            loanTwoGrayTv4.setTextColor(getResources().getColor(R.color.fontColor));
                            isFukuan = true;
                        }
                        break;
                    case 8:
                        // Case 8 writes the chosen sex string back into sexEd.
                        sexEd.setText(educationList.get(options1));
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Reads the extras, starts loading the record, then sets up the mode. The mode setup after
        // the request call does not use the response.
        customerId = getIntent().getStringExtra("customerId");
        status = getIntent().getStringExtra("status");
        applyId = getIntent().getStringExtra("applyId");

        //获取信息，显示信息
        String url = "https://loan-app.example/inforCheck/customer/" +customerId;
        // A GET request whose response is parsed into CustomerOutLineBaseInfoBean. onSuccess fills
        // five sections, each in its own try block, so a missing section, which throws on its
        // first getter, skips only the rest of that section and the next section still loads.
        NewNetTool.getInstance().startGetRequestXiaofeiOutLine(this, true, url, null,
                CustomerOutLineBaseInfoBean.class, new NewCallBack<CustomerOutLineBaseInfoBean>() {
                    @Override
                    public void onSuccess(CustomerOutLineBaseInfoBean response) {

                        //联系人信息
                        try {
                            // The server's contact object is kept in the field first, so
                            // commitClick edits this same object and sends it back.
                            contactInfoBean = response.getData().getContactInfo();
                            coupleNameEd.setText(contactInfoBean.getSpouseName());
                            coupleComoanyPhoneEd.setText(contactInfoBean.getSpouseCompanyTel());
                            couplePhoneEd.setText(contactInfoBean.getSpouseTel());
                            relativeName1.setText(contactInfoBean.getRelativesName());
                            relativeRelation1.setText(contactInfoBean.getRelationShip());
                            relativePhone1.setText(contactInfoBean.getRelativesTel());
                            relativeName2.setText(contactInfoBean.getRelativesName2());
                            relativeRelation2.setText(contactInfoBean.getRelationShip2());
                            relativePhone2.setText(contactInfoBean.getRelativesTel2());
                            otherNameEd.setText(contactInfoBean.getOtherContactsName());
                            otherRelationEd.setText(contactInfoBean.getOtherContactShip());
                            otherPhoneEd.setText(contactInfoBean.getOtherContactTel());
                            otherNameEd1.setText(contactInfoBean.getOtherContactsName2());
                            otherRelationEd1.setText(contactInfoBean.getOtherContactShip2());
                            otherPhoneEd1.setText(contactInfoBean.getOtherContactTel2());
                        }catch (Exception e){
                            e.printStackTrace();
                        }


                        //基础信息
                        try {
                            // The bean field is replaced before the views are filled, so the
                            // object later sent back is the one the server returned.
                            basicInfoBean = response.getData().getBasicInfo();
                            nameEd.setText(response.getData().getBasicInfo().getRealName());
                            sexEd.setText(response.getData().getBasicInfo().getSex());
                            idEd.setText(response.getData().getBasicInfo().getIdCard());
                            ageEd.setText(response.getData().getBasicInfo().getAge());
                            collageEd.setText(response.getData().getBasicInfo().getEducation());
                            phoneEd.setText(response.getData().getBasicInfo().getMobile());
                            homePhoneEd.setText(response.getData().getBasicInfo().getHouseNumber());
                            addressEd.setText(response.getData().getBasicInfo().getRegisteredResidence());
                            marriagesEd.setText(response.getData().getBasicInfo().getMaritalStatus());
                            marriagesYearEd.setText(response.getData().getBasicInfo().getLife());
                            loaclEd.setText(response.getData().getBasicInfo().getLocalResidence());
                            sonNumEd.setText(response.getData().getBasicInfo().getNumberofChildren());
                            sonStatusEd.setText(response.getData().getBasicInfo().getChildrenSituation());
                            liveInfoEd.setText(response.getData().getBasicInfo().getLivingConditions());
                            liveAddressEd.setText(response.getData().getBasicInfo().getHomeAddress());
                            liveTypeEd.setText(response.getData().getBasicInfo().getHousingType());
                            // TextUtils.isEmpty is true for null and for "", and either case shows
                            // three spaces in place of the value.
                            if(TextUtils.isEmpty(response.getData().getBasicInfo().getMonthlyAmount())){
                                monthPriceEd.setText("   ");
                            }else{
                                monthPriceEd.setText(response.getData().getBasicInfo().getMonthlyAmount());
                            }
                            liveYraeEd.setText(response.getData().getBasicInfo().getLivingYears());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        //工作信息
                        try {
                            workInfoBean = response.getData().getWorkInfo();
                            companyAllNameEd.setText(response.getData().getWorkInfo().getCompanyName());
                            companyTypeEd.setText(response.getData().getWorkInfo().getCompanyType());
                            hodeSharesProportionEd.setText(response.getData().getWorkInfo().getHodeSharesProportion() + "%");
                            companyPhoneEt.setText(response.getData().getWorkInfo().getCompanyTel());
                            companyNatureEt.setText(response.getData().getWorkInfo().getCompanyNature());
                            companyDepartmentEt.setText(response.getData().getWorkInfo().getDepartment());
                            positionEd.setText(response.getData().getWorkInfo().getPosition());
                            monthSalaryEd.setText(response.getData().getWorkInfo().getMonthSalary());
                            // "0" and "无" both show as "无", and any other non-null value shows as
                            // "有". A null value matches neither branch, so the field keeps
                            // whatever it held.
                            if("0".equals(response.getData().getWorkInfo().getHavaSocialSecurityCard()) ||
                                    "无".equals(response.getData().getWorkInfo().getHavaSocialSecurityCard())){
                                securityCardEt.setText("无");
                            }else if(response.getData().getWorkInfo().getHavaSocialSecurityCard() != null){
                                securityCardEt.setText("有");
                            }
                            companyAddressEd.setText(response.getData().getWorkInfo().getCompanyAdress());
                            getInTimeEd.setText(response.getData().getWorkInfo().getEntryTime());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        //房产信息
                        try {
                            // A null house answer throws at equals, and the catch leaves the house
                            // fields as they were. "0" or "无" leads to the same locking that
                            // picker case 6 applies for "无".
                            assetInfoBean = response.getData().getAssetInfo();
                            if(response.getData().getAssetInfo().getHaveHouse().equals("0") ||
                                    response.getData().getAssetInfo().getHaveHouse().equals("无")){
                                houseEd.setText("无");

                                // Set true here, just as picker case 6 does for "无", so that
                                // choosing "有" later reopens the monthly payment field.
                                isFukuan = true;
                                houseBuyTimeEd.setFocusableInTouchMode(false);
                                houseNumEd.setFocusableInTouchMode(false);
                                houseTypeEd.setFocusableInTouchMode(false);
                                monthPayEd.setFocusableInTouchMode(false);
                                buyPriceEd.setFocusableInTouchMode(false);
                                houseAddressEd.setFocusableInTouchMode(false);
                                housePeopleEd.setFocusableInTouchMode(false);
                                loanAssetOtherContactsEt.setFocusableInTouchMode(false);

                                houseNumEd.setEnabled(false);
                                monthPayEd.setEnabled(false);
                                buyPriceEd.setEnabled(false);
                                housePeopleEd.setEnabled(false);
                                houseAddressEd.setEnabled(false);
                                loanAssetOtherContactsEt.setEnabled(false);

                                houseBuyTimeEd.setText("");
                                houseNumEd.setText("");
                                houseTypeEd.setText("");
                                monthPayEd.setText("");
                                buyPriceEd.setText("");
                                houseAddressEd.setText("");
                                housePeopleEd.setText("");
                                loanAssetOtherContactsEt.setText("");

                                houseBuyTimeEd.setHint("");
                                houseNumEd.setHint("");
                                houseTypeEd.setHint("");
                                monthPayEd.setHint("");
                                buyPriceEd.setHint("");
                                houseAddressEd.setHint("");
                                housePeopleEd.setHint("");
                                loanAssetOtherContactsEt.setHint("");

                                loanTwoGrayTv1.setTextColor(Color.GRAY);
                                loanTwoGrayTv2.setTextColor(Color.GRAY);
                                loanTwoGrayTv3.setTextColor(Color.GRAY);
                                loanTwoGrayTv4.setTextColor(Color.GRAY);
                                loanTwoGrayTv5.setTextColor(Color.GRAY);
                                loanTwoGrayTv6.setTextColor(Color.GRAY);
                                loanTwoGrayTv7.setTextColor(Color.GRAY);
                                loanTwoGrayTv8.setTextColor(Color.GRAY);
                                clickAll = false;
                            }else{
                                // The house record exists, so the details load into fields that
                                // are still editable. The payment way is written first because the
                                // next test reads it back from the field.
                                houseEd.setText("有");
                                loanAssetOtherContactsEt.setText(response.getData().getAssetInfo().getOtherOwner());
                                houseNumEd.setText(response.getData().getAssetInfo().getHouseNumber());
                                houseBuyTimeEd.setText(response.getData().getAssetInfo().getBugTime());
                                houseTypeEd.setText(response.getData().getAssetInfo().getPaymentWay());
                                // The text just loaded decides the monthly payment. "一次性付清" locks
                                // and clears it, and any other way loads the monthly amount. This
                                // else branch leaves isFukuan as it is.
                                if("一次性付清".equals(houseTypeEd.getText().toString())){
                                    //缴月供变成灰色，不能填写
                                    loanTwoGrayTv4.setTextColor(Color.GRAY);
                                    monthPayEd.setFocusableInTouchMode(false);
                                    monthPayEd.setHint("");
                                    monthPayEd.setText("");
                                    monthPayEd.setEnabled(false);
                                    isFukuan = false;
                                }else{
                                    monthPayEd.setText(response.getData().getAssetInfo().getPayForMonth());
                                }
                                buyPriceEd.setText(response.getData().getAssetInfo().getPurchasePrice());
                                housePeopleEd.setText(response.getData().getAssetInfo().getHouseOwner());
                                houseAddressEd.setText(response.getData().getAssetInfo().getHouseAdress());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        //银行卡信息
                        try {
                            // Fills the five card and remark fields from the server's bank card
                            // section.
                            bankcardInfoBean = response.getData().getBankcardInfo();
                            cardNumEd.setText(response.getData().getBankcardInfo().getCreditCardNumber());
                            quotaEd.setText(response.getData().getBankcardInfo().getCreditCardQuota());
                            bankNameEd.setText(response.getData().getBankcardInfo().getCreditCardBankName());
                            cardNoEd.setText(response.getData().getBankcardInfo().getCreditCardIdentification());
                            remarkEd.setText(response.getData().getBankcardInfo().getRemarks());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    // Left empty, so a failed load leaves the form blank with no message from this
                    // screen.
                    @Override
                    public void onError(Throwable e) {

                    }
                });

        // Status "0" is view-only: the photo entries read "查看", the submit button is hidden and
        // each form field is disabled. Disabled fields still show text set by the load.
        if("0".equals(status)){
            idCardUpadteTv.setText("查看");
            hukouUpadteTv.setText("查看");
            marrageUpadteTv.setText("查看");
            houseTv.setText("查看");

            // With the button gone, commitClick cannot be reached in this mode.
            commitTv.setVisibility(View.GONE);
            nameEd.setEnabled(false);
            sexEd.setEnabled(false);
            idEd.setEnabled(false);
            ageEd.setEnabled(false);
            collageEd.setEnabled(false);
            phoneEd.setEnabled(false);
            homePhoneEd.setEnabled(false);
            addressEd.setEnabled(false);
            marriagesEd.setEnabled(false);
            marriagesYearEd.setEnabled(false);
            loaclEd.setEnabled(false);
            sonNumEd.setEnabled(false);
            sonStatusEd.setEnabled(false);
            liveInfoEd.setEnabled(false);
            liveAddressEd.setEnabled(false);
            liveTypeEd.setEnabled(false);
            monthPriceEd.setEnabled(false);
            liveYraeEd.setEnabled(false);


            companyAllNameEd.setEnabled(false);
            companyTypeEd.setEnabled(false);
            hodeSharesProportionEd.setEnabled(false);
            companyPhoneEt.setEnabled(false);
            companyNatureEt.setEnabled(false);
            companyDepartmentEt.setEnabled(false);
            positionEd.setEnabled(false);
            monthSalaryEd.setEnabled(false);
            securityCardEt.setEnabled(false);
            companyAddressEd.setEnabled(false);
            getInTimeEd.setEnabled(false);


            houseEd.setEnabled(false);
            houseNumEd.setEnabled(false);
            houseBuyTimeEd.setEnabled(false);
            houseTypeEd.setEnabled(false);
            monthPayEd.setEnabled(false);
            buyPriceEd.setEnabled(false);
            housePeopleEd.setEnabled(false);
            loanAssetOtherContactsEt.setEnabled(false);
            houseAddressEd.setEnabled(false);


            cardNumEd.setEnabled(false);
            quotaEd.setEnabled(false);
            bankNameEd.setEnabled(false);
            cardNoEd.setEnabled(false);
            remarkEd.setEnabled(false);


            coupleNameEd.setEnabled(false);
            coupleComoanyPhoneEd.setEnabled(false);
            couplePhoneEd.setEnabled(false);
            relativeName1.setEnabled(false);
            relativeRelation1.setEnabled(false);
            relativePhone1.setEnabled(false);
            relativeName2.setEnabled(false);
            relativeRelation2.setEnabled(false);
            relativePhone2.setEnabled(false);
            otherNameEd.setEnabled(false);
            otherRelationEd.setEnabled(false);
            otherPhoneEd.setEnabled(false);
            otherNameEd1.setEnabled(false);
            otherRelationEd1.setEnabled(false);
            otherPhoneEd1.setEnabled(false);

            // Ticking the box fires the listener and sets paperRetai to 1, then the box is locked
            // so it cannot be unticked.
            checkBox.setChecked(true);
            checkBox.setEnabled(false);

            // The four attachment type keys asked for here are the same keys the response switch
            // below and onActivityResult use for the four photo lists.
            ArrayList<String> updateList = new ArrayList<>();
            updateList.add("custom_card");
            updateList.add("custom_residence");
            updateList.add("custom_certificate");
            updateList.add("custom_contract");
            // A raw Map is posted with the key "kind" holding the type list and the key "applyId"
            // holding the application id.
            Map map = new HashMap<>();
            map.put("kind",updateList);
            map.put("applyId",applyId);
            NewNetTool.getInstance().startPostRequestXiaofeiOutLine(CustomerBaseInfoCheckActivity.this, true, "https://loan-app.example/upload/show/picAddrVid",
                    map, CustomerShowImgBean.class, new NewCallBack<CustomerShowImgBean>() {
                        @Override
                        public void onSuccess(CustomerShowImgBean response) {
                            // Each returned group is appended to the list for its attachment type,
                            // and a type not among the four cases is ignored. These lists are
                            // filled only in view mode, so in editable mode they start empty.
                            for (int i = 0; i < response.getData().getPicture().size(); i++) {
                                switch (response.getData().getPicture().get(i).getAttachmentType()){
                                    case "custom_card":
                                        idCardImgList.addAll(response.getData().getPicture().get(i).getPicPath());
                                        break;
                                    case "custom_residence":
                                        hukouImgList.addAll(response.getData().getPicture().get(i).getPicPath());
                                        break;
                                    case "custom_certificate":
                                        marrigeImgList.addAll(response.getData().getPicture().get(i).getPicPath());
                                        break;
                                    case "custom_contract":
                                        houseImgList.addAll(response.getData().getPicture().get(i).getPicPath());
                                        break;
                                }
                            }
                        }

                        // Left empty, so a failed photo fetch leaves all four lists empty and the
                        // viewer opens with no images.
                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }else{
            // Any status but "0" keeps the form editable and shows the submit button.
            commitTv.setVisibility(View.VISIBLE);
        }

    }

    //身份证照片页面
    @OnClick(R.id.check_base_info_id_card)
    public void idCardClick(){
        //编辑状态
        if("1".equals(status)){
            // In status "1" the upload screen gets the current list, a title and FromPosition 1,
            // which comes back in the result data to name the photo type. The request code 1 is
            // shared by all four photo screens, and onActivityResult reads the result code and
            // FromPosition instead.
            Intent intent = new Intent(CustomerBaseInfoCheckActivity.this, BankingUploadImagesActivity.class);
            intent.putExtra("GetContentData", idCardImgList);
            intent.putExtra("Title", "身份证照片");
            intent.putExtra("FromPosition", 1);
            startActivityForResult(intent, 1);
        }else{
            // In any other status the viewer opens on image index 0 with the same list, for
            // display only.
            Intent intent = new Intent(CustomerBaseInfoCheckActivity.this, CarImageAty.class);
            intent.putExtra(getResources().getString(R.string.car_image_pos_key), 0);
            intent.putExtra(getResources().getString(R.string.car_image_img_arr_key), idCardImgList);
            startActivity(intent);
        }
    }

    //户口本照片
    @OnClick(R.id.check_base_hukou)
    public void hukouClick(){
        if("1".equals(status)){
            // Same flow as the identity card photos, with FromPosition 2, which onActivityResult
            // files under "custom_residence".
            Intent intent = new Intent(CustomerBaseInfoCheckActivity.this, BankingUploadImagesActivity.class);
            intent.putExtra("GetContentData", hukouImgList);
            intent.putExtra("Title", "户口本照片");
            intent.putExtra("FromPosition", 2);
            startActivityForResult(intent, 1);
        }else{
            // Opens the same viewer, starting at index 0 with the household register list.
            Intent intent = new Intent(CustomerBaseInfoCheckActivity.this, CarImageAty.class);
            intent.putExtra(getResources().getString(R.string.car_image_pos_key), 0);
            intent.putExtra(getResources().getString(R.string.car_image_img_arr_key), hukouImgList);
            startActivity(intent);
        }
    }

    //结婚证照片
    @OnClick(R.id.check_base_marrige)
    public void marrigeClick(){
        //编辑状态
        if("1".equals(status)){
            // Same flow, with FromPosition 3, which onActivityResult files under
            // "custom_certificate".
            Intent intent = new Intent(CustomerBaseInfoCheckActivity.this, BankingUploadImagesActivity.class);
            intent.putExtra("GetContentData", marrigeImgList);
            intent.putExtra("Title", "结婚证照片");
            intent.putExtra("FromPosition", 3);
            startActivityForResult(intent, 1);
        }else{
            // Opens the same viewer, starting at index 0 with the marriage certificate list.
            Intent intent = new Intent(CustomerBaseInfoCheckActivity.this, CarImageAty.class);
            intent.putExtra(getResources().getString(R.string.car_image_pos_key), 0);
            intent.putExtra(getResources().getString(R.string.car_image_img_arr_key), marrigeImgList);
            startActivity(intent);
        }
    }

    //房产证/租赁合同照片
    @OnClick(R.id.check_house_marrige)
    public void houseClick(){
        //编辑状态
        if("1".equals(status)){
            // Same flow, with FromPosition 4, which onActivityResult files under
            // "custom_contract".
            Intent intent = new Intent(CustomerBaseInfoCheckActivity.this, BankingUploadImagesActivity.class);
            intent.putExtra("GetContentData", houseImgList);
            intent.putExtra("Title", "房产证/租赁合同照片");
            intent.putExtra("FromPosition", 4);
            startActivityForResult(intent, 1);
        }else{
            // Opens the same viewer, starting at index 0 with the property or lease list.
            Intent intent = new Intent(CustomerBaseInfoCheckActivity.this, CarImageAty.class);
            intent.putExtra(getResources().getString(R.string.car_image_pos_key), 0);
            intent.putExtra(getResources().getString(R.string.car_image_img_arr_key), houseImgList);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only BankingConstants.RESULT_COMPLETE is handled. The FromPosition in the returned data
        // picks the photo type, and the default of -1 matches no case, so nothing changes.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case BankingConstants.RESULT_COMPLETE:
                int fromPos = data.getIntExtra("FromPosition", -1);
                switch (fromPos){
                    //身份证照片
                    case 1:
                        // The list is cleared and refilled in place, so the same list object
                        // passed to later launches and checked by commitClick holds the new
                        // choice.
                        idCardImgList.clear();
                        idCardImgList.addAll(data.getStringArrayListExtra("GetImageList"));
                        CustomerFileUpdateBean bean = new CustomerFileUpdateBean();
                        bean.setAttachmentType("custom_card");
                        bean.setPicType("img");
                        bean.setPicPath(idCardImgList);
                        // upDateMap.put returns the bean stored earlier for "custom_card", or null
                        // the first time. Removing that bean keeps at most one entry per type. For
                        // example, picking identity photos twice leaves only the second entry, now
                        // at the end of the list. remove(null) removes nothing because the list
                        // holds only beans.
                        upDateList.remove(upDateMap.put("custom_card", bean));
                        upDateList.add(bean);
                        break;
                    //户口本照片
                    case 2:
                        // Same replace-in-place flow for the household register list under the key
                        // "custom_residence".
                        hukouImgList.clear();
                        hukouImgList.addAll(data.getStringArrayListExtra("GetImageList"));
                        CustomerFileUpdateBean beanHukou = new CustomerFileUpdateBean();
                        beanHukou.setAttachmentType("custom_residence");
                        beanHukou.setPicType("img");
                        beanHukou.setPicPath(hukouImgList);
                        // Swaps out any earlier "custom_residence" entry, so each type appears at
                        // most once in upDateList.
                        upDateList.remove(upDateMap.put("custom_residence", beanHukou));
                        upDateList.add(beanHukou);
                        break;
                    //婚姻证照片
                    case 3:
                        // Same flow for the marriage certificate list under the key
                        // "custom_certificate".
                        marrigeImgList.clear();
                        marrigeImgList.addAll(data.getStringArrayListExtra("GetImageList"));
                        CustomerFileUpdateBean beanVideow = new CustomerFileUpdateBean();
                        beanVideow.setAttachmentType("custom_certificate");
                        beanVideow.setPicType("img");
                        beanVideow.setPicPath(marrigeImgList);
                        // Swaps out any earlier "custom_certificate" entry in the same way.
                        upDateList.remove(upDateMap.put("custom_certificate", beanVideow));
                        upDateList.add(beanVideow);
                        break;
                    //房产证合同
                    case 4:
                        // Same flow for the property or lease list under the key
                        // "custom_contract".
                        houseImgList.clear();
                        houseImgList.addAll(data.getStringArrayListExtra("GetImageList"));
                        CustomerFileUpdateBean beanHouse = new CustomerFileUpdateBean();
                        beanHouse.setAttachmentType("custom_contract");
                        beanHouse.setPicType("img");
                        beanHouse.setPicPath(houseImgList);
                        // Swaps out any earlier "custom_contract" entry in the same way.
                        upDateList.remove(upDateMap.put("custom_contract", beanHouse));
                        upDateList.add(beanHouse);
                        break;
                }
                break;

        }
    }

    //提交按钮
    @OnClick(R.id.tv_commit)
    public void commitClick(){
        //判断必填字段
        if(TextUtils.isEmpty(nameEd.getText().toString())){
            // Each else-if tests one field in screen order. The first failure shows the must-fill
            // tip joined to that field's label and ends the method. homePhoneEd and monthPriceEd
            // are not checked.
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+
                    getResources().getString(R.string.customer_name));
        }else if(TextUtils.isEmpty(sexEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+
                    getResources().getString(R.string.customer_apply_status_info_sex));
        }else if(TextUtils.isEmpty(idEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+
                    getResources().getString(R.string.customer_apply_status_info_id));
        }else if(TextUtils.isEmpty(ageEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+
                    getResources().getString(R.string.customer_apply_status_info_age));
        }else if(TextUtils.isEmpty(collageEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+
                    getResources().getString(R.string.customer_apply_status_info_collage));
        }else if(!RegexUtils.isMobile(phoneEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"正确的"+
                    getResources().getString(R.string.customer_apply_status_info_phone));
        }else if(TextUtils.isEmpty(addressEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+
                    getResources().getString(R.string.customer_apply_status_info_address));
        }else if(TextUtils.isEmpty(marriagesEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+
                    getResources().getString(R.string.customer_apply_status_info_marriage));
        }else if(TextUtils.isEmpty(marriagesYearEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+
                    getResources().getString(R.string.customer_apply_status_info_marriage_year));
        }else if(TextUtils.isEmpty(loaclEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+
                    getResources().getString(R.string.customer_apply_status_info_local_year));
        }else if(TextUtils.isEmpty(sonNumEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+
                    getResources().getString(R.string.customer_apply_status_info_son_num));
        }else if(TextUtils.isEmpty(sonStatusEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+
                    getResources().getString(R.string.customer_apply_status_info_son_info));
        }else if(TextUtils.isEmpty(liveInfoEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+
                    getResources().getString(R.string.customer_apply_status_info_live_info));
        }else if(TextUtils.isEmpty(liveAddressEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+
                    getResources().getString(R.string.customer_apply_status_info_live_address));
        }else if(TextUtils.isEmpty(liveTypeEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+
                    getResources().getString(R.string.customer_apply_status_info_live_type));
        }else if(TextUtils.isEmpty(liveYraeEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+
                    getResources().getString(R.string.customer_apply_status_info_live_year));
        }else if(TextUtils.isEmpty(companyAllNameEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"公司全称");
        }else if(TextUtils.isEmpty(companyTypeEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"公司类型");
        }else if(TextUtils.isEmpty(hodeSharesProportionEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"持股比例");
        }else if(TextUtils.isEmpty(companyPhoneEt.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"公司电话");
        }else if(TextUtils.isEmpty(companyNatureEt.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"公司性质");
        }else if(TextUtils.isEmpty(companyDepartmentEt.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"部门");
        }else if(TextUtils.isEmpty(positionEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"职位");
        }else if(TextUtils.isEmpty(monthSalaryEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"月收入水平");
        }else if(TextUtils.isEmpty(securityCardEt.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"社保卡");
        }else if(TextUtils.isEmpty(companyAddressEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"公司地址");
        }else if(TextUtils.isEmpty(getInTimeEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"入职时间");
        }else if(TextUtils.isEmpty(houseEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"房产");
        }else{
            // The house details are checked only when the answer is exactly "有". These branches
            // return, because the contact checks below run after this block.
            if(houseEd.getText().toString().equals("有")){
                if(TextUtils.isEmpty(houseNumEd.getText().toString())){
                    Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"房产数量");
                    return;
                }else if(TextUtils.isEmpty(houseBuyTimeEd.getText().toString())){
                    Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"购买时间");
                    return;
                }else if(TextUtils.isEmpty(houseTypeEd.getText().toString())){
                    Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"购买方式");
                    return;
                }else if(houseTypeEd.getText().toString().equals("按揭") && TextUtils.isEmpty(monthPayEd.getText().toString())){
                    Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"月供");
                    return;
                }else if(TextUtils.isEmpty(buyPriceEd.getText().toString())){
                    Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"购买价格");
                    return;
                }else if(TextUtils.isEmpty(housePeopleEd.getText().toString())){
                    Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"房产归属人");
                    return;
                }else if(TextUtils.isEmpty(loanAssetOtherContactsEt.getText().toString())){
                    Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"其他联系人");
                    return;
                }else if(TextUtils.isEmpty(houseAddressEd.getText().toString())){
                    Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"房产地址");
                    return;
                }
            }
            // Contact checks use the same first-failure chain. The spouse's name and both spouse
            // phones are each required on their own.
            if(TextUtils.isEmpty(coupleNameEd.getText().toString())){
                Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"配偶姓名");
            }else if(TextUtils.isEmpty(coupleComoanyPhoneEd.getText().toString())){
                Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"配偶公司手机号");
            }else if(TextUtils.isEmpty(couplePhoneEd.getText().toString())){
                Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"配偶手机号");
            }else if(TextUtils.isEmpty(relativeName1.getText().toString()) && TextUtils.isEmpty(relativeName2.getText().toString())){
                Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"直系亲属姓名");
            }else if(TextUtils.isEmpty(relativeRelation1.getText().toString()) && TextUtils.isEmpty(relativeRelation2.getText().toString())){
                Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"直系亲属关系");
            }else if(TextUtils.isEmpty(relativePhone2.getText().toString()) && TextUtils.isEmpty(relativePhone1.getText().toString())){
                Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"直系亲属手机号");
            }else if(TextUtils.isEmpty(otherNameEd.getText().toString()) && TextUtils.isEmpty(otherNameEd1.getText().toString())){
                Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"其他亲属姓名");
            }else if(TextUtils.isEmpty(otherRelationEd.getText().toString()) && TextUtils.isEmpty(otherRelationEd1.getText().toString())){
                Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"其他亲属关系");
            }else if(TextUtils.isEmpty(otherPhoneEd.getText().toString()) && TextUtils.isEmpty(otherPhoneEd1.getText().toString())){
                Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip)+"其他亲属手机号");
            }else{
                // Covers a load where the contact section was missing, so the setters below have
                // an object to write into.
                if(contactInfoBean == null){
                    contactInfoBean = new ContactInfoBean();
                }
                contactInfoBean.setSpouseName(coupleNameEd.getText().toString());
                contactInfoBean.setSpouseTel(couplePhoneEd.getText().toString());
                contactInfoBean.setSpouseCompanyTel(coupleComoanyPhoneEd.getText().toString());
                contactInfoBean.setRelativesName(relativeName1.getText().toString());
                contactInfoBean.setRelativesName2(relativeName2.getText().toString());
                contactInfoBean.setRelativesTel(relativePhone1.getText().toString());
                contactInfoBean.setRelativesTel2(relativePhone2.getText().toString());
                contactInfoBean.setRelationShip(relativeRelation1.getText().toString());
                contactInfoBean.setRelationShip2(relativeRelation2.getText().toString());
                contactInfoBean.setOtherContactsName(otherNameEd.getText().toString());
                contactInfoBean.setOtherContactsName2(otherNameEd1.getText().toString());
                contactInfoBean.setOtherContactShip(otherRelationEd.getText().toString());
                contactInfoBean.setOtherContactShip2(otherRelationEd1.getText().toString());
                contactInfoBean.setOtherContactTel(otherPhoneEd.getText().toString());
                contactInfoBean.setOtherContactTel2(otherPhoneEd1.getText().toString());

                // Copies each of the eighteen basic fields into the bean loaded from the server,
                // or into the empty default when loading failed before that point.
                basicInfoBean.setRealName(nameEd.getText().toString());
                basicInfoBean.setSex(sexEd.getText().toString());
                basicInfoBean.setIdCard(idEd.getText().toString());
                basicInfoBean.setAge(ageEd.getText().toString());
                basicInfoBean.setEducation(collageEd.getText().toString());
                basicInfoBean.setMobile(phoneEd.getText().toString());
                basicInfoBean.setHouseNumber(homePhoneEd.getText().toString());
                basicInfoBean.setRegisteredResidence(addressEd.getText().toString());
                basicInfoBean.setMaritalStatus(marriagesEd.getText().toString());
                basicInfoBean.setLife(marriagesYearEd.getText().toString());
                basicInfoBean.setLocalResidence(loaclEd.getText().toString());
                basicInfoBean.setNumberofChildren(sonNumEd.getText().toString());
                basicInfoBean.setChildrenSituation(sonStatusEd.getText().toString());
                basicInfoBean.setLivingConditions(liveInfoEd.getText().toString());
                basicInfoBean.setHomeAddress(liveAddressEd.getText().toString());
                basicInfoBean.setHousingType(liveTypeEd.getText().toString());
                basicInfoBean.setMonthlyAmount(monthPriceEd.getText().toString());
                basicInfoBean.setLivingYears(liveYraeEd.getText().toString());

                workInfoBean.setCompanyName(companyAllNameEd.getText().toString());
                workInfoBean.setCompanyType(companyTypeEd.getText().toString());
                // Strips one trailing "%", undoing the suffix added at load. Text without "%" is
                // sent as typed.
                String proportion = hodeSharesProportionEd.getText().toString();
                workInfoBean.setHodeSharesProportion(proportion.endsWith("%") ? proportion.substring(0, proportion.length() - 1) : proportion);
                workInfoBean.setCompanyTel(companyPhoneEt.getText().toString());
                workInfoBean.setCompanyNature(companyNatureEt.getText().toString());
                workInfoBean.setDepartment(companyDepartmentEt.getText().toString());
                workInfoBean.setPosition(positionEd.getText().toString());
                workInfoBean.setMonthSalary(monthSalaryEd.getText().toString());
                if("有".equals(securityCardEt.getText().toString())){
                    workInfoBean.setHavaSocialSecurityCard("1");
                }else{
                    workInfoBean.setHavaSocialSecurityCard("0");
                }
                workInfoBean.setHavaSocialSecurityCard(securityCardEt.getText().toString());
                workInfoBean.setCompanyAdress(companyAddressEd.getText().toString());
                workInfoBean.setEntryTime(getInTimeEd.getText().toString());

                // "有" is sent as "1" and anything else as "0", the reverse of the load mapping
                // where "0" or "无" showed as "无".
                if("有".equals(houseEd.getText().toString())){
                    assetInfoBean.setHaveHouse("1");
                }else{
                    assetInfoBean.setHaveHouse("0");
                }
                // The house details are copied whatever the house answer is. After "无" they are
                // the empty strings left by the locking code.
                assetInfoBean.setHouseNumber(houseNumEd.getText().toString());
                assetInfoBean.setBugTime(houseBuyTimeEd.getText().toString());
                assetInfoBean.setPaymentWay(houseTypeEd.getText().toString());
                assetInfoBean.setPayForMonth(monthPayEd.getText().toString());
                assetInfoBean.setPurchasePrice(buyPriceEd.getText().toString());
                assetInfoBean.setHouseOwner(housePeopleEd.getText().toString());
                assetInfoBean.setHouseAdress(houseAddressEd.getText().toString());
                assetInfoBean.setOtherOwner(loanAssetOtherContactsEt.getText().toString());


                //检查必选照片
                if(idCardImgList.size() == 0){
                    Utils.showShortToast( "请选择身份证照片");
                }else if(hukouImgList.size() == 0){
                    Utils.showShortToast( "请选择户口本照片");
                }else if(houseImgList.size() == 0){
                    Utils.showShortToast( "请选择房产证/租赁合同照片");
                }else if(paperRetai == 0){
                    Utils.showShortToast("请勾选保留纸质复印件");
                }else{
                    //编辑的时候提交
                    Map map = new HashMap<>();
                    map.put("id", customerId);
                    map.put("basicInfo",basicInfoBean);
                    map.put("workInfo",workInfoBean);
                    map.put("assetInfo",assetInfoBean);
                    map.put("contactInfo",contactInfoBean);
                    // upDateList holds one entry per photo type picked during this session, so
                    // types not picked again are not in it.
                    Map pictureMap = new HashMap<>();
                    pictureMap.put("picture",upDateList);
                    pictureMap.put("applyId",applyId);
                    map.put("file",pictureMap);
                    map.put("type",1);
                    NewNetTool.getInstance().startPostRequestXiaofeiOutLine(CustomerBaseInfoCheckActivity.this, true, "https://loan-app.example/inforCheck/customer/update",
                            map, StatusInfoBean.class, new NewCallBack<StatusInfoBean>() {
                                @Override
                                public void onSuccess(StatusInfoBean response) {
                                    Utils.showShortToast("保存成功");
                                    setResult(1);
                                    finish();
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                }
            }
        }


    }

    //学历选择
    @OnClick(R.id.customer_apply_info_id_collage_ed)
    public void educationClick(){
        // Code 1 tells the picker listener to handle this choice under case 1, and educationList
        // is refilled from the customer_education array before the picker opens.
        chooseInt = 1;
        String[] educations = getResources().getStringArray(R.array.customer_education);
        educationList.clear();
        for (int i = 0; i < educations.length; i++) {
            educationList.add(educations[i]);
        }
        initPickerView(educationList);
    }
    public void initPickerView(ArrayList<String> pickerList) {
        // Callers must set chooseInt and fill pickerList first. The keyboard is closed before
        // showing so it does not cover the picker.
        educationOptions.setPicker(pickerList);
        educationOptions.setCyclic(false);//不循环
        Utils.closeSoftKeyboard(this);
        educationOptions.show();//弹出
    }

    /**
     * Declared after its first use but initialized when the object is built, like any instance
     * field, so it exists before initView's listener can read it.
     */
    private ArrayList<String> educationList = new ArrayList<>();

    @OnClick({R.id.customer_apply_info_sex_ed,R.id.loan_company_type_et, R.id.loan_company_quality_et, R.id.loan_company_position_et,
            R.id.loan_social_security_card_et, R.id.loan_company_get_in_time_et,R.id.loan_property_house_et, R.id.loan_asset_buy_time_et,
            R.id.loan_property_buy_type_et})
    public void onClick(View v) {
        // One handler serves every picker-driven field. Each list case sets chooseInt, refills the
        // shared list from its array and opens the options picker.
        switch (v.getId()) {
            // Code 8 fills sexEd from the sex array.
            case R.id.customer_apply_info_sex_ed:
                chooseInt = 8;
                String[] sexStr = getResources().getStringArray(R.array.sex);
                educationList.clear();
                for (int i = 0; i < sexStr.length; i++) {
                    educationList.add(sexStr[i]);
                }
                initPickerView(educationList);
                break;
            // Code 2 fills the company type from the gongsileixing array.
            case R.id.loan_company_type_et:
                chooseInt = 2;
                String[] companyTypes = getResources().getStringArray(R.array.gongsileixing);
                educationList.clear();
                for (int i = 0; i < companyTypes.length; i++) {
                    educationList.add(companyTypes[i]);
                }
                initPickerView(educationList);
                break;
            // Code 3 fills the company nature from the gongsixingzhi array.
            case R.id.loan_company_quality_et:
                chooseInt = 3;
                String[] companyNatures = getResources().getStringArray(R.array.gongsixingzhi);
                educationList.clear();
                for (int i = 0; i < companyNatures.length; i++) {
                    educationList.add(companyNatures[i]);
                }
                initPickerView(educationList);
                break;
            // Code 4 fills the position from the zhiwei array.
            case R.id.loan_company_position_et:
                chooseInt = 4;
                String[] positions = getResources().getStringArray(R.array.zhiwei);
                educationList.clear();
                for (int i = 0; i < positions.length; i++) {
                    educationList.add(positions[i]);
                }
                initPickerView(educationList);
                break;
            // Code 5 fills the social security card field from the youwu array, the same array the
            // house answer uses.
            case R.id.loan_social_security_card_et:
                chooseInt = 5;
                String[] securityCardOptions = getResources().getStringArray(R.array.youwu);
                educationList.clear();
                for (int i = 0; i < securityCardOptions.length; i++) {
                    educationList.add(securityCardOptions[i]);
                }
                initPickerView(educationList);
                break;

            case R.id.loan_company_get_in_time_et:
                // A new date picker is built on each tap. Its years run from a hundred before the
                // current year up to the current year, it starts at the current moment, and the
                // chosen day is written as yyyy-MM-dd using Locale.CHINA.
                mTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
                Calendar calendar = Calendar.getInstance();

                mTimePickerView.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
                mTimePickerView.setTime(new Date());
                mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        getInTimeEd.setText(simpleDateFormat.format(date));
                    }
                });
                Utils.closeSoftKeyboard(this);
                mTimePickerView.show();
                break;
            // Code 6 fills the house answer, and its listener case also locks or unlocks the house
            // details.
            case R.id.loan_property_house_et:
                chooseInt = 6;
                String[] houseOptions = getResources().getStringArray(R.array.youwu);
                educationList.clear();
                for (int i = 0; i < houseOptions.length; i++) {
                    educationList.add(houseOptions[i]);
                }
                initPickerView(educationList);
                break;
            case R.id.loan_asset_buy_time_et:
                // Same date picker setup as the entry time, writing into the buy time field. It
                // does nothing while clickAll is false.
                if(clickAll){
                    mTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
                    Calendar calendar1 = Calendar.getInstance();

                    mTimePickerView.setRange(calendar1.get(Calendar.YEAR) - 100, calendar1.get(Calendar.YEAR));
                    mTimePickerView.setTime(new Date());
                    mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                            houseBuyTimeEd.setText(simpleDateFormat.format(date));
                        }
                    });
                    Utils.closeSoftKeyboard(this);
                    mTimePickerView.show();
                }


                break;
            case R.id.loan_property_buy_type_et:
                // Code 7 fills the payment way from the goumaifangshi array, and only while
                // clickAll is true, so a "无" house answer cannot be given a payment way.
                if(clickAll){
                    chooseInt = 7;
                    String[] buyWays = getResources().getStringArray(R.array.goumaifangshi);
                    educationList.clear();
                    for (int i = 0; i < buyWays.length; i++) {
                        educationList.add(buyWays[i]);
                    }
                    initPickerView(educationList);
                }
                break;
        }
    }

}
