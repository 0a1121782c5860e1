/*
 * Binds DataRoleBookAty's no-message layout and WebView by id, throwing if either is missing or of
 * another type, and clears both in unbind.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DataRoleBookAty_ViewBinding<T extends DataRoleBookAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DataRoleBookAty_ViewBinding(T target, View source) {
    super(target, source);
    
    target.noLayout = Utils.findRequiredViewAsType(source, R.id.no_message_layout, "field 'noLayout'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.role_book_webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind so both fields are cleared on the same target; no listeners
    // were set, so nothing else needs detaching.
    T target = this.target;
    super.unbind();

    target.noLayout = null;
    target.webview = null;
  }
}
