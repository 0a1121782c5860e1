/*
 * Binds DayCheckSonActivity's views. The constructor looks up the recycler view, the count text
 * and the VIN button in the given root view, and wires the button's click to startVin through a
 * debouncing listener. unbind clears those fields and removes the listener.
 */
package com.calvitia.cardealer.activity.dayscheck.dayCheckSon;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DayCheckSonActivity_ViewBinding<T extends DayCheckSonActivity> extends BaseActivity_ViewBinding<T> {
  private View startVinView;

  @UiThread
  public DayCheckSonActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.sonRecyclerView = Utils.findRequiredViewAsType(source, R.id.daily_check_son_recyclerview, "field 'sonRecyclerView'", RecyclerView.class);
    target.sonNum = Utils.findRequiredViewAsType(source, R.id.daily_check_son_num, "field 'sonNum'", TextView.class);
    View view;
    // findRequiredView fails if the id is absent, so the layout must contain
    // check_daily_start_vin.
    view = Utils.findRequiredView(source, R.id.check_daily_start_vin, "method 'startVin'");
    startVinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startVin();
      }
    });
  }

  @Override
   public void unbind() {
    T target = this.target;
    super.unbind();

    target.sonRecyclerView = null;
    target.sonNum = null;

    startVinView.setOnClickListener(null);
    startVinView = null;
   }
}
