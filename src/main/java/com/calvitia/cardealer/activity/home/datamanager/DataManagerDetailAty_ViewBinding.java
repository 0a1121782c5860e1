/*
 * Binds the extra title_right_tv_zhanwei_2 TextView into DataManagerDetailAty after the base
 * WebView bindings, throwing if the layout lacks it; unbind clears that field after the base
 * unbind.
 */
package com.calvitia.cardealer.activity.home.datamanager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseWebViewActivity_ViewBinding;

public class DataManagerDetailAty_ViewBinding<T extends DataManagerDetailAty> extends BaseWebViewActivity_ViewBinding<T> {
  @UiThread
  public DataManagerDetailAty_ViewBinding(T target, View source) {
    super(target, source);

    target.titleRightTvZhanwei2 = Utils.findRequiredViewAsType(source, R.id.title_right_tv_zhanwei_2, "field 'titleRightTvZhanwei2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.titleRightTvZhanwei2 = null;
  }
}
