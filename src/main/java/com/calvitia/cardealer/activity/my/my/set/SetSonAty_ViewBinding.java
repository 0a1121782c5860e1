/*
 * Connects SetSonAty to its layout: it stores the version and cache-size text views in the
 * activity's fields and wires debounced clicks on the logout and clear-cache views to sonLogout()
 * and clearCatch(), neither of which receives the view. unbind() reverses both steps.
 */
package com.calvitia.cardealer.activity.my.my.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class SetSonAty_ViewBinding<T extends SetSonAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Neither clickable view has an activity field; these two fields are the only handle unbind()
   * has for removing their listeners.
   */
  private View mySetSonLogoutView;

  private View clearCacheSizeView;

  @UiThread
  public SetSonAty_ViewBinding(final T target, View source) {
    super(target, source);

    // Required lookups: a missing id stops binding with the quoted description.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.tv_set_version, "field 'versionTv'", TextView.class);
    target.cacheSizeTv = Utils.findRequiredViewAsType(source, R.id.set_cache_size, "field 'cacheSizeTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.my_set_son_logout, "method 'sonLogout'");
    mySetSonLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sonLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_clear_cache_size, "method 'clearCatch'");
    clearCacheSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCatch();
      }
    });
  }

  /**
   * Nulls the two text fields, then detaches both listeners so they no longer reference the
   * activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.versionTv = null;
    target.cacheSizeTv = null;

    mySetSonLogoutView.setOnClickListener(null);
    mySetSonLogoutView = null;
    clearCacheSizeView.setOnClickListener(null);
    clearCacheSizeView = null;
  }
}
