/*
 * Fills DealerOutLineActivelActivity's image, form layout, sign TextView and three EditText fields
 * from the layout, and routes taps on the sign TextView to signClick. unbind nulls all six fields
 * and removes that listener. Every lookup is required, so each id must exist in the inflated
 * layout.
 */
package com.calvitia.cardealer.activity.home.dealerSchool;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DealerOutLineActivelActivity_ViewBinding<T extends DealerOutLineActivelActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept for unbind, which removes the click listener holding the target.
   */
  private View signTvView;

  @UiThread
  public DealerOutLineActivelActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.activityImg = Utils.findRequiredViewAsType(source, R.id.outline_activity_img, "field 'activityImg'", ImageView.class);
    target.signLayout = Utils.findRequiredViewAsType(source, R.id.dealer_school_outline_activity_sign_layout, "field 'signLayout'", LinearLayout.class);
    View view;
    // One lookup serves both the signTv field and the click handler, so the description names both
    // in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.dealer_school_outline_activity_sign, "field 'signTv' and method 'signClick'");
    target.signTv = Utils.castView(view, R.id.dealer_school_outline_activity_sign, "field 'signTv'", TextView.class);
    signTvView = view;
    // Debounced, so a rapid double tap runs signClick once and sends at most one registration.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signClick();
      }
    });
    target.nameEd = Utils.findRequiredViewAsType(source, R.id.sign_name_edittext, "field 'nameEd'", EditText.class);
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.sign_phone_edittext, "field 'phoneEd'", EditText.class);
    target.carNameEd = Utils.findRequiredViewAsType(source, R.id.sign_car_name_edittext, "field 'carNameEd'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so the six fields can still be nulled
    // afterwards.
    T target = this.target;
    super.unbind();

    target.activityImg = null;
    target.signLayout = null;
    target.signTv = null;
    target.nameEd = null;
    target.phoneEd = null;
    target.carNameEd = null;

    signTvView.setOnClickListener(null);
    signTvView = null;
  }
}
