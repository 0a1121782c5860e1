/*
 * Connects a SellConAty to its layout: it fills the sellConImg field and routes taps on
 * sell_con_btn to sellOnclick, then undoes both in unbind. Both lookups are required, so the
 * layout must contain both ids when the constructor runs.
 */
package com.calvitia.cardealer.activity.home.carManager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class SellConAty_ViewBinding<T extends SellConAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can drop the listener, which holds a reference to the target activity.
   */
  private View sellBtnView;

  @UiThread
  public SellConAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.sellConImg = Utils.findRequiredViewAsType(source, R.id.sell_con_img, "field 'sellConImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sell_con_btn, "method 'sellOnclick'");
    sellBtnView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap starts one fund
    // application instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sellOnclick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so its fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.sellConImg = null;

    sellBtnView.setOnClickListener(null);
    sellBtnView = null;
  }
}
