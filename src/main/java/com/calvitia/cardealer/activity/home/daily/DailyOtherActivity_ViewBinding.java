/*
 * Binds DailyOtherActivity's RecyclerView field to dialy_other_recyclerview in the constructor and
 * throws if that view is absent or of another type. unbind nulls the field again after the base
 * class unbinds.
 */
package com.calvitia.cardealer.activity.home.daily;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DailyOtherActivity_ViewBinding<T extends DailyOtherActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DailyOtherActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.otherRecyclerview = Utils.findRequiredViewAsType(source, R.id.dialy_other_recyclerview, "field 'otherRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.otherRecyclerview = null;
  }
}
