/*
 * Fills a HomeFragment's view fields from its layout and wires click handlers, following the
 * Butter Knife Unbinder pattern. The constructor looks up each view by id in the source view and
 * casts it to the field's type. For clickable views it attaches a DebouncingOnClickListener that
 * forwards to one of the fragment's handlers, and it keeps its own reference to each such view.
 * unbind() nulls every bound field, detaches every listener and clears the target, and can run
 * only once; a second call throws IllegalStateException.
 */
package com.calvitia.cardealer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.view.DashboardView2;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the fragment's own
   * fields have been nulled.
   */
  private View homeCarNumRl2View;

  private View homeScoreRlView;

  private View homeIsMajorsView;

  private View homeCustomerView;

  private View titleRightRl1View;

  private View homeTpsIvView;

  private View homeGuanjiaIvView;

  private View homeMyStoreView;

  private View tucaoRlView;

  private View homeCarNumRlView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The id home_car_num_rl2 fills the field homeCarNumRl1; the description string is used only
    // in the exception message when the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.home_car_num_rl2, "field 'homeCarNumRl1' and method 'onClick1'");
    target.homeCarNumRl1 = Utils.castView(view, R.id.home_car_num_rl2, "field 'homeCarNumRl1'", RelativeLayout.class);
    homeCarNumRl2View = view;
    // A click is ignored while an earlier debounced click is still waiting to be re-enabled on the
    // main thread, so a rapid double tap reaches onClick1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.homeNumTv = Utils.findRequiredViewAsType(source, R.id.home_num_tv, "field 'homeNumTv'", TextView.class);
    target.homeTimeTv = Utils.findRequiredViewAsType(source, R.id.home_time_tv, "field 'homeTimeTv'", TextView.class);
    target.dashboardView2 = Utils.findRequiredViewAsType(source, R.id.dashboard_view_2, "field 'dashboardView2'", DashboardView2.class);
    // homeScoreRl shares onClick1 with homeCarNumRl1; the handler receives the clicked view p0,
    // which is how it can tell the two apart.
    view = Utils.findRequiredView(source, R.id.home_score_rl, "field 'homeScoreRl' and method 'onClick1'");
    target.homeScoreRl = Utils.castView(view, R.id.home_score_rl, "field 'homeScoreRl'", RelativeLayout.class);
    homeScoreRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_is_majors, "field 'homeIsMajors' and method 'onClick'");
    target.homeIsMajors = Utils.castView(view, R.id.home_is_majors, "field 'homeIsMajors'", RelativeLayout.class);
    homeIsMajorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeMajorBg = Utils.findRequiredViewAsType(source, R.id.home_major_bg, "field 'homeMajorBg'", RelativeLayout.class);
    target.homeCarNumTv = Utils.findRequiredViewAsType(source, R.id.home_car_num_tv, "field 'homeCarNumTv'", TextView.class);
    target.homeCarNumTv1 = Utils.findRequiredViewAsType(source, R.id.home_car_num_tv1, "field 'homeCarNumTv1'", TextView.class);
    target.homeCarTimeTv = Utils.findRequiredViewAsType(source, R.id.home_car_time_tv, "field 'homeCarTimeTv'", TextView.class);
    target.homeCarTimeTv1 = Utils.findRequiredViewAsType(source, R.id.home_car_time_tv1, "field 'homeCarTimeTv1'", TextView.class);
    target.homeIsMajorsTv = Utils.findRequiredViewAsType(source, R.id.home_is_majors_tv, "field 'homeIsMajorsTv'", TextView.class);
    target.tableRecyclerTable = Utils.findRequiredViewAsType(source, R.id.home_rcyclerview_table, "field 'tableRecyclerTable'", RecyclerView.class);
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_rcyclerview, "field 'homeRecyclerView'", RecyclerView.class);
    // customer() takes no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.home_customer, "field 'homeCustomerRv' and method 'customer'");
    target.homeCustomerRv = Utils.castView(view, R.id.home_customer, "field 'homeCustomerRv'", RelativeLayout.class);
    homeCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customer();
      }
    });
    target.home_tiger = Utils.findRequiredViewAsType(source, R.id.home_tiger, "field 'home_tiger'", LinearLayout.class);
    target.homeBarrage = Utils.findRequiredViewAsType(source, R.id.home_barrage, "field 'homeBarrage'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_rl_1, "field 'titleRightRl1' and method 'menuClick'");
    target.titleRightRl1 = Utils.castView(view, R.id.title_right_rl_1, "field 'titleRightRl1'", RelativeLayout.class);
    titleRightRl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick();
      }
    });
    target.titleRightTv1 = Utils.findRequiredViewAsType(source, R.id.title_right_tv_1, "field 'titleRightTv1'", TextView.class);
    // Optional lookup: if title_right_iv_1 is not in the layout, titleRightIv1 is left null
    // instead of an exception being thrown.
    target.titleRightIv1 = Utils.findOptionalViewAsType(source, R.id.title_right_iv_1, "field 'titleRightIv1'", ImageView.class);
    // Views that have a handler but no field are looked up only to attach the listener; the
    // binding keeps the reference for unbind.
    view = Utils.findRequiredView(source, R.id.home_tps_iv, "method 'onClick'");
    homeTpsIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_guanjia_iv, "method 'onClick'");
    homeGuanjiaIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_my_store, "method 'onClick'");
    homeMyStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tucao_rl and home_car_num_rl both route to onClick2, which receives the clicked view to tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.tucao_rl, "method 'onClick2'");
    tucaoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_car_num_rl, "method 'onClick2'");
    homeCarNumRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy is checked and used for the field resets before this.target itself is cleared
    // at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the fragment holding no references to views from this layout.
    target.homeCarNumRl1 = null;
    target.homeNumTv = null;
    target.homeTimeTv = null;
    target.dashboardView2 = null;
    target.homeScoreRl = null;
    target.homeIsMajors = null;
    target.homeMajorBg = null;
    target.homeCarNumTv = null;
    target.homeCarNumTv1 = null;
    target.homeCarTimeTv = null;
    target.homeCarTimeTv1 = null;
    target.homeIsMajorsTv = null;
    target.tableRecyclerTable = null;
    target.homeRecyclerView = null;
    target.homeCustomerRv = null;
    target.home_tiger = null;
    target.homeBarrage = null;
    target.titleTv = null;
    target.titleRightRl1 = null;
    target.titleRightTv1 = null;
    target.titleRightIv1 = null;

    // Each listener holds the fragment through the captured target, so removing listeners cuts the
    // reference from these views back to it.
    homeCarNumRl2View.setOnClickListener(null);
    homeCarNumRl2View = null;
    homeScoreRlView.setOnClickListener(null);
    homeScoreRlView = null;
    homeIsMajorsView.setOnClickListener(null);
    homeIsMajorsView = null;
    homeCustomerView.setOnClickListener(null);
    homeCustomerView = null;
    titleRightRl1View.setOnClickListener(null);
    titleRightRl1View = null;
    homeTpsIvView.setOnClickListener(null);
    homeTpsIvView = null;
    homeGuanjiaIvView.setOnClickListener(null);
    homeGuanjiaIvView = null;
    homeMyStoreView.setOnClickListener(null);
    homeMyStoreView = null;
    tucaoRlView.setOnClickListener(null);
    tucaoRlView = null;
    homeCarNumRlView.setOnClickListener(null);
    homeCarNumRlView = null;

    // Cleared last, so any later unbind fails the null check above.
    this.target = null;
  }
}
