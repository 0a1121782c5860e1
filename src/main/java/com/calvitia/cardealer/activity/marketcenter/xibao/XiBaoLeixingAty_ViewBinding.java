/*
 * Adds three click-only layouts of XiBaoLeixingAty to the base activity binding, each forwarding
 * the clicked view to onClick(View), so the handler must distinguish them by view id.
 */
package com.calvitia.cardealer.activity.marketcenter.xibao;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class XiBaoLeixingAty_ViewBinding<T extends XiBaoLeixingAty> extends BaseActivity_ViewBinding<T> {
  private View xibaoLeixingLl1View;

  private View xibaoLeixingLl2View;

  private View xibaoLeixingLl3View;

  @UiThread
  public XiBaoLeixingAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // A missing id throws here at construction, with a message naming the onClick binding.
    view = Utils.findRequiredView(source, R.id.xibao_leixing_ll_1, "method 'onClick'");
    xibaoLeixingLl1View = view;
    // The debouncing listener ignores further taps until clicks are re-enabled on the main thread,
    // so a double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xibao_leixing_ll_2, "method 'onClick'");
    xibaoLeixingLl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xibao_leixing_ll_3, "method 'onClick'");
    xibaoLeixingLl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // No fields are set on the target here, so unbind needs no local copy of it and only detaches
    // the three listeners after the base unbind.
    super.unbind();

    xibaoLeixingLl1View.setOnClickListener(null);
    xibaoLeixingLl1View = null;
    xibaoLeixingLl2View.setOnClickListener(null);
    xibaoLeixingLl2View = null;
    xibaoLeixingLl3View.setOnClickListener(null);
    xibaoLeixingLl3View = null;
  }
}
