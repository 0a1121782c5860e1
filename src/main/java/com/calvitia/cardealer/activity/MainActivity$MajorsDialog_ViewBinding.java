/*
 * Binds views of a MainActivity.MajorsDialog layout to the dialog's fields and sends clicks on
 * four of them to its onClick. The constructor looks up each view by id and fails if a required
 * view is missing. It keeps the clickable views so that unbind can detach their listeners. unbind
 * runs once after binding, and a second call throws.
 */
package com.calvitia.cardealer.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class MainActivity$MajorsDialog_ViewBinding<T extends MainActivity.MajorsDialog> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * Clickable views are held here so unbind can remove their listeners after the target's fields
   * are nulled.
   */
  private View majorRlBtnView;

  private View majorVideoTvView;

  private View majorDetailTvView;

  private View closeIvView;

  @UiThread
  public MainActivity$MajorsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the description names both in the
    // error a missing view produces.
    view = Utils.findRequiredView(source, R.id.major_dialog_btn_rl, "field 'majorRlBtn' and method 'onClick'");
    target.majorRlBtn = Utils.castView(view, R.id.major_dialog_btn_rl, "field 'majorRlBtn'", ImageView.class);
    majorRlBtnView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the view to the dialog's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.majorRl10 = Utils.findRequiredViewAsType(source, R.id.major_dialog_10_rl, "field 'majorRl10'", RelativeLayout.class);
    target.majorTitleTv = Utils.findRequiredViewAsType(source, R.id.major_title_tv, "field 'majorTitleTv'", TextView.class);
    target.majorTitleIv = Utils.findRequiredViewAsType(source, R.id.major_title_iv, "field 'majorTitleIv'", ImageView.class);
    target.majorStateTv = Utils.findRequiredViewAsType(source, R.id.major_state_tv, "field 'majorStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.major_video_tv, "field 'majorVideoTv' and method 'onClick'");
    target.majorVideoTv = Utils.castView(view, R.id.major_video_tv, "field 'majorVideoTv'", TextView.class);
    majorVideoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.major_detail_tv, "field 'majorDetailTv' and method 'onClick'");
    target.majorDetailTv = Utils.castView(view, R.id.major_detail_tv, "field 'majorDetailTv'", TextView.class);
    majorDetailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close icon has no field, only a click handler, so unbind clears its listener but sets no
    // target field.
    view = Utils.findRequiredView(source, R.id.major_close_iv, "method 'onClick'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would otherwise call methods on the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.majorRlBtn = null;
    target.majorRl10 = null;
    target.majorTitleTv = null;
    target.majorTitleIv = null;
    target.majorStateTv = null;
    target.majorVideoTv = null;
    target.majorDetailTv = null;

    // Listeners are removed so the views no longer hold references back to the dialog.
    majorRlBtnView.setOnClickListener(null);
    majorRlBtnView = null;
    majorVideoTvView.setOnClickListener(null);
    majorVideoTvView = null;
    majorDetailTvView.setOnClickListener(null);
    majorDetailTvView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;

    this.target = null;
  }
}
