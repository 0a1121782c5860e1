/*
 * Footer for an XRefreshView list that animates a frame-animation image found by gifImageId inside
 * mView: the image is shown and started while the footer is ready, releasing or loading, stopped
 * on finish and hidden on completion. The footer's height is collapsed or restored through mView's
 * layout params, and an optional click handler lets a tap trigger loading by hand.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;

public class BaseLoadMoreFooterView extends RelativeLayout implements
        IFooterCallBack {
    private int gifImageId;
    /**
     * Root that every lookup goes through. The first constructor takes it from the caller without
     * adding it to this layout. The second sets it to this view itself, because inflating with
     * attach returns the parent.
     */
    private View mView;

    public BaseLoadMoreFooterView(Context context, View root, int gifImageId) {
        super(context);
        this.gifImageId = gifImageId;
        mView = root;
    }

    public BaseLoadMoreFooterView(Context context, @LayoutRes int res, int gifImageId) {
        super(context);
        this.gifImageId = gifImageId;
        View root = LayoutInflater.from(context).inflate(res, this);
        mView = root;

    }
    public View getView(){
        return mView;
    }

    @Override
    public void callWhenNotAutoLoadMore(XRefreshView refreshView) {
    }

    @Override
    public void onStateReady() {
        ((ImageView) getView().findViewById(gifImageId)).setVisibility(VISIBLE);
        // The image's background must be an AnimationDrawable or this cast throws; the same holds
        // in every state method.
        AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) getView().findViewById(gifImageId)).getBackground();
        animationDrawable.start();
    }

    @Override
    public void onStateRefreshing() {
        ((ImageView) getView().findViewById(gifImageId)).setVisibility(VISIBLE);
        AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) getView().findViewById(gifImageId)).getBackground();
        animationDrawable.start();
    }

    @Override
    public void onReleaseToLoadMore() {
        ((ImageView) getView().findViewById(gifImageId)).setVisibility(VISIBLE);
        AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) getView().findViewById(gifImageId)).getBackground();
        animationDrawable.start();
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        // Stops the animation but leaves the image visible; it is hidden only in onStateComplete.
        AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) getView().findViewById(gifImageId)).getBackground();
        animationDrawable.stop();
    }

    @Override
    public void onStateComplete() {
        ((ImageView) getView().findViewById(gifImageId)).setVisibility(GONE);
    }

    @Override
    public void show(boolean show) {

    }

    /**
     * 隐藏.
     */
    public void hide() {
        // Works only while the parent has given mView LinearLayout params; a height of 0 collapses
        // it without changing its visibility.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mView.getLayoutParams();
        lp.height = 0;
        mView.setLayoutParams(lp);
    }

    /**
     * 显示.
     */
    public void show() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        mView.setLayoutParams(lp);
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public int getFooterHeight() {
        return 0;
    }

    /**
     * Installs a click handler on mView. A tap with a non-null listener asks it to load more and
     * then starts the refreshing animation; with a null listener the tap does nothing.
     */
    public void callWhenNotAutoLoadMore(final XRefreshView.XRefreshViewListener listener) {
        // 手动点击加载更多
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLoadMore(true);
                    onStateRefreshing();
                }
            }
        });

    }
}
