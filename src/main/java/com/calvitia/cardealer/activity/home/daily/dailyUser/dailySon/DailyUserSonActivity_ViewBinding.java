/*
 * Wires a DailyUserSonActivity to its layout: the list view bound as userRecyclerView, the
 * XRefreshView, and a debounced click on base_title_right_rl2 that calls the activity's onClick().
 * unbind() reverses this, so the activity keeps no view references once it is torn down.
 */
package com.calvitia.cardealer.activity.home.daily.dailyUser.dailySon;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DailyUserSonActivity_ViewBinding<T extends DailyUserSonActivity> extends BaseActivity_ViewBinding<T> {
  private View baseTitleRightRl2View;

  @UiThread
  public DailyUserSonActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType fails at once if the id is absent or the view has another type, so a
    // layout change shows up at binding time rather than later.
    target.userRecyclerView = Utils.findRequiredViewAsType(source, R.id.daily_user_son_recyclerview, "field 'userRecyclerView'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    view = Utils.findRequiredView(source, R.id.base_title_right_rl2, "method 'onClick'");
    baseTitleRightRl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.userRecyclerView = null;
    target.xRefreshView = null;

    baseTitleRightRl2View.setOnClickListener(null);
    baseTitleRightRl2View = null;
  }
}
