/*
 * Connects a fragment's layout to its fields and click handlers, and undoes that connection in
 * unbind. The constructor looks up each required view in the source. It casts the views the target
 * keeps as fields to TextView and stores them there. For each clickable view it keeps a private
 * reference and attaches a debouncing listener that calls one target method. unbind can run only
 * once after construction: it clears the target's fields, removes every listener it set, then
 * drops the target.
 */
package com.calvitia.cardealer.fragment.carloan.customer.outLine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class CustomerOutLineCheckFragment_ViewBinding<T extends CustomerOutLineCheckFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled here; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * These private views are kept only so unbind can remove the click listener set on each of them.
   */
  private View customerInfoStatusView;

  private View bankCheckView;

  private View zhengxinCheckView;

  private View tongxunCheckView;

  private View homeStatusView;

  private View commitView;

  private View infoView;

  @UiThread
  public CustomerOutLineCheckFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view both fills a field and takes a click handler, so it is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.customer_info_check_status, "field 'customerInfoStatus' and method 'baseInfoCheck'");
    target.customerInfoStatus = Utils.castView(view, R.id.customer_info_check_status, "field 'customerInfoStatus'", TextView.class);
    customerInfoStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baseInfoCheck();
      }
    });
    // These three status views fill fields only; no click handler is attached to them.
    target.bankInfoStatus = Utils.findRequiredViewAsType(source, R.id.bank_info_check_status, "field 'bankInfoStatus'", TextView.class);
    target.zhengxinInfoStatus = Utils.findRequiredViewAsType(source, R.id.zhengxin_info_check_status, "field 'zhengxinInfoStatus'", TextView.class);
    target.overnighInfoStatus = Utils.findRequiredViewAsType(source, R.id.tongxun_info_check_status, "field 'overnighInfoStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_visit_info_check_status, "field 'homeStatusStatus' and method 'homeClick'");
    target.homeStatusStatus = Utils.castView(view, R.id.home_visit_info_check_status, "field 'homeStatusStatus'", TextView.class);
    homeStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'commitTv' and method 'commit'");
    target.commitTv = Utils.castView(view, R.id.tv_commit, "field 'commitTv'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_out_line_customer_communication_info, "field 'infoTv' and method 'info'");
    target.infoTv = Utils.castView(view, R.id.customer_out_line_customer_communication_info, "field 'infoTv'", TextView.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.info();
      }
    });
    // The last three views get click handlers but no target field, so the private reference is the
    // only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.customer_apply_outline_bank_info_check, "method 'bankCheck'");
    bankCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_apply_outline_zhengxin_check, "method 'zhngxinCheck'");
    zhengxinCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhngxinCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_apply_outline_tongxun_check, "method 'tongxunCheck'");
    tongxunCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tongxunCheck();
      }
    });
  }

  /**
   * A subclass that overrides this must call super so these bindings are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customerInfoStatus = null;
    target.bankInfoStatus = null;
    target.zhengxinInfoStatus = null;
    target.overnighInfoStatus = null;
    target.homeStatusStatus = null;
    target.commitTv = null;
    target.infoTv = null;

    // Removing each listener before dropping the reference means a click arriving after unbind
    // cannot call back into the fragment.
    customerInfoStatusView.setOnClickListener(null);
    customerInfoStatusView = null;
    homeStatusView.setOnClickListener(null);
    homeStatusView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    bankCheckView.setOnClickListener(null);
    bankCheckView = null;
    zhengxinCheckView.setOnClickListener(null);
    zhengxinCheckView = null;
    tongxunCheckView.setOnClickListener(null);
    tongxunCheckView = null;

    this.target = null;
  }
}
