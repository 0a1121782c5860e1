/*
 * Wires SellCarActivity's views and click handlers to a root view and releases them again on
 * unbind. Five views are found by id and stored in the activity's fields. The two batch-action
 * layouts forward clicks to the activity's onClick through a listener that ignores rapid repeat
 * taps. unbind clears those fields and detaches both listeners.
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

public class SellCarActivity_ViewBinding<T extends SellCarActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the listener it set.
   */
  private View deleteTanchuangRlView;

  private View yiduTanchuangRlView;

  @UiThread
  public SellCarActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup throws, naming the field, if the id is missing or the view has a different type,
    // so a layout change shows up at bind time.
    target.listview_system = Utils.findRequiredViewAsType(source, R.id.listview_system, "field 'listview_system'", ListView.class);
    target.no_sys_image = Utils.findRequiredViewAsType(source, R.id.no_sys_image, "field 'no_sys_image'", RelativeLayout.class);
    target.tanchuangQuanxuan = Utils.findRequiredViewAsType(source, R.id.tanchuang_quanxuan, "field 'tanchuangQuanxuan'", LinearLayout.class);
    target.img11 = Utils.findRequiredViewAsType(source, R.id.img11, "field 'img11'", ImageView.class);
    target.img112 = Utils.findRequiredViewAsType(source, R.id.img112, "field 'img112'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.delete_tanchuang_rl, "method 'onClick'");
    deleteTanchuangRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yidu_tanchuang_rl, "method 'onClick'");
    yiduTanchuangRlView = view;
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

    // Detaching the listeners drops the anonymous classes' hold on the activity held in target.
    deleteTanchuangRlView.setOnClickListener(null);
    deleteTanchuangRlView = null;
    yiduTanchuangRlView.setOnClickListener(null);
    yiduTanchuangRlView = null;
  }
}
