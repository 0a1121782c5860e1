/*
 * Generated ButterKnife binding for ZhengbeiAddActivity. It assigns the VIN text field and the
 * image RecyclerView to the activity's fields, and it sends clicks from the VIN icon and the VIN
 * button to the same onClick(View). unbind clears the fields and detaches both listeners.
 */
package com.calvitia.cardealer.activity.hostlingmanage.zby;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ZhengbeiAddActivity_ViewBinding<T extends ZhengbeiAddActivity> extends BaseActivity_ViewBinding<T> {
  private View zbyAddVinIvView;

  private View zbyAddVinBtnView;

  @UiThread
  public ZhengbeiAddActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup throws if the id is missing or the view is not of the stated type, naming the
    // field in the message.
    target.zbyAddVinEt = Utils.findRequiredViewAsType(source, R.id.zby_add_vin_et, "field 'zbyAddVinEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.zhengbei_add_image_rcy, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.zby_add_vin_iv, "method 'onClick'");
    zbyAddVinIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view, so onClick must tell the icon and the button apart
        // by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zby_add_vin_btn, "method 'onClick'");
    zbyAddVinBtnView = view;
    // The debounced listener drops a second click that arrives before the first has been handled,
    // so a double tap does not run onClick twice.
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

    target.zbyAddVinEt = null;
    target.recyclerView = null;

    // Listeners are removed before the references are nulled, so the views stop calling into the
    // activity after unbind.
    zbyAddVinIvView.setOnClickListener(null);
    zbyAddVinIvView = null;
    zbyAddVinBtnView.setOnClickListener(null);
    zbyAddVinBtnView = null;
  }
}
