/*
 * Wires the add-sub-account form's views into SonAccountAddAty, and sends clicks on four views to
 * its onClick(View). Three of those views are also stored as fields, while son_get_phone is bound
 * only as a click source. unbind() nulls the fields and detaches all four listeners.
 */
package com.calvitia.cardealer.activity.my.my.sub;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class SonAccountAddAty_ViewBinding<T extends SonAccountAddAty> extends BaseActivity_ViewBinding<T> {
  /**
   * These four references exist only so unbind() can detach each listener.
   */
  private View mySonAddNameDelIvView;

  private View mySonAddTelDelIvView;

  private View mySonAddOverTvView;

  private View sonGetPhoneView;

  @UiThread
  public SonAccountAddAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.mySonAddNameEt = Utils.findRequiredViewAsType(source, R.id.my_son_add_name_et, "field 'mySonAddNameEt'", EditText.class);
    View view;
    // This view serves both as a field and as a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.my_son_add_name_del_iv, "field 'mySonAddNameDelIv' and method 'onClick'");
    target.mySonAddNameDelIv = Utils.castView(view, R.id.my_son_add_name_del_iv, "field 'mySonAddNameDelIv'", ImageView.class);
    mySonAddNameDelIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one onClick can tell sources apart by id.
        target.onClick(p0);
      }
    });
    target.mySonAddTelEt = Utils.findRequiredViewAsType(source, R.id.my_son_add_tel_et, "field 'mySonAddTelEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.my_son_add_tel_del_iv, "field 'mySonAddTelDelIv' and method 'onClick'");
    target.mySonAddTelDelIv = Utils.castView(view, R.id.my_son_add_tel_del_iv, "field 'mySonAddTelDelIv'", ImageView.class);
    mySonAddTelDelIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_son_add_over_tv, "field 'mySonAddOverTv' and method 'onClick'");
    target.mySonAddOverTv = Utils.castView(view, R.id.my_son_add_over_tv, "field 'mySonAddOverTv'", TextView.class);
    mySonAddOverTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // son_get_phone gets no target field, only a listener, so the lookup's description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.son_get_phone, "method 'onClick'");
    sonGetPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is saved to a local before super.unbind(), in case the base class clears its
    // reference.
    super.unbind();

    target.mySonAddNameEt = null;
    target.mySonAddNameDelIv = null;
    target.mySonAddTelEt = null;
    target.mySonAddTelDelIv = null;
    target.mySonAddOverTv = null;

    // Like the fields, these views are nulled after detaching, so unbind() must not run twice.
    mySonAddNameDelIvView.setOnClickListener(null);
    mySonAddNameDelIvView = null;
    mySonAddTelDelIvView.setOnClickListener(null);
    mySonAddTelDelIvView = null;
    mySonAddOverTvView.setOnClickListener(null);
    mySonAddOverTvView = null;
    sonGetPhoneView.setOnClickListener(null);
    sonGetPhoneView = null;
  }
}
