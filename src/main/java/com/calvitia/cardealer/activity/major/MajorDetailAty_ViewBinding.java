/*
 * Extends the base activity binding for MajorDetailAty with a RecyclerView field and two
 * click-only layouts, the apply row and the phone row. Both forward the clicked view to
 * onClick(View), so the handler tells them apart by id. unbind keeps target from before the base
 * unbind to clear the list field, then detaches both listeners through their saved references.
 */
package com.calvitia.cardealer.activity.major;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class MajorDetailAty_ViewBinding<T extends MajorDetailAty> extends BaseActivity_ViewBinding<T> {
  private View majorApplyRlView;

  private View majorPhoneRlView;

  @UiThread
  public MajorDetailAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // castView fails at construction if the view with this id is not a support RecyclerView.
    target.majorDetailRv = Utils.findRequiredViewAsType(source, R.id.major_detail_rv, "field 'majorDetailRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.major_apply_rl, "method 'onClick'");
    majorApplyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.major_phone_rl, "method 'onClick'");
    majorPhoneRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.majorDetailRv = null;

    majorApplyRlView.setOnClickListener(null);
    majorApplyRlView = null;
    majorPhoneRlView.setOnClickListener(null);
    majorPhoneRlView = null;
  }
}
