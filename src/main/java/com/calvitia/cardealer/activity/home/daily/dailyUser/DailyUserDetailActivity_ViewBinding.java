/*
 * Connects the nine annotated view fields of DailyUserDetailActivity to views in its layout by
 * resource id, and clears them again on unbind. No click handlers are bound here; the activity
 * attaches its own listeners in code. The constructor calls the superclass binding first. Each
 * lookup fails with an error naming the field if the id is missing or the view has another type.
 */
package com.calvitia.cardealer.activity.home.daily.dailyUser;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DailyUserDetailActivity_ViewBinding<T extends DailyUserDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DailyUserDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.timeTv = Utils.findRequiredViewAsType(source, R.id.daily_detail_creat_time_tv, "field 'timeTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.daily_detail_creat_data_tv, "field 'dateTv'", TextView.class);
    target.peopleTv = Utils.findRequiredViewAsType(source, R.id.daily_detail_people_tv, "field 'peopleTv'", TextView.class);
    target.reportYesTv = Utils.findRequiredViewAsType(source, R.id.daily_detail_today_do_tv, "field 'reportYesTv'", TextView.class);
    target.reportNoTv = Utils.findRequiredViewAsType(source, R.id.daily_detail_today_not_do_tv, "field 'reportNoTv'", TextView.class);
    target.reportConcertTv = Utils.findRequiredViewAsType(source, R.id.daily_detail_today_concert_do_tv, "field 'reportConcertTv'", TextView.class);
    target.reportRemarkTv = Utils.findRequiredViewAsType(source, R.id.daily_detail_today_remark_do_tv, "field 'reportRemarkTv'", TextView.class);
    target.userCheck = Utils.findRequiredViewAsType(source, R.id.daily_user_detail_checked, "field 'userCheck'", CheckBox.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.daily_user_detail_layout, "field 'userLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the fields can be nulled even if the superclass releases its
    // reference. After this the activity's view fields are null.
    T target = this.target;
    super.unbind();

    target.timeTv = null;
    target.dateTv = null;
    target.peopleTv = null;
    target.reportYesTv = null;
    target.reportNoTv = null;
    target.reportConcertTv = null;
    target.reportRemarkTv = null;
    target.userCheck = null;
    target.userLayout = null;
  }
}
