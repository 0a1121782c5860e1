/*
 * Shows a form for applying for a professional module, fills it from the server and submits it.
 * initData turns the shared static Constant.MAJOR_WINDOW_TYPE into a module type string and stores
 * it in the type field. It then asks /selectApplyModular.do for any earlier application and copies
 * the returned values into the five EditTexts. onClick checks the five fields in a fixed order
 * and, if all pass, posts them with the same type to /applyModular.do. On success it opens
 * MajorRusultAty, sets Constant.MAJOR_WINDOW_TYPE_STATE to 2 and closes itself.
 */
package com.calvitia.cardealer.activity.major;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvitia.cardealer.Constant;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.HongdianBean;
import com.calvitia.cardealer.model.MajorStateBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MajorApplyAty extends BaseActivity {
    @BindView(R.id.major_aplly_contact_name_et)
    EditText majorApllyContactNameEt;
    @BindView(R.id.major_aplly_contact_mobile_et)
    EditText majorApllyContactMobileEt;
    @BindView(R.id.major_aplly_merchant_address_et)
    EditText majorApllyMerchantAddressEt;
    @BindView(R.id.major_aplly_merchant_size_et)
    EditText majorApllyMerchantSizeEt;
    @BindView(R.id.major_aplly_employee_num_et)
    EditText majorApllyEmployeeNumEt;

    /**
     * Module type key chosen in initData and read again by onClick, so the submitted type matches
     * the one used for the prefill query; if MAJOR_WINDOW_TYPE matches no case it keeps its
     * previous value, which is null at first.
     */
    private String type;

    @Override
    public void initView() {
        setTitle("专业版申请");
    }

    @Override
    public void initData() {
        // Maps the window type number to the server's type key, for example 3 gives
        // UTCHomePushTypeCheck; a value outside 1 to 14 leaves type unchanged.
        switch (Constant.MAJOR_WINDOW_TYPE) {
            case 1:
                type = "UTCHomePushTypeSCGL";
                break;
            case 2:
                type = "UTCHomePushTypeZBGL";
                break;
            case 3:
                type = "UTCHomePushTypeCheck";
                break;
            case 4:
                type = "UTCHomePushTypeMDJDGL";
                break;
            case 5:
                type = "UTCHomePushTypeBYKHGL";
                break;
            case 6:
                type = "UTCHomePushTypeMDRB";
                break;
            case 7:
                type = "UTCHomePushTypeSale";
                break;
            case 8:
                type = "UTCHomePushTypeManageHandbook";
                break;
            case 9:
                type = "UTCHomePushTypeHTGL";
                break;
            case 10:
                type = "UTCHomePushTypePOS";
                break;
            case 11:
                type = "UTCHomePushTypeJRFW";
                break;
            case 12:
                type = "UTCProfessionalTypeTPS";
                break;
            case 13:
                type = "UTCProfessionalTypeQCGJ";
                break;
            case 14:
                type = "UTCHomePushTypeZLGL";
                break;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // Queries the earlier application for this type; onError does nothing, so a failed query
        // leaves the form as it is for the user to fill in.
        NewNetTool.getInstance().startRequestNoSuccess(this, false, "/selectApplyModular.do", params, MajorStateBean.class, new NewCallBack<MajorStateBean>() {
            @Override
            public void onSuccess(MajorStateBean response) {
                // Each field is set only when its value comes back; any exception in the getter
                // chain, for instance a null data or applyMsg object, is caught and ignored, so
                // the fields after the failing one stay unfilled.
                try {
                    if (response.getData().getApplyMsg().getContactName() != null) {
                        majorApllyContactNameEt.setText(response.getData().getApplyMsg().getContactName());
                    }
                    if (response.getData().getApplyMsg().getContactMobile() != null) {
                        majorApllyContactMobileEt.setText(response.getData().getApplyMsg().getContactMobile());
                    }
                    if (response.getData().getApplyMsg().getMerchantAddress() != null) {
                        majorApllyMerchantAddressEt.setText(response.getData().getApplyMsg().getMerchantAddress());
                    }
                    // Appending an empty string turns the size and count values into text before
                    // setText.
                    if (Integer.valueOf(response.getData().getApplyMsg().getMerchantSize()) != null) {
                        majorApllyMerchantSizeEt.setText(response.getData().getApplyMsg().getMerchantSize() + "");

                    }
                    if (Integer.valueOf(response.getData().getApplyMsg().getEmployeeNum()) != null) {
                        majorApllyEmployeeNumEt.setText(response.getData().getApplyMsg().getEmployeeNum() + "");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {

            }


        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_major_apply_aty;
    }

    /**
     * Checks stop at the first failure and show one toast. First all five fields must be non-empty
     * after trimming, then none may contain a character matched by isEmoji. For example, a name of
     * three spaces fails the first check with the must-fill text plus the name label, while a name
     * containing a smiley passes that check and fails the emoji one.
     */
    @OnClick(R.id.major_aplly_commit_tv)
    public void onClick() {
        if (TextUtils.isEmpty(majorApllyContactNameEt.getText().toString().trim())) {
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + "负责人姓名");
        } else if (TextUtils.isEmpty(majorApllyContactMobileEt.getText().toString().trim())) {
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + "联系电话");
        } else if (TextUtils.isEmpty(majorApllyMerchantAddressEt.getText().toString().trim())) {
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + "具体地址");
        } else if (TextUtils.isEmpty(majorApllyMerchantSizeEt.getText().toString().trim())) {
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + "库存规模");
        } else if (TextUtils.isEmpty(majorApllyEmployeeNumEt.getText().toString().trim())) {
            Utils.showShortToast(getResources().getString(R.string.customer_apply_must_tip) + "员工数量");
        } else if (isEmoji(majorApllyContactNameEt.getText().toString()) == true) {
            Utils.showShortToast(getResources().getString(R.string.no_Emoji));
        } else if (isEmoji(majorApllyContactMobileEt.getText().toString()) == true) {
            Utils.showShortToast(getResources().getString(R.string.no_Emoji));
        } else if (isEmoji(majorApllyMerchantAddressEt.getText().toString()) == true) {
            Utils.showShortToast(getResources().getString(R.string.no_Emoji));
        } else if (isEmoji(majorApllyMerchantSizeEt.getText().toString()) == true) {
            Utils.showShortToast(getResources().getString(R.string.no_Emoji));
        } else if (isEmoji(majorApllyEmployeeNumEt.getText().toString()) == true) {
            Utils.showShortToast(getResources().getString(R.string.no_Emoji));
        } else {
            // Values are sent as typed, untrimmed; trim() is used only by the emptiness checks.
            Map<String, Object> map = new HashMap<>();
            map.put("contactName", majorApllyContactNameEt.getText().toString());
            map.put("contactMobile", majorApllyContactMobileEt.getText().toString());
            map.put("merchantAddress", majorApllyMerchantAddressEt.getText().toString());
            map.put("merchantSize", majorApllyMerchantSizeEt.getText().toString());
            map.put("employeeNum", majorApllyEmployeeNumEt.getText().toString());
            map.put("type", type);
            // On success the result screen is started before finish(), so the form leaves the back
            // stack; onError does nothing, which leaves the form open for another try.
            NewNetTool.getInstance().startRequestNoSuccess(this, true, "/applyModular.do", map, HongdianBean.class, new NewCallBack<HongdianBean>() {
                @Override
                public void onSuccess(HongdianBean response) {
                    Intent intent = new Intent(MajorApplyAty.this, MajorRusultAty.class);
                    startActivity(intent);
                    // Records in the shared Constant state that the submission went through; here
                    // it is set only after the server reports success.
                    Constant.MAJOR_WINDOW_TYPE_STATE = 2;
                    finish();
                }

                @Override
                public void onError(Throwable e) {

                }


            });


        }

    }

    /**
     * Returns true as soon as any character of str falls in one of three classes: two ranges of
     * surrogate pairs led by D83C or D83D, covering characters above the basic plane, and the
     * range U+2600 to U+27FF. find() scans the whole string, so one match anywhere rejects the
     * field. The pattern is compiled again on every call.
     */
    public boolean isEmoji(String str) {
        String regex = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher m = p.matcher(str);
        return m.find();
    }
}
