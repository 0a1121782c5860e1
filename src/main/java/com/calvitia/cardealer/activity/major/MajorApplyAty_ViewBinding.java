/*
 * Connects MajorApplyAty to its layout. The constructor looks up the five form EditTexts by id,
 * stores them in the activity's fields and wires the commit view so that a click calls the
 * activity's onClick. unbind reverses this by clearing the fields and the click listener, so the
 * activity's views are no longer referenced.
 */
package com.calvitia.cardealer.activity.major;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class MajorApplyAty_ViewBinding<T extends MajorApplyAty> extends BaseActivity_ViewBinding<T> {
  private View commitView;

  @UiThread
  public MajorApplyAty_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup throws an error naming the field if the id is missing from the layout or is not
    // an EditText.
    target.majorApllyContactNameEt = Utils.findRequiredViewAsType(source, R.id.major_aplly_contact_name_et, "field 'majorApllyContactNameEt'", EditText.class);
    target.majorApllyContactMobileEt = Utils.findRequiredViewAsType(source, R.id.major_aplly_contact_mobile_et, "field 'majorApllyContactMobileEt'", EditText.class) ;
    target.majorApllyMerchantAddressEt = Utils.findRequiredViewAsType(source, R.id.major_aplly_merchant_address_et, "field 'majorApllyMerchantAddressEt'", EditText.class) ;
    target.majorApllyMerchantSizeEt = Utils.findRequiredViewAsType(source, R.id.major_aplly_merchant_size_et, "field 'majorApllyMerchantSizeEt'", EditText.class) ;
    target.majorApllyEmployeeNumEt = Utils.findRequiredViewAsType(source, R.id.major_aplly_employee_num_et, "field 'majorApllyEmployeeNumEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.major_aplly_commit_tv, "method 'onClick'");
    commitView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so a quick double tap sends one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind() so that its fields can still be
    // cleared afterwards.
    T target = this.target;

    super.unbind();
    target.majorApllyContactNameEt = null;
    target.majorApllyContactMobileEt = null;
    target.majorApllyMerchantAddressEt = null;
    target.majorApllyMerchantSizeEt = null;
    target.majorApllyEmployeeNumEt = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
