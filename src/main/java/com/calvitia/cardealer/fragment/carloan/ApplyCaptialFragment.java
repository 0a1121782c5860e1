/*
 * Collects a dealer's capital loan application inside BankingActivity: company fields, five named
 * contacts with phones, the legal representative's ID card, a region, and a signed credit
 * authorization document. onViewCreated binds the row views, and onActivityCreated labels and
 * limits them, wires the location, picker and document buttons found in the activity layout, and
 * queries the server for an existing authorization document. The region comes from the Baidu
 * location client once fine location is granted through MPermissions, or from a
 * province-city-district picker built lazily from a bundled JSON file. Both paths write the shared
 * getProvince, getCity and getDistrict fields. The submit button validates the form before calling
 * BankingActivity.moveToUpload. The host reads the form through getApplyMoneyDTO, can prefill it
 * with setData, and marks a resubmission with setRollback.
 */
package com.calvitia.cardealer.fragment.carloan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.OptionsPickerView;
import com.calvitia.cardealer.MyApp;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.carloan.BankingActivity;
import com.calvitia.cardealer.activity.carloan.bean.ApplyContractBean;
import com.calvitia.cardealer.activity.carloan.bean.MyLoanStateBean;
import com.calvitia.cardealer.activity.carloan.bean.NormalResponseBean;
import com.calvitia.cardealer.activity.carloan.bean.task.ptxxry.QueryCarInfoBean;
import com.calvitia.cardealer.activity.carloan.global.GlobalBankingDispatcher;
import com.calvitia.cardealer.activity.home.contract.ContractPdfShowActivity;
import com.calvitia.cardealer.activity.home.contract.ContractTransactionAddAty;
import com.calvitia.cardealer.model.mybean.ProvinceBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.JsonFileReader;
import com.calvitia.cardealer.util.LogUtil;
import com.calvitia.cardealer.util.RegexUtils;
import com.calvitia.cardealer.util.SharedPreferencesUtils;
import com.calvitia.cardealer.util.Utils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyCaptialFragment extends Fragment {
    /**
     * Each label and EditText pair is taken from one included row layout, looked up by the row id,
     * so every row shares the child ids tv_banking_item_name and et_banking_item_content.
     */
    private TextView tvMerchantName, tvLicenseNumber, tvOrganizationCode, tvName1, tvName2, tvName3, tvName4, tvName5, tvNameX, tvCommit;
    private EditText etMerchantName, etLicenseNumber, etOrganizationCode, etName1, etName2, etName3, etName4, etName5, etNameX;
    /**
     * Phone fields for contacts 1 to 5; each sits in the same row as the etName of the same number
     * and is sent with it in getApplyMoneyDTO.
     */
    private EditText etTel1, etTel2, etTel3, etTel4, etTel5;

    /**
     * Consent checkbox that must be ticked before submission proceeds; mCbLayout toggles it on
     * tap, so the whole row is clickable.
     */
    private CheckBox mCbBawang;
    private LinearLayout mCbLayout;

    /**
     * Set by setRollback; when true, getApplyMoneyDTO adds applyState nopass to the outer request
     * map.
     */
    private boolean isRollback;
    private QueryCarInfoBean.DataBean mData;//详情数据

    /**
     * Created in initBaiduLocation during onActivityCreated, configured by initLocation on the
     * first permission grant, and stopped in onDestroy.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Guards initLocation so the options are applied only on the first granted permission
     * callback.
     */
    private boolean isInitLocationSetting;
    /**
     * Region chosen by the location listener, the picker or setData, and read by getApplyMoneyDTO;
     * getStreet is set only by the location listener.
     */
    private String getProvince;
    private String getCity;
    private String getDistrict;
    private String getStreet;

    private OptionsPickerView pvOptions;
    /**
     * Picker data filled by parseJson: index i of each list is one province,
     * cityList.get(i).get(j) is a city name and districtList.get(i).get(j).get(k) is an area name,
     * matching the picker's three option indexes.
     */
    private ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();
    private ArrayList<List<String>> cityList = new ArrayList<>();
    private ArrayList<List<List<String>>> districtList = new ArrayList<>();
    /**
     * Scratch lists used inside parseJson; a fresh list is assigned for each province (cities,
     * districts) and for each city (district), so entries already added keep their own lists.
     */
    private ArrayList<String> cities;
    private ArrayList<List<String>> districts;
    private ArrayList<String> district;
    /**
     * Set from the matching server contract in queryContractState; a non-empty path means a
     * document exists, which the submit check requires and which makes the document button open
     * the viewer.
     */
    private String mContractPath;
    private String mContractNum;
    private String mConId;

    /**
     * CONTRACT is the type extra sent when adding a document, CONTRACT_NAME is compared with the
     * contracttype of queried contracts, and CONTRACT_ID is the type extra sent when viewing one.
     */
    private String CONTRACT = "18";
    private String CONTRACT_NAME = "creditInvestigation";
    private String CONTRACT_ID = "19";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_banking_apply_capital, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The row is found first and the shared child id is resolved inside it; looking up the
        // child id from the fragment root would only match the first row.
        tvMerchantName = (TextView) view.findViewById(R.id.apply_loan_merchantName).findViewById(R.id.tv_banking_item_name);
        etMerchantName = (EditText) view.findViewById(R.id.apply_loan_merchantName).findViewById(R.id.et_banking_item_content);
        tvLicenseNumber = (TextView) view.findViewById(R.id.apply_loan_license_number).findViewById(R.id.tv_banking_item_name);
        etLicenseNumber = (EditText) view.findViewById(R.id.apply_loan_license_number).findViewById(R.id.et_banking_item_content);
        tvOrganizationCode = (TextView) view.findViewById(R.id.apply_loan_organization_code).findViewById(R.id.tv_banking_item_name);
        etOrganizationCode = (EditText) view.findViewById(R.id.apply_loan_organization_code).findViewById(R.id.et_banking_item_content);
        tvName1 = (TextView) view.findViewById(R.id.apply_loan_withTel_1).findViewById(R.id.tv_banking_item_name);
        etName1 = (EditText) view.findViewById(R.id.apply_loan_withTel_1).findViewById(R.id.et_banking_item_content);
        etTel1 = (EditText) view.findViewById(R.id.apply_loan_withTel_1).findViewById(R.id.et_banking_item_tel);
        tvName2 = (TextView) view.findViewById(R.id.apply_loan_withTel_2).findViewById(R.id.tv_banking_item_name);
        etName2 = (EditText) view.findViewById(R.id.apply_loan_withTel_2).findViewById(R.id.et_banking_item_content);
        etTel2 = (EditText) view.findViewById(R.id.apply_loan_withTel_2).findViewById(R.id.et_banking_item_tel);
        tvName3 = (TextView) view.findViewById(R.id.apply_loan_withTel_3).findViewById(R.id.tv_banking_item_name);
        etName3 = (EditText) view.findViewById(R.id.apply_loan_withTel_3).findViewById(R.id.et_banking_item_content);
        etTel3 = (EditText) view.findViewById(R.id.apply_loan_withTel_3).findViewById(R.id.et_banking_item_tel);
        tvName4 = (TextView) view.findViewById(R.id.apply_loan_withTel_4).findViewById(R.id.tv_banking_item_name);
        etName4 = (EditText) view.findViewById(R.id.apply_loan_withTel_4).findViewById(R.id.et_banking_item_content);
        etTel4 = (EditText) view.findViewById(R.id.apply_loan_withTel_4).findViewById(R.id.et_banking_item_tel);
        tvName5 = (TextView) view.findViewById(R.id.apply_loan_withTel_5).findViewById(R.id.tv_banking_item_name);
        etName5 = (EditText) view.findViewById(R.id.apply_loan_withTel_5).findViewById(R.id.et_banking_item_content);
        etTel5 = (EditText) view.findViewById(R.id.apply_loan_withTel_5).findViewById(R.id.et_banking_item_tel);

        // Only the label and content views of the ID card row are bound.
        tvNameX = (TextView) view.findViewById(R.id.frsfz).findViewById(R.id.tv_banking_item_name);
        etNameX = (EditText) view.findViewById(R.id.frsfz).findViewById(R.id.et_banking_item_content);
        tvCommit = (TextView) view.findViewById(R.id.tv_commit);
        mCbLayout = (LinearLayout) view.findViewById(R.id.ll_carloan_bawang);
        mCbBawang = (CheckBox) view.findViewById(R.id.cb_carloan_bawang);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after the host activity is created, because initDefaultContent and the submit check
        // look up et_dealer_address, et_location and the document buttons in the activity's
        // layout.
        super.onActivityCreated(savedInstanceState);
        initDefaultContent();
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission proceeds only when every text field is non-blank, the ID card passes
                // RegexUtils.checkIdCard, the activity's dealer address and location are
                // non-blank, and an authorization document path is known; the consent box then
                // decides between moving to upload and a toast.
                if (etMerchantName.getText().toString().trim().length() != 0
                        && etLicenseNumber.getText().toString().trim().length() != 0
                        && etOrganizationCode.getText().toString().trim().length() != 0
                        && etName1.getText().toString().trim().length() != 0
                        && etTel1.getText().toString().trim().length() != 0
                        && etNameX.getText().toString().trim().length() != 0
                        && RegexUtils.checkIdCard(etNameX.getText().toString().trim())
                        && etName2.getText().toString().trim().length() != 0
                        && etTel2.getText().toString().trim().length() != 0
                        && etName3.getText().toString().trim().length() != 0
                        && etTel3.getText().toString().trim().length() != 0
                        && etName4.getText().toString().trim().length() != 0
                        && etTel4.getText().toString().trim().length() != 0
                        && etName5.getText().toString().trim().length() != 0
                        && etTel5.getText().toString().trim().length() != 0
                        && ((EditText) getActivity().findViewById(R.id.et_dealer_address)).getText().toString().trim().length() != 0
                        && ((TextView) getActivity().findViewById(R.id.et_location)).getText().toString().trim().length() != 0
                        && mContractPath != null && mContractPath.length() != 0) {
                    LogUtil.d(((EditText) getActivity().findViewById(R.id.et_dealer_address)).getText().toString().trim().length() + "");
                    if (mCbBawang.isChecked()) {
                        ((BankingActivity) getActivity()).moveToUpload();
                    } else {
                        Utils.showShortToast("请先同意资方查看我的[经营数据信息]");
                    }
                } else if (etMerchantName.getText().toString().trim().length() != 0 && !etMerchantName.getText().toString().equals("null")) {
                    if (((TextView) getActivity().findViewById(R.id.et_location)).getText().toString().trim().length() != 0 && !((TextView) getActivity().findViewById(R.id.et_location)).getText().toString().equals("null")) {

                        if (((EditText) getActivity().findViewById(R.id.et_dealer_address)).getText().toString().trim().length() == 0) {
                            Utils.showShortToast("经销商地址不能为空");
                        } else if (etLicenseNumber.getText().toString().trim().length() == 0) {
                            Utils.showShortToast("营业执照号不能为空");
                        } else if (etOrganizationCode.getText().toString().trim().length() == 0) {
                            Utils.showShortToast("组织机构代码不能为空");
                        } else if (etName1.getText().toString().trim().length() == 0) {
                            Utils.showShortToast("法定代表人不能为空");
                        } else if (etTel1.getText().toString().trim().length() == 0) {
                            Utils.showShortToast("法定代表人电话不能为空");
                        } else if (!RegexUtils.checkIdCard(etNameX.getText().toString().trim())) {
                            Utils.showShortToast("请输入正确的身份证号");
                        } else if (etName2.getText().toString().trim().length() == 0) {
                            Utils.showShortToast("实际控制人不能为空");
                        } else if (etTel2.getText().toString().trim().length() == 0) {
                            Utils.showShortToast("实际控制人电话不能为空");
                        } else if (etName3.getText().toString().trim().length() == 0) {
                            Utils.showShortToast("业务联络人不能为空");
                        } else if (etTel3.getText().toString().trim().length() == 0) {
                            Utils.showShortToast("业务联络人电话不能为空");
                        } else if (etName4.getText().toString().trim().length() == 0) {
                            Utils.showShortToast("金融保险经理不能为空");
                        } else if (etTel4.getText().toString().trim().length() == 0) {
                            Utils.showShortToast("金融保险经理电话不能为空");
                        } else if (etName5.getText().toString().trim().length() == 0) {
                            Utils.showShortToast("财务经理不能为空");
                        } else if (etTel5.getText().toString().trim().length() == 0) {
                            Utils.showShortToast("财务经理电话不能为空");
                        } else if (mContractPath == null || mContractPath.length() == 0) {
                            Utils.showShortToast("必须签订征信授权文档");
                        }
                    } else {
                        Utils.showShortToast("定位地址不能为空");
                    }
                } else {
                    Utils.showShortToast("经销商名称不能为空");
                }
            }
        });
        // Looks up an existing authorization document each time the activity is created; if the
        // request fails, the host activity is finished.
        queryContractState();
    }

    /**
     * Must run after onViewCreated has bound the row fields, since it dereferences every one of
     * them and the activity-level views.
     */
    private void initDefaultContent() {
        tvMerchantName.setText("经销商名称");
        tvLicenseNumber.setText("营业执照号");
        tvOrganizationCode.setText("组织机构代码");
        tvName1.setText("法定代表人");
        tvName2.setText("实际控制人");
        tvName3.setText("业务联络人");
        tvName4.setText("金融保险经理");
        tvName5.setText("财务经理");
        tvNameX.setText("法人身份证");
        GlobalBankingDispatcher.setNumberPoint(etTel1);
        GlobalBankingDispatcher.setNumberPoint(etTel2);
        GlobalBankingDispatcher.setNumberPoint(etTel3);
        GlobalBankingDispatcher.setNumberPoint(etTel4);
        GlobalBankingDispatcher.setNumberPoint(etTel5);
        // Limits are 50 characters for the merchant name, dealer address and license number, and
        // 20 for the organization code and the five contact names.
        setMaxLength(etMerchantName, 50);
        setMaxLength((EditText) getActivity().findViewById(R.id.et_dealer_address), 50);
        setMaxLength(etLicenseNumber, 50);
        setMaxLength(etOrganizationCode, 20);
        setMaxLength(etName1, 20);
        setMaxLength(etName2, 20);
        setMaxLength(etName3, 20);
        setMaxLength(etName4, 20);
        setMaxLength(etName5, 20);
        initBaiduLocation();
        getActivity().findViewById(R.id.et_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //定位不到时手选省市区
                if (pvOptions == null) {
                    parseJson(JsonFileReader.getJson(getActivity(), "province_data.json"));
                    pvOptions = new OptionsPickerView<>(getActivity());
                    pvOptions.setPicker(provinceBeanList, cityList, districtList, true);
                    pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            getProvince = provinceBeanList.get(options1).getPickerViewText();
                            getCity = cityList.get(options1).get(option2);
                            getDistrict = districtList.get(options1).get(option2).get(options3);
                            ((TextView) getActivity().findViewById(R.id.et_location)).setText(getProvince + " " + getCity + " " + getDistrict);
                        }
                    });
                }
                pvOptions.show();
            }
        });
        getActivity().findViewById(R.id.ll_get_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for fine location with request code 1111; the generated proxy maps that
                // code to requestSuccess or requestFailed through onRequestPermissionsResult.
                MPermissions.requestPermissions(ApplyCaptialFragment.this, 1111, "android.permission.ACCESS_FINE_LOCATION");
            }
        });
        // 已有授权文档时查看，否则去填写
        getActivity().findViewById(R.id.tv_btn_sign_grant_doc1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a known document, the viewer opens with its type, number, path and id under
                // request 386. Otherwise the add screen opens with the account phone from
                // SharedPreferences under request 310, whose result triggers a fresh contract
                // query in onActivityResult.
                if (mContractPath != null && mContractPath.length() != 0) {
                    Intent intent = new Intent(getActivity(), ContractPdfShowActivity.class);
                    intent.putExtra("tranastion_constrac_type_intent", CONTRACT_ID);
                    intent.putExtra("num", mContractNum);
                    intent.putExtra("url_pdf", mContractPath);
                    intent.putExtra("id", mConId);
                    intent.putExtra("type", "dc");
                    startActivityForResult(intent, 386);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ContractTransactionAddAty.class);
                    intent.putExtra("constrac_car_id", "123");
                    intent.putExtra("tranastion_constrac_type_intent", CONTRACT);
                    intent.putExtra("acountId", SharedPreferencesUtils.getTel(MyApp.getmContext()));
                    intent.putExtra("sellName", "456");
                    startActivityForResult(intent, 310);
                } }

        });
        mCbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCbBawang.setChecked(!mCbBawang.isChecked());
            }
        });
    }

    /**
     * Installs a single LengthFilter, replacing every filter already on the field; with a max of
     * 50, typing or pasting stops at 50 characters.
     */
    private void setMaxLength(EditText editText, int max) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(max);
        editText.setFilters(filters);
    }

    /**
     * Only creates the client and registers the listener; the options are applied later by
     * initLocation, and the client is started in requestSuccess.
     */
    private void initBaiduLocation() {
        mLocationClient = new LocationClient(getActivity());//声明LocationClient类
        mLocationClient.registerLocationListener(myListener);//注册监听函数
    }

    /**
     * Builds the request body from the current field texts as typed, without trimming, and nests
     * the fields map under applyMoneyDTO; for example, a rollback yields applyMoneyDTO plus
     * applyState nopass at the top level.
     */
    public HashMap<String, Object> getApplyMoneyDTO() {
        ArrayList<ApplyContractBean> arrayData = new ArrayList<>();
        // Position codes 1 to 5 match the switch in setData, so a contact sent from one row is
        // restored into the same row when the data comes back.
        arrayData.add(new ApplyContractBean("1", etName1.getText().toString(), etTel1.getText().toString()));
        arrayData.add(new ApplyContractBean("2", etName2.getText().toString(), etTel2.getText().toString()));
        arrayData.add(new ApplyContractBean("3", etName3.getText().toString(), etTel3.getText().toString()));
        arrayData.add(new ApplyContractBean("4", etName4.getText().toString(), etTel4.getText().toString()));
        arrayData.add(new ApplyContractBean("5", etName5.getText().toString(), etTel5.getText().toString()));

        HashMap<String, Object> mapData1 = new HashMap<>();
        mapData1.put("license_number", etLicenseNumber.getText().toString());
        mapData1.put("acountId", SharedPreferencesUtils.getTel(getActivity()));
        mapData1.put("merchantName", etMerchantName.getText().toString());
        mapData1.put("organization_code", etOrganizationCode.getText().toString());
        mapData1.put("person", arrayData);
        // The region values stay null when no location fix, picker choice or setData call has set
        // them.
        mapData1.put("province", getProvince != null ? getProvince : null);
        mapData1.put("city", getCity != null ? getCity : null);
        mapData1.put("district", getDistrict != null ? getDistrict : null);
        mapData1.put("idcard", etNameX.getText().toString());
        mapData1.put("dealer_address", ((EditText) getActivity().findViewById(R.id.et_dealer_address)).getText().toString());
        mapData1.put("street", getStreet != null ? getStreet : null);


        HashMap<String, Object> mapData2 = new HashMap<>();
        mapData2.put("applyMoneyDTO", mapData1);
        if (isRollback) {
            mapData2.put("applyState", "nopass");
        }
        return mapData2;
    }

    /**
     * Applied once, from the first requestSuccess: a scan span of 0 asks for a single fix, and
     * address details are requested so the listener can fill province, city, district and street.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
        option.setCoorType("bd09ll");//返回的定位结果坐标系
        option.setScanSpan(0);//仅定位一次
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                if (bdLocation.hasAddr()) {
                    getProvince = bdLocation.getProvince() != null ? bdLocation.getProvince() : "";
                    getCity = bdLocation.getCity() != null ? bdLocation.getCity() : "";
                    getDistrict = bdLocation.getDistrict() != null ? bdLocation.getDistrict() : "";
                    getStreet = (bdLocation.getStreet() != null ? bdLocation.getStreet() : "") + (bdLocation.getStreetNumber() != null ? bdLocation.getStreetNumber() : "");
                    ((TextView) getActivity().findViewById(R.id.et_location)).setText(getProvince + " " + getCity + " " + getDistrict);

                } else {
                    Utils.showShortToast("定位失败，请重试");
                }
            } else {
                Utils.showShortToast("定位失败，请重试");
            }
        }
    }

    /**
     * Expects an array of provinces, each with a name and a city array whose items hold a name and
     * an area array of strings. The three lists are appended in step, so index i is the same
     * province in each. A JSONException is printed and ends parsing, which can leave the lists
     * partly filled.
     */
    private void parseJson(String json) {//解析json数据
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject provinceObject = jsonArray.optJSONObject(i);
                String provinceName = provinceObject.getString("name");
                provinceBeanList.add(new ProvinceBean(provinceName));
                JSONArray cityArray = provinceObject.optJSONArray("city");
                cities = new ArrayList<>();//每次切换省份时需清除数组
                districts = new ArrayList<>();//每次切换省份时需清除数组
                for (int j = 0; j < cityArray.length(); j++) {

                    JSONObject cityObject = cityArray.optJSONObject(j);

                    String cityName = cityObject.optString("name");
                    cities.add(cityName);

                    this.district = new ArrayList<>();
                    JSONArray areaArray = cityObject.optJSONArray("area");
                    for (int k = 0; k < areaArray.length(); k++) {
                        String areaName = areaArray.getString(k);
                        district.add(areaName);
                    }
                    districts.add(district);
                }
                districtList.add(districts);
                cityList.add(cities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefills the form from a queried application and copies the stored region into the shared
     * fields, so a resubmission without relocating keeps the stored values. It needs both the view
     * and the activity layout to exist.
     */
    public void setData(QueryCarInfoBean.DataBean data) {
        etMerchantName.setText(GlobalBankingDispatcher.checkEmpty(data.getMerchantApply().getMerchantName()));
        etLicenseNumber.setText(GlobalBankingDispatcher.checkEmpty(data.getMerchantApply().getLicense_number()));
        etOrganizationCode.setText(GlobalBankingDispatcher.checkEmpty(data.getMerchantApply().getOrganization_code()));
        ((TextView) getActivity().findViewById(R.id.et_location)).setText(GlobalBankingDispatcher.getRealAddress(data.getMerchantApply().getProvince(), data.getMerchantApply().getCity(), data.getMerchantApply().getDistrict()));
        ((TextView) getActivity().findViewById(R.id.et_dealer_address)).setText(GlobalBankingDispatcher.checkEmpty(data.getMerchantApply().getDealer_address()));
        getProvince = data.getMerchantApply().getProvince();
        getCity = data.getMerchantApply().getCity();
        getDistrict = data.getMerchantApply().getDistrict();
        // Only the ID card assignment is wrapped in try, so a failure there is logged and the rest
        // of the fill continues.
        try {
            etNameX.setText(GlobalBankingDispatcher.checkEmpty(data.getMerchantApply().getIdcard()));
        } catch (Exception e) {
            LogUtil.d("数据解析失败");
        }
        // Each person goes to the row named by its position code, 1 to 5. Other codes are ignored,
        // and when a code repeats, the later entry overwrites the row.
        for (int i = 0; i < data.getMerchantApply().getPerson().size(); i++) {

            switch (data.getMerchantApply().getPerson().get(i).getPositionFo()) {
                case "1":
                    etName1.setText(data.getMerchantApply().getPerson().get(i).getPositionNmane());
                    etTel1.setText(data.getMerchantApply().getPerson().get(i).getPositionPhone());
                    break;
                case "2":
                    etName2.setText(data.getMerchantApply().getPerson().get(i).getPositionNmane());
                    etTel2.setText(data.getMerchantApply().getPerson().get(i).getPositionPhone());
                    break;
                case "3":
                    etName3.setText(data.getMerchantApply().getPerson().get(i).getPositionNmane());
                    etTel3.setText(data.getMerchantApply().getPerson().get(i).getPositionPhone());
                    break;
                case "4":
                    etName4.setText(data.getMerchantApply().getPerson().get(i).getPositionNmane());
                    etTel4.setText(data.getMerchantApply().getPerson().get(i).getPositionPhone());
                    break;
                case "5":
                    etName5.setText(data.getMerchantApply().getPerson().get(i).getPositionNmane());
                    etTel5.setText(data.getMerchantApply().getPerson().get(i).getPositionPhone());
                    break;
            }
        }
    }

    /**
     * Fetches the account's audit contracts. For each one whose contracttype equals CONTRACT_NAME,
     * it stores the id, path and number, shows the delete button and relabels the sign button for
     * viewing; with several matches, the last one wins.
     */
    public void queryContractState() {
        HashMap<String, String> tempData = new HashMap<>();
        tempData.put("acountId", "null");
        NewNetTool.getInstance().startRequest(getActivity(), true, "http://dealer.example/dealer/auditContract/getAudit.do", tempData, MyLoanStateBean.class, new NewCallBack<MyLoanStateBean>() {

            @Override
            public void onSuccess(final MyLoanStateBean response) {
                for (int i = 0; i < response.getAitContractDTO().size(); i++) {
                    if (CONTRACT_NAME.equals(response.getAitContractDTO().get(i).getContracttype())) {
                        mConId = response.getAitContractDTO().get(i).getId();
                        getActivity().findViewById(R.id.tv_btn_delete_grant_doc1).setVisibility(View.VISIBLE);
                        // finalI captures the loop index for the listener, so delete targets the
                        // contract matched in this iteration.
                        final int finalI = i;
                        getActivity().findViewById(R.id.tv_btn_delete_grant_doc1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteContract(response.getAitContractDTO().get(finalI).getId());
                            }
                        });
                        ((TextView) getActivity().findViewById(R.id.tv_btn_sign_grant_doc1)).setText("查看文档");
                        mContractPath = response.getAitContractDTO().get(i).getContractpath();
                        mContractNum = response.getAitContractDTO().get(i).getContractnum();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                getActivity().finish();
            }
        });
    }

    /**
     * A null id only shows a toast. On success the path is cleared and the buttons return to fill
     * mode, so the submit check fails until a new document is signed.
     */
    private void deleteContract(String id) {
        if (id != null) {
            HashMap<String, String> tempData = new HashMap<>();
            tempData.put("id", id);
            NewNetTool.getInstance().startRequest(getActivity(), true, "http://dealer.example/dealer/auditContract/delContract", tempData, NormalResponseBean.class, new NewCallBack<NormalResponseBean>() {
                @Override
                public void onSuccess(NormalResponseBean response) {
                    Utils.showShortToast(response.getRetMsg());
                    mContractPath = null;
                    getActivity().findViewById(R.id.tv_btn_delete_grant_doc1).setVisibility(View.INVISIBLE);
                    ((TextView) getActivity().findViewById(R.id.tv_btn_sign_grant_doc1)).setText("填写授权");
                }

                @Override
                public void onError(Throwable e) {
                    Utils.showShortToast("合同删除失败");
                }
            });
        } else {
            Utils.showShortToast("合同编号获取失败");
        }
    }

    /**
     * Must be called before getApplyMoneyDTO for applyState to be included.
     */
    public void setRollback(boolean isRollback) {
        this.isRollback = isRollback;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which dispatches code 1111 to requestSuccess or
        // requestFailed through the generated proxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Applies the options only once and starts the client on the first call; later grants while
     * the client runs just request another fix.
     */
    @PermissionGrant(1111)
    public void requestSuccess() {
        if (!isInitLocationSetting) {
            initLocation();
            isInitLocationSetting = true;
        }
        LogUtil.d("准备定位启动");
        if (mLocationClient.isStarted()) {
            LogUtil.d("请求定位");
            mLocationClient.requestLocation();
        } else {
            mLocationClient.start();
        }

    }

    @PermissionDenied(1111)
    public void requestFailed() {
        Utils.showShortToast(getResources().getString(R.string.zhengbei_permission_denied));
    }

    /**
     * Unregisters the listener and stops the client if it was started, so no fix is delivered to
     * the listener after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 310:
                queryContractState();
                break;
        }
        switch (resultCode) {
            case 312:
                mContractPath = null;
                getActivity().findViewById(R.id.tv_btn_delete_grant_doc1).setVisibility(View.INVISIBLE);
                ((TextView) getActivity().findViewById(R.id.tv_btn_sign_grant_doc1)).setText("填写授权");
                break;
        }
    }
}
