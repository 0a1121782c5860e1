/*
 * Finds the shijain TextView in a XibaoTimeFragment's layout and stores it in the fragment's
 * field. unbind clears the field and the fragment reference, so it may run only once.
 */
package com.calvitia.cardealer.fragment.xibao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class XibaoTimeFragment_ViewBinding<T extends XibaoTimeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public XibaoTimeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Binding fails here if the id is absent or the view is not a TextView.
    target.shijain = Utils.findRequiredViewAsType(source, R.id.shijain, "field 'shijain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shijain = null;

    this.target = null;
  }
}
