/*
 * Binds MerchantImageAty's grid RecyclerView and its XRefreshView container from the layout, and
 * nulls both fields on unbind after the base unbind runs. Binding fails at bind time, with the
 * quoted field description, if either id is missing or has another type.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class MerchantImageAty_ViewBinding<T extends MerchantImageAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MerchantImageAty_ViewBinding(T target, View source) {
    super(target, source);

    target.myMerchantImgRv = Utils.findRequiredViewAsType(source, R.id.my_merchant_img_rv, "field 'myMerchantImgRv'", RecyclerView.class);
    target.myMerchantImgXrefreshview = Utils.findRequiredViewAsType(source, R.id.my_merchant_img_xrefreshview, "field 'myMerchantImgXrefreshview'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the fields below are cleared through a local reference.
    T target = this.target;
    super.unbind();

    target.myMerchantImgRv = null;
    target.myMerchantImgXrefreshview = null;
  }
}
