/*
 * Connects XiBaoShowDetailAty's four bound view fields to views found by id in its layout, and
 * sends clicks on the share view to onClick through a debouncing listener. findRequiredViewAsType
 * throws if a view is missing or has another type, so the fields are set once the constructor
 * returns. unbind clears the fields and removes the share view's listener; the view is kept in
 * shareView for that purpose.
 */
package com.calvitia.cardealer.activity.marketcenter.xibao;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class XiBaoShowDetailAty_ViewBinding<T extends XiBaoShowDetailAty> extends BaseActivity_ViewBinding<T> {
  private View shareView;

  @UiThread
  public XiBaoShowDetailAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.xibao_show_zhuti_tv, "field 'titleTv'", TextView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.xibao_show_detail_tv, "field 'detailTv'", TextView.class);
    target.imgRecyclerView = Utils.findRequiredViewAsType(source, R.id.xibao_show_peitu_rv, "field 'imgRecyclerView'", RecyclerView.class);
    target.xibaoTimeTv = Utils.findRequiredViewAsType(source, R.id.xibao_time_tv, "field 'xibaoTimeTv'", TextView.class);
    // The share view is looked up only for its click handler; shareView is the only reference kept
    // to it.
    View view = Utils.findRequiredView(source, R.id.xibao_show_fenxiang_tv, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    super.unbind();

    target.titleTv = null;
    target.detailTv = null;
    target.imgRecyclerView = null;
    target.xibaoTimeTv = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
