/*
 * Fills LeagueAty's four title-bar TextViews and its WebView from the layout after the base class
 * has bound its own views. unbind lets the base class unbind first, then clears these same five
 * fields so the activity stops holding the views.
 */
package com.calvitia.cardealer.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class LeagueAty_ViewBinding<T extends LeagueAty> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public LeagueAty_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is absent or the view has another type. The string
    // argument names the field in that exception message.
    target.titleRightTv2Dian = Utils.findRequiredViewAsType(source, R.id.title_right_tv_2_dian, "field 'titleRightTv2Dian'", TextView.class);
    target.titleRightTv1Dian = Utils.findRequiredViewAsType(source, R.id.title_right_tv_1_dian, "field 'titleRightTv1Dian'", TextView.class);
    target.titleRightTvZhanwei = Utils.findRequiredViewAsType(source, R.id.title_right_tv_zhanwei, "field 'titleRightTvZhanwei'", TextView.class);
    target.titleRightTvZhanwei2 = Utils.findRequiredViewAsType(source, R.id.title_right_tv_zhanwei_2, "field 'titleRightTvZhanwei2'", TextView.class);
    target.leagueWv = Utils.findRequiredViewAsType(source, R.id.league_wv, "field 'leagueWv'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.titleRightTv2Dian = null;
    target.titleRightTv1Dian = null;
    target.titleRightTvZhanwei = null;
    target.titleRightTvZhanwei2 = null;
    target.leagueWv = null;
  }
}
