/*
 * Binds UserNameAty's text field, clear icon and submit text from the layout, and sends clicks on
 * the icon and the submit text to onClick; unbind clears the fields and removes both listeners.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class UserNameAty_ViewBinding<T extends UserNameAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the listeners from the clear icon and the submit view.
   */
  private View myDataUserNameCleanIvView;

  private View myDataUserNameOverTvView;

  @UiThread
  public UserNameAty_ViewBinding(T target, View source) {
    super(target, source);

    // The text field is looked up without a listener because onClick handles only the two
    // clickable ids.
    target.myDataUserNameEt = Utils.findRequiredViewAsType(source, R.id.my_data_user_name_et, "field 'myDataUserNameEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.my_data_user_name_clean_iv, "field 'myDataUserNameCleanIv' and method 'onClick'");
    target.myDataUserNameCleanIv = Utils.castView(view, R.id.my_data_user_name_clean_iv, "field 'myDataUserNameCleanIv'", ImageView.class);
    myDataUserNameCleanIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_data_user_name_over_tv, "field 'myDataUserNameOverTv' and method 'onClick'");
    target.myDataUserNameOverTv = Utils.castView(view, R.id.my_data_user_name_over_tv, "field 'myDataUserNameOverTv'", TextView.class);
    myDataUserNameOverTvView = view;
    // Debouncing keeps a quick double tap on submit from sending two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy of target keeps the fields reachable for clearing after super.unbind() has run.
    T target = this.target;
    super.unbind();

    target.myDataUserNameEt = null;
    target.myDataUserNameCleanIv = null;
    target.myDataUserNameOverTv = null;

    myDataUserNameCleanIvView.setOnClickListener(null);
    myDataUserNameCleanIvView = null;
    myDataUserNameOverTvView.setOnClickListener(null);
    myDataUserNameOverTvView = null;
  }
}
