/*
 * Binds views of a MyFragment layout to sixteen fragment fields and connects eighteen clickable
 * views to its handlers, using Butter Knife. Eleven of those clicks go to the shared
 * onClick(View), which must tell its sources apart by the view it receives. One goes to a
 * no-argument onClick, and six go to their own no-argument methods. Nine views are both fields and
 * click targets. Every clicked view is kept in a private field, and unbind clears the fields, then
 * the listeners, then target, throwing if called a second time.
 */
package com.calvitia.cardealer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * The fragment being bound. It stays non-null until unbind finishes, which is how unbind detects
   * a repeat call.
   */
  protected T target;

  /**
   * Each private View field below holds one clicked view, so unbind can detach its listener
   * directly. Each is set once in the constructor and set to null in unbind.
   */
  private View view2131231553;

  private View view2131231555;

  private View view2131231552;

  private View view2131231554;

  private View view2131231556;

  private View view2131231557;

  private View view2131231562;

  private View view2131231559;

  private View view2131231561;

  private View view2131231558;

  private View view2131231560;

  private View view2131231568;

  private View view2131231563;

  private View view2131231565;

  private View view2131231564;

  private View view2131231567;

  private View view2131231566;

  private View view2131231569;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myMerchantTv = Utils.findRequiredViewAsType(source, R.id.my_merchant_tv, "field 'myMerchantTv'", TextView.class);
    target.myNameTv = Utils.findRequiredViewAsType(source, R.id.my_name_tv, "field 'myNameTv'", TextView.class);
    target.myRealStoreIv = Utils.findRequiredViewAsType(source, R.id.my_real_store_iv, "field 'myRealStoreIv'", ImageView.class);
    target.myRealNameIv = Utils.findRequiredViewAsType(source, R.id.my_real_name_iv, "field 'myRealNameIv'", ImageView.class);
    // A view that is both a field and a click target is found once with findRequiredView, whose
    // text names both uses. castView then casts it, failing if the view is not a LinearLayout. The
    // same instance goes into the fragment field, the holder and the listener.
    view = Utils.findRequiredView(source, R.id.my_data_ll, "field 'myDataLl' and method 'onClick'");
    target.myDataLl = Utils.castView(view, R.id.my_data_ll, "field 'myDataLl'", LinearLayout.class);
    view2131231553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, because that view is what onClick(View) has to distinguish
        // the eleven sources that reach it.
        target.onClick(p0);
      }
    });
    target.myAvailTv = Utils.findRequiredViewAsType(source, R.id.my_avail_tv, "field 'myAvailTv'", TextView.class);
    target.myFrozenTv = Utils.findRequiredViewAsType(source, R.id.my_frozen_tv, "field 'myFrozenTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_pos_ll, "field 'myPosLl' and method 'onClick'");
    target.myPosLl = Utils.castView(view, R.id.my_pos_ll, "field 'myPosLl'", LinearLayout.class);
    view2131231555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_money_ll, "field 'myMoneyLl' and method 'onClick'");
    target.myMoneyLl = Utils.castView(view, R.id.my_money_ll, "field 'myMoneyLl'", LinearLayout.class);
    view2131231552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_son_account_ll, "field 'mySonAccountLl' and method 'onClick'");
    target.mySonAccountLl = Utils.castView(view, R.id.my_son_account_ll, "field 'mySonAccountLl'", LinearLayout.class);
    view2131231554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_role_account_ll, "field 'myRoleAccountLl' and method 'onClick'");
    target.myRoleAccountLl = Utils.castView(view, R.id.my_role_account_ll, "field 'myRoleAccountLl'", LinearLayout.class);
    view2131231556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_set_ll, "field 'mySetLl' and method 'onClick'");
    target.mySetLl = Utils.castView(view, R.id.my_set_ll, "field 'mySetLl'", LinearLayout.class);
    view2131231557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // myHeadIv and myHeadNullIv (below) are both ImageView click targets. A tap on either one
    // reaches onClick(View).
    view = Utils.findRequiredView(source, R.id.my_head_iv, "field 'myHeadIv' and method 'onClick'");
    target.myHeadIv = Utils.castView(view, R.id.my_head_iv, "field 'myHeadIv'", ImageView.class);
    view2131231562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_cash_list_ll, "field 'myCashListLl' and method 'onClick'");
    target.myCashListLl = Utils.castView(view, R.id.my_cash_list_ll, "field 'myCashListLl'", LinearLayout.class);
    view2131231559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_head_null_iv, "field 'myHeadNullIv' and method 'onClick'");
    target.myHeadNullIv = Utils.castView(view, R.id.my_head_null_iv, "field 'myHeadNullIv'", ImageView.class);
    view2131231561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only. It gets no listener, so it has no holder to clear in unbind.
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    // my_help_center_ll and my_bank_card_ll are not stored on the fragment, only in holders, but
    // their taps still reach onClick(View).
    view = Utils.findRequiredView(source, R.id.my_help_center_ll, "method 'onClick'");
    view2131231558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bank_card_ll, "method 'onClick'");
    view2131231560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tps_my_ll, "method 'onClick'");
    view2131231568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the eleven listeners above, this calls the no-argument onClick overload and drops
        // p0. Taps on tps_my_ll therefore do not go through onClick(View).
        target.onClick();
      }
    });
    // From here on, each clickable view calls its own no-argument method, so p0 is ignored.
    view = Utils.findRequiredView(source, R.id.tucao_ll, "method 'onClick3'");
    view2131231563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick3();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_4s_ll, "method 'onClick4s'");
    view2131231565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick4s();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_share_ll, "method 'shareClick'");
    view2131231564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_feedback, "method 'feedBackClick'");
    view2131231567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fragment_user, "method 'user'");
    view2131231566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect_layout, "method 'collectClick'");
    view2131231569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myMerchantTv = null;
    target.myNameTv = null;
    target.myRealStoreIv = null;
    target.myRealNameIv = null;
    target.myDataLl = null;
    target.myAvailTv = null;
    target.myFrozenTv = null;
    target.myPosLl = null;
    target.myMoneyLl = null;
    target.mySonAccountLl = null;
    target.myRoleAccountLl = null;
    target.mySetLl = null;
    target.myHeadIv = null;
    target.myCashListLl = null;
    target.myHeadNullIv = null;
    target.imageView3 = null;

    // Setting each listener to null stops a view that outlives the binding from keeping the
    // listener, and through it the fragment, reachable.
    view2131231553.setOnClickListener(null);
    view2131231553 = null;
    view2131231555.setOnClickListener(null);
    view2131231555 = null;
    view2131231552.setOnClickListener(null);
    view2131231552 = null;
    view2131231554.setOnClickListener(null);
    view2131231554 = null;
    view2131231556.setOnClickListener(null);
    view2131231556 = null;
    view2131231557.setOnClickListener(null);
    view2131231557 = null;
    view2131231562.setOnClickListener(null);
    view2131231562 = null;
    view2131231559.setOnClickListener(null);
    view2131231559 = null;
    view2131231561.setOnClickListener(null);
    view2131231561 = null;
    view2131231558.setOnClickListener(null);
    view2131231558 = null;
    view2131231560.setOnClickListener(null);
    view2131231560 = null;
    view2131231568.setOnClickListener(null);
    view2131231568 = null;
    view2131231563.setOnClickListener(null);
    view2131231563 = null;
    view2131231565.setOnClickListener(null);
    view2131231565 = null;
    view2131231564.setOnClickListener(null);
    view2131231564 = null;
    view2131231567.setOnClickListener(null);
    view2131231567 = null;
    view2131231566.setOnClickListener(null);
    view2131231566 = null;
    view2131231569.setOnClickListener(null);
    view2131231569 = null;

    // Done only after every field and listener is cleared, so any later call to unbind throws.
    this.target = null;
  }
}
