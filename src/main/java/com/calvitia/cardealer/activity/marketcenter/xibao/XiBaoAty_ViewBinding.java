/*
 * Connects XiBaoAty's four bound view fields to views found by id in the inflated layout, and
 * routes clicks on the time button to timeClick through a debouncing listener. unbind reverses
 * this by nulling the fields and detaching the listener, which is why the clicked view is kept in
 * timeRbView.
 */
package com.calvitia.cardealer.activity.marketcenter.xibao;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class XiBaoAty_ViewBinding<T extends XiBaoAty> extends BaseActivity_ViewBinding<T> {
  private View timeRbView;

  @UiThread
  public XiBaoAty_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing or the view has another type, so every
    // field is set once the constructor returns.
    target.xibaoManagerRg = Utils.findRequiredViewAsType(source, R.id.xibao_manager_rg, "field 'xibaoManagerRg'", RadioGroup.class);
    target.xibaoRecyclerView = Utils.findRequiredViewAsType(source, R.id.xibao_recyclerview, "field 'xibaoRecyclerView'", RecyclerView.class);
    // One lookup serves both the timeRb field and the click handler; castView fails if that view
    // is not a RadioButton.
    View view = Utils.findRequiredView(source, R.id.xibao_time_rb, "field 'timeRb' and method 'timeClick'");
    target.timeRb = Utils.castView(view, R.id.xibao_time_rb, "field 'timeRb'", RadioButton.class);
    timeRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.timeClick();
      }
    });
    target.no_data_list_image = Utils.findRequiredViewAsType(source, R.id.xibao_image, "field 'no_data_list_image'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    super.unbind();

    target.xibaoManagerRg = null;
    target.xibaoRecyclerView = null;
    target.timeRb = null;
    target.no_data_list_image = null;

    timeRbView.setOnClickListener(null);
    timeRbView = null;
  }
}
