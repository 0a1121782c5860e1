/*
 * Binds AccurateAty's views after the base class binds its own: the WebView, the right title
 * layout and its image, and two title TextViews, with title_right_tv_1 going to titleVinTv2 and
 * title_right_tv_2 to titleVinTv1. The title layout also gets a debouncing click listener that
 * calls detailClick. It is kept in detailView so that unbind can remove that listener. unbind
 * nulls every bound field.
 */
package com.calvitia.cardealer.activity.home.jingzhun;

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

public class AccurateAty_ViewBinding<T extends AccurateAty> extends BaseActivity_ViewBinding<T> {
  private View detailView;

  @UiThread
  public AccurateAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.jzWeb = Utils.findRequiredViewAsType(source, R.id.jz_web, "field 'jzWeb'", WebView.class);
    // One lookup serves both the detailLayout field and the detailClick handler.
    View view = Utils.findRequiredView(source, R.id.title_right_rl_2, "field 'detailLayout' and method 'detailClick'");
    target.detailLayout = Utils.castView(view, R.id.title_right_rl_2, "field 'detailLayout'", RelativeLayout.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick();
      }
    });
    target.detailImg = Utils.findRequiredViewAsType(source, R.id.title_right_iv_2, "field 'detailImg'", ImageView.class);
    target.titleVinTv2 = Utils.findRequiredViewAsType(source, R.id.title_right_tv_1, "field 'titleVinTv2'", TextView.class);
    target.titleVinTv1 = Utils.findRequiredViewAsType(source, R.id.title_right_tv_2, "field 'titleVinTv1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.jzWeb = null;
    target.detailLayout = null;
    target.detailImg = null;
    target.titleVinTv2 = null;
    target.titleVinTv1 = null;

    detailView.setOnClickListener(null);
    detailView = null;
  }
}
