/*
 * Binds the required WebView with id query_tool_web into QueryToolDetailActivity's queryWeb field
 * on construction, and clears that field in unbind after the base binding is released.
 */
package com.calvitia.cardealer.activity.querytool;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class QueryToolDetailActivity_ViewBinding<T extends QueryToolDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public QueryToolDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.queryWeb = Utils.findRequiredViewAsType(source, R.id.query_tool_web, "field 'queryWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.queryWeb = null;
  }
}
