/*
 * Binds the activity's views and click handling. The constructor looks up each required view in
 * source, casts it into the target's field, and gives the five clickable views a
 * DebouncingOnClickListener that forwards to target.onClick. It keeps its own references to those
 * five views so that unbind can detach their listeners; unbind then clears the target's fields,
 * the listeners and the target, and may run only once.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class XsgwGenjinAty_ViewBinding<T extends XsgwGenjinAty> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View levelTvView;

  private View yuanyinLlView;

  private View cancelRlView;

  private View makeSureRlView;

  /**
   * The refenpei view has no field on the target, so this is the only reference through which its
   * listener can be removed.
   */
  private View refenpeiTvView;

  /**
   * A lookup fails when an id is absent or its view has another type; the description string names
   * the field or method in that error.
   */
  @UiThread
  public XsgwGenjinAty_ViewBinding(final T target, View source) {
    this.target = target;

    target.xxgwDialogNumTv = Utils.findRequiredViewAsType(source, R.id.xxgw_dialog_num_tv, "field 'xxgwDialogNumTv'", TextView.class);
    target.xxgwDialogNeirongEt = Utils.findRequiredViewAsType(source, R.id.xxgw_dialog_neirong_et, "field 'xxgwDialogNeirongEt'", EditText.class);
    // Each clickable view is fetched once and used both as the field value and as the click
    // source, so the field and the listener refer to the same view.
    View view = Utils.findRequiredView(source, R.id.xxgw_dialog_level_tv, "field 'xxgwDialogLevelTv' and method 'onClick'");
    target.xxgwDialogLevelTv = Utils.castView(view, R.id.xxgw_dialog_level_tv, "field 'xxgwDialogLevelTv'", TextView.class);
    levelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xxgw_dialog_yuanyin_ll, "field 'xxgwDialogYuanyinLl' and method 'onClick'");
    target.xxgwDialogYuanyinLl = Utils.castView(view, R.id.xxgw_dialog_yuanyin_ll, "field 'xxgwDialogYuanyinLl'", LinearLayout.class);
    yuanyinLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xxgwDialogYuanyinTv = Utils.findRequiredViewAsType(source, R.id.xxgw_dialog_yuanyin_tv, "field 'xxgwDialogYuanyinTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xxgw_dialog_cancel_rl, "field 'xxgwDialogCancleRl' and method 'onClick'");
    target.xxgwDialogCancleRl = Utils.castView(view, R.id.xxgw_dialog_cancel_rl, "field 'xxgwDialogCancleRl'", RelativeLayout.class);
    cancelRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xxgw_dialog_make_sure_rl, "field 'xxgwDialogMakeSureRl' and method 'onClick'");
    target.xxgwDialogMakeSureRl = Utils.castView(view, R.id.xxgw_dialog_make_sure_rl, "field 'xxgwDialogMakeSureRl'", RelativeLayout.class);
    makeSureRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is set here; onClick's switch recognises this view by its id.
    view = Utils.findRequiredView(source, R.id.xsgw_dialog_refenpei_tv, "method 'onClick'");
    refenpeiTvView = view;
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
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xxgwDialogNumTv = null;
    target.xxgwDialogNeirongEt = null;
    target.xxgwDialogLevelTv = null;
    target.xxgwDialogYuanyinLl = null;
    target.xxgwDialogYuanyinTv = null;
    target.xxgwDialogCancleRl = null;
    target.xxgwDialogMakeSureRl = null;

    // Listeners are detached before the references are dropped, so no click reaches the activity
    // after unbinding.
    levelTvView.setOnClickListener(null);
    levelTvView = null;
    yuanyinLlView.setOnClickListener(null);
    yuanyinLlView = null;
    cancelRlView.setOnClickListener(null);
    cancelRlView = null;
    makeSureRlView.setOnClickListener(null);
    makeSureRlView = null;
    refenpeiTvView.setOnClickListener(null);
    refenpeiTvView = null;

    this.target = null;
  }
}
