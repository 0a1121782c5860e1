/*
 * Binds ManagerVinResultAty's icon and its two text views from the layout, and routes taps on the
 * commit text to the activity's onClick. unbind undoes both, clearing the fields and detaching the
 * listener.
 */
package com.calvitia.cardealer.activity.hostlingmanage.manager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ManagerVinResultAty_ViewBinding<T extends ManagerVinResultAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can remove the listener from the same view it was attached to.
   */
  private View managerVinCommitTvView;

  @UiThread
  public ManagerVinResultAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.managerVinTypeIv = Utils.findRequiredViewAsType(source, R.id.manager_vin_type_iv, "field 'managerVinTypeIv'", ImageView.class);
    target.managerVinTypeTv = Utils.findRequiredViewAsType(source, R.id.manager_vin_type_tv, "field 'managerVinTypeTv'", TextView.class);
    View view;
    // Fetched once as a plain View, so the same object fills the typed field and receives the
    // listener. The message names both uses for the exception raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.manager_vin_commit_tv, "field 'managerVinCommitTv' and method 'onClick'");
    target.managerVinCommitTv = Utils.castView(view, R.id.manager_vin_commit_tv, "field 'managerVinCommitTv'", TextView.class);
    managerVinCommitTvView = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps until the main thread
    // re-enables it, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.managerVinTypeIv = null;
    target.managerVinTypeTv = null;
    target.managerVinCommitTv = null;

    // Detaching the listener releases the reference to the target that the anonymous listener
    // holds.
    managerVinCommitTvView.setOnClickListener(null);
    managerVinCommitTvView = null;
  }
}
