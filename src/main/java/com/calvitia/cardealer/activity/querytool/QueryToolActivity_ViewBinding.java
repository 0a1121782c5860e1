/*
 * Wires QueryToolActivity's three clickable layouts to its handler methods when the binding is
 * built from the activity and its root view, and detaches them in unbind. Each view is looked up
 * as required and given a debouncing click listener that calls the matching target method. The
 * view is also kept in a field so unbind can remove the listener and drop the reference.
 */
package com.calvitia.cardealer.activity.querytool;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class QueryToolActivity_ViewBinding<T extends QueryToolActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Bound views are kept only so unbind can clear their listeners; there is one field per
   * clickable layout.
   */
  private View view2131756360;

  private View view2131756361;

  private View view2131756362;

  @UiThread
  public QueryToolActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string names
    // the handler method in that error.
    view = Utils.findRequiredView(source, R.id.car_evaluation_layout, "method 'carEvaluationLayout'");
    view2131756360 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it is re-enabled on the
    // main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carEvaluationLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.maintenance_records_layout, "method 'maintenanceRecordsLayout'");
    view2131756361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.maintenanceRecordsLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.illegal_inquiries_layout, "method 'illegalInquiriesLayout'");
    view2131756362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.illegalInquiriesLayout();
      }
    });
  }

  @Override
  public void unbind() {
    // The base binding is released first. Then each stored view loses its listener and its field
    // is nulled, so the views no longer reach the activity through the anonymous listeners.
    super.unbind();

    view2131756360.setOnClickListener(null);
    view2131756360 = null;
    view2131756361.setOnClickListener(null);
    view2131756361 = null;
    view2131756362.setOnClickListener(null);
    view2131756362 = null;
  }
}
