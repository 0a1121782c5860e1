/*
 * Wires the activity's two view fields to views in the inflated layout. The constructor first runs
 * the base binding. It then looks up the ListView and the RelativeLayout by id, checking each
 * type, and assigns them to the public fields. unbind reverses this after the base unbind has run.
 */
package com.calvitia.cardealer.activity.message.company;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class CompanyMessageActivity_ViewBinding<T extends CompanyMessageActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CompanyMessageActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.listview_system = Utils.findRequiredViewAsType(source, R.id.listview_system, "field 'listview_system'", ListView.class);
    target.no_sys_image = Utils.findRequiredViewAsType(source, R.id.no_sys_image, "field 'no_sys_image'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local first so its fields can still be cleared after super.unbind.
    T target = this.target;

    super.unbind();

    target.listview_system = null;
    target.no_sys_image = null;
  }
}
