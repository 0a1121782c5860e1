/*
 * Looks up the detail screen's name and count text views, car list, check box and detail layout by
 * id in the given view and assigns them to the activity's fields. unbind first lets the base
 * binding release its part, then sets all five fields to null.
 */
package com.calvitia.cardealer.activity.home.daily;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DailyYunyingReceptionDetailActivity_ViewBinding<T extends DailyYunyingReceptionDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DailyYunyingReceptionDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name appears in that failure message.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.daily_reception_detail_people_name_tv, "field 'nameTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.daily_reception_detail_people_num_tv, "field 'numTv'", TextView.class);
    target.getCarRecyclerview = Utils.findRequiredViewAsType(source, R.id.daily_yunying_get_car_recyclerview, "field 'getCarRecyclerview'", RecyclerView.class);
    target.detailChecked = Utils.findRequiredViewAsType(source, R.id.daily_reception_detail_checked, "field 'detailChecked'", CheckBox.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.daily_reception_detail_layout, "field 'detailLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.nameTv = null;
    target.numTv = null;
    target.getCarRecyclerview = null;
    target.detailChecked = null;
    target.detailLayout = null;
  }
}
