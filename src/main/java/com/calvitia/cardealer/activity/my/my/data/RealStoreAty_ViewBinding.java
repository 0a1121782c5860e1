/*
 * Binds RealStoreAty's four views from the layout into its fields and routes clicks on the add
 * area and the submit text to onClick; unbind undoes both.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class RealStoreAty_ViewBinding<T extends RealStoreAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the click listener from the add area; the submit view is kept below
   * for the same reason.
   */
  private View realStoreAddRlView;

  private View realStoreOverTvView;

  @UiThread
  public RealStoreAty_ViewBinding(T target, View source) {
    super(target, source);

    // A required lookup throws an exception naming the quoted field when the id is absent from the
    // layout, instead of leaving the field null.
    target.realStoreIv = Utils.findRequiredViewAsType(source, R.id.real_store_iv, "field 'realStoreIv'", ImageView.class);
    target.realStoreImgRl = Utils.findRequiredViewAsType(source, R.id.real_store_img_rl, "field 'realStoreImgRl'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.real_store_add_rl, "field 'realStoreAddRl' and method 'onClick'");
    target.realStoreAddRl = Utils.castView(view, R.id.real_store_add_rl, "field 'realStoreAddRl'", RelativeLayout.class);
    realStoreAddRlView = view;
    // The debouncing listener drops a second click that lands before it re-enables, so one double
    // tap cannot start two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_store_over_tv, "field 'realStoreOverTv' and method 'onClick'");
    target.realStoreOverTv = Utils.castView(view, R.id.real_store_over_tv, "field 'realStoreOverTv'", TextView.class);
    realStoreOverTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so its fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.realStoreIv = null;
    target.realStoreImgRl = null;
    target.realStoreAddRl = null;
    target.realStoreOverTv = null;

    realStoreAddRlView.setOnClickListener(null);
    realStoreAddRlView = null;
    realStoreOverTvView.setOnClickListener(null);
    realStoreOverTvView = null;
  }
}
