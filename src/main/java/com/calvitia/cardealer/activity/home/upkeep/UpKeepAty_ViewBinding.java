/*
 * Wires UpKeepAty's two title-bar buttons on top of the base web view binding. title_right_rl_2
 * calls onClick, which asks for the camera, and title_right_rl_3 calls onClick1, which opens the
 * tip screen. Both views are required, so a layout missing either one fails when binding. Each
 * view is kept so unbind can remove its listener.
 */
package com.calvitia.cardealer.activity.home.upkeep;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseWebViewActivity_ViewBinding;

public class UpKeepAty_ViewBinding<T extends UpKeepAty> extends BaseWebViewActivity_ViewBinding<T> {
  private View view2131689675;

  private View view2131691299;

  @UiThread
  public UpKeepAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view = Utils.findRequiredView(source, R.id.title_right_rl_2, "method 'onClick'");
    view2131689675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_rl_3, "method 'onClick1'");
    view2131691299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1();
      }
    });
  }

  @Override
  public void unbind() {
    // The base binding is released first; then each click listener is removed and its view
    // reference is dropped.
    super.unbind();

    view2131689675.setOnClickListener(null);
    view2131689675 = null;
    view2131691299.setOnClickListener(null);
    view2131691299 = null;
  }
}
