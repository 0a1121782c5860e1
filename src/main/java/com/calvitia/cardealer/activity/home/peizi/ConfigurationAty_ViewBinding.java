/*
 * Connects a ConfigurationAty to its inflated layout. The constructor looks up five required views
 * into the activity's fields and hooks the two status rows to realClick and shopRealClick, keeping
 * those row views so they can be detached later. unbind reverses this by clearing the fields and
 * listeners, so the activity holds no view references afterwards.
 */
package com.calvitia.cardealer.activity.home.peizi;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class ConfigurationAty_ViewBinding<T extends ConfigurationAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listener installed on this row.
   */
  private View realNameLayout;
  private View shopRealNameLayout;

  @UiThread
  public ConfigurationAty_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup throws an error naming the quoted field if the id is absent or the view has
    // another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.pz_lv, "field 'listView'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.realNameIcon = Utils.findRequiredViewAsType(source, R.id.real_name_icon, "field 'realNameIcon'", ImageView.class);
    target.shopRealNameIcon = Utils.findRequiredViewAsType(source, R.id.shop_real_name_icon, "field 'shopRealNameIcon'", ImageView.class);
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.real_name_tv, "field 'realNameTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.real_name_layout, "method 'realClick'");
    realNameLayout = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a burst of taps
    // does not start several screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_real_name_layout, "method 'shopRealClick'");
    shopRealNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopRealClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the base unbind so the fields below can still be
    // cleared through it.
    T target = this.target;
    super.unbind();

    target.listView = null;
    target.xRefreshView = null;
    target.realNameIcon = null;
    target.shopRealNameIcon = null;
    target.realNameTv = null;

    // Listeners are removed before the references are dropped, so the row views no longer call
    // back into the activity.
    realNameLayout.setOnClickListener(null);
    realNameLayout = null;
    shopRealNameLayout.setOnClickListener(null);
    shopRealNameLayout = null;
  }
}
