/*
 * Binds CustomDialog's four view fields to views in the inflated layout and clears them again.
 * ButterKnife.bind(this) in CustomDialog reaches this class by its name, and unbind reverses what
 * the constructor did.
 */
package com.calvitia.cardealer.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calvitia.cardealer.R;

public class CustomDialog_ViewBinding<T extends CustomDialog> implements Unbinder {
  protected T target;

  @UiThread
  public CustomDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type, so a layout change surfaces here.
    target.messageTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_tip_text, "field 'messageTv'", TextView.class);
    target.cancleTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_hide_button, "field 'cancleTv'", TextView.class);
    target.sureTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_no_hide_button, "field 'sureTv'", TextView.class);
    target.viewLine = butterknife.internal.Utils.findRequiredView(source, R.id.dialog_view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageTv = null;
    target.cancleTv = null;
    target.sureTv = null;
    target.viewLine = null;

    this.target = null;
  }
}
