/*
 * Binds the pgs_details_vin_tv view to PingguDetailsActivity.pgsDetailsVinTv on construction. On
 * unbind it clears that reference after the base class has unbound its own fields.
 */
package com.calvitia.cardealer.activity.hostlingmanage.pgs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class PingguDetailsActivity_ViewBinding<T extends PingguDetailsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public PingguDetailsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Fails with the quoted field description if the id is absent or the view is not a TextView.
    target.pgsDetailsVinTv = Utils.findRequiredViewAsType(source, R.id.pgs_details_vin_tv, "field 'pgsDetailsVinTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Dropping the reference keeps the activity from holding the view after unbinding.
    target.pgsDetailsVinTv = null;
  }
}
