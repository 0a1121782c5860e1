/*
 * Binds four IssueAty fields to views in the layout. Two of those views are also wired to click
 * handlers: the VIN image calls onClick and the publish button calls onClick1, each through a
 * debouncing listener. The field titleVinTv2 is bound to the view with id title_right_tv_1. unbind
 * nulls all four fields, then detaches both listeners and drops the views it kept for them.
 */
package com.calvitia.cardealer.activity.publish;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class IssueAty_ViewBinding<T extends IssueAty> extends BaseActivity_ViewBinding<T> {
  private View fbVinIvView;
  private View btnVinPublishView;

  @UiThread
  public IssueAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Looked up once, then reused both as the cast field value and as the view that receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.fb_vin_iv, "field 'fbVinIv' and method 'onClick'");
    target.fbVinIv = Utils.castView(view, R.id.fb_vin_iv, "field 'fbVinIv'", ImageView.class);
    fbVinIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Bound by id title_right_tv_1; the field name does not match that id.
    target.titleVinTv2 = Utils.findRequiredViewAsType(source, R.id.title_right_tv_1, "field 'titleVinTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_vin_publish, "field 'btnVinPublish' and method 'onClick1'");
    target.btnVinPublish = Utils.castView(view, R.id.btn_vin_publish, "field 'btnVinPublish'", Button.class);
    btnVinPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1();
      }
    });
    target.sellConsignmentEdt = Utils.findRequiredViewAsType(source, R.id.fb_sell_consignment, "field 'sellConsignmentEdt'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.fbVinIv = null;
    target.titleVinTv2 = null;
    target.btnVinPublish = null;
    target.sellConsignmentEdt = null;

    // The listeners are removed through the views this binding kept, because the target's own
    // fields were nulled just above.
    fbVinIvView.setOnClickListener(null);
    fbVinIvView = null;
    btnVinPublishView.setOnClickListener(null);
    btnVinPublishView = null;
  }
}
