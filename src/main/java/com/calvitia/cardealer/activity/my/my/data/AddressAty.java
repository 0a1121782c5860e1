/*
 * Lets the user edit a merchant address and its province and city. On start it requests the
 * current user info and fills the address field and the two labels, keeping a string-resource
 * default wherever the server value is empty. It also reads a bundled province/city/district JSON
 * file into three parallel nested lists that back a cascading picker; each picker confirmation
 * overwrites provinceOver and cityOver. Tapping the save view rejects input containing characters
 * in the isEmoji ranges, otherwise posts address, province and city to the server, broadcasts an
 * empty string on EventBus and closes the screen.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.model.login.LoginBean;
import com.calvitia.cardealer.model.mybean.MyDataBean;
import com.calvitia.cardealer.model.mybean.ProvinceBean;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;
import com.calvitia.cardealer.util.JsonFileReader;
import com.calvitia.cardealer.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressAty extends BaseActivity {

    /**
     * Scratch lists for parseJson: cities and districts are replaced once per province and
     * district once per city, so after parsing they point at the last lists built.
     */
    ArrayList<String> cities;
    ArrayList<String> district;
    ArrayList<List<String>> districts;
    @BindView(R.id.my_data_address_province_tv)
    TextView myDataAddressProvinceTv;
    @BindView(R.id.my_data_address_city_tv)
    TextView myDataAddressCityTv;
    @BindView(R.id.my_data_address_ll)
    LinearLayout myDataAddressLl;
    @BindView(R.id.my_data_address_et)
    EditText myDataAddressEt;
    @BindView(R.id.my_data_address_over_tv)
    TextView myDataAddressOverTv;
    @BindView(R.id.activity_address_aty)
    LinearLayout activityAddressAty;
    /**
     * Parallel picker data: index i of provinceBeanList, cityList and districtList all describe
     * the same province, and cityList.get(i).get(j) lines up with districtList.get(i).get(j).
     * parseJson only appends, so calling it a second time would duplicate every entry.
     */
    ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<List<List<String>>> districtList = new ArrayList<>();
    OptionsPickerView pvOptions;
    /**
     * Values sent on save: both start as the same string resource in initView, are replaced by
     * non-empty server values, and are replaced again by each picker selection.
     */
    private String cityOver;
    private String provinceOver;

    @Override
    public int setLayout() {
        return R.layout.activity_address_aty;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.local_dress));
        provinceOver = getResources().getString(R.string.city_beijing);
        cityOver = getResources().getString(R.string.city_beijing);
    }

    @Override
    public void initData() {
        // Sends no parameters; the response only fills the form. onError is empty, so on failure
        // the fields keep the defaults from initView.
        NewNetTool.getInstance().startRequest(this, true, "/getUserInfo.do", null, MyDataBean.class, new NewCallBack<MyDataBean>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(MyDataBean response) {
                String address = response.getData().getMerchantAddress();
                myDataAddressEt.setText(address);
                // Places the cursor after the last character of the loaded address.
                myDataAddressEt.setSelection(address.length());

                // An empty server value keeps the current default instead of blanking the label.
                if (!response.getData().getCity().equals("")) {
                    cityOver = response.getData().getCity();
                }
                if (!response.getData().getProvince().equals("")) {
                    provinceOver = response.getData().getProvince();
                }
                myDataAddressCityTv.setText(cityOver);
                myDataAddressProvinceTv.setText(provinceOver);
            }
        });
        // The picker does not use the response; it is built from the bundled file.
        getLocation();
    }


    private void getLocation() {//获取地址数据
        pvOptions = new OptionsPickerView<String>(this);
        // parseJson expects a JSON array of objects with a name and a city array, each city having
        // a name and an area array of strings.
        String data = JsonFileReader.getJson(this, "province_data.json");
        Log.d("AddressAty", data);
        parseJson(data);
        // Two levels are handed to the picker here: the provinces and, per province, its cities.
        pvOptions.setPicker(provinceBeanList, cityList, true);
        // 设置是否循环滚动
        pvOptions.setCyclic(false, false, false);
        // The picker opens on the first province and its first city.
        pvOptions.setSelectOptions(0, 0, 0);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                //返回的分别是三个级别的选中位置

                String city = provinceBeanList.get(options1).getPickerViewText();
                // For these six names the city label repeats the province name instead of using
                // the second-level entry; for example, picking 北京市 sets both provinceOver and
                // cityOver to 北京市. Both branches also index districtList with options3, so that
                // index has to exist for the chosen city.
                if ("北京市".equals(city) || "上海市".equals(city) || "天津市".equals(city)
                        || "重庆市".equals(city) || "澳门".equals(city) || "香港".equals(city)) {
                    String tx = provinceBeanList.get(options1).getPickerViewText()
                            + " "
                            + districtList.get(options1).get(option2).get(options3);
                    provinceOver = provinceBeanList.get(options1).getPickerViewText();
                    cityOver = provinceBeanList.get(options1).getPickerViewText();
                } else {
                    String tx = provinceBeanList.get(options1).getPickerViewText()
                            + " "
                            + cityList.get(options1).get(option2)
                            + " "
                            + districtList.get(options1).get(option2).get(options3);

                    provinceOver = provinceBeanList.get(options1).getPickerViewText();
                    // Otherwise the city is cityList[options1][option2]; for example, options1 = 2
                    // and option2 = 1 pick the second city of the third province.
                    cityOver = cityList.get(options1).get(option2);
                }

                myDataAddressCityTv.setText(cityOver);
                myDataAddressProvinceTv.setText(provinceOver);
            }
        });


    }

    /**
     * Fills the three parallel lists in one pass: one ProvinceBean, one cities list and one
     * districts list per province, and one district list per city. A missing province name makes
     * getString throw JSONException, which ends parsing with the provinces read so far already
     * added.
     */
    private void parseJson(String jsonString) {


        try {
            JSONArray jSOnArray = new JSONArray(jsonString);
            for (int i = 0; i < jSOnArray.length(); i++) {
                JSONObject jSOnObject = jSOnArray.optJSONObject(i);
                String province = jSOnObject.getString("name");
                provinceBeanList.add(new ProvinceBean(province));
                JSONArray cityArray = jSOnObject.optJSONArray("city");


                cities = new ArrayList<>();
                districts = new ArrayList<>();
                for (int j = 0; j < cityArray.length(); j++) {

                    JSONObject cityObj = cityArray.optJSONObject(j);
                    String cityName = cityObj.optString("name");
                    cities.add(cityName);
                    district = new ArrayList<>();
                    JSONArray areaArray = cityObj.optJSONArray("area");
                    for (int k = 0; k < areaArray.length(); k++) {
                        String districtName = areaArray.getString(k);
                        district.add(districtName);
                    }
                    districts.add(district);
                }
                // Both lists are appended in the same iteration as the ProvinceBean, which keeps
                // their indexes aligned with provinceBeanList.
                districtList.add(districts);
                cityList.add(cities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.my_data_address_ll, R.id.my_data_address_over_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_data_address_ll:
                // Shows the picker and hides the soft keyboard so it does not cover it.
                pvOptions.show();
                Utils.closeKeybord(myDataAddressEt, this);
                break;
            case R.id.my_data_address_over_tv:
                // When isEmoji finds a match, a toast is shown and no request is sent.
                if (isEmoji(myDataAddressEt.getText().toString())) {
                    Utils.showShortToast(getResources().getString(R.string.no_Emoji));
                    return;
                }
                // The server receives the edited text and whichever province and city the labels
                // currently show.
                Map<String, String> params = new HashMap<>();
                params.put("merchantAddress", myDataAddressEt.getText().toString());
                params.put("province", provinceOver);
                params.put("city", cityOver);
                NewNetTool.getInstance().startRequest(this, true, "/upStoreInfo.do", params, LoginBean.class, new NewCallBack<LoginBean>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(LoginBean response) {
                        Utils.showShortToast(getResources().getString(R.string.change_dress_success));
                        // Posts an empty String on the default EventBus; subscribers to String
                        // events can take it as a refresh signal before this screen finishes.
                        String event = "";
                        EventBus.getDefault().post(event);
                        finish();
                    }
                });

                break;
        }
    }

    public boolean isEmoji(String str) {
        String pattern = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern p = Pattern.compile(pattern, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        return m.find();
    }
}
