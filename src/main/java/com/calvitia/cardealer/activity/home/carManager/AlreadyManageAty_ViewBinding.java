/*
 * Connects the two clickable layouts of AlreadyManageAty to its cancleClick and delete methods.
 * The constructor finds each view in source and keeps a reference to it, so unbind can later
 * detach both listeners. After unbind, target is null and any further unbind throws.
 */
package com.calvitia.cardealer.activity.home.carManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class AlreadyManageAty_ViewBinding<T extends AlreadyManageAty> implements Unbinder {
  protected T target;

  private View view2131689730;

  private View view2131689731;

  @UiThread
  public AlreadyManageAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the string names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.manage_cancle_layout, "method 'cancleClick'");
    view2131689730 = view;
    // ButterKnife's debouncing listener drops repeat clicks until the first has been handled,
    // which limits duplicate delete requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.already_delete_layout, "method 'delete'");
    view2131689731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131689730.setOnClickListener(null);
    view2131689730 = null;
    view2131689731.setOnClickListener(null);
    view2131689731 = null;

    this.target = null;
  }
}
