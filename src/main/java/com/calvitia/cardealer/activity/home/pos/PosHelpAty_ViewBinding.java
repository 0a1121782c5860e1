/*
 * Binds five TextViews from a PosHelpAty layout onto the activity's fields and sends clicks on one
 * more view to its onClick method; unbind reverses both steps. The constructor runs on the UI
 * thread with the inflated layout as source, and the base binding is set up first.
 */
package com.calvitia.cardealer.activity.home.pos;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class PosHelpAty_ViewBinding<T extends PosHelpAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the click listener, because the activity holds no field for
   * this view.
   */
  private View viewPosHelpTv;

  @UiThread
  public PosHelpAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.posHelpTv3 = Utils.findRequiredViewAsType(source, R.id.pos_help_tv_3, "field 'posHelpTv3'", TextView.class);
    target.posHelpTv4 = Utils.findRequiredViewAsType(source, R.id.pos_help_tv_4, "field 'posHelpTv4'", TextView.class);
    target.posHelpTv5 = Utils.findRequiredViewAsType(source, R.id.pos_help_tv_5, "field 'posHelpTv5'", TextView.class);
    target.posHelpTv6 = Utils.findRequiredViewAsType(source, R.id.pos_help_tv_6, "field 'posHelpTv6'", TextView.class);
    target.posHelpTv7 = Utils.findRequiredViewAsType(source, R.id.pos_help_tv_7, "field 'posHelpTv7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pos_help_tv_tv, "method 'onClick'");
    viewPosHelpTv = view;
    // A repeat tap that arrives before the debouncing listener re-enables itself is ignored, so
    // onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before the base unbind, so the fields below are still cleared on this
    // activity.
    T target = this.target;
    super.unbind();

    target.posHelpTv3 = null;
    target.posHelpTv4 = null;
    target.posHelpTv5 = null;
    target.posHelpTv6 = null;
    target.posHelpTv7 = null;

    viewPosHelpTv.setOnClickListener(null);
    viewPosHelpTv = null;
  }
}
