/*
 * Binds each of the seventeen text views of the application summary fragment from an inflated
 * layout and clears them again on unbind. No listeners are attached, so unbinding only nulls the
 * fragment's fields and this object's target reference. After that, reading those fields on the
 * fragment yields null.
 */
package com.calvitia.cardealer.fragment.carloan.customer.outLine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

/**
 * target stays set between construction and unbind and is the only state this class keeps.
 */
public class CustomerOutLineBaseFragment_ViewBinding<T extends CustomerOutLineBaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerOutLineBaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.carNameTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_car_text_name, "field 'carNameTv'", TextView.class);
    target.carShopAddressTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_car_shop_address, "field 'carShopAddressTv'", TextView.class);
    target.carPeopleNameTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_status_car_people_name, "field 'carPeopleNameTv'", TextView.class);
    target.carPeoplePhoneTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_status_car_people_phone, "field 'carPeoplePhoneTv'", TextView.class);
    target.sellerNameTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_status_car_seller_name, "field 'sellerNameTv'", TextView.class);
    target.sellerPhoneTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_status_car_seller_phone, "field 'sellerPhoneTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_name_tv, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_sex_tv, "field 'sexTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_id_age_tv, "field 'ageTv'", TextView.class);
    target.educationTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_id_collage_tv, "field 'educationTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_id_phone_tv, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_live_address_tv, "field 'addressTv'", TextView.class);
    target.carInfoTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_car_car_info_brand, "field 'carInfoTv'", TextView.class);
    target.carInfoTypeTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_status_car_info_type, "field 'carInfoTypeTv'", TextView.class);
    target.carInfoNumTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_status_car_info_num, "field 'carInfoNumTv'", TextView.class);
    target.carInfoMileTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_status_car_info_mile, "field 'carInfoMileTv'", TextView.class);
    target.carInfoTimeTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_status_car_info_time, "field 'carInfoTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment outlive its view without holding the old view
    // hierarchy.
    target.carNameTv = null;
    target.carShopAddressTv = null;
    target.carPeopleNameTv = null;
    target.carPeoplePhoneTv = null;
    target.sellerNameTv = null;
    target.sellerPhoneTv = null;
    target.nameTv = null;
    target.sexTv = null;
    target.ageTv = null;
    target.educationTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.carInfoTv = null;
    target.carInfoTypeTv = null;
    target.carInfoNumTv = null;
    target.carInfoMileTv = null;
    target.carInfoTimeTv = null;

    // Cleared last, so the guard above catches any later unbind.
    this.target = null;
  }
}
