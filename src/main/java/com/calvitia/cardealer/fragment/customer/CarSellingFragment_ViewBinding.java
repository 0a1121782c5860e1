/*
 * Binds a CarSellingFragment's list and refresh wrapper into its fields and sends taps on the
 * cancel and make-sure text views to the fragment's onClick through debouncing listeners. The two
 * click views are held in this binding only so that unbind can detach their listeners. unbind then
 * nulls everything, and calling it again throws.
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

public class CarSellingFragment_ViewBinding<T extends CarSellingFragment> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can call setOnClickListener(null) on this view.
   */
  private View customSellingCancelTvView;

  private View customSellingMakeSureTvView;

  @UiThread
  public CarSellingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.carSellList = Utils.findRequiredViewAsType(source, R.id.car_selling_lv, "field 'carSellList'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    view = Utils.findRequiredView(source, R.id.custom_selling_cancel_tv, "method 'onClick'");
    customSellingCancelTvView = view;
    // With debouncing, a second tap that comes before the first has been handled is dropped, so
    // one double tap gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share this one handler; the view argument is what lets the fragment tell
        // them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_selling_make_sure_tv, "method 'onClick'");
    customSellingMakeSureTvView = view;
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

    target.carSellList = null;
    target.xRefreshView = null;

    // Detaching first means a late tap on a view that is still on screen cannot reach a fragment
    // whose fields are already null.
    customSellingCancelTvView.setOnClickListener(null);
    customSellingCancelTvView = null;
    customSellingMakeSureTvView.setOnClickListener(null);
    customSellingMakeSureTvView = null;

    this.target = null;
  }
}
