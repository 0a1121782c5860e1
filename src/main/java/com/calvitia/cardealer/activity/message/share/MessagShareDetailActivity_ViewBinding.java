/*
 * Binds the RecyclerView with id share_detail_recyclerview into
 * MessagShareDetailActivity.detailRecyclerView after the base binding, and fails if the view is
 * missing or is not a RecyclerView. unbind calls the base unbind first and then sets the field to
 * null.
 */
package com.calvitia.cardealer.activity.message.share;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class MessagShareDetailActivity_ViewBinding<T extends MessagShareDetailActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MessagShareDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.detailRecyclerView = Utils.findRequiredViewAsType(source, R.id.share_detail_recyclerview, "field 'detailRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.detailRecyclerView = null;
  }
}
