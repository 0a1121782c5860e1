/*
 * Binds BackLogActivity's list and empty-state view by id in the constructor, and clears both in
 * unbind after the base binding has unbound.
 */
package com.calvitia.cardealer.activity.message.backlog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class BackLogActivity_ViewBinding<T extends BackLogActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public BackLogActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview_backlog, "field 'listView'", ListView.class);
    target.no_backlog_image = Utils.findRequiredViewAsType(source, R.id.no_backlog_image, "field 'no_backlog_image'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.listView = null;
    target.no_backlog_image = null;
  }
}
