/*
 * Binds SellCarPriceActivity's view fields and click handler to the inflated layout, and undoes
 * the binding in unbind. The constructor looks up each required view by id and assigns it to the
 * matching field. It then attaches debounced click listeners to the delete and mark-read buttons,
 * and both listeners forward to onClick. unbind calls the superclass unbind, then clears the
 * fields and detaches both listeners.
 */
package com.calvitia.cardealer.activity.message.sellCarInfo;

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

public class SellCarPriceActivity_ViewBinding<T extends SellCarPriceActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the delete button so that unbind can remove its listener. The next field does the same
   * for the mark-read button.
   */
  private View view2131756614;

  private View view2131756616;

  @UiThread
  public SellCarPriceActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.listview_system = Utils.findRequiredViewAsType(source, R.id.listview_system, "field 'listview_system'", ListView.class);
    target.no_sys_image = Utils.findRequiredViewAsType(source, R.id.no_sys_image, "field 'no_sys_image'", RelativeLayout.class);
    target.tanchuangQuanxuan = Utils.findRequiredViewAsType(source, R.id.tanchuang_quanxuan, "field 'tanchuangQuanxuan'", LinearLayout.class);
    target.img11 = Utils.findRequiredViewAsType(source, R.id.img11, "field 'img11'", ImageView.class);
    target.img112 = Utils.findRequiredViewAsType(source, R.id.img112, "field 'img112'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.delete_tanchuang_rl, "method 'onClick'");
    view2131756614 = view;
    // DebouncingOnClickListener ignores clicks that arrive immediately after one it has just
    // handled.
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
    T target = this.target;
    super.unbind();

    target.listview_system = null;
    target.no_sys_image = null;
    target.tanchuangQuanxuan = null;
    target.img11 = null;
    target.img112 = null;

    view2131756614.setOnClickListener(null);
    view2131756614 = null;
    view2131756616.setOnClickListener(null);
    view2131756616 = null;
  }
}
