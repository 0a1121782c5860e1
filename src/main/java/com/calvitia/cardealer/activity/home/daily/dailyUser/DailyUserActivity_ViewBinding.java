/*
 * Connects a DailyUserActivity's fields to views found in the inflated layout by resource id, and
 * routes clicks on four of those views to the activity's handler methods. The constructor calls
 * the superclass binding first and then does every lookup once. unbind later clears the same
 * fields and detaches the click listeners, so it relies on a constructor that has completed. The
 * four clickable views are also kept in private fields so their listeners can be removed.
 */
package com.calvitia.cardealer.activity.home.daily.dailyUser;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DailyUserActivity_ViewBinding<T extends DailyUserActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DailyUserActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each findRequiredViewAsType call throws if the id is absent or the view has another class.
    // The quoted text only names the field in that error message.
    target.userListView = Utils.findRequiredViewAsType(source, R.id.daily_user_recyclerview, "field 'userListView'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    // This view feeds both a field and a click handler, so it is found once with findRequiredView
    // and then cast separately. The same local is reused for the later clickable views.
    View view = Utils.findRequiredView(source, R.id.daily_time_choose_tv, "field 'timeChooseTv' and method 'chooseTimeClick'");
    target.timeChooseTv = Utils.castView(view, R.id.daily_time_choose_tv, "field 'timeChooseTv'", TextView.class);
    // Kept so unbind can remove this listener after the activity's fields have been nulled.
    timeChooseView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has finished
    // dispatching, so a quick double tap calls chooseTimeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTimeClick();
      }
    });
    target.timeIV = Utils.findRequiredViewAsType(source, R.id.daily_time_choose_iv, "field 'timeIV'", ImageView.class);
    target.daliyUserTongjiTv = Utils.findRequiredViewAsType(source, R.id.daliy_user_tongji_tv, "field 'daliyUserTongjiTv'", TextView.class);
    target.chooseRecyclerview = Utils.findRequiredViewAsType(source, R.id.daily_choose_recyclerview, "field 'chooseRecyclerview'", RecyclerView.class);
    target.peopleTv = Utils.findRequiredViewAsType(source, R.id.daily_people_choose_tv, "field 'peopleTv'", TextView.class);
    target.peopleIv = Utils.findRequiredViewAsType(source, R.id.daily_people_choose_iv, "field 'peopleIv'", ImageView.class);
    target.roleTv = Utils.findRequiredViewAsType(source, R.id.daily_role_choose_tv, "field 'roleTv'", TextView.class);
    target.roleIv = Utils.findRequiredViewAsType(source, R.id.daily_role_choose_iv, "field 'roleIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.daily_people_choose_layout, "field 'peopleChooseLayout' and method 'peopleChooseClick'");
    target.peopleChooseLayout = Utils.castView(view, R.id.daily_people_choose_layout, "field 'peopleChooseLayout'", LinearLayout.class);
    peopleChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.peopleChooseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.daily_role_choose_layout, "field 'roleChooseLayout' and method 'roleChooseClick'");
    target.roleChooseLayout = Utils.castView(view, R.id.daily_role_choose_layout, "field 'roleChooseLayout'", LinearLayout.class);
    roleChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.roleChooseClick();
      }
    });
    // This view is bound only for its click and no activity field receives it. xiangqingView is
    // therefore the only reference unbind can use to clear its listener.
    view = Utils.findRequiredView(source, R.id.daliy_user_xiangqing_tv, "method 'onClick'");
    xiangqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so the fields below can still be cleared even if
    // the superclass drops its own reference.
    T target = this.target;
    super.unbind();

    target.userListView = null;
    target.xRefreshView = null;
    target.timeChooseTv = null;
    target.timeIV = null;
    target.daliyUserTongjiTv = null;
    target.chooseRecyclerview = null;
    target.peopleTv = null;
    target.peopleIv = null;
    target.roleTv = null;
    target.roleIv = null;
    target.peopleChooseLayout = null;
    target.roleChooseLayout = null;

    // Each anonymous listener captures target. Removing the listener and dropping the view
    // reference detaches this binding from the activity's views.
    timeChooseView.setOnClickListener(null);
    timeChooseView = null;
    peopleChooseView.setOnClickListener(null);
    peopleChooseView = null;
    roleChooseView.setOnClickListener(null);
    roleChooseView = null;
    xiangqingView.setOnClickListener(null);
    xiangqingView = null;
  }

  private View timeChooseView;

  private View peopleChooseView;

  private View roleChooseView;

  private View xiangqingView;
}
