/*
 * Binds the add activity's views and clicks: each required view is found by id in the source, cast
 * to its expected widget type and stored in the target's field. Four clickable views get debounced
 * listeners that forward to methods on the target. Two of these pass the clicked view to a shared
 * onClick, so that method has to tell them apart by id. The constructor fills every field once the
 * layout exists, and unbind later clears the same fields and removes the listeners, using the
 * private view fields kept here for that purpose.
 */
package com.calvitia.cardealer.activity.hostlingmanage.yyzy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class YunyingAddActivity_ViewBinding<T extends YunyingAddActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each clickable view is held here so unbind can remove its listener. The phone-sale view has no
   * field on the target, so this is its only reference.
   */
  private View ivVinAddView;
  private View etAddCarNameView;
  private View ivAddAddView;
  private View yunyingSaleGetPhoneView;

  @UiThread
  public YunyingAddActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // A missing id or a view of another type makes the lookup throw an exception whose message
    // names the field, so the layout must contain every id used here.
    target.etVinAdd = Utils.findRequiredViewAsType(source, R.id.et_vin_add, "field 'etVinAdd'", EditText.class);
    View view;
    // The view is fetched untyped first so that the same instance can be cast into the field and
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_vin_add, "field 'ivVinAdd' and method 'onClick'");
    target.ivVinAdd = Utils.castView(view, R.id.iv_vin_add, "field 'ivVinAdd'", ImageView.class);
    ivVinAddView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a fast double tap reaches the target only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so that the target's shared onClick can branch on its id.
        // The car-name view below calls the same method.
        target.onClick(clickedView);
      }
    });
    target.tvAddInfoSource = Utils.findRequiredViewAsType(source, R.id.tv_add_info_source, "field 'tvAddInfoSource'", TextView.class);
    target.tvAddInfoName = Utils.findRequiredViewAsType(source, R.id.tv_add_info_name, "field 'tvAddInfoName'", TextView.class);
    target.tvAddInfoMobile = Utils.findRequiredViewAsType(source, R.id.tv_add_info_mobile, "field 'tvAddInfoMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_carNum_add, "field 'etAddCarName' and method 'onClick'");
    // The view with id et_carNum_add is stored in etAddCarName, typed as TextView, and is
    // clickable.
    target.etAddCarName = Utils.castView(view, R.id.et_carNum_add, "field 'etAddCarName'", TextView.class);
    etAddCarNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etAddCarNum = Utils.findRequiredViewAsType(source, R.id.et_add_carNum, "field 'etAddCarNum'", EditText.class);
    target.etAddKeyNum = Utils.findRequiredViewAsType(source, R.id.et_add_keysNum, "field 'etAddKeyNum'", EditText.class);
    target.etAddSelfName = Utils.findRequiredViewAsType(source, R.id.et_add_self_name, "field 'etAddSelfName'", EditText.class);
    target.etAddSelfMobile = Utils.findRequiredViewAsType(source, R.id.et_add_self_mobile, "field 'etAddSelfMobile'", EditText.class);
    target.tvAddSXRemark = Utils.findRequiredViewAsType(source, R.id.tv_add_sx_remark, "field 'tvAddSXRemark'", TextView.class);
    // The cast only needs a TextView, so an EditText in the layout is also accepted here.
    target.etAddLastNum = Utils.findRequiredViewAsType(source, R.id.et_add_lastNum, "field 'etAddLastNum'", TextView.class);
    target.tvAddZBRemark = Utils.findRequiredViewAsType(source, R.id.tv_add_zb_remark, "field 'tvAddZBRemark'", TextView.class);
    target.etBuyPriceNew = Utils.findRequiredViewAsType(source, R.id.et_buy_price_new, "field 'etBuyPriceNew'", EditText.class);
    target.tvAddJLRemark = Utils.findRequiredViewAsType(source, R.id.tv_add_jl_remark, "field 'tvAddJLRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_add, "field 'ivAddAdd' and method 'onClickAddAdd'");
    target.ivAddAdd = Utils.castView(view, R.id.iv_add_add, "field 'ivAddAdd'", ImageView.class);
    ivAddAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Unlike onClick, this handler takes no argument, so the clicked view is not passed on.
        target.onClickAddAdd();
      }
    });
    target.tvPriceSystem = Utils.findRequiredViewAsType(source, R.id.tv_price_system, "field 'tvPriceSystem'", TextView.class);
    // The container must be a RelativeLayout in the layout. Changing its type there would make
    // this cast fail when the activity binds its views.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_yunying_system_gg, "field 'linearLayout'", RelativeLayout.class);
    // This is a method-only binding: the view is wired to onClickPhoneSale, and no target field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.yunying_sale_get_phone, "method 'onClickPhoneSale'");
    yunyingSaleGetPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPhoneSale();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the lines below still reach the
    // activity whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    target.etVinAdd = null;
    target.ivVinAdd = null;
    target.tvAddInfoSource = null;
    target.tvAddInfoName = null;
    target.tvAddInfoMobile = null;
    target.etAddCarName = null;
    target.etAddCarNum = null;
    target.etAddKeyNum = null;
    target.etAddSelfName = null;
    target.etAddSelfMobile = null;
    target.tvAddSXRemark = null;
    target.etAddLastNum = null;
    target.tvAddZBRemark = null;
    target.etBuyPriceNew = null;
    target.tvAddJLRemark = null;
    target.ivAddAdd = null;
    target.tvPriceSystem = null;
    target.linearLayout = null;

    // Removing the listeners drops the anonymous handlers that hold the activity. Because these
    // fields are nulled afterwards, unbind can run only once without failing.
    ivVinAddView.setOnClickListener(null);
    ivVinAddView = null;
    etAddCarNameView.setOnClickListener(null);
    etAddCarNameView = null;
    ivAddAddView.setOnClickListener(null);
    ivAddAddView = null;
    yunyingSaleGetPhoneView.setOnClickListener(null);
    yunyingSaleGetPhoneView = null;
  }
}
