/*
 * Provides a pull-to-refresh header for XRefreshView. The header inflates a given layout into
 * itself and drives a frame animation set as the background of one image in that layout. The
 * normal, ready and refreshing states start the animation, and finish stops it. Hide and show only
 * toggle visibility. The reported header height is the measured height, so it is zero until a
 * layout pass has run.
 */
package com.calvitia.cardealer.activity.carloan.cusview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.andview.refreshview.callback.IHeaderCallBack;

public abstract class BaseRefreshHeaderView extends RelativeLayout implements IHeaderCallBack {

    private final View mView;
    /**
     * Id of the ImageView whose background must be an AnimationDrawable; a missing view or another
     * drawable type makes each state callback throw.
     */
    private int gifImageId;

    public BaseRefreshHeaderView(Context context, @LayoutRes int headerId, int gifIv) {
        super(context);

        gifImageId = gifIv;

        // Because the layout is inflated with this as its root, inflate returns this view itself,
        // so mView is the header, not the layout's top child.
        mView =  LayoutInflater.from(context).inflate(headerId, this);
    }

    public View getView() {
        return mView;
    }

    /**
     * Drag progress and refresh time are ignored; only the state changes below drive the
     * animation.
     */
    @Override
    public void onHeaderMove(double fractionToRefreshHeight, int offset, int headerMovePercent) {

    }

    @Override
    public void setRefreshTime(long lastRefreshTime) {

    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public int getHeaderHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void onStateNormal() {
        ImageView mImageView = (ImageView)this.getView().findViewById(gifImageId);
        AnimationDrawable drawable = (AnimationDrawable) mImageView.getBackground();
        // Calling start again in the ready and refreshing states is harmless, since
        // AnimationDrawable only restarts when it is not already running.
        drawable.start();
    }

    @Override
    public void onStateReady() {
        ImageView mImageView = (ImageView)this.getView().findViewById(gifImageId);
        AnimationDrawable drawable = (AnimationDrawable) mImageView.getBackground();
        drawable.start();
    }

    @Override
    public void onStateRefreshing() {
        ImageView mImageView = (ImageView)this.getView().findViewById(gifImageId);
        AnimationDrawable drawable = (AnimationDrawable) mImageView.getBackground();
        drawable.start();
    }

    @Override
    public void onStateFinish(boolean success) {
        ImageView mImageView = (ImageView)this.getView().findViewById(gifImageId);
        AnimationDrawable drawable = (AnimationDrawable) mImageView.getBackground();
        // The animation stops on both a successful and a failed finish.
        drawable.stop();
    }
}
