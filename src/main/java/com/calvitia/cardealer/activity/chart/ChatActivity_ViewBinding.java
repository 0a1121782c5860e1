/*
 * Connects ChatActivity's views: the constructor stores the title text view in target.titleTv and
 * sends clicks on the back layout to target.cancle(). unbind reverses both and clears the stored
 * target.
 */
package com.calvitia.cardealer.activity.chart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public ChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.rl_back_renwu, "method 'cancle'");
    backView = view;
    // The debouncing listener drops extra clicks that arrive before its reset runs, so a double
    // tap calls cancle() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks a finished unbind, so a second call throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
