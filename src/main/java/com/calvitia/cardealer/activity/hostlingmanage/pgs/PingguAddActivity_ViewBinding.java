/*
 * Extends the base activity binding with the VIN input and two click-only views of
 * PingguAddActivity, both routed to the target's onClick(View), which must tell them apart by id.
 * unbind copies target before calling the base unbind, so it can still null the subclass field
 * afterwards, then detaches both listeners.
 */
package com.calvitia.cardealer.activity.hostlingmanage.pgs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class PingguAddActivity_ViewBinding<T extends PingguAddActivity> extends BaseActivity_ViewBinding<T> {
  private View pgsAddVinIvView;

  private View pgsAddVinBtnView;

  @UiThread
  public PingguAddActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The image and button bound below have no target field, so only their View references are
    // kept for unbinding.
    target.pgsAddVinEt = Utils.findRequiredViewAsType(source, R.id.pgs_add_vin_et, "field 'pgsAddVinEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pgs_add_vin_iv, "method 'onClick'");
    pgsAddVinIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pgs_add_vin_btn, "method 'onClick'");
    pgsAddVinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.pgsAddVinEt = null;

    pgsAddVinIvView.setOnClickListener(null);
    pgsAddVinIvView = null;
    pgsAddVinBtnView.setOnClickListener(null);
    pgsAddVinBtnView = null;
  }
}
