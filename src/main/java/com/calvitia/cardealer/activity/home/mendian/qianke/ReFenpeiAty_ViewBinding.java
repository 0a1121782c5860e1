/*
 * Binds the ReFenpeiAty screen: the cancel and confirm layouts are stored in target fields and
 * send clicks to the target's onClick(View), and a ListView is bound without a listener. Only the
 * two clickable views are kept privately, so unbind can detach their listeners after clearing the
 * target fields. unbind then drops the target, and a second call throws.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class ReFenpeiAty_ViewBinding<T extends ReFenpeiAty> implements Unbinder {
  protected T target;

  private View refenpeiDialogCancelRlView;

  private View refenpeiDialogMakeSureRlView;

  @UiThread
  public ReFenpeiAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.refenpei_dialog_cancel_rl, "field 'cancelRl' and method 'onClick'");
    target.cancelRl = Utils.castView(view, R.id.refenpei_dialog_cancel_rl, "field 'cancelRl'", RelativeLayout.class);
    refenpeiDialogCancelRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView checks the view against ListView, so the layout view with this id must be a
    // ListView or a subclass of it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.re_fenpei_rv, "field 'recyclerView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.refenpei_dialog_make_sure_rl, "field 'makeSrueRl' and method 'onClick'");
    target.makeSrueRl = Utils.castView(view, R.id.refenpei_dialog_make_sure_rl, "field 'makeSrueRl'", RelativeLayout.class);
    refenpeiDialogMakeSureRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this guard rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelRl = null;
    target.recyclerView = null;
    target.makeSrueRl = null;

    refenpeiDialogCancelRlView.setOnClickListener(null);
    refenpeiDialogCancelRlView = null;
    refenpeiDialogMakeSureRlView.setOnClickListener(null);
    refenpeiDialogMakeSureRlView = null;

    this.target = null;
  }
}
