/*
 * Binds TipAty's progress bar into pg1 from the source view, failing if progressBar_loading is
 * absent, and clears pg1 on unbind after the base class has unbound.
 */
package com.calvitia.cardealer.activity.tip;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class TipAty_ViewBinding<T extends TipAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public TipAty_ViewBinding(T target, View source) {
    super(target, source);

    target.pg1 = Utils.findRequiredViewAsType(source, R.id.progressBar_loading, "field 'pg1'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.pg1 = null;
  }
}
