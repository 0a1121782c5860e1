/*
 * Connects DailyThumbsListActivity to its layout. The constructor looks up the expandable list,
 * the date text and the empty-state layout, and stores each in the activity. A debounced click on
 * thumbs_date_layout calls onClick, which opens the date picker. unbind clears those fields and
 * removes the listener.
 */
package com.calvitia.cardealer.activity.home.daily;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DailyThumbsListActivity_ViewBinding<T extends DailyThumbsListActivity> extends BaseActivity_ViewBinding<T> {
  private View thumbsDateLayoutView;

  @UiThread
  public DailyThumbsListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.expandable_listview, "field 'listView'", ExpandableListView.class);
    target.thumbsDates = Utils.findRequiredViewAsType(source, R.id.thumbs_dates, "field 'thumbsDates'", TextView.class);
    target.thumbsLayout = Utils.findRequiredViewAsType(source, R.id.no_thumbs_image, "field 'thumbsLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.thumbs_date_layout, "method 'onClick'");
    thumbsDateLayoutView = view;
    // The debouncing listener drops a tap that follows another too quickly, so a double tap does
    // not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Taken before super.unbind() so the activity's fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.listView = null;
    target.thumbsDates = null;
    target.thumbsLayout = null;

    // The listener is removed before the reference is dropped, so the layout no longer calls into
    // the activity.
    thumbsDateLayoutView.setOnClickListener(null);
    thumbsDateLayoutView = null;
  }
}
