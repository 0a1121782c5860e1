/*
 * Binds the market-center screen's views and click handlers onto a MarketCenterActivity. The
 * constructor looks up each required view in the source view tree and stores the typed views in
 * the target's fields. It also gives seven views debounced click listeners that call the target's
 * handler methods. Each clickable view is kept in a field of this binding so unbind can detach its
 * listener. unbind clears the target's fields and then those listeners, and must come after the
 * constructor, once.
 */
package com.calvitia.cardealer.activity.marketcenter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvitia.cardealer.R;
import com.calvitia.cardealer.base.BaseActivity_ViewBinding;

public class MarketCenterActivity_ViewBinding<T extends MarketCenterActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These seven fields are set only in the constructor, one per clickable view, and are read
     * only by unbind to remove listeners; unbind nulls each one, so a second unbind would hit a
     * null reference.
     */
    private View view2131690218;
    private View view2131690215;
    private View view2131690206;
    private View view2131690212;
    private View view2131690216;
    private View view2131690208;
    private View view2131690205;

    @UiThread
    public MarketCenterActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws when the id is absent from source or the view is not of
        // the given class; the quoted text names the field in that error.
        target.xibaoCountTv = Utils.findRequiredViewAsType(source, R.id.xibao_count_tv, "field 'xibaoCountTv'", TextView.class);
        target.articleImage = Utils.findRequiredViewAsType(source, R.id.article_image, "field 'articleImage'", ImageView.class);
        target.articleTitle = Utils.findRequiredViewAsType(source, R.id.article_title_tv, "field 'articleTitle'", TextView.class);
        target.articleTime = Utils.findRequiredViewAsType(source, R.id.article_time_tv, "field 'articleTime'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.hot_poster_rv, "field 'recyclerView'", RecyclerView.class);
        target.prosperityTime = Utils.findRequiredViewAsType(source, R.id.xibao_show_time_tv, "field 'prosperityTime'", TextView.class);
        target.prosperityTitle = Utils.findRequiredViewAsType(source, R.id.xibao_show_title_tv, "field 'prosperityTitle'", TextView.class);
        // A view that is both a field and a click target is fetched once as a plain View and then
        // cast for the field, so the same instance gets the listener.
        View view = Utils.findRequiredView(source, R.id.xibao_layout, "field 'xiBaoLayout' and method 'onClick'");
        target.xiBaoLayout = Utils.castView(view, R.id.xibao_layout, "field 'xiBaoLayout'", LinearLayout.class);
        view2131690218 = view;
        // DebouncingOnClickListener drops clicks that arrive before its reset is posted back on
        // the main thread, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on; the handler takes no arguments.
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dkhb_ll, "field 'dkhb_ll' and method 'dkhb_ll'");
        target.dkhb_ll = Utils.castView(view, R.id.dkhb_ll, "field 'dkhb_ll'", LinearLayout.class);
        view2131690215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dkhb_ll();
            }
        });
        // Click-only views get no field on the target; this binding's field is the only reference
        // kept to them.
        view = Utils.findRequiredView(source, R.id.sofr_text_layout, "method 'sofr_text_layout'");
        view2131690206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sofr_text_layout();
            }
        });
        view = Utils.findRequiredView(source, R.id.tuya_layout, "method 'tuya_layout'");
        view2131690212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tuya_layout();
            }
        });
        view = Utils.findRequiredView(source, R.id.xibao_show_layout, "method 'xibaoClick'");
        view2131690216 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.xibaoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.article_layout, "method 'articleLayoutClick'");
        view2131690208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.articleLayoutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_to_circle, "method 'shareIntent'");
        view2131690205 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareIntent();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() so it is still usable for clearing
        // fields after the base class has run its own unbind.
        T target = this.target;
        super.unbind();

        // Only the nine fields assigned in the constructor are cleared; click-only views have
        // none.
        target.xibaoCountTv = null;
        target.articleImage = null;
        target.articleTitle = null;
        target.articleTime = null;
        target.recyclerView = null;
        target.prosperityTime = null;
        target.prosperityTitle = null;
        target.xiBaoLayout = null;
        target.dkhb_ll = null;

        // Removing each listener drops the view's hold on the anonymous listener, which captures
        // target, so the activity is no longer reachable through these views.
        view2131690218.setOnClickListener(null);
        view2131690218 = null;
        view2131690215.setOnClickListener(null);
        view2131690215 = null;
        view2131690206.setOnClickListener(null);
        view2131690206 = null;
        view2131690212.setOnClickListener(null);
        view2131690212 = null;
        view2131690216.setOnClickListener(null);
        view2131690216 = null;
        view2131690208.setOnClickListener(null);
        view2131690208 = null;
        view2131690205.setOnClickListener(null);
        view2131690205 = null;
    }
}
