/*
 * Binds ShareCenterAty's QR image field and routes taps on the share button to shareTG through a
 * debouncing click listener. unbind clears the field, detaches the listener and drops the held
 * view.
 */
package com.calvitia.cardealer.activity.my.my.shareCenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ShareCenterAty_ViewBinding<T extends ShareCenterAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the share button so unbind can detach its listener after the target's fields are gone.
   */
  private View shareTgView;

  @UiThread
  public ShareCenterAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_share_qr_code, "field 'ivQRCode'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_share_tg, "method 'shareTG'");
    shareTgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareTG();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.ivQRCode = null;

    shareTgView.setOnClickListener(null);
    shareTgView = null;
  }
}
