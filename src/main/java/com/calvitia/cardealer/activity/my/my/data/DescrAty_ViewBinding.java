/*
 * Connects DescrAty's description input, counter text and confirm text to their views in the
 * layout, and routes debounced taps on the confirm text to the activity's no-argument onClick().
 * unbind reverses every step.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DescrAty_ViewBinding<T extends DescrAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the click listener from the confirm view.
   */
  private View myDataDescrOverTvView;

  @UiThread
  public DescrAty_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup throws at bind time if the id is absent or the view has another type, and the
    // quoted field description appears in the exception message.
    target.myDataDescrEt = Utils.findRequiredViewAsType(source, R.id.my_data_descr_et, "field 'myDataDescrEt'", EditText.class);
    target.myDataDescrNumTv = Utils.findRequiredViewAsType(source, R.id.my_data_descr_num_tv, "field 'myDataDescrNumTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.my_data_descr_over_tv, "field 'myDataDescrOverTv' and method 'onClick'");
    target.myDataDescrOverTv = Utils.castView(view, R.id.my_data_descr_over_tv, "field 'myDataDescrOverTv'", TextView.class);
    myDataDescrOverTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.myDataDescrEt = null;
    target.myDataDescrNumTv = null;
    target.myDataDescrOverTv = null;

    myDataDescrOverTvView.setOnClickListener(null);
    myDataDescrOverTvView = null;
  }
}
