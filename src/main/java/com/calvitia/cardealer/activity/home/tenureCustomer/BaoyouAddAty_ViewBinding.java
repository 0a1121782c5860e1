/*
 * Connects the bound fields of BaoyouAddAty to views in the inflated layout, wires the title's
 * right-hand area to onClick, and undoes all of this in unbind. The constructor runs after the
 * base binding's constructor, and unbind calls the base first before clearing this class's fields.
 */
package com.calvitia.cardealer.activity.home.tenureCustomer;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class BaoyouAddAty_ViewBinding<T extends BaoyouAddAty> extends BaseActivity_ViewBinding<T> {
  private View titleRightRlView;

  @UiThread
  public BaoyouAddAty_ViewBinding(final T target, View source) {
    super(target, source);

    // Each required lookup fails with the quoted field name when the id is missing or the view has
    // another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.market_center_web, "field 'webView'", WebView.class);
    target.pg1 = Utils.findRequiredViewAsType(source, R.id.progressBar_loading, "field 'pg1'", ProgressBar.class);
    target.market_web_error_iv = Utils.findRequiredViewAsType(source, R.id.market_web_error_iv, "field 'market_web_error_iv'", ImageView.class);
    target.market_web_error_rl = Utils.findRequiredViewAsType(source, R.id.market_web_error_rl, "field 'market_web_error_rl'", LinearLayout.class);
    target.market_web_error_tv = Utils.findRequiredViewAsType(source, R.id.market_web_error_tv, "field 'market_web_error_tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_right_rl_2, "method 'onClick'");
    titleRightRlView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps opens TipDetailAty
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.webView = null;
    target.pg1 = null;
    target.market_web_error_iv = null;
    target.market_web_error_rl = null;
    target.market_web_error_tv = null;

    // The view is kept in a field only so that its listener can be removed here.
    titleRightRlView.setOnClickListener(null);
    titleRightRlView = null;
  }
}
