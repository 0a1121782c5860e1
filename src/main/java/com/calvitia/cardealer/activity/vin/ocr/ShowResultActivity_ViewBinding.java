/*
 * Binds ShowResultActivity's four view fields to views found by id in the source view, after the
 * base binding has run. On unbind it clears those fields to null.
 */
package com.calvitia.cardealer.activity.vin.ocr;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ShowResultActivity_ViewBinding<T extends ShowResultActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ShowResultActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails with the quoted field name if the id is absent or the view has a different
    // type.
    target.vinRv = Utils.findRequiredViewAsType(source, R.id.vin_rv, "field 'vinRv'", RecyclerView.class);
    target.vinNumTv = Utils.findRequiredViewAsType(source, R.id.vin_num_tv, "field 'vinNumTv'", TextView.class);
    target.vinRvTwo = Utils.findRequiredViewAsType(source, R.id.vin_rv_two, "field 'vinRvTwo'", RecyclerView.class);
    target.rlBackRenwu = Utils.findRequiredViewAsType(source, R.id.rl_back_renwu, "field 'rlBackRenwu'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), because the target reference is held by the base
    // class.
    T target = this.target;

    super.unbind();

    target.vinRv = null;
    target.vinNumTv = null;
    target.vinRvTwo = null;
    target.rlBackRenwu = null;
  }
}
