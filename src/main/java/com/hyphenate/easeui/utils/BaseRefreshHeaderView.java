/*
 * Refresh header that inflates a layout into itself and animates a frame-animation image found by
 * gifImageId: the animation runs in the normal, ready and refreshing states and stops on finish.
 * Show and hide switch this view's visibility, while pull progress and refresh time are ignored.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.andview.refreshview.callback.IHeaderCallBack;

public abstract class BaseRefreshHeaderView extends RelativeLayout implements
		IHeaderCallBack {
	private  int gifImageId;
	private final View mView;
	
	public BaseRefreshHeaderView(Context context,@LayoutRes int res, int gifImageId) {
		super(context);
		this.gifImageId = gifImageId;
		this.mView = LayoutInflater.from(context).inflate(res, this);
	}

	public View getView(){
		return mView;
	}

	@Override
	public void onStateNormal() {
		// The background must be an AnimationDrawable or the cast throws.
		AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) getView().findViewById(gifImageId)).getBackground();
		animationDrawable.start();
	}

	@Override
	public void onStateReady() {
		AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) getView().findViewById(gifImageId)).getBackground();
		animationDrawable.start();
	}

	@Override
	public void onStateRefreshing() {
		AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) getView().findViewById(gifImageId)).getBackground();
		animationDrawable.start();
	}

	@Override
	public void onStateFinish(boolean success) {
		AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) getView().findViewById(gifImageId)).getBackground();
		animationDrawable.stop();
	}

	@Override
	public void onHeaderMove(double headerMovePercent, int offsetY,
			int deltaY) {

	}

	@Override
	public void setRefreshTime(long lastRefreshTime) {
	}

	@Override
	public void hide() {
		// Hides the whole header, not only the image, and GONE also removes it from layout.
		setVisibility(GONE);
	}

	@Override
	public void show() {
		setVisibility(VISIBLE);
	}

	@Override
	public int getHeaderHeight() {
		// Measured height, so 0 until this view has gone through a measure pass.
		return getMeasuredHeight();
	}
}
