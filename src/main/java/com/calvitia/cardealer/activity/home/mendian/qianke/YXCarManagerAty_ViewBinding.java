/*
 * Binds the activity's view fields. The constructor first runs the base binding, then looks up
 * each view by id in source, checks its type and assigns it to the matching field. unbind runs the
 * base unbind and then sets every one of those fields to null.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

/**
 * The generic T lets one binding serve YXCarManagerAty and any subclass of it.
 */
public class YXCarManagerAty_ViewBinding<T extends YXCarManagerAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public YXCarManagerAty_ViewBinding(T target, View source) {
    super(target, source);

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type. The quoted field name only appears in that error message.
    target.rbgCarManager = Utils.findRequiredViewAsType(source, R.id.rbg_car_manager, "field 'rbgCarManager'", RadioGroup.class);
    target.rbtSelling = Utils.findRequiredViewAsType(source, R.id.rbt_car_selling, "field 'rbtSelling'", RadioButton.class);
    target.rbtSellEnd = Utils.findRequiredViewAsType(source, R.id.rbt_car_sellEnd, "field 'rbtSellEnd'", RadioButton.class);
    target.rbtNotPutWay = Utils.findRequiredViewAsType(source, R.id.rbt_car_notPutWay, "field 'rbtNotPutWay'", RadioButton.class);
    target.titleVinTv2 = Utils.findRequiredViewAsType(source, R.id.title_right_tv_1, "field 'titleVinTv2'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.car_manager_tv_search_manager, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.car_manager_et_search_manager, "field 'etSearch'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.car_manager_iv_clear_manager, "field 'ivClear'", ImageView.class);
    target.makesureLl = Utils.findRequiredViewAsType(source, R.id.qk_makesrue_ll, "field 'makesureLl'", LinearLayout.class);
    target.ivCd = Utils.findRequiredViewAsType(source, R.id.menu_relative_layout, "field 'ivCd'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.custom_selling_cancel_tv, "field 'tvCancel'", TextView.class);
    target.tvMakeSure = Utils.findRequiredViewAsType(source, R.id.custom_selling_make_sure_tv, "field 'tvMakeSure'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), because the base unbind may clear its reference to
    // it.
    T target = this.target;
    super.unbind();

    // Clearing the fields stops the activity from holding views after unbinding. Any use of them
    // after this point throws NullPointerException.
    target.rbgCarManager = null;
    target.rbtSelling = null;
    target.rbtSellEnd = null;
    target.rbtNotPutWay = null;
    target.titleVinTv2 = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.ivClear = null;
    target.makesureLl = null;
    target.ivCd = null;
    target.tvCancel = null;
    target.tvMakeSure = null;
  }
}
