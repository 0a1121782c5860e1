/*
 * Finds the push-history ListView and its empty-state LinearLayout in the source view and assigns
 * them to the activity's fields, failing on a missing or mistyped id. unbind runs the base unbind
 * and then nulls both fields.
 */
package com.calvitia.cardealer.activity.message.push;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class PushHistoryMessageActivity_ViewBinding<T extends PushHistoryMessageActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public PushHistoryMessageActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview_push_history, "field 'listView'", ListView.class);
    target.no_message_image = Utils.findRequiredViewAsType(source, R.id.no_message_image, "field 'no_message_image'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.listView = null;
    target.no_message_image = null;
  }
}
