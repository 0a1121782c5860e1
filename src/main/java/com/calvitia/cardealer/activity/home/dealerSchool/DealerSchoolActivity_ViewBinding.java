/*
 * Connects DealerSchoolActivity to its layout. The constructor looks up each required view by id
 * in the source view, casts it to the field's type and stores it in the activity's public fields.
 * It also attaches click listeners to the two "more" frames that call outlineMore and specialMore.
 * unbind reverses this work by clearing the fields and detaching those listeners, so it must run
 * after the constructor.
 */
package com.calvitia.cardealer.activity.home.dealerSchool;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;
import com.youth.banner.Banner;

public class DealerSchoolActivity_ViewBinding<T extends DealerSchoolActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the click listeners after the target's fields have been nulled.
   */
  private View outlineMoreView;
  private View specialMoreView;

  @UiThread
  public DealerSchoolActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.schoolBanner = Utils.findRequiredViewAsType(source, R.id.dealer_school_banner, "field 'schoolBanner'", Banner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dealer_school_outline_more, "field 'activityMoreLayout' and method 'outlineMore'");
    target.activityMoreLayout = Utils.castView(view, R.id.dealer_school_outline_more, "field 'activityMoreLayout'", FrameLayout.class);
    outlineMoreView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat taps before forwarding to
    // doClick, which calls the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.outlineMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.dealer_school_special_more, "field 'specialMoreLayout' and method 'specialMore'");
    target.specialMoreLayout = Utils.castView(view, R.id.dealer_school_special_more, "field 'specialMoreLayout'", FrameLayout.class);
    specialMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specialMore();
      }
    });
    target.starRecycler = Utils.findRequiredViewAsType(source, R.id.dealer_school_school_star_recyclerview, "field 'starRecycler'", RecyclerView.class);
    target.specialRecyclerview = Utils.findRequiredViewAsType(source, R.id.dealer_school_school_special_recyclerview, "field 'specialRecyclerview'", RecyclerView.class);
    target.outlineRecyclerview = Utils.findRequiredViewAsType(source, R.id.dealer_school_school_outline_recyclerview, "field 'outlineRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is captured in a local first so that the fields below are cleared on the same
    // object after super.unbind runs.
    T target = this.target;

    super.unbind();

    target.schoolBanner = null;
    target.activityMoreLayout = null;
    target.specialMoreLayout = null;
    target.starRecycler = null;
    target.specialRecyclerview = null;
    target.outlineRecyclerview = null;

    // Listeners are removed through the saved views because the target's fields for these same
    // frames were already set to null above.
    outlineMoreView.setOnClickListener(null);
    outlineMoreView = null;
    specialMoreView.setOnClickListener(null);
    specialMoreView = null;
  }
}
