/*
 * Connects MerchantPosAty's layout to its fields and click methods. The constructor looks up each
 * id in the source view, casts the view and stores it in the matching field. It also attaches
 * debouncing listeners that call applyFenvetix, posCallPhone and callClick. The three clicked
 * views are kept in fields so unbind can remove their listeners. unbind nulls every field the
 * constructor set, so the activity must not use those fields after unbind.
 */
package com.calvitia.cardealer.activity.home.pos;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class MerchantPosAty_ViewBinding<T extends MerchantPosAty> extends BaseActivity_ViewBinding<T> {
  private View view2131690238;

  private View view2131690237;

  private View view2131690241;

  @UiThread
  public MerchantPosAty_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from the layout, so a layout without any of these ids fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pos_recyclerview_show, "field 'recyclerView'", RecyclerView.class);
    target.getShowLayout = Utils.findRequiredViewAsType(source, R.id.has_get_pos_show_layout, "field 'getShowLayout'", LinearLayout.class);
    target.showLayout2 = Utils.findRequiredViewAsType(source, R.id.get_pos_has_layout_2, "field 'showLayout2'", LinearLayout.class);
    target.hasPosNoShow2 = Utils.findRequiredViewAsType(source, R.id.get_pos_no_layout_2, "field 'hasPosNoShow2'", LinearLayout.class);
    target.hasPosNoShow3 = Utils.findRequiredViewAsType(source, R.id.get_pos_no_layut_3, "field 'hasPosNoShow3'", LinearLayout.class);
    target.openStatusTv = Utils.findRequiredViewAsType(source, R.id.fenvetix_open_status, "field 'openStatusTv'", TextView.class);
    target.openImg = Utils.findRequiredViewAsType(source, R.id.fenvetix_open_img, "field 'openImg'", ImageView.class);
    View view;
    // One lookup serves both the applyTv field and the applyFenvetix click, and the description
    // string names both for the error message.
    view = Utils.findRequiredView(source, R.id.merchant_pos_tv_apply, "field 'applyTv' and method 'applyFenvetix'");
    target.applyTv = Utils.castView(view, R.id.merchant_pos_tv_apply, "field 'applyTv'", TextView.class);
    view2131690238 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives right after the first, so a
    // quick double tap calls applyFenvetix once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyFenvetix();
      }
    });
    target.openShowRecyclerview = Utils.findRequiredViewAsType(source, R.id.pos_open_recyclerview_show, "field 'openShowRecyclerview'", RecyclerView.class);
    target.advantageLayout = Utils.findRequiredViewAsType(source, R.id.pos_our_advantage_tip_layout, "field 'advantageLayout'", LinearLayout.class);
    // pos_call_phone and get_pos_has_call are wired only for clicks and have no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.pos_call_phone, "method 'posCallPhone'");
    view2131690237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.posCallPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_pos_has_call, "method 'callClick'");
    view2131690241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind runs, and the fields are then cleared
    // through that copy.
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
    target.getShowLayout = null;
    target.showLayout2 = null;
    target.hasPosNoShow2 = null;
    target.hasPosNoShow3 = null;
    target.openStatusTv = null;
    target.openImg = null;
    target.applyTv = null;
    target.openShowRecyclerview = null;
    target.advantageLayout = null;

    // Listeners are removed before the references are dropped, so later taps on these views no
    // longer reach the activity.
    view2131690238.setOnClickListener(null);
    view2131690238 = null;
    view2131690237.setOnClickListener(null);
    view2131690237 = null;
    view2131690241.setOnClickListener(null);
    view2131690241 = null;
  }
}
