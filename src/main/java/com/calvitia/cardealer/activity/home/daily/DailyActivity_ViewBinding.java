/*
 * Connects DailyActivity to its layout with ButterKnife. The constructor looks up the required
 * views, stores the TextView in the activity and attaches click listeners that call the activity's
 * handlers. unbind undoes each of those steps.
 */
package com.calvitia.cardealer.activity.home.daily;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DailyActivity_ViewBinding<T extends DailyActivity> extends BaseActivity_ViewBinding<T> {
  private View yunyingLayoutView;
  private View userLayoutView;

  @UiThread
  public DailyActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Throws if title_right_tv_1 is missing or is not a TextView; the quoted text names the field
    // in that error.
    target.titleVinTv2 = Utils.findRequiredViewAsType(source, R.id.title_right_tv_1, "field 'titleVinTv2'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.daily_yunying_layout, "method 'yunyingClick'");
    yunyingLayoutView = view;
    // The debouncing listener ignores a tap that follows another too quickly, so a double tap does
    // not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yunyingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.daily_user_layout, "method 'onClick'");
    userLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the activity's fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.titleVinTv2 = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    yunyingLayoutView.setOnClickListener(null);
    yunyingLayoutView = null;
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
  }
}
