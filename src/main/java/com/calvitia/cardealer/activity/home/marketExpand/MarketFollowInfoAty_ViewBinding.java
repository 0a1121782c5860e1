/*
 * Connects a MarketFollowInfoAty's text fields to the views in its layout and sends clicks on two
 * views to its choseRoleClick and commitClick methods. Each lookup by resource id throws if the id
 * is absent or the view has the wrong type. unbind clears the field assignments and removes both
 * listeners.
 */
package com.calvitia.cardealer.activity.home.marketExpand;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class MarketFollowInfoAty_ViewBinding<T extends MarketFollowInfoAty> extends BaseActivity_ViewBinding<T> {
  private View chooseRoleView;
  /**
   * The commit view has no field on the target, so this reference is the only way unbind can
   * remove its listener.
   */
  private View commitView;

  @UiThread
  public MarketFollowInfoAty_ViewBinding(final T target, View source) {
    super(target, source);

    target.infoFollowEd = Utils.findRequiredViewAsType(source, R.id.market_add_follow_people_info, "field 'infoFollowEd'", EditText.class);
    target.integrationPeopleEd = Utils.findRequiredViewAsType(source, R.id.market_add_integration_people, "field 'integrationPeopleEd'", EditText.class);
    target.followPeopleEd = Utils.findRequiredViewAsType(source, R.id.market_add_follow_people, "field 'followPeopleEd'", EditText.class);
    target.textNumTv = Utils.findRequiredViewAsType(source, R.id.input_text_num, "field 'textNumTv'", TextView.class);
    // One lookup serves both the field and the click method. The quoted text appears only in the
    // error message if the id is missing.
    View view = Utils.findRequiredView(source, R.id.market_chose_role, "field 'choserole' and method 'choseRoleClick'");
    target.choserole = Utils.castView(view, R.id.market_chose_role, "field 'choserole'", EditText.class);
    chooseRoleView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handed
    // off, so a fast double tap calls choseRoleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseRoleClick();
      }
    });
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.market_add_address_tv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.market_add_follow_commit, "method 'commitClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind(), so the nulling below still has the target whatever the base
    // class does with its own reference.
    T target = this.target;

    super.unbind();

    target.infoFollowEd = null;
    target.integrationPeopleEd = null;
    target.followPeopleEd = null;
    target.textNumTv = null;
    target.choserole = null;
    target.addressTv = null;

    // Removing the listener frees the anonymous class, which holds target, from the view.
    chooseRoleView.setOnClickListener(null);
    chooseRoleView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
