/*
 * Binds the view league_more_wv in the given root to LeagueMoreAty.leagueMoreWv after the base
 * class binding runs, and throws if that view is absent or not a WebView. unbind runs the base
 * unbind and then clears the field.
 */
package com.calvitia.cardealer.activity.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class LeagueMoreAty_ViewBinding<T extends LeagueMoreAty> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public LeagueMoreAty_ViewBinding(T target, View source) {
        super(target, source);

        target.leagueMoreWv = Utils.findRequiredViewAsType(source, R.id.league_more_wv, "field 'leagueMoreWv'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.leagueMoreWv = null;
    }
}
