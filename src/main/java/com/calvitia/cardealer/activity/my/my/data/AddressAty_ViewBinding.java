/*
 * Binds AddressAty's views by id when constructed and clears them in unbind. Two of them, the
 * layout row and the save text, get debounced click listeners that forward to AddressAty.onClick,
 * which tells them apart by view id. Those two views are also kept in fields here so unbind can
 * remove their listeners.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class AddressAty_ViewBinding<T extends AddressAty> extends BaseActivity_ViewBinding<T> {
  private View myDataAddressLlView;
  private View myDataAddressOverTvView;

  @UiThread
  public AddressAty_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // quoted field in the message.
    target.myDataAddressProvinceTv = Utils.findRequiredViewAsType(source, R.id.my_data_address_province_tv, "field 'myDataAddressProvinceTv'", TextView.class);
    target.myDataAddressCityTv = Utils.findRequiredViewAsType(source, R.id.my_data_address_city_tv, "field 'myDataAddressCityTv'", TextView.class);
    View view;
    // The row is fetched once as a plain View, so the same reference serves the cast field, the
    // stored view for unbind and the listener.
    view = Utils.findRequiredView(source, R.id.my_data_address_ll, "field 'myDataAddressLl' and method 'onClick'");
    target.myDataAddressLl = Utils.castView(view, R.id.my_data_address_ll, "field 'myDataAddressLl'", LinearLayout.class);
    myDataAddressLlView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after another, so a fast double
    // tap does not open the picker or send the save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myDataAddressEt = Utils.findRequiredViewAsType(source, R.id.my_data_address_et, "field 'myDataAddressEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.my_data_address_over_tv, "field 'myDataAddressOverTv' and method 'onClick'");
    target.myDataAddressOverTv = Utils.castView(view, R.id.my_data_address_over_tv, "field 'myDataAddressOverTv'", TextView.class);
    myDataAddressOverTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityAddressAty = Utils.findRequiredViewAsType(source, R.id.activity_address_aty, "field 'activityAddressAty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind so the fields below are cleared on the same target.
    T target = this.target;
    super.unbind();

    target.myDataAddressProvinceTv = null;
    target.myDataAddressCityTv = null;
    target.myDataAddressLl = null;
    target.myDataAddressEt = null;
    target.myDataAddressOverTv = null;
    target.activityAddressAty = null;

    // Removing the listeners drops their references to target; nulling the stored views releases
    // them along with the activity.
    myDataAddressLlView.setOnClickListener(null);
    myDataAddressLlView = null;
    myDataAddressOverTvView.setOnClickListener(null);
    myDataAddressOverTvView = null;
  }
}
