/*
 * Connects SxyFragment's add button to its addClick method and undoes that link in unbind.
 * findRequiredView fails with the given description when the view is absent. The debouncing
 * listener drops rapid repeat clicks, so addClick runs once per burst.
 */
package com.calvitia.cardealer.fragment.hostlingmanage.sxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class SxyFragment_ViewBinding<T extends SxyFragment> implements Unbinder {
  protected T target;

  private View ivBtnSxyAdd;

  @UiThread
  public SxyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_btn_sxy_add, "method 'addClick'");
    ivBtnSxyAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind is rejected rather than ignored, since target is cleared at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener drops the reference to target held by the anonymous listener.
    ivBtnSxyAdd.setOnClickListener(null);
    ivBtnSxyAdd = null;

    this.target = null;
  }
}
