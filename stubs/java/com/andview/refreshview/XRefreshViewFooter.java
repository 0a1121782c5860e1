// Stand-in for XRefreshView's default footer (com.huxq17.xrefreshview, not served here): a line of text that shows the load-more state; a tap loads more when auto loading is off.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.andview.refreshview.callback.IFooterCallBack;
import com.calvitia.cardealer.R;

/**
 * This footer is a single centred text line with no progress indicator. The library's default
 * footer is a layout that pairs a progress bar with its hint text.
 */
public class XRefreshViewFooter extends TextView implements IFooterCallBack {

    public XRefreshViewFooter(Context context) {
        this(context, null);
    }

    public XRefreshViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setText(R.string.xrefreshview_footer_ready);
    }

    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView refreshView) {
        setText(R.string.xrefreshview_footer_click);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshView.loadMoreByClick();
            }
        });
    }

    @Override
    public void onStateReady() {
        setText(R.string.xrefreshview_footer_ready);
    }

    @Override
    public void onStateRefreshing() {
        setText(R.string.xrefreshview_footer_loading);
    }

    @Override
    public void onReleaseToLoadMore() {
        setText(R.string.xrefreshview_footer_release);
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        setText(R.string.xrefreshview_footer_ready);
    }

    @Override
    public void onStateComplete() {
        setText(R.string.xrefreshview_footer_complete);
    }

    @Override
    public void show(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public int getFooterHeight() {
        return getMeasuredHeight();
    }
}
