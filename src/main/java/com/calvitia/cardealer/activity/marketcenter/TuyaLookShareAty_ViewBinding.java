/*
 * Binds the activity's annotated fields to views in the inflated layout and routes clicks on
 * share_tuya_iv to onClick; unbind undoes both. Each required lookup fails with an error naming
 * the field when its view is missing or has the wrong type.
 */
package com.calvitia.cardealer.activity.marketcenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class TuyaLookShareAty_ViewBinding<T extends TuyaLookShareAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Keeps the clickable view so that unbind can detach its listener after the target's fields are
   * cleared.
   */
  private View view2131690313;

  @UiThread
  public TuyaLookShareAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.shareTuyaCodeIv = Utils.findRequiredViewAsType(source, R.id.share_tuya_look_code_iv, "field 'shareTuyaCodeIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.look_name_tv, "field 'nameTv'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.look_tel_tv, "field 'telTv'", TextView.class);
    target.shareTuyaBackgroundIv = Utils.findRequiredViewAsType(source, R.id.share_tuya_background_iv, "field 'shareTuyaBackgroundIv'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.share_tuya_iv, "field 'shareTuyaIv' and method 'onClick'");
    target.shareTuyaIv = Utils.castView(view, R.id.share_tuya_iv, "field 'shareTuyaIv'", LinearLayout.class);
    view2131690313 = view;
    // Butter Knife's debouncing listener ignores repeat clicks until the main thread has run its
    // posted reset, then forwards the click to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headIv = Utils.findRequiredViewAsType(source, R.id.look_head_iv, "field 'headIv'", ImageView.class);
    target.bookIv = Utils.findRequiredViewAsType(source, R.id.look_book_iv, "field 'bookIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // Clearing the fields stops the activity from holding on to its views after unbinding.
    target.shareTuyaCodeIv = null;
    target.nameTv = null;
    target.telTv = null;
    target.shareTuyaBackgroundIv = null;
    target.shareTuyaIv = null;
    target.headIv = null;
    target.bookIv = null;

    view2131690313.setOnClickListener(null);
    view2131690313 = null;
  }
}
