/*
 * Connects HostlingAty's annotated fields and its click handler to the views of its layout through
 * ButterKnife helpers. The constructor finds the five radio buttons and the title text view under
 * source and stores them in the target's fields. It also routes each button's clicks to
 * onButtonClick. unbind clears those fields and detaches the listeners. The private View fields
 * are kept only so unbind can reach the views whose listeners it set.
 */
package com.calvitia.cardealer.activity.hostlingmanage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

@SuppressWarnings("unchecked")
public class HostlingAty_ViewBinding<T extends HostlingAty> extends BaseActivity_ViewBinding<T> {
  private View rbtSxView;

  private View rbtPgView;

  private View rbtZbView;

  private View rbtManagerView;

  private View rbtYyView;

  @UiThread
  public HostlingAty_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent, so
    // binding fails on a layout that lacks any of these ids.
    view = Utils.findRequiredView(source, R.id.rbt_sx, "field 'rbtSx' and method 'onButtonClick'");
    target.rbtSx = Utils.castView(view, R.id.rbt_sx, "field 'rbtSx'", RadioButton.class);
    rbtSxView = view;
    // The debouncing listener suppresses rapid repeated clicks. castParam hands the clicked view
    // to onButtonClick as a RadioButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(Utils.castParam(p0, "doClick", 0, "onButtonClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_pg, "field 'rbtPg' and method 'onButtonClick'");
    target.rbtPg = Utils.castView(view, R.id.rbt_pg, "field 'rbtPg'", RadioButton.class);
    rbtPgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(Utils.castParam(p0, "doClick", 0, "onButtonClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_zb, "field 'rbtZb' and method 'onButtonClick'");
    target.rbtZb = Utils.castView(view, R.id.rbt_zb, "field 'rbtZb'", RadioButton.class);
    rbtZbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(Utils.castParam(p0, "doClick", 0, "onButtonClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_jl, "field 'rbtManager' and method 'onButtonClick'");
    target.rbtManager = Utils.castView(view, R.id.rbt_jl, "field 'rbtManager'", RadioButton.class);
    rbtManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(Utils.castParam(p0, "doClick", 0, "onButtonClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_yy, "field 'rbtYy' and method 'onButtonClick'");
    target.rbtYy = Utils.castView(view, R.id.rbt_yy, "field 'rbtYy'", RadioButton.class);
    rbtYyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(Utils.castParam(p0, "doClick", 0, "onButtonClick", 0));
      }
    });
    target.titleVinTv2 = Utils.findRequiredViewAsType(source, R.id.title_right_tv_1, "field 'titleVinTv2'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the superclass unbind runs, so its fields can still
    // be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.rbtSx = null;
    target.rbtPg = null;
    target.rbtZb = null;
    target.rbtManager = null;
    target.rbtYy = null;
    target.titleVinTv2 = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which in turn
    // hold the target.
    rbtSxView.setOnClickListener(null);
    rbtSxView = null;
    rbtPgView.setOnClickListener(null);
    rbtPgView = null;
    rbtZbView.setOnClickListener(null);
    rbtZbView = null;
    rbtManagerView.setOnClickListener(null);
    rbtManagerView = null;
    rbtYyView.setOnClickListener(null);
    rbtYyView = null;
  }
}
