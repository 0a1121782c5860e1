/*
 * Connects ShowScheduleListActivity's titleRightLl field and onClick method to the title_right_ll
 * view. The constructor looks the view up, failing if it is absent, casts it to LinearLayout and
 * routes clicks through a DebouncingOnClickListener. The view is kept so that unbind, after
 * calling the superclass, can null the field and remove the listener.
 */
package com.calvitia.cardealer.activity.carloan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ShowScheduleListActivity_ViewBinding<T extends ShowScheduleListActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131756510;

  @UiThread
  public ShowScheduleListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.title_right_ll, "field 'titleRightLl' and method 'onClick'");
    target.titleRightLl = Utils.castView(view, R.id.title_right_ll, "field 'titleRightLl'", LinearLayout.class);
    view2131756510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.titleRightLl = null;

    view2131756510.setOnClickListener(null);
    view2131756510 = null;
  }
}
