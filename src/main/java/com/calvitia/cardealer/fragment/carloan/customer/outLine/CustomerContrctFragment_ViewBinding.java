/*
 * Connects a CustomerContrctFragment to its layout. The constructor finds each required view under
 * the source view and stores it in the target's fields. It also attaches debounced click listeners
 * that call the target's handler methods, and unbind undoes all of this. Six clickable views are
 * kept in private fields only so unbind can detach their listeners; addressTv and checkBox get no
 * listener. The constructor must run before unbind, and unbind works only once, because it clears
 * target and throws on a second call.
 */
package com.calvitia.cardealer.fragment.carloan.customer.outLine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class CustomerContrctFragment_ViewBinding<T extends CustomerContrctFragment> implements Unbinder {
  /**
   * The bound fragment; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these view fields is kept only so unbind can clear that view's click listener.
   */
  private View view2131757220;

  private View view2131757203;

  private View view2131757221;

  private View view2131757223;

  private View view2131757224;

  private View view2131755199;

  @UiThread
  public CustomerContrctFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and castView throws if the view
    // is not a TextView; the description string names the field and method in that error message.
    // The same view becomes both the field and the click source.
    view = Utils.findRequiredView(source, R.id.customer_outline_contract_update, "field 'contractUpdateTv' and method 'outLineContract'");
    target.contractUpdateTv = Utils.castView(view, R.id.customer_outline_contract_update, "field 'contractUpdateTv'", TextView.class);
    view2131757220 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls outLineContract once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.outLineContract();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_loan_get_loaction, "field 'getLocationTv' and method 'address'");
    target.getLocationTv = Utils.castView(view, R.id.customer_loan_get_loaction, "field 'getLocationTv'", TextView.class);
    view2131757203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    // Display-only views are looked up and cast in one step and need no tracked listener.
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.customer_address_tv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_outline_insurance_update, "field 'insuranceTv' and method 'insuranceContract'");
    target.insuranceTv = Utils.castView(view, R.id.customer_outline_insurance_update, "field 'insuranceTv'", TextView.class);
    view2131757221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insuranceContract();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_outline_car_img_update, "field 'carImgTv' and method 'carImgContract'");
    target.carImgTv = Utils.castView(view, R.id.customer_outline_car_img_update, "field 'carImgTv'", TextView.class);
    view2131757223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carImgContract();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_outline_video, "field 'videoTv' and method 'videoContract'");
    target.videoTv = Utils.castView(view, R.id.customer_outline_video, "field 'videoTv'", TextView.class);
    view2131757224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoContract();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'commitTv' and method 'commit'");
    target.commitTv = Utils.castView(view, R.id.tv_commit, "field 'commitTv'", TextView.class);
    view2131755199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // checkBox is bound without a listener here, so any check handling belongs to the fragment.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.customer_status_contract_check, "field 'checkBox'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after every reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.contractUpdateTv = null;
    target.getLocationTv = null;
    target.addressTv = null;
    target.insuranceTv = null;
    target.carImgTv = null;
    target.videoTv = null;
    target.commitTv = null;
    target.checkBox = null;

    // Listeners are removed before the references are dropped so the views stop holding the
    // anonymous listeners, which capture target.
    view2131757220.setOnClickListener(null);
    view2131757220 = null;
    view2131757203.setOnClickListener(null);
    view2131757203 = null;
    view2131757221.setOnClickListener(null);
    view2131757221 = null;
    view2131757223.setOnClickListener(null);
    view2131757223 = null;
    view2131757224.setOnClickListener(null);
    view2131757224 = null;
    view2131755199.setOnClickListener(null);
    view2131755199 = null;

    // Clearing target last marks the binding as released for the guard above.
    this.target = null;
  }
}
