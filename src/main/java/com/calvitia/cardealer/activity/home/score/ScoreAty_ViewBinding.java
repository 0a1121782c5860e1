/*
 * Binds the score page's WebView into ScoreAty.scoreWeb on construction, throwing if the id is
 * missing or is not a WebView, and clears that field in unbind after the base class unbinds.
 */
package com.calvitia.cardealer.activity.home.score;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ScoreAty_ViewBinding<T extends ScoreAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ScoreAty_ViewBinding(T target, View source) {
    super(target, source);

    target.scoreWeb = Utils.findRequiredViewAsType(source, R.id.score_web, "field 'scoreWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.scoreWeb = null;
  }
}
