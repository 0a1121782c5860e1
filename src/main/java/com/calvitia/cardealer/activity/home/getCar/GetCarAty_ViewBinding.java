/*
 * Adds to the web-view activity binding a debounced click on title_right_rl_2 that calls
 * GetCarAty.onClick(), and removes that listener in unbind().
 */
package com.calvitia.cardealer.activity.home.getCar;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseWebViewActivity_ViewBinding;

public class GetCarAty_ViewBinding<T extends GetCarAty> extends BaseWebViewActivity_ViewBinding<T> {
  private View titleRightRl2View;

  @UiThread
  public GetCarAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // GetCarAty's @OnClick(2131689675) is title_right_rl_2: UpKeepAty_ViewBinding binds that number to it.
    view = Utils.findRequiredView(source, R.id.title_right_rl_2, "method 'onClick'");
    titleRightRl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // No target fields are bound here, so after super.unbind() only the stored click view needs
    // its listener detached and its reference released.
    super.unbind();

    titleRightRl2View.setOnClickListener(null);
    titleRightRl2View = null;
  }
}
