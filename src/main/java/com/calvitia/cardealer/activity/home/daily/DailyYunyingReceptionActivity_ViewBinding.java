/*
 * Binds the reception screen's people-count text view and list view from the given source view
 * onto the activity's fields, after the base binding has run. On unbind it clears them again so
 * the activity no longer holds those views.
 */
package com.calvitia.cardealer.activity.home.daily;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DailyYunyingReceptionActivity_ViewBinding<T extends DailyYunyingReceptionActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DailyYunyingReceptionActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.peopleNumtTv = Utils.findRequiredViewAsType(source, R.id.daily_reception_people_num_tv, "field 'peopleNumtTv'", TextView.class);
    target.receptionRecyclerview = Utils.findRequiredViewAsType(source, R.id.daily_yunying_reception_recyclerview, "field 'receptionRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() runs, so the fields below are cleared on this same target.
    T target = this.target;

    super.unbind();
    target.peopleNumtTv = null;
    target.receptionRecyclerview = null;
  }
}
