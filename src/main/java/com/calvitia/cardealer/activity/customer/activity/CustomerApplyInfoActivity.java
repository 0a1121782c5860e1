/*
 * Shows or collects a customer's basic information for a loan application, in one of two modes
 * picked from the launching intent. In detail mode, initData hides the form, asks the server for
 * the stored record and copies each field into read-only text views. In edit mode, the form is
 * shown, and conmmit checks the fields in a fixed order, then checks the phone number on the
 * server, and only then saves the form and closes with a result code. One options picker serves
 * both the sex field and the children-situation field, and chooseType tells its listener which
 * field to fill. The phone watcher and every request read bean and isSelectLoan, which initData
 * sets from the intent.
 */
package com.calvitia.cardealer.activity.customer.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.customer.bean.CustomerApplyBean;
import com.calvitia.cardealer.activity.customer.bean.CustomerInfoBean;
import com.calvitia.cardealer.activity.customer.bean.StatusInfoBean;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.RegexUtils;
import com.calvitia.cardealer.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomerApplyInfoActivity extends BaseActivity {

    /**
     * Edit-mode inputs from here down to liveTypeEd; each has a read-only partner among the
     * detail-mode text views that follow.
     */
    @BindView(R.id.customer_apply_info_name_ed)
    public EditText nameEd;
    /**
     * A TextView rather than an EditText, because its value comes only from the sex picker opened
     * by sexClick.
     */
    @BindView(R.id.customer_apply_info_sex_ed)
    public TextView sexEd;
    @BindView(R.id.customer_apply_info_id_num_ed)
    public EditText idEd;
    @BindView(R.id.customer_apply_info_id_age_ed)
    public EditText ageEd;
    @BindView(R.id.customer_apply_info_id_collage_ed)
    public EditText collageEd;
    @BindView(R.id.customer_apply_info_id_phone_ed)
    public EditText phoneEd;
    @BindView(R.id.customer_apply_info_id_home_phone_ed)
    public EditText homePhoneEd;
    @BindView(R.id.customer_apply_info_id_address_ed)
    public EditText addressEd;
    @BindView(R.id.customer_apply_info_marriages_ed)
    public EditText marriagesEd;
    @BindView(R.id.customer_apply_info_marriages_year_ed)
    public EditText marriagesYearEd;
    @BindView(R.id.customer_apply_info_local_year_ed)
    public EditText loaclEd;
    @BindView(R.id.customer_apply_info_son_num_ed)
    public EditText sonNumEd;
    /**
     * Filled by the picker opened in educationClick, which shows the education list, not by
     * typing.
     */
    @BindView(R.id.customer_apply_info_son_status_ed)
    public EditText sonStatusEd;
    @BindView(R.id.customer_apply_info_live_info_ed)
    public EditText liveInfoEd;
    @BindView(R.id.customer_apply_info_live_address_ed)
    public EditText liveAddressEd;
    @BindView(R.id.customer_apply_info_live_type_ed)
    public EditText liveTypeEd;

    /**
     * Detail-mode views, written only by the basic-info response in initData.
     */
    @BindView(R.id.customer_apply_info_name_tv)
    public TextView nameTv;
    @BindView(R.id.customer_apply_info_sex_tv)
    public TextView sexTv;
    @BindView(R.id.customer_apply_info_id_num_tv)
    public TextView idTv;
    @BindView(R.id.customer_apply_info_id_age_tv)
    public TextView ageTv;
    @BindView(R.id.customer_apply_info_id_collage_tv)
    public TextView collageTv;
    @BindView(R.id.customer_apply_info_id_phone_tv)
    public TextView phoneTv;
    @BindView(R.id.customer_apply_info_id_home_phone_tv)
    public TextView homePhoneTv;
    @BindView(R.id.customer_apply_info_id_address_tv)
    public TextView addressTv;
    @BindView(R.id.customer_apply_info_marriages_tv)
    public TextView marriagesTv;
    @BindView(R.id.customer_apply_info_marriages_year_tv)
    public TextView marriagesYearTv;
    @BindView(R.id.customer_apply_info_local_year_tv)
    public TextView loaclTv;
    @BindView(R.id.customer_apply_info_son_num_tv)
    public TextView sonNumTv;
    @BindView(R.id.customer_apply_info_son_status_tv)
    public TextView sonStatusTv;
    @BindView(R.id.customer_apply_info_live_info_tv)
    public TextView liveInfoTv;
    @BindView(R.id.customer_apply_info_live_address_tv)
    public TextView liveAddressTv;
    @BindView(R.id.customer_apply_info_live_type_tv)
    public TextView liveTypeTv;

    /**
     * Hidden in detail mode, so conmmit can only be reached from the edit form.
     */
    @BindView(R.id.apply_info_commit)
    public TextView commitTv;

    /**
     * Exactly one of these two layouts is visible, and initData chooses which one from the loan
     * flag.
     */
    @BindView(R.id.customer_apply_detail_layout)
    public LinearLayout detailLayout;
    @BindView(R.id.customer_apply_edit_layout)
    public LinearLayout editLayout;

    /**
     * Monthly amount and living years are declared apart from the other pairs but are shown and
     * saved the same way.
     */
    @BindView(R.id.customer_apply_info_month_price_tv)
    public TextView monthPriceTv;
    @BindView(R.id.customer_apply_info_month_price_ed)
    public EditText monthPriceEd;
    @BindView(R.id.customer_apply_info_live_year_ed)
    public EditText liveYraeEd;
    @BindView(R.id.customer_apply_info_live_year_tv)
    public TextView liveYraeTv;

    /**
     * The single picker shared by both choice fields; initPickerview swaps its list before each
     * show.
     */
    private OptionsPickerView educationOptions;
    private ArrayList<String> educationList = new ArrayList<>();
    private ArrayList<String> sexList = new ArrayList<>();
    /**
     * 1 means the children-situation field and 2 means the sex field; it stays 0 until a picker is
     * opened, and the listener ignores any other value.
     */
    private int chooseType;

    /**
     * The list item passed in by the caller; its id is sent as carId in every request this screen
     * makes.
     */
    private CustomerApplyBean.DataBean.ListBean bean;
    private boolean isSelectLoan; //是否是查询贷款(显示详细信息或者编辑)

    @Override
    public int setLayout() {
        return R.layout.customer_apply_info_acitivity;
    }

    @Override
    public void initView() {
        // Copies the two string-array resources into lists, because the picker's setPicker call
        // takes an ArrayList.
        setTitle(getResources().getString(R.string.customer_apply_status_info_commit_title));
        educationOptions = new OptionsPickerView(this);
        String educations [] = getResources().getStringArray(R.array.customer_education);
        for (int i = 0;i < educations.length;i ++){
            educationList.add(educations[i]);
        }

        String sexStr [] = getResources().getStringArray(R.array.sex);
        for (int i = 0;i < sexStr.length;i ++){
            sexList.add(sexStr[i]);
        }
        // options1 is a row index into whichever list was last given to the picker; educationClick
        // and sexClick set chooseType and the list together, so they match. For example, sexClick
        // sets chooseType to 2 and loads sexList, and picking row 1 writes sexList.get(1) into
        // sexEd.
        educationOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                switch (chooseType){
                    case 1:
                        sonStatusEd.setText(educationList.get(options1));
                        break;
                    case 2:
                        sexEd.setText(sexList.get(options1));
                        break;
                }
            }
        });

        /**
         * 当用户改变手机号码时候，就去判断手机号码有没有相同的贷款申请单，有就提示用户
         */
        phoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only in edit mode and only when the text is exactly 11 characters long.
                // Typing the eleventh digit triggers it, and so does deleting back down to 11 from
                // a longer entry. It needs bean to be already set by initData.
                if (!isSelectLoan && s.length() == 11){
                    Map<String,String> map = new HashMap<String, String>();
                    map.put("carId",bean.getId());
                    map.put("mobilePhone",s.toString());
                    NewNetTool.getInstance().startRequestNoSuccess(
                            CustomerApplyInfoActivity.this, true, "https://server.example/customer/getUserInfo", map, StatusInfoBean.class,
                            new NewCallBack<StatusInfoBean>() {
                                @Override
                                public void onSuccess(StatusInfoBean response) {
                                    // A non-zero code means the server reported a problem with
                                    // this number, so its message is shown; code 0 stays silent,
                                    // and errors are ignored.
                                    if (response.getCode() != 0){
                                        Utils.showShortToast(response.getMsg());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        // Precondition: the caller must put the list item under this key, because its id is read
        // later with no null check.
        bean = (CustomerApplyBean.DataBean.ListBean)getIntent().getSerializableExtra("customer_apply");
        // A missing extra defaults to false, which opens the editable form.
        isSelectLoan = getIntent().getBooleanExtra("customer_apply_is_loan",false);
        if (isSelectLoan){
            commitTv.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            detailLayout.setVisibility(View.VISIBLE);
            // Detail mode has nothing to type into, so the soft keyboard is kept hidden.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            Map<String,String> map = new HashMap<String, String>();
            map.put("carId",bean.getId());
            NewNetTool.getInstance().startRequestNoSuccess(
                    CustomerApplyInfoActivity.this, true, "https://server.example/customer/show/basicInfo", map,
                    CustomerInfoBean.class,new NewCallBack<CustomerInfoBean>() {
                        @Override
                        public void onSuccess(CustomerInfoBean response) {
                            // Code 0 with null data leaves every view empty; any other code shows
                            // the generic network error instead of the server message.
                            if (response.getCode() == 0){
                                if (response.getData() != null){
                                    nameTv.setText(response.getData().getRealName());
                                    sexTv.setText(response.getData().getSex());
                                    idTv.setText(response.getData().getIdCard());
                                    ageTv.setText(response.getData().getAge());
                                    collageTv.setText(response.getData().getEducation());
                                    phoneTv.setText(response.getData().getMobile());
                                    homePhoneTv.setText(response.getData().getHouseNumber());
                                    addressTv.setText(response.getData().getRegisteredResidence());
                                    marriagesTv.setText(response.getData().getMaritalStatus());
                                    marriagesYearTv.setText(response.getData().getLife());
                                    loaclTv.setText(response.getData().getLocalResidence());
                                    sonNumTv.setText(response.getData().getNumberofChildren());
                                    sonStatusTv.setText(response.getData().getChildrenSituation());
                                    liveInfoTv.setText(response.getData().getLivingConditions());
                                    liveAddressTv.setText(response.getData().getHomeAddress());
                                    liveTypeTv.setText(response.getData().getHousingType());

                                    // TextUtils.isEmpty is true for both null and "", so either
                                    // case shows three spaces in place of the amount.
                                    if (TextUtils.isEmpty(response.getData().getMonthlyAmount())){
                                       monthPriceTv.setText("   ");
                                    }else {
                                        monthPriceTv.setText(response.getData().getMonthlyAmount());
                                    }
                                    liveYraeTv.setText(response.getData().getLivingYears());
                                }
                            }else {
                                Utils.showShortToast(getResources().getString(R.string.net_error));
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }else {
            // Edit mode makes the form and the commit button visible and starts no request; the
            // fields start empty.
            commitTv.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.apply_info_commit)
    public void conmmit(){
        // Only the first failing check shows a toast, joining a prefix with that field's label.
        // Sex uses the "select" prefix because it is picked, not typed. The phone check uses
        // RegexUtils.isMobile, not an emptiness test. The monthly amount is not among the checks
        // and is sent as typed, even if empty.
        if (TextUtils.isEmpty(nameEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + getResources().getString(R.string.my_get_car_customer_name));
        }
        else if (TextUtils.isEmpty(sexEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_select_tip) + getResources().getString(R.string.customer_apply_status_info_sex));
        }else if (TextUtils.isEmpty(idEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + getResources().getString(R.string.customer_apply_status_info_id));
        }else if (TextUtils.isEmpty(ageEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + getResources().getString(R.string.customer_apply_status_info_age));
        }else if (TextUtils.isEmpty(collageEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + getResources().getString(R.string.customer_apply_status_info_collage));
        }else if (!RegexUtils.isMobile(phoneEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + "正确的" + getResources().getString(R.string.customer_apply_status_info_phone));
        }else if (TextUtils.isEmpty(addressEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + getResources().getString(R.string.customer_apply_status_info_address));
        }else if (TextUtils.isEmpty(marriagesEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + getResources().getString(R.string.customer_apply_status_info_marriage));
        }else if (TextUtils.isEmpty(marriagesYearEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + getResources().getString(R.string.customer_apply_status_info_marriage_year));
        }else if (TextUtils.isEmpty(loaclEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + getResources().getString(R.string.customer_apply_status_info_local_year));
        }else if (TextUtils.isEmpty(sonNumEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + getResources().getString(R.string.customer_apply_status_info_son_num));
        }else if (TextUtils.isEmpty(sonStatusEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + getResources().getString(R.string.customer_apply_status_info_son_info));
        }else if (TextUtils.isEmpty(liveInfoEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + getResources().getString(R.string.customer_apply_status_info_live_info));
        }else if (TextUtils.isEmpty(liveAddressEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + getResources().getString(R.string.customer_apply_status_info_live_address));
        }else if (TextUtils.isEmpty(liveTypeEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + getResources().getString(R.string.customer_apply_status_info_live_type));
        }else if (TextUtils.isEmpty(liveYraeEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + getResources().getString(R.string.customer_apply_status_info_live_year));
        }else if (TextUtils.isEmpty(homePhoneEd.getText().toString())){
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + getResources().getString(R.string.customer_apply_status_info_home_mobile));
        }else {
            //判断手机号码有没有相同的贷款申请单，有就不让用户提交
            Map<String,String> mapPhone = new HashMap<String, String>();
            // The phone check runs again here, even though the watcher may already have warned,
            // and the save request is sent only from inside its success callback, so a flagged
            // number is never saved.
            mapPhone.put("carId",bean.getId());
            mapPhone.put("mobilePhone",phoneEd.getText().toString());
            NewNetTool.getInstance().startRequestNoSuccess(
                    CustomerApplyInfoActivity.this, true, "https://server.example/customer/getUserInfo", mapPhone, StatusInfoBean.class,
                    new NewCallBack<StatusInfoBean>() {
                        @Override
                        public void onSuccess(StatusInfoBean response) {
                            if (response.getCode() != 0){
                                Utils.showShortToast(response.getMsg());
                            }else if (response.getCode() == 0){
                                // Object values are needed because the string map of fields is
                                // nested under customerBasicInfo, while carId stays at the top
                                // level. The field keys match the getters that detail mode reads
                                // back.
                                Map<String,Object> updateMap = new HashMap<String, Object>();
                                updateMap.put("carId",bean.getId());
                                Map<String,String> map = new HashMap<String, String>();
                                map.put("realName",nameEd.getText().toString());
                                map.put("sex",sexEd.getText().toString());
                                map.put("idCard",idEd.getText().toString());
                                map.put("age",ageEd.getText().toString());
                                map.put("education",collageEd.getText().toString());
                                map.put("mobile",phoneEd.getText().toString());
                                map.put("houseNumber",homePhoneEd.getText().toString());
                                map.put("registeredResidence",addressEd.getText().toString());
                                map.put("maritalStatus",marriagesEd.getText().toString());
                                map.put("life",marriagesYearEd.getText().toString());
                                map.put("localResidence",loaclEd.getText().toString());
                                map.put("numberofChildren",sonNumEd.getText().toString());
                                map.put("childrenSituation",sonStatusEd.getText().toString());
                                map.put("livingConditions",liveInfoEd.getText().toString());
                                map.put("homeAddress",liveAddressEd.getText().toString());
                                map.put("housingType",liveTypeEd.getText().toString());
                                map.put("monthlyAmount",monthPriceEd.getText().toString());
                                map.put("livingYears",liveYraeEd.getText().toString());
                                updateMap.put("customerBasicInfo",map);
                                NewNetTool.getInstance().startRequestNoSuccess(
                                        CustomerApplyInfoActivity.this, true, "https://server.example/customer/save/basicInfo", updateMap, StatusInfoBean.class,
                                        new NewCallBack<StatusInfoBean>() {
                                            @Override
                                            public void onSuccess(StatusInfoBean response) {
                                                // setResult comes before finish so the calling
                                                // screen receives 2222 when this one closes.
                                                if (response.getCode() == 0) {
                                                    //返回上个页面
                                                    setResult(2222);
                                                    Utils.showShortToast(response.getMsg());
                                                    finish();
                                                } else {
                                                    // Falls back to the generic network error text when
                                                    // the server sends a failure code with no message.
                                                    if (response.getMsg() != null) {
                                                        Utils.showShortToast(response.getMsg());
                                                    } else {
                                                        Utils.showShortToast(getResources().getString(R.string.net_error));
                                                    }

                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        });
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });

        }
    }

    /**
     * Bound to the children-situation field, yet it offers the education list, and the listener
     * writes the choice back into that same field.
     */
    @OnClick(R.id.customer_apply_info_son_status_ed)
    public void educationClick(){
        chooseType = 1;
        initPickerview(educationList);
    }

    /**
     * Sets chooseType to 2 before the picker is shown, so the listener writes the chosen row into
     * sexEd.
     */
    @OnClick(R.id.customer_apply_info_sex_ed)
    public void sexClick(){
        chooseType = 2;
        initPickerview(sexList);
    }

    /**
     * Reuses the one picker by replacing its data each time, with no wrap-around scrolling. The
     * keyboard is closed first so it does not cover the picker.
     */
    public void initPickerview(ArrayList<String> list){
        educationOptions.setPicker(list);
        educationOptions.setCyclic(false);
        Utils.closeSoftKeyboard(this);
        educationOptions.show();
    }
    /**
     * Replaces the back button handling from BaseActivity: it calls openKeyBoard and then closes
     * the screen without setting a result.
     */
    @Override
    public void initTitle() {
        super.initTitle();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openKeyBoard();
                finish();
            }
        });
    }

    /**
     * toggleSoftInput flips the keyboard's current state rather than always opening it, with 0 as
     * the show flags and HIDE_NOT_ALWAYS as the hide flags.
     */
    void openKeyBoard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
