/*
 * Binds MarketExpardAty's second title button layout, its icon, its text and the WebView to the
 * activity's fields, after the base class has bound its own views. Clicks on the title_right_rl_2
 * layout reach onClick() through a debouncing listener. unbind() nulls the four fields, then
 * removes the listener from the stored layout view and drops the reference.
 */
package com.calvitia.cardealer.activity.home.marketExpand;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class MarketExpardAty_ViewBinding<T extends MarketExpardAty> extends BaseActivity_ViewBinding<T> {
  private View view2131755292;

  @UiThread
  public MarketExpardAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view = Utils.findRequiredView(source, R.id.title_right_rl_2, "field 'detailLayout' and method 'onClick'");
    target.detailLayout = Utils.castView(view, R.id.title_right_rl_2, "field 'detailLayout'", RelativeLayout.class);
    // The layout is kept here so unbind() can remove its listener, which holds a reference to
    // target.
    view2131755292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.detailImg = Utils.findRequiredViewAsType(source, R.id.title_right_iv_2, "field 'detailImg'", ImageView.class);
    target.deatileText = Utils.findRequiredViewAsType(source, R.id.title_right_tv_2, "field 'deatileText'", TextView.class);
    target.homeMendianWv = Utils.findRequiredViewAsType(source, R.id.home_mendian_wv, "field 'homeMendianWv'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.detailLayout = null;
    target.detailImg = null;
    target.deatileText = null;
    target.homeMendianWv = null;

    view2131755292.setOnClickListener(null);
    view2131755292 = null;
  }
}
