/*
 * Binds a MessageStatisticsFragment's list, refresh wrapper and time-choice radio group into its
 * fields. Each lookup is required and type-checked, so a missing or mistyped view fails at bind
 * time. unbind clears all three fields and the fragment reference, and it throws if it is called
 * twice.
 */
package com.calvitia.cardealer.fragment.message.dayMessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;

public class MessageStatisticsFragment_ViewBinding<T extends MessageStatisticsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MessageStatisticsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The statistics list is read from message_share_listview, the same id the share binding uses,
    // so this fragment's layout must name its list that way too.
    target.statisticsList = Utils.findRequiredViewAsType(source, R.id.message_share_listview, "field 'statisticsList'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.chooseTimeRbg = Utils.findRequiredViewAsType(source, R.id.message_choose_time, "field 'chooseTimeRbg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statisticsList = null;
    target.xRefreshView = null;
    target.chooseTimeRbg = null;

    this.target = null;
  }
}
