/*
 * Adds ZhengbeiAddActivity's views to the base activity binding: two fields, a VIN input and a
 * count label, plus four click-only views. Three of the clickable views pass the clicked view to
 * onClick(View), while the rl_cf layout calls the no-argument onClick(), so the target must
 * declare both overloads. unbind reads target before the base unbind runs, then clears the two
 * fields and detaches all four listeners.
 */
package com.calvitia.cardealer.activity.hostlingmanage.sxy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ZhengbeiAddActivity_ViewBinding<T extends ZhengbeiAddActivity> extends BaseActivity_ViewBinding<T> {
  private View zhengbeiPhoneInView;

  private View zhengbeiMaicherenPhoneInView;

  private View etZhengbeiCarNameView;

  private View rlCfView;

  @UiThread
  public ZhengbeiAddActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.etZhengbeiVinEt = Utils.findRequiredViewAsType(source, R.id.et_zhengbei_vin_et, "field 'etZhengbeiVinEt'", EditText.class);
    target.tvNumShow = Utils.findRequiredViewAsType(source, R.id.tv_num_show, "field 'tvNumShow'", TextView.class);
    // Click-only bindings from here on: none of these views is assigned to a target field, so each
    // is kept only in its private View field.
    view = Utils.findRequiredView(source, R.id.zhengbei_phone_in, "method 'onClick'");
    zhengbeiPhoneInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhengbei_maicheren_phone_in, "method 'onClick'");
    zhengbeiMaicherenPhoneInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_zhengbei_carName, "method 'onClick'");
    etZhengbeiCarNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cf, "method 'onClick'");
    rlCfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the parameterless overload, so that handler receives no view; it serves only this
        // one layout.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind so the subclass fields can still be nulled after the base
    // unbind has run.
    T target = this.target;
    super.unbind();

    target.etZhengbeiVinEt = null;
    target.tvNumShow = null;

    zhengbeiPhoneInView.setOnClickListener(null);
    zhengbeiPhoneInView = null;
    zhengbeiMaicherenPhoneInView.setOnClickListener(null);
    zhengbeiMaicherenPhoneInView = null;
    etZhengbeiCarNameView.setOnClickListener(null);
    etZhengbeiCarNameView = null;
    rlCfView.setOnClickListener(null);
    rlCfView = null;
  }
}
