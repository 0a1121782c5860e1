/*
 * Wraps the three views of a title bar (back image, title text and action text) and passes click
 * listeners, text and visibility straight through to them.
 */
package com.fenvetix.cashier.ui.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/*
 * 导航条
 * 
 * */
public class NavigationBar {
	private ImageView back;
	private TextView title;
	private TextView action;

	public NavigationBar(ImageView back, TextView title,
			TextView action) {
		this.back = back;
		this.title = title;
		this.action = action;
	}

	public void setOnBackClickListener(View.OnClickListener clickListener) {
		this.back.setOnClickListener(clickListener);
	}

	public void setTitle(String msg) {
		this.title.setText(msg);
	}

	public void setOnActionClickListener(
			View.OnClickListener onActionClickListener) {
		this.action.setOnClickListener(onActionClickListener);
	}

	public void setActionBtnText(String name) {
		this.action.setText(name);
	}

	/**
	 * Takes the View visibility constants such as View.VISIBLE or View.GONE, passed through
	 * unchanged.
	 */
	public void setBackVisibility(int visibility) {
		this.back.setVisibility(visibility);
	}

	public void setActionBtnVisibility(int visibility) {
		this.action.setVisibility(visibility);
	}

}
