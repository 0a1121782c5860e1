/*
 * Connects GetCarSearchAty's view fields and click methods to the inflated layout. The constructor
 * looks up each view by id and casts it to its field type. For the search bar, the clear icon and
 * the cancel button, it also installs a listener that calls the matching handler. unbind undoes
 * this after the base class unbinds, nulling the fields and detaching the three listeners.
 */
package com.calvitia.cardealer.activity.home.getCar;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class GetCarSearchAty_ViewBinding<T extends GetCarSearchAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public GetCarSearchAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description string names the field and method in the exception that is thrown when
    // source lacks this id.
    view = Utils.findRequiredView(source, R.id.rl_search_getcar, "field 'rlSearch' and method 'rlOnclick'");
    target.rlSearch = Utils.castView(view, R.id.rl_search_getcar, "field 'rlSearch'", RelativeLayout.class);
    // Kept so that unbind can remove this listener later.
    rlSearchView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a burst
    // of taps runs rlOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlOnclick();
      }
    });
    // etSearch and listView need only a typed lookup, because no click method is bound to them.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_getcar, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_getcar, "field 'ivClear' and method 'ivClearOnclick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear_getcar, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivClearOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_getcar, "field 'tvCancel' and method 'tvCancelOnclick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel_getcar, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCancelOnclick();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.get_car_search_listview, "field 'listView'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind runs, and the fields below are cleared through this local.
    T target = this.target;
    super.unbind();

    target.rlSearch = null;
    target.etSearch = null;
    target.ivClear = null;
    target.tvCancel = null;
    target.listView = null;
    target.xRefreshView = null;

    // Removing the listeners drops the views' references back to target.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }

  private View rlSearchView;
  private View ivClearView;
  private View tvCancelView;
}
