/*
 * Connects five click targets on the not-on-sale screen to the activity's handlers, which close
 * the screen, edit, put the car on sale or delete it. No activity fields are bound; each clicked
 * view is kept privately so unbind can detach its listener. unbind can run only once, because it
 * nulls target and a second call throws.
 */
package com.calvitia.cardealer.activity.home.carManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class NotPutManageAty_ViewBinding<T extends NotPutManageAty> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; the null check in unbind relies on
   * this.
   */
  protected T target;

  private View quXiaoBtnView;

  private View finishTvView;

  private View editLayoutView;

  private View putOnSellView;

  private View deleteView;

  @UiThread
  public NotPutManageAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the handler in the error thrown when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.notPut_quXiao_btn, "method 'canacleClick'");
    quXiaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.canacleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.notPut_finish_tv, "method 'finishClick'");
    finishTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.not_put_edit_layout, "method 'editClick'");
    editLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.not_img_put_on_sell, "method 'putOnSell'");
    putOnSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.putOnSell();
      }
    });
    view = Utils.findRequiredView(source, R.id.not_img_delete, "method 'delete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here, before it can touch the views that
    // were nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener captures the activity, so clearing it drops that reference from the view.
    quXiaoBtnView.setOnClickListener(null);
    quXiaoBtnView = null;
    finishTvView.setOnClickListener(null);
    finishTvView = null;
    editLayoutView.setOnClickListener(null);
    editLayoutView = null;
    putOnSellView.setOnClickListener(null);
    putOnSellView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
