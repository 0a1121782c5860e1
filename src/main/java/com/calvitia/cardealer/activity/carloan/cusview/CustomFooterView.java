/*
 * XRefreshView drives this row through the IFooterCallBack methods. onStateRefreshing shows the
 * small ProgressBar and the other state callbacks hide it, and each one switches the TextView to a
 * matching string resource. show() keeps its own flag beside the view's visibility, and
 * getFooterHeight reports the measured size.
 */
package com.calvitia.cardealer.activity.carloan.cusview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;
import com.calvitia.cardealer.R;

/**
 * Load-more footer for the XRefreshView lists: a spinner while loading and a line of text for the
 * state.
 */
public class CustomFooterView extends LinearLayout implements IFooterCallBack {

    private ProgressBar progressBar;
    private TextView stateTv;
    /**
     * Starts true to match the view's initial VISIBLE state. Only show() changes it, so a direct
     * setVisibility call elsewhere leaves isShowing reporting the old value.
     */
    private boolean showing = true;

    public CustomFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Converts 10 dp to pixels by screen density and truncates: density 1.5 gives 15 px, and
        // density 2.75 gives 27 px.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        addView(progressBar);
        stateTv = new TextView(context);
        // Left padding only, so the text sits one pad away from the spinner beside it.
        stateTv.setPadding(pad, 0, 0, 0);
        stateTv.setText(R.string.xrefreshview_footer_ready);
        addView(stateTv);
    }

    @Override
    public void callWhenNotAutoLoadMore(XRefreshView refreshView) {
        // XRefreshViewBuilder always turns automatic loading on, so this state is not reached.
        stateTv.setText(R.string.xrefreshview_footer_ready);
    }

    @Override
    public void onStateReady() {
        progressBar.setVisibility(GONE);
        stateTv.setText(R.string.xrefreshview_footer_ready);
    }

    @Override
    public void onStateRefreshing() {
        progressBar.setVisibility(VISIBLE);
        stateTv.setText(R.string.xrefreshview_footer_loading);
    }

    @Override
    public void onReleaseToLoadMore() {
        progressBar.setVisibility(GONE);
        stateTv.setText(R.string.xrefreshview_footer_release);
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        progressBar.setVisibility(GONE);
        stateTv.setText(R.string.xrefreshview_footer_ready);
    }

    @Override
    public void onStateComplete() {
        progressBar.setVisibility(GONE);
        stateTv.setText(R.string.xrefreshview_footer_complete);
    }

    @Override
    public void show(boolean show) {
        showing = show;
        // Uses GONE rather than INVISIBLE, so a hidden footer takes no space in the list layout.
        setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public int getFooterHeight() {
        // The height from the last measure pass, which is 0 before the view has been measured.
        return getMeasuredHeight();
    }
}
