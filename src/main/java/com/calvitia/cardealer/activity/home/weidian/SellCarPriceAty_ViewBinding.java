/*
 * Looks up the three form views of SellCarPriceAty by id in the source view and assigns them to
 * its public fields after the base binding has run. ButterKnife's findRequiredViewAsType throws if
 * an id is missing or the view has a different type. unbind lets the base class unbind first, then
 * nulls each field.
 */
package com.calvitia.cardealer.activity.home.weidian;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class SellCarPriceAty_ViewBinding<T extends SellCarPriceAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public SellCarPriceAty_ViewBinding(T target, View source) {
    super(target, source);

    target.nameEd = Utils.findRequiredViewAsType(source, R.id.wd_sell_customer_name_ed, "field 'nameEd'", EditText.class);
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.wd_sell_customer_phone_ed, "field 'phoneEd'", EditText.class);
    // TextView.class matches the declared type of carTypeEd; changing only one side makes the
    // lookup fail.
    target.carTypeEd = Utils.findRequiredViewAsType(source, R.id.wd_sell_car_type_ed, "field 'carTypeEd'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.nameEd = null;
    target.phoneEd = null;
    target.carTypeEd = null;
  }
}
