/*
 * Binds the tv_zhengbei_selfVin view to ShouxuyuanDetailsActivity.tvZhengbeiSelfVin on
 * construction. On unbind it clears that reference after the base class has unbound its own
 * fields.
 */
package com.calvitia.cardealer.activity.hostlingmanage.sxy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ShouxuyuanDetailsActivity_ViewBinding<T extends ShouxuyuanDetailsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ShouxuyuanDetailsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Fails with the quoted field description if the id is absent or the view is not a TextView.
    target.tvZhengbeiSelfVin = Utils.findRequiredViewAsType(source, R.id.tv_zhengbei_selfVin, "field 'tvZhengbeiSelfVin'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Dropping the reference keeps the activity from holding the view after unbinding.
    target.tvZhengbeiSelfVin = null;
  }
}
