/*
 * Connects FenvetixApplyPayStatusAty's annotated fields and click methods to views in the given
 * source view, and undoes the connection in unbind. The constructor looks up each id with
 * ButterKnife's findRequired helpers, which throw when a view is missing or has the wrong type.
 * The three clickable views are kept in fields so unbind can detach their listeners after nulling
 * the activity's view fields.
 */
package com.calvitia.cardealer.activity.fenvetixPay.applyPos;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class FenvetixApplyPayStatusAty_ViewBinding<T extends FenvetixApplyPayStatusAty> extends BaseActivity_ViewBinding<T> {
  /**
   * The confirm-receipt view, which is both a bound field and a click target, so it is found once
   * and reused for both.
   */
  private View posSureView;

  private View callView;

  private View copyView;

  /**
   * Must run on the UI thread, after the activity's layout has been inflated into source.
   */
  @UiThread
  public FenvetixApplyPayStatusAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.notDeliverLayout = Utils.findRequiredViewAsType(source, R.id.fenvetix_apply_status_not_deliver, "field 'notDeliverLayout'", LinearLayout.class);
    target.deliverLayout = Utils.findRequiredViewAsType(source, R.id.fenvetix_apply_status_deliver, "field 'deliverLayout'", LinearLayout.class);
    target.deliverNoTv = Utils.findRequiredViewAsType(source, R.id.pos_apply_get_pos_copy_no, "field 'deliverNoTv'", TextView.class);
    target.infoImg = Utils.findRequiredViewAsType(source, R.id.fenvetix_status_info_img, "field 'infoImg'", ImageView.class);
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.fenvetix_status_title_img, "field 'titleImg'", ImageView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.fenvetix_pay_tip_tv_1, "field 'tipTv'", TextView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.pos_apply_get_order_no, "field 'orderNoTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.pos_apply_get_name, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.pos_apply_get_phone, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.pos_apply_get_address, "field 'addressTv'", TextView.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.pos_apply_get_company_name, "field 'companyNameTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.pos_apply_get_pos_sure, "field 'posSure' and method 'surePos'");
    target.posSure = Utils.castView(view, R.id.pos_apply_get_pos_sure, "field 'posSure'", TextView.class);
    posSureView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap sends
    // a single receive request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.surePos();
      }
    });
    // The call and copy views have no field in the activity; they are looked up only to attach
    // their click methods.
    view = Utils.findRequiredView(source, R.id.fenvetix_test_button_call, "method 'callButton'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.pos_apply_get_pos_copy_click, "method 'copyClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read into a local before super.unbind(), and the fields below are cleared through
    // that local.
    T target = this.target;
    super.unbind();

    target.notDeliverLayout = null;
    target.deliverLayout = null;
    target.deliverNoTv = null;
    target.infoImg = null;
    target.titleImg = null;
    target.tipTv = null;
    target.orderNoTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.companyNameTv = null;
    target.posSure = null;

    // Each anonymous listener captures the final target, so removing the listeners lets the views
    // stop referencing the activity after unbind.
    posSureView.setOnClickListener(null);
    posSureView = null;
    callView.setOnClickListener(null);
    callView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
