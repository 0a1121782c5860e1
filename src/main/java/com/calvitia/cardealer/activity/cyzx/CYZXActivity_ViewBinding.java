/*
 * Wires CYZXActivity's webView field to the web_cyzx view when the activity is bound, failing if
 * that view is missing. Unbinding clears the field after the base unbind, so the activity no
 * longer holds the view.
 */
package com.calvitia.cardealer.activity.cyzx;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class CYZXActivity_ViewBinding<T extends CYZXActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CYZXActivity_ViewBinding(T target,View source){
    super(target,source);
    target.webView = Utils.findRequiredViewAsType(source,R.id.web_cyzx,"field 'webView'", WebView.class);
  }

  @Override
public void unbind(){
    T target = this.target;
    super.unbind();
    target.webView = null;

  }
}
