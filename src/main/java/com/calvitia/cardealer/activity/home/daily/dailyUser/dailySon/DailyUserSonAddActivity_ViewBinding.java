/*
 * Connects DailyUserSonAddActivity to its layout: the four report EditTexts are looked up and
 * assigned to the activity's fields, and the commit button is wired to commit() through a
 * debouncing click listener. unbind undoes both by clearing those fields and removing the
 * listener. findRequiredView and findRequiredViewAsType throw if a view is absent or of the wrong
 * type, so the layout must hold every listed id.
 */
package com.calvitia.cardealer.activity.home.daily.dailyUser.dailySon;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class DailyUserSonAddActivity_ViewBinding<T extends DailyUserSonAddActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the click listener.
   */
  private View commitView;

  @UiThread
  public DailyUserSonAddActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.dailyAddTodayDoEd = Utils.findRequiredViewAsType(source, R.id.daily_add_today_do_ed, "field 'dailyAddTodayDoEd'", EditText.class);
    target.dailyAddTodayNotDoEd = Utils.findRequiredViewAsType(source, R.id.daily_add_today_not_do_ed, "field 'dailyAddTodayNotDoEd'", EditText.class);
    target.dailyAddTodayNeedDoEd = Utils.findRequiredViewAsType(source, R.id.daily_add_today_need_do_ed, "field 'dailyAddTodayNeedDoEd'", EditText.class);
    target.dailyAddTodayRemarkEd = Utils.findRequiredViewAsType(source, R.id.daily_add_today_remark_ed, "field 'dailyAddTodayRemarkEd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.daily_add_today_commit, "method 'commit'");
    commitView = view;
    // ButterKnife's debouncing listener drops a second tap that lands before the first one's click
    // is processed, so a quick double tap triggers one submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.dailyAddTodayDoEd = null;
    target.dailyAddTodayNotDoEd = null;
    target.dailyAddTodayNeedDoEd = null;
    target.dailyAddTodayRemarkEd = null;

    // After unbind the button no longer calls commit on an activity whose fields are null.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
