/*
 * Binds DaysCheckManageActivity's views: after the base binding, it finds the required title-right
 * view and routes its taps to target.onClick through a debouncing listener. unbind later detaches
 * that listener and drops the reference.
 */
package com.calvitia.cardealer.activity.dayscheck;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DaysCheckManageActivity_ViewBinding<T extends DaysCheckManageActivity> extends BaseActivity_ViewBinding<T> {
  private View tvTitleRightView;

  @UiThread
  public DaysCheckManageActivity_ViewBinding(final T target, View source) {
    // Base views are bound first; unbind mirrors this by calling super before clearing its own
    // view.
    super(target, source);

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the binding in that error.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    // Clearing the listener removes the view's hold on the anonymous listener, which captures
    // target.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
