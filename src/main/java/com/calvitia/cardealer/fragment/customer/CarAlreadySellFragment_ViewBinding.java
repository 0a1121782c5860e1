/*
 * Binds a CarAlreadySellFragment to its layout: the refresh wrapper and the list go into the
 * fragment's fields, and taps on the cancel and make-sure text views are routed to the fragment's
 * onClick. Both click views are kept in this binding because unbind has to take their listeners
 * off again. After unbind every bound reference is null, and a further unbind throws.
 */
package com.calvitia.cardealer.fragment.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;

public class CarAlreadySellFragment_ViewBinding<T extends CarAlreadySellFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener the constructor sets.
   */
  private View customAlreadyCancelTvView;

  private View customAlreadyMakeSureTvView;

  @UiThread
  public CarAlreadySellFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.alreadyList = Utils.findRequiredViewAsType(source, R.id.already_lv, "field 'alreadyList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.custom_already_cancel_tv, "method 'onClick'");
    customAlreadyCancelTvView = view;
    // The debouncing listener ignores a tap that arrives before the previous tap has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through unchanged, so the single onClick can tell the two
        // buttons apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_already_make_sure_tv, "method 'onClick'");
    customAlreadyMakeSureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRefreshView = null;
    target.alreadyList = null;

    // Listeners are removed before the fields are cleared, so these views no longer call into the
    // fragment once it is unbound.
    customAlreadyCancelTvView.setOnClickListener(null);
    customAlreadyCancelTvView = null;
    customAlreadyMakeSureTvView.setOnClickListener(null);
    customAlreadyMakeSureTvView = null;

    this.target = null;
  }
}
