/*
 * Binds the WebView with id Wd_web into the activity's WdWeb field after the base binding has run,
 * and on unbind lets the base class unbind first, then clears that field.
 */
package com.calvitia.cardealer.activity.home.weidian;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class MyWdAty_ViewBinding<T extends MyWdAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MyWdAty_ViewBinding(T target, View source) {
    super(target, source);

    target.WdWeb = Utils.findRequiredViewAsType(source, R.id.Wd_web, "field 'WdWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind() runs, and that local is what gets its
    // field cleared afterwards.
    T target = this.target;

    super.unbind();

    target.WdWeb = null;
  }
}
