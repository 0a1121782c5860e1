/*
 * Binds the wt_web WebView into UtonAty's wtWeb field after the base binding has run, throwing if
 * the layout lacks that view, and nulls the field on unbind once the base class has unbound.
 */
package com.calvitia.cardealer.activity.home.wutong;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class UtonAty_ViewBinding<T extends UtonAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public UtonAty_ViewBinding(T target, View source) {
    super(target, source);

    target.wtWeb = Utils.findRequiredViewAsType(source, R.id.wt_web, "field 'wtWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.wtWeb = null;
  }
}
