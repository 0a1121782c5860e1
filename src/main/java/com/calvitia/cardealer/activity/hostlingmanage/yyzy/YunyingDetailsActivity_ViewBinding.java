/*
 * Binds the details activity's sixteen annotated views by id: fifteen TextViews and one
 * LinearLayout. unbind clears the same sixteen fields. Because nothing here is clickable, no
 * listeners are attached and no views are kept in this class. The header, price and list views
 * that the activity finds in initView are left alone both here and in unbind.
 */
package com.calvitia.cardealer.activity.hostlingmanage.yyzy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class YunyingDetailsActivity_ViewBinding<T extends YunyingDetailsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each lookup throws, naming the field, if its id is missing from the source or the view has
   * another type. tvDetaVin is package-private, and this class can assign it only because it
   * shares the activity's package.
   */
  @UiThread
  public YunyingDetailsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvDetaVin = Utils.findRequiredViewAsType(source, R.id.tv_deta_vin, "field 'tvDetaVin'", TextView.class);
    target.tvDetaXXY = Utils.findRequiredViewAsType(source, R.id.tv_deta_xinxiyuan, "field 'tvDetaXXY'", TextView.class);
    target.tvXXYName = Utils.findRequiredViewAsType(source, R.id.tv_xinxiName, "field 'tvXXYName'", TextView.class);
    target.tvXXYMob = Utils.findRequiredViewAsType(source, R.id.tv_xinxiMob, "field 'tvXXYMob'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_date_carName, "field 'tvCarName'", TextView.class);
    target.tvOldCarNum = Utils.findRequiredViewAsType(source, R.id.tv_deta_chepai, "field 'tvOldCarNum'", TextView.class);
    target.tvKeyNum = Utils.findRequiredViewAsType(source, R.id.tv_key_num, "field 'tvKeyNum'", TextView.class);
    target.tvSalePName = Utils.findRequiredViewAsType(source, R.id.tv_sale_car_Name, "field 'tvSalePName'", TextView.class);
    target.tvSalePNum = Utils.findRequiredViewAsType(source, R.id.tv_maiche_name_mob, "field 'tvSalePNum'", TextView.class);
    target.tvDSXYRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark_sxy, "field 'tvDSXYRemark'", TextView.class);
    target.tvNewCarNum = Utils.findRequiredViewAsType(source, R.id.tv_guohu_num, "field 'tvNewCarNum'", TextView.class);
    target.tvZBRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_zb_price, "field 'tvZBRealPrice'", TextView.class);
    target.tvDZBRemark = Utils.findRequiredViewAsType(source, R.id.tv_zb_Dremark, "field 'tvDZBRemark'", TextView.class);
    target.tvDBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tvDBuyPrice'", TextView.class);
    target.tvSCJLRemark = Utils.findRequiredViewAsType(source, R.id.tv_jl_remark, "field 'tvSCJLRemark'", TextView.class);
    target.llYYDetails = Utils.findRequiredViewAsType(source, R.id.ll_yunying_details_gg, "field 'llYYDetails'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind(), so the nulling below still reaches the
    // activity whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    // After this, the annotated fields are null, while the views the activity set itself in
    // initView keep their references.
    target.tvDetaVin = null;
    target.tvDetaXXY = null;
    target.tvXXYName = null;
    target.tvXXYMob = null;
    target.tvCarName = null;
    target.tvOldCarNum = null;
    target.tvKeyNum = null;
    target.tvSalePName = null;
    target.tvSalePNum = null;
    target.tvDSXYRemark = null;
    target.tvNewCarNum = null;
    target.tvZBRealPrice = null;
    target.tvDZBRemark = null;
    target.tvDBuyPrice = null;
    target.tvSCJLRemark = null;
    target.llYYDetails = null;
  }
}
