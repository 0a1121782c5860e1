/*
 * Binds the push list and the history LinearLayout of PushOtherMessageActivity, and forwards
 * debounced clicks on that layout to its check_history_layout method. The same view serves as both
 * the field and the click source, so it is looked up once and cast separately. unbind detaches the
 * listener and drops both references.
 */
package com.calvitia.cardealer.activity.message.push;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class PushOtherMessageActivity_ViewBinding<T extends PushOtherMessageActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131756355;

  @UiThread
  public PushOtherMessageActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview_push, "field 'listView'", ListView.class);
    View view;
    // findRequiredView returns a plain View; castView then checks that it is a LinearLayout, and
    // the uncast view is kept so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.check_history_layout, "field 'check_history_layout' and method 'check_history_layout'");
    target.check_history_layout = Utils.castView(view, R.id.check_history_layout, "field 'check_history_layout'", LinearLayout.class);
    view2131756355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check_history_layout();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.listView = null;
    target.check_history_layout = null;

    view2131756355.setOnClickListener(null);
    view2131756355 = null;
  }
}
