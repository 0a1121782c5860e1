/*
 * Looks up each view of the activity layout by id, stores it in the matching RealNameAty field,
 * and wires two clicks: the over text calls loginWeiXin and the refresh row calls onRefreshWX. The
 * constructor must run before the activity uses those fields. unbind nulls every field and clears
 * both listeners, which is why the two clickable views are also kept in fields here.
 */
package com.calvitia.cardealer.activity.my.my.data;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class RealNameAty_ViewBinding<T extends RealNameAty> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View myDataRealOverView;

  private View rlFreshNewView;

  @UiThread
  public RealNameAty_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails with the quoted description if the id is missing from the
    // layout or the view has a different type.
    target.myDataRealIsTv = Utils.findRequiredViewAsType(source, R.id.my_data_real_is_tv, "field 'myDataRealIsTv'", TextView.class);
    target.myDataRealNameEt = Utils.findRequiredViewAsType(source, R.id.my_data_real_name_et, "field 'myDataRealNameEt'", EditText.class);
    target.myDataRealNameTv = Utils.findRequiredViewAsType(source, R.id.my_data_real_name_tv, "field 'myDataRealNameTv'", TextView.class);
    target.myDataRealIdCardEt = Utils.findRequiredViewAsType(source, R.id.my_data_real_id_card_et, "field 'myDataRealIdCardEt'", EditText.class);
    target.myDataRealIdCardTv = Utils.findRequiredViewAsType(source, R.id.my_data_real_id_card_tv, "field 'myDataRealIdCardTv'", TextView.class);
    // Fetched first as a plain View because it is both stored in a field and given a listener;
    // castView then checks its type.
    View view = Utils.findRequiredView(source, R.id.my_data_real_over_tv, "field 'myDataRealOverTv' and method 'loginWeiXin'");
    target.myDataRealOverTv = Utils.castView(view, R.id.my_data_real_over_tv, "field 'myDataRealOverTv'", TextView.class);
    myDataRealOverView = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a double
    // tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWeiXin();
      }
    });
    target.myDataRealLl = Utils.findRequiredViewAsType(source, R.id.ll_change_login, "field 'myDataRealLl'", LinearLayout.class);
    target.myDataRealtextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'myDataRealtextView'", TextView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_refresh_new, "field 'rlFreshNew' and method 'onRefreshWX'");
    target.rlFreshNew = Utils.castView(view, R.id.rl_refresh_new, "field 'rlFreshNew'", RelativeLayout.class);
    rlFreshNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshWX();
      }
    });
    target.myDataRealLogin = Utils.findRequiredViewAsType(source, R.id.tv_change_login, "field 'myDataRealLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    // Target is saved in a local first, so its fields can still be cleared after super.unbind
    // returns.
    T target = this.target;
    super.unbind();

    target.myDataRealIsTv = null;
    target.myDataRealNameEt = null;
    target.myDataRealNameTv = null;
    target.myDataRealIdCardEt = null;
    target.myDataRealIdCardTv = null;
    target.myDataRealOverTv = null;
    target.myDataRealLl = null;
    target.myDataRealtextView = null;
    target.ivUserIcon = null;
    target.rlFreshNew = null;
    target.myDataRealLogin = null;

    // Removing the listeners drops their reference to the activity through target.
    myDataRealOverView.setOnClickListener(null);
    myDataRealOverView = null;
    rlFreshNewView.setOnClickListener(null);
    rlFreshNewView = null;
  }
}
