/*
 * Binds the views of the KfGenjinAty screen and routes their clicks to the target's single
 * onClick(View) handler. The constructor looks up each required view, casts it into the matching
 * target field where there is one, and keeps a private reference to every clickable view. Each
 * clickable view gets a debouncing listener that forwards the clicked view. unbind reverses this:
 * it nulls the target fields, detaches each listener through the saved references and finally
 * drops the target, so a second call throws. The constructor must run before unbind, and both
 * belong on the UI thread.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

/**
 * Generic over T so subclasses of KfGenjinAty reuse the same bindings; target stays set from
 * construction until unbind clears it.
 */
public class KfGenjinAty_ViewBinding<T extends KfGenjinAty> implements Unbinder {
  protected T target;

  /**
   * Each private View field exists only so unbind can remove that view's listener; there is one
   * per click binding, nine in all.
   */
  private View homeCustomerAddKfFou1RbView;

  private View homeCustomerAddKfFou2RbView;

  private View homeCustomerAddKfFou3RbView;

  private View homeCustomerAddKfShi1RbView;

  private View homeCustomerAddKfShi2RbView;

  private View homeCustomerAddKfShi3RbView;

  private View kfDialogMakeSureRlView;

  private View kfDialogCancelRlView;

  private View kfDialogRefenpeiTvView;

  @UiThread
  public KfGenjinAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the layout lacks this id, so a layout
    // change that drops a view fails at construction instead of later.
    view = Utils.findRequiredView(source, R.id.home_customer_add_kf_fou_1_rb, "field 'rbForse1' and method 'onClick'");
    target.rbForse1 = Utils.castView(view, R.id.home_customer_add_kf_fou_1_rb, "field 'rbForse1'", RadioButton.class);
    homeCustomerAddKfFou1RbView = view;
    // DebouncingOnClickListener ignores clicks until the main thread re-enables them after the
    // first one, so a quick double tap on a radio button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_customer_add_kf_fou_2_rb, "field 'rbForse2' and method 'onClick'");
    target.rbForse2 = Utils.castView(view, R.id.home_customer_add_kf_fou_2_rb, "field 'rbForse2'", RadioButton.class);
    homeCustomerAddKfFou2RbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_customer_add_kf_fou_3_rb, "field 'rbForse3' and method 'onClick'");
    target.rbForse3 = Utils.castView(view, R.id.home_customer_add_kf_fou_3_rb, "field 'rbForse3'", RadioButton.class);
    homeCustomerAddKfFou3RbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_customer_add_kf_shi_1_rb, "field 'rbTrue1' and method 'onClick'");
    target.rbTrue1 = Utils.castView(view, R.id.home_customer_add_kf_shi_1_rb, "field 'rbTrue1'", RadioButton.class);
    homeCustomerAddKfShi1RbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_customer_add_kf_shi_2_rb, "field 'rbTrue2' and method 'onClick'");
    target.rbTrue2 = Utils.castView(view, R.id.home_customer_add_kf_shi_2_rb, "field 'rbTrue2'", RadioButton.class);
    homeCustomerAddKfShi2RbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_customer_add_kf_shi_3_rb, "field 'rbTrue3' and method 'onClick'");
    target.rbTrue3 = Utils.castView(view, R.id.home_customer_add_kf_shi_3_rb, "field 'rbTrue3'", RadioButton.class);
    homeCustomerAddKfShi3RbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are bound as fields only, with no listener, so no View reference is saved
    // for them and unbind just nulls the fields.
    target.kfDialogNeirongEt = Utils.findRequiredViewAsType(source, R.id.kf_dialog_neirong_et, "field 'kfDialogNeirongEt'", EditText.class);
    target.kfDialogNumTv = Utils.findRequiredViewAsType(source, R.id.kf_dialog_num_tv, "field 'kfDialogNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kf_dialog_make_sure_rl, "field 'kfDialogMakeSureRl' and method 'onClick'");
    target.kfDialogMakeSureRl = Utils.castView(view, R.id.kf_dialog_make_sure_rl, "field 'kfDialogMakeSureRl'", RelativeLayout.class);
    kfDialogMakeSureRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kf_dialog_cancel_rl, "field 'kfDialogCancleRl' and method 'onClick'");
    target.kfDialogCancleRl = Utils.castView(view, R.id.kf_dialog_cancel_rl, "field 'kfDialogCancleRl'", RelativeLayout.class);
    kfDialogCancelRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reallocation label is click-only and has no target field, so onClick can recognise it
    // only by its view id.
    view = Utils.findRequiredView(source, R.id.kf_dialog_refenpei_tv, "method 'onClick'");
    kfDialogRefenpeiTvView = view;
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
    // target is nulled at the end of unbind, so this guard makes a repeated call throw instead of
    // touching cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbForse1 = null;
    target.rbForse2 = null;
    target.rbForse3 = null;
    target.rbTrue1 = null;
    target.rbTrue2 = null;
    target.rbTrue3 = null;
    target.kfDialogNeirongEt = null;
    target.kfDialogNumTv = null;
    target.kfDialogMakeSureRl = null;
    target.kfDialogCancleRl = null;

    // Listeners are removed through the saved references because the target fields are already
    // null here and the click-only label never had one.
    homeCustomerAddKfFou1RbView.setOnClickListener(null);
    homeCustomerAddKfFou1RbView = null;
    homeCustomerAddKfFou2RbView.setOnClickListener(null);
    homeCustomerAddKfFou2RbView = null;
    homeCustomerAddKfFou3RbView.setOnClickListener(null);
    homeCustomerAddKfFou3RbView = null;
    homeCustomerAddKfShi1RbView.setOnClickListener(null);
    homeCustomerAddKfShi1RbView = null;
    homeCustomerAddKfShi2RbView.setOnClickListener(null);
    homeCustomerAddKfShi2RbView = null;
    homeCustomerAddKfShi3RbView.setOnClickListener(null);
    homeCustomerAddKfShi3RbView = null;
    kfDialogMakeSureRlView.setOnClickListener(null);
    kfDialogMakeSureRlView = null;
    kfDialogCancelRlView.setOnClickListener(null);
    kfDialogCancelRlView = null;
    kfDialogRefenpeiTvView.setOnClickListener(null);
    kfDialogRefenpeiTvView = null;

    this.target = null;
  }
}
