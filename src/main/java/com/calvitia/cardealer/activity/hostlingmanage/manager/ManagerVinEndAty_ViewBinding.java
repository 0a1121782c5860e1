/*
 * Connects ManagerVinEndAty's WebView and progress bar fields to their views in the given layout,
 * and clears them again on unbind. Both lookups are required ones, so a layout missing either id
 * fails at bind time with an exception naming the field.
 */
package com.calvitia.cardealer.activity.hostlingmanage.manager;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ManagerVinEndAty_ViewBinding<T extends ManagerVinEndAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ManagerVinEndAty_ViewBinding(T target, View source) {
    super(target, source);

    target.managerVinEndWv = Utils.findRequiredViewAsType(source, R.id.manager_vin_end_wv, "field 'managerVinEndWv'", WebView.class);
    target.pg1 = Utils.findRequiredViewAsType(source, R.id.progressBar_loading, "field 'pg1'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // Nulling the fields drops the activity's references to its views.
    target.managerVinEndWv = null;
    target.pg1 = null;
  }
}
