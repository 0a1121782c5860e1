/*
 * Looks up the text detail activity's two TextViews and its WebView in the source view by id and
 * stores them on the target. Unbind nulls all three so the activity no longer holds those views.
 */
package com.calvitia.cardealer.activity.message.system;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class SystemsMessageTextDetailActivity_ViewBinding<T extends SystemsMessageTextDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SystemsMessageTextDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.sys_detail_text = Utils.findRequiredViewAsType(source, R.id.sys_detail_text, "field 'sys_detail_text'", TextView.class);
    target.title_sys_tv = Utils.findRequiredViewAsType(source, R.id.sys_title_text, "field 'title_sys_tv'", TextView.class);
    // The field name webView differs from its id sys_text_webview; the quoted string only labels
    // the field in the error raised when the view is absent.
    target.webView = Utils.findRequiredViewAsType(source, R.id.sys_text_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.sys_detail_text = null;
    target.title_sys_tv = null;
    target.webView = null;
  }
}
