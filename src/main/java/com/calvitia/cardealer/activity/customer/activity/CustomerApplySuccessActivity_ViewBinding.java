/*
 * Connects CustomerApplySuccessActivity's twelve public TextView fields to the views with matching
 * ids in source when constructed, and sets them back to null in unbind. super is called first in
 * both methods, so the parent binding's work happens before this class's.
 */
package com.calvitia.cardealer.activity.customer.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class CustomerApplySuccessActivity_ViewBinding<T extends CustomerApplySuccessActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CustomerApplySuccessActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent from source or
    // the view is not a TextView. So source must hold each of these ids as a TextView.
    target.nametv = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_name_tv, "field 'nametv'", TextView.class);
    target.sextv = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_sex_tv, "field 'sextv'", TextView.class);
    target.collagetv = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_id_collage_tv, "field 'collagetv'", TextView.class);
    target.phonetv = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_id_phone_tv, "field 'phonetv'", TextView.class);
    target.liveAddresstv = Utils.findRequiredViewAsType(source, R.id.customer_apply_info_live_address_tv, "field 'liveAddresstv'", TextView.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_car_car_info_brand, "field 'brandTv'", TextView.class);
    target.carInfoTypeTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_status_car_info_type, "field 'carInfoTypeTv'", TextView.class);
    target.carInfoNumTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_status_car_info_num, "field 'carInfoNumTv'", TextView.class);
    target.carInfoMileTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_status_car_info_mile, "field 'carInfoMileTv'", TextView.class);
    target.carInfoTimeTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_status_car_info_time, "field 'carInfoTimeTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_status_info_age_tv, "field 'ageTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.success_remark, "field 'remarkTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied before super.unbind so the clearing below still has a reference even if the
    // parent drops its own.
    T target = this.target;

    super.unbind();
    // Nulling each field releases the views. A callback that writes text to these fields after
    // unbind would hit null.
    target.nametv = null;
    target.sextv = null;
    target.collagetv = null;
    target.phonetv = null;
    target.liveAddresstv = null;
    target.brandTv = null;
    target.carInfoTypeTv = null;
    target.carInfoNumTv = null;
    target.carInfoMileTv = null;
    target.carInfoTimeTv = null;
    target.ageTv = null;
    target.remarkTv = null;
  }
}
