/*
 * Connects MendianAty's annotated fields and click handler to its layout views on top of the base
 * class bindings, and undoes all of it in unbind.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class MendianAty_ViewBinding<T extends MendianAty> extends BaseActivity_ViewBinding<T> {
  private View detailLayoutView;

  @UiThread
  public MendianAty_ViewBinding(final T target, View source) {
    super(target, source);

    // The same view serves as the detailLayout field and the onClick target, so it is looked up
    // once and kept for unbind.
    View view = Utils.findRequiredView(source, R.id.title_right_rl_2, "field 'detailLayout' and method 'onClick'");
    target.detailLayout = Utils.castView(view, R.id.title_right_rl_2, "field 'detailLayout'", RelativeLayout.class);
    detailLayoutView = view;
    // The debouncing listener drops rapid repeat taps, so the help screen opens once per burst of
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.detailImg = Utils.findRequiredViewAsType(source, R.id.title_right_iv_2, "field 'detailImg'", ImageView.class);
    target.homeMendianWv = Utils.findRequiredViewAsType(source, R.id.home_mendian_wv, "field 'homeMendianWv'", WebView.class);
  }

  @Override
  public void unbind() {
    // Holds target locally before super.unbind() so the fields below can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.detailLayout = null;
    target.detailImg = null;
    target.homeMendianWv = null;

    // Removes the click listener so the view no longer keeps a reference to the activity.
    detailLayoutView.setOnClickListener(null);
    detailLayoutView = null;
  }
}
