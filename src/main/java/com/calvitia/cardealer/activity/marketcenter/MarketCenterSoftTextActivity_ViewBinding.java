/*
 * Binds MarketCenterSoftTextActivity's WebView, progress bar and three error views from the source
 * view by id, and clears those five fields again in unbind; none of them gets a click listener.
 */
package com.calvitia.cardealer.activity.marketcenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class MarketCenterSoftTextActivity_ViewBinding<T extends MarketCenterSoftTextActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MarketCenterSoftTextActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws if its id is missing or the view has another type, so the layout must
        // contain all five views.
        target.webView = Utils.findRequiredViewAsType(source, R.id.market_center_web, "field 'webView'", WebView.class);
        target.pg1 = Utils.findRequiredViewAsType(source, R.id.progressBar_loading, "field 'pg1'", ProgressBar.class);
        target.market_web_error_iv = Utils.findRequiredViewAsType(source, R.id.market_web_error_iv, "field 'market_web_error_iv'", ImageView.class);
        target.market_web_error_rl = Utils.findRequiredViewAsType(source, R.id.market_web_error_rl, "field 'market_web_error_rl'", LinearLayout.class);
        target.market_web_error_tv = Utils.findRequiredViewAsType(source, R.id.market_web_error_tv, "field 'market_web_error_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the fields can still be cleared after the base class's
        // unbind.
        T target = this.target;
        super.unbind();

        target.webView = null;
        target.pg1 = null;
        target.market_web_error_iv = null;
        target.market_web_error_rl = null;
        target.market_web_error_tv = null;
    }
}
