/*
 * Shows the details of one approved customer application. initView reads the list item passed in
 * the launching intent under "customer_apply". initData uses that item's car id to request the
 * detail record. On success it copies the customer fields (name, sex, education, mobile, home
 * address, age), the car fields (brand, model, plate, mileage, first time) and the notice message
 * into the bound text views.
 */
package com.calvitia.cardealer.activity.customer.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.activity.customer.bean.CustomerApplyBean;
import com.calvitia.cardealer.activity.customer.bean.outline.CustomerApplySuccessBean;
import com.calvitia.cardealer.base.BaseActivity;
import com.calvitia.cardealer.net.NewCallBack;
import com.calvitia.cardealer.net.NewNetTool;

//审批成功
public class CustomerApplySuccessActivity extends BaseActivity {


    /**
     * List item from the previous screen; only its car id is used. initData needs it non-null, so
     * the intent must carry this extra.
     */
    private CustomerApplyBean.DataBean.ListBean bean;

    @BindView(R.id.customer_apply_info_name_tv)
    public TextView nametv;

    @BindView(R.id.customer_apply_info_sex_tv)
    public TextView sextv;

    @BindView(R.id.customer_apply_info_id_collage_tv)
    public TextView collagetv;

    @BindView(R.id.customer_apply_info_id_phone_tv)
    public TextView phonetv;

    @BindView(R.id.customer_apply_info_live_address_tv)
    public TextView liveAddresstv;

    @BindView(R.id.customer_apply_car_car_info_brand)
    public TextView brandTv;

    @BindView(R.id.customer_apply_status_car_info_type)
    public TextView carInfoTypeTv;

    @BindView(R.id.customer_apply_status_car_info_num)
    public TextView carInfoNumTv;

    @BindView(R.id.customer_apply_status_car_info_mile)
    public TextView carInfoMileTv;

    @BindView(R.id.customer_apply_status_car_info_time)
    public TextView carInfoTimeTv;

    @BindView(R.id.customer_apply_status_info_age_tv)
    public TextView ageTv;

    @BindView(R.id.success_remark)
    public TextView remarkTv;

    @Override
    public int setLayout() {
        return R.layout.customer_apply_loan_success_acitivity;
    }

    @Override
    public void initView() {

        setTitle(getResources().getString(R.string.customer_apply_status_success));

        // The cast requires the extra to be a CustomerApplyBean.DataBean.ListBean. A missing extra
        // leaves bean null, and initData then fails on getCarId.
        bean = (CustomerApplyBean.DataBean.ListBean) getIntent().getSerializableExtra("customer_apply");

    }

    @Override
    public void initData() {

        // The car id becomes the last path segment, e.g. car id 57 requests the path ending in
        // /success/info/57.
        String url = "http://loanapp.example/success/info/" + bean.getCarId();

        NewNetTool.getInstance().startGetRequestNoSuccess(
                this,
                true,
                url,
                null,
                CustomerApplySuccessBean.class,
                new NewCallBack<CustomerApplySuccessBean>() {
                    @Override
                    public void onSuccess(CustomerApplySuccessBean response) {
                        // Every field is read through response.getData(). A response without data,
                        // customerInfo or carInfo throws here, before the later views are set.
                        nametv.setText(response.getData().getCustomerInfo().getRealName());

                        sextv.setText(response.getData().getCustomerInfo().getSex());

                        collagetv.setText(response.getData().getCustomerInfo().getEducation());

                        phonetv.setText(response.getData().getCustomerInfo().getMobile());

                        liveAddresstv.setText(response.getData().getCustomerInfo().getHomeAddress());

                        brandTv.setText(response.getData().getCarInfo().getC_brand());

                        carInfoTypeTv.setText(response.getData().getCarInfo().getC_model());

                        carInfoNumTv.setText(response.getData().getCarInfo().getPlateNumber());

                        // Mileage gets a KM suffix with no space, so 12000 displays as 12000KM.
                        carInfoMileTv.setText(response.getData().getCarInfo().getMiles() + "KM");

                        carInfoTimeTv.setText(response.getData().getCarInfo().getFirst_up_time());

                        remarkTv.setText(response.getData().getNoticeMessage());

                        // Appending an empty string turns the age into text. If the value is
                        // numeric, passing it bare would pick setText(int), which takes a resource
                        // id.
                        ageTv.setText(response.getData().getCustomerInfo().getAge() + "");

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }
        );

    }
}
