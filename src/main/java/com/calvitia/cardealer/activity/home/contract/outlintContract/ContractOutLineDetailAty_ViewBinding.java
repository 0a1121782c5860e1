/*
 * Attaches the detail screen's second title-bar placeholder view after the base bindings, and in
 * unbind clears that field after the base unbinds. Binding fails at construction if the layout
 * lacks that id or the view is not a TextView.
 */
package com.calvitia.cardealer.activity.home.contract.outlintContract;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ContractOutLineDetailAty_ViewBinding<T extends ContractOutLineDetailAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ContractOutLineDetailAty_ViewBinding(T target, View source) {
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
