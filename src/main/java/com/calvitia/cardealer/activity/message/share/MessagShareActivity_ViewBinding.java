/*
 * Binds the RadioGroup with id rbg_message_day into MessagShareActivity.rbgMessage on top of the
 * base binding, and fails if the view is missing or is not a RadioGroup. unbind nulls the field
 * after the base unbind.
 */
package com.calvitia.cardealer.activity.message.share;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class MessagShareActivity_ViewBinding<T extends MessagShareActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MessagShareActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.rbgMessage = Utils.findRequiredViewAsType(source, R.id.rbg_message_day, "field 'rbgMessage'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.rbgMessage = null;
  }
}
