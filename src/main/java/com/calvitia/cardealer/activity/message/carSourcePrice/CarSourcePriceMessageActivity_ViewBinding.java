/*
 * Connects CarSourcePriceMessageActivity's annotated fields to views found under source and sends
 * taps on the delete and mark-read buttons to its onClick; unbind undoes both.
 */
package com.calvitia.cardealer.activity.message.carSourcePrice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class CarSourcePriceMessageActivity_ViewBinding<T extends CarSourcePriceMessageActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view2131756614;

  private View view2131756616;

  @UiThread
  public CarSourcePriceMessageActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails if the layout has no view with this id or it has another type.
    target.listview_system = Utils.findRequiredViewAsType(source, R.id.listview_system, "field 'listview_system'", ListView.class);
    target.no_sys_image = Utils.findRequiredViewAsType(source, R.id.no_sys_image, "field 'no_sys_image'", RelativeLayout.class);
    target.tanchuangQuanxuan = Utils.findRequiredViewAsType(source, R.id.tanchuang_quanxuan, "field 'tanchuangQuanxuan'", LinearLayout.class);
    target.img11 = Utils.findRequiredViewAsType(source, R.id.img11, "field 'img11'", ImageView.class);
    target.img112 = Utils.findRequiredViewAsType(source, R.id.img112, "field 'img112'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.delete_tanchuang_rl, "method 'onClick'");
    view2131756614 = view;
    // DebouncingOnClickListener ignores a tap that follows another too quickly, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yidu_tanchuang_rl, "method 'onClick'");
    view2131756616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind, so the fields below are cleared on the same
    // object.
    T target = this.target;
    super.unbind();

    target.listview_system = null;
    target.no_sys_image = null;
    target.tanchuangQuanxuan = null;
    target.img11 = null;
    target.img112 = null;

    // Detaching the listeners and dropping the references keeps the views from holding on to the
    // activity after unbind.
    view2131756614.setOnClickListener(null);
    view2131756614 = null;
    view2131756616.setOnClickListener(null);
    view2131756616 = null;
  }
}
