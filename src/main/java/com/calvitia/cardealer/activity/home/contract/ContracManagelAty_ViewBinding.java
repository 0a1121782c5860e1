/*
 * Connects each clickable view in a ContracManagelAty layout to its handler method, and later
 * disconnects them. The constructor looks up ten views by id inside source, stores each one in its
 * own field and gives it a debounced listener that calls the matching method on target. unbind
 * then walks the same fields, removes each listener and drops the references. The constructor must
 * run on the UI thread after the layout is inflated, and unbind may succeed only once per
 * instance.
 */
package com.calvitia.cardealer.activity.home.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class ContracManagelAty_ViewBinding<T extends ContracManagelAty> implements Unbinder {
  /**
   * Lets the listeners reach the activity; unbind sets it to null, which is also how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Each view field keeps its looked-up view only so unbind can later clear that view's listener;
   * all are set in the constructor and reset to null in unbind.
   */
  private View view2131689807;

  private View view2131689808;

  private View view2131689811;

  private View view2131689814;

  private View view2131689815;

  private View view2131689816;

  private View view2131689817;

  private View view2131689818;

  private View view2131689819;

  private View view2131689805;

  @UiThread
  public ContracManagelAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout has no view with this id, so
    // every id bound here must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.contract_already_transation_layout, "method 'transtionClick'");
    view2131689807 = view;
    // The debounced listener drops repeated clicks arriving in quick succession, so a double tap
    // on a row starts the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transtionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_try_drive_agreement_layout, "method 'tryDriveClick'");
    view2131689808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryDriveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_give_car_layout, "method 'giveCar'");
    view2131689811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giveCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_sale_layout, "method 'saleClick'");
    view2131689814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.constract_get_back_layout, "method 'getClick'");
    view2131689815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.constract_money_layout, "method 'moneyClick'");
    view2131689816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moneyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.constract_quality_layout, "method 'qualityClick'");
    view2131689817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qualityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.constract_new_car_layout, "method 'newCarClick'");
    view2131689818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newCarClick();
      }
    });
    // The activity's onCreate later replaces this listener, so the stored view still refers to the
    // button but its taps reach the activity's own listener; unbind clears that one too.
    view = Utils.findRequiredView(source, R.id.contract_already_cancel_btn, "method 'cancleClick'");
    view2131689819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_finish_tv, "method 'finishclick'");
    view2131689805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are removed before the fields are nulled because these fields are the only
    // references this class holds to the views.
    view2131689807.setOnClickListener(null);
    view2131689807 = null;
    view2131689808.setOnClickListener(null);
    view2131689808 = null;
    view2131689811.setOnClickListener(null);
    view2131689811 = null;
    view2131689814.setOnClickListener(null);
    view2131689814 = null;
    view2131689815.setOnClickListener(null);
    view2131689815 = null;
    view2131689816.setOnClickListener(null);
    view2131689816 = null;
    view2131689817.setOnClickListener(null);
    view2131689817 = null;
    view2131689818.setOnClickListener(null);
    view2131689818 = null;
    view2131689819.setOnClickListener(null);
    view2131689819 = null;
    view2131689805.setOnClickListener(null);
    view2131689805 = null;

    // Cleared last, marking this binding as released.
    this.target = null;
  }
}
