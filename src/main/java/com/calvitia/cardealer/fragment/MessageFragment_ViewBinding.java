/*
 * Binds views of a MessageFragment layout to the fragment's fields and sends taps on eleven
 * layouts to its no-argument handler methods, using Butter Knife. The constructor takes the
 * inflated layout root as source. It fills nine TextView fields and one LinearLayout field, then
 * gives each clickable layout a debounced click listener and keeps that layout in a private field.
 * unbind undoes all of this and may run only once; a second call throws.
 */
package com.calvitia.cardealer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until the end of unbind, so it also
   * tells unbind whether the bindings were already cleared.
   */
  protected T target;

  /**
   * Each private View field below holds one clickable layout, so unbind can remove its listener
   * without searching the hierarchy again. Each is set once in the constructor and set to null in
   * unbind.
   */
  private View view2131231546;

  private View view2131231541;

  private View view2131231540;

  private View view2131231544;

  private View view2131231543;

  private View view2131231545;

  private View view2131231548;

  private View view2131231550;

  private View view2131231542;

  private View view2131231539;

  private View view2131231549;

  @UiThread
  public MessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable layout: it is looked up, saved in its holder
    // field, then given its listener.
    View view;
    target.message_count_text = Utils.findRequiredViewAsType(source, R.id.message_count_text, "field 'message_count_text'", TextView.class);
    target.system_count_text = Utils.findRequiredViewAsType(source, R.id.system_count_text, "field 'system_count_text'", TextView.class);
    target.head_count_text = Utils.findRequiredViewAsType(source, R.id.head_count_text, "field 'head_count_text'", TextView.class);
    target.conversion_count_text = Utils.findRequiredViewAsType(source, R.id.conversion_count_text, "field 'conversion_count_text'", TextView.class);
    target.sellCarTv = Utils.findRequiredViewAsType(source, R.id.sell_car_text, "field 'sellCarTv'", TextView.class);
    target.sellCarPriceTv = Utils.findRequiredViewAsType(source, R.id.sell_car_price_text, "field 'sellCarPriceTv'", TextView.class);
    target.backLogMessageTv = Utils.findRequiredViewAsType(source, R.id.message_backlog_message_tv, "field 'backLogMessageTv'", TextView.class);
    target.carReportPriceTv = Utils.findRequiredViewAsType(source, R.id.message_car_report_price_tv, "field 'carReportPriceTv'", TextView.class);
    target.messageCompanyTv = Utils.findRequiredViewAsType(source, R.id.message_company_tv, "field 'messageCompanyTv'", TextView.class);
    target.daibanLayout = Utils.findRequiredViewAsType(source, R.id.daiban_layout, "field 'daibanLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.message_day_message_layout, "method 'dayMessageClick'");
    view2131231546 = view;
    // DebouncingOnClickListener filters out rapid repeated taps before calling doClick, which
    // forwards to the fragment. The tapped view p0 is not used, since every handler here takes no
    // arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dayMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_day_conversation_layout, "method 'messageConversation'");
    view2131231541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageConversation();
      }
    });
    // message_backlog_layout and message_backlog_message_layout (bound further down) are separate
    // views with separate handlers: messageBacklog and backlogClick.
    view = Utils.findRequiredView(source, R.id.message_backlog_layout, "method 'messageBacklog'");
    view2131231540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageBacklog();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_other_layout, "method 'messageOther'");
    view2131231544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageOther();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_systems_layout, "method 'messageSystems'");
    view2131231543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageSystems();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_head_line_layout, "method 'messageHeadLines'");
    view2131231545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageHeadLines();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_sell_car_layout, "method 'sellCarClick'");
    view2131231548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sellCarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_sell_car_price_layout, "method 'sellCarPriceClick'");
    view2131231550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sellCarPriceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_company_layout, "method 'companyClick'");
    view2131231542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_backlog_message_layout, "method 'backlogClick'");
    view2131231539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backlogClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_car_source_price_layout_show, "method 'sourcePriceClick'");
    view2131231549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sourcePriceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.message_count_text = null;
    target.system_count_text = null;
    target.head_count_text = null;
    target.conversion_count_text = null;
    target.sellCarTv = null;
    target.sellCarPriceTv = null;
    target.backLogMessageTv = null;
    target.carReportPriceTv = null;
    target.messageCompanyTv = null;
    target.daibanLayout = null;

    // Removing the listener breaks the link from the view back to the listener, which captures
    // target. Without this, a view that outlives the binding would keep the fragment reachable.
    view2131231546.setOnClickListener(null);
    view2131231546 = null;
    view2131231541.setOnClickListener(null);
    view2131231541 = null;
    view2131231540.setOnClickListener(null);
    view2131231540 = null;
    view2131231544.setOnClickListener(null);
    view2131231544 = null;
    view2131231543.setOnClickListener(null);
    view2131231543 = null;
    view2131231545.setOnClickListener(null);
    view2131231545 = null;
    view2131231548.setOnClickListener(null);
    view2131231548 = null;
    view2131231550.setOnClickListener(null);
    view2131231550 = null;
    view2131231542.setOnClickListener(null);
    view2131231542 = null;
    view2131231539.setOnClickListener(null);
    view2131231539 = null;
    view2131231549.setOnClickListener(null);
    view2131231549 = null;

    // Cleared only after every step above has run, so any later call to unbind fails the check at
    // the top.
    this.target = null;
  }
}
