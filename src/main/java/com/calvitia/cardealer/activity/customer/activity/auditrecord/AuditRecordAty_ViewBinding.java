/*
 * Binds AuditRecordAty's radio groups, radio buttons and record list to the views in source, and
 * routes clicks on the time button to target.onClick. unbind clears those fields and detaches the
 * click listener; the button's view is kept in auditTimeRbView for that.
 */
package com.calvitia.cardealer.activity.customer.activity.auditrecord;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class AuditRecordAty_ViewBinding<T extends AuditRecordAty> extends BaseActivity_ViewBinding<T> {
  private View auditTimeRbView;

  @UiThread
  public AuditRecordAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.auditChooseCheshangdaiRg = Utils.findRequiredViewAsType(source, R.id.audit_choose_cheshangdai_rg, "field 'auditChooseCheshangdaiRg'", RadioGroup.class);
    target.auditDayRb = Utils.findRequiredViewAsType(source, R.id.audit_day_rb, "field 'auditDayRb'", RadioButton.class);
    target.auditWeekRb = Utils.findRequiredViewAsType(source, R.id.audit_week_rb, "field 'auditWeekRb'", RadioButton.class);
    target.auditMoonRb = Utils.findRequiredViewAsType(source, R.id.audit_moon_rb, "field 'auditMoonRb'", RadioButton.class);
    // One lookup serves both the field and the click handler. The description names both, so a
    // missing view reports each use.
    view = Utils.findRequiredView(source, R.id.audit_time_rb, "field 'auditTimeRb' and method 'onClick'");
    target.auditTimeRb = Utils.castView(view, R.id.audit_time_rb, "field 'auditTimeRb'", RadioButton.class);
    auditTimeRbView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled,
    // so a double tap shows the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.auditManagerRg = Utils.findRequiredViewAsType(source, R.id.audit_manager_rg, "field 'auditManagerRg'", RadioGroup.class);
    target.auditRv = Utils.findRequiredViewAsType(source, R.id.audit_rv, "field 'auditRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.auditChooseCheshangdaiRg = null;
    target.auditDayRb = null;
    target.auditWeekRb = null;
    target.auditMoonRb = null;
    target.auditTimeRb = null;
    target.auditManagerRg = null;
    target.auditRv = null;

    // Removing the listener stops clicks from reaching target.onClick after the fields are null.
    auditTimeRbView.setOnClickListener(null);
    auditTimeRbView = null;
  }
}
