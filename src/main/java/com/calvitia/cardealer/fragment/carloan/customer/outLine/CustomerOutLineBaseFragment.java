/*
 * Shows a read-only summary of one loan application: merchant and salesperson contacts, the
 * customer's basic details and the car's details. When the base fragment calls initData, the
 * fragment takes the applyId extra from its host activity's intent and sends it in a GET request.
 * On success it copies fields of the response into the bound text views. The views must already be
 * bound when the response arrives, because onSuccess writes to them directly.
 */
package com.calvitia.cardealer.fragment.carloan.customer.outLine;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.customer.bean.outline.CustomerTaskCustomerInfobean;
import com.calvitia.cardealer.base.BaseFragment;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

import java.util.HashMap;
import java.util.Map;

public class CustomerOutLineBaseFragment extends BaseFragment {

    @BindView(R.id.customer_apply_info_car_text_name)
    public TextView carNameTv;

    @BindView(R.id.customer_apply_info_car_shop_address)
    public TextView carShopAddressTv;

    @BindView(R.id.customer_apply_status_car_people_name)
    public TextView carPeopleNameTv;

    @BindView(R.id.customer_apply_status_car_people_phone)
    public TextView carPeoplePhoneTv;

    @BindView(R.id.customer_apply_status_car_seller_name)
    public TextView sellerNameTv;

    @BindView(R.id.customer_apply_status_car_seller_phone)
    public TextView sellerPhoneTv;

    @BindView(R.id.customer_apply_info_name_tv)
    public TextView nameTv;

    @BindView(R.id.customer_apply_info_sex_tv)
    public TextView sexTv;

    @BindView(R.id.customer_apply_info_id_age_tv)
    public TextView ageTv;

    @BindView(R.id.customer_apply_info_id_collage_tv)
    public TextView educationTv;

    @BindView(R.id.customer_apply_info_id_phone_tv)
    public TextView phoneTv;

    @BindView(R.id.customer_apply_info_live_address_tv)
    public TextView addressTv;

    @BindView(R.id.customer_apply_car_car_info_brand)
    public TextView carInfoTv;

    @BindView(R.id.customer_apply_status_car_info_type)
    public TextView carInfoTypeTv;

    @BindView(R.id.customer_apply_status_car_info_num)
    public TextView carInfoNumTv;

    @BindView(R.id.customer_apply_status_car_info_mile)
    public TextView carInfoMileTv;

    @BindView(R.id.customer_apply_status_car_info_time)
    public TextView carInfoTimeTv;
    /**
     * Reread from the host activity's intent on each getDate call and sent as the only request
     * parameter; it is null if the extra is absent.
     */
    String applyId;

    @Override
    public int setLayout() {
        // The matching view binding looks up its ids in this layout, so the layout must contain
        // every id annotated above.
        return R.layout.fragment_customer_outline_base;
    }

    /**
     * Nothing to set up beyond the annotated bindings.
     */
    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        getDate();
    }

    /**
     * Can be called again: each call rereads applyId and repeats the request, overwriting whatever
     * the views showed.
     */
    public void getDate() {
        applyId = getActivity().getIntent().getStringExtra("applyId");
        Map<String, String> map = new HashMap<>();
        map.put("applyId", applyId);
        NewNetTool.getInstance().startGetRequestXiaofeiOutLine(getActivity(), true, "http://loanapp.example/info/show", map, CustomerTaskCustomerInfobean.class, new NewCallBack<CustomerTaskCustomerInfobean>() {
            @Override
            public void onSuccess(CustomerTaskCustomerInfobean response) {
                // Every view is filled through a chain of getters, so a null data object or
                // sub-object throws here. The catch stops at the first failure, leaving the views
                // filled up to that point and the rest unchanged.
                try {
                    carNameTv.setText(response.getData().getMerchantDTO().getMerchantName());
                    carShopAddressTv.setText(response.getData().getMerchantDTO().getMerchantAdress());
                    carPeopleNameTv.setText(response.getData().getMerchantDTO().getPersonName());
                    carPeoplePhoneTv.setText(response.getData().getMerchantDTO().getPhoneNumber());
                    sellerNameTv.setText(response.getData().getMerchantDTO().getSalespersonName());
                    sellerPhoneTv.setText(response.getData().getMerchantDTO().getSalespersonTel());
                    ageTv.setText(response.getData().getCustomerBasicInfo().getAge());
                    nameTv.setText(response.getData().getCustomerBasicInfo().getRealName());
                    sexTv.setText(response.getData().getCustomerBasicInfo().getSex());
                    educationTv.setText(response.getData().getCustomerBasicInfo().getEducation());
                    phoneTv.setText(response.getData().getCustomerBasicInfo().getMobile());
                    addressTv.setText(response.getData().getCustomerBasicInfo().getHomeAddress());
                    carInfoTv.setText(response.getData().getSuccessCarDataDTO().getC_brand());
                    carInfoTypeTv.setText(response.getData().getSuccessCarDataDTO().getC_model());
                    carInfoNumTv.setText(response.getData().getSuccessCarDataDTO().getPlateNumber());
                    // Mileage gets a unit suffix by string concatenation, so a value of 12000
                    // shows as 12000KM.
                    carInfoMileTv.setText(response.getData().getSuccessCarDataDTO().getMiles() + "KM");
                    // A null or empty first-up time is shown as an empty string instead of being
                    // passed to setText.
                    if (!TextUtils.isEmpty(response.getData().getSuccessCarDataDTO().getFirst_up_time())) {
                        carInfoTimeTv.setText(response.getData().getSuccessCarDataDTO().getFirst_up_time());
                    } else {
                        carInfoTimeTv.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the views keep whatever text the layout gave them.
            @Override
            public void onError(Throwable e) {

            }


        });
    }
}
