/*
 * Looks up the four views that BackLogNewActivity displays in the source view and stores them in
 * its public fields, throwing if any id is missing or has another type. unbind nulls them again
 * after the base unbind. No click listeners are attached here.
 */
package com.calvitia.cardealer.activity.message.newBacklog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class BackLogNewActivity_ViewBinding<T extends BackLogNewActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public BackLogNewActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.qiankeNum = Utils.findRequiredViewAsType(source, R.id.message_message_qianke_num, "field 'qiankeNum'", TextView.class);
    target.baoyouNum = Utils.findRequiredViewAsType(source, R.id.message_message_baoyou_num, "field 'baoyouNum'", TextView.class);
    target.haveDataLayouy = Utils.findRequiredViewAsType(source, R.id.message_have_data, "field 'haveDataLayouy'", LinearLayout.class);
    target.noSysImage = Utils.findRequiredViewAsType(source, R.id.no_sys_image, "field 'noSysImage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the fields can still be cleared through this local afterwards.
    T target = this.target;
    super.unbind();

    target.qiankeNum = null;
    target.baoyouNum = null;
    target.haveDataLayouy = null;
    target.noSysImage = null;
  }
}
