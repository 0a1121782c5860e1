/*
 * Base list adapter that supplies row backgrounds with rounded corners based on position; its
 * adapter methods return zero or null, so an instance shows no rows unless they are overridden.
 */
package com.fenvetix.cashier.ui.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenvetix.cashier.util.ResourceHelper;

public class ListViewBaseAdapter extends BaseAdapter {

	/**
	 * Picks a background from position and list length len: a lone row is fully rounded, the first
	 * row gets the top selector, the last row the bottom selector and the rest the center
	 * selector; with len 3, rows 0, 1 and 2 get top, center and bottom.
	 */
	public void setViewStyle(int position, View view, int len) {
		Context context = view.getContext();
		if (position == 0) {
			if (position == len - 1) {
				view.setBackgroundResource(ResourceHelper.getDrawable(context,
						"fenvetix_list_corner_round_selector"));
			} else {
				view.setBackgroundResource(ResourceHelper.getDrawable(context,
						"fenvetix_list_corner_round_top_selector"));
			}

		} else {
			if (position == len - 1) {
				view.setBackgroundResource(ResourceHelper.getDrawable(context,
						"fenvetix_list_corner_round_bottom_selector"));
			} else {
				view.setBackgroundResource(ResourceHelper.getDrawable(context,
						"fenvetix_list_corner_round_center_selector"));
			}
		}
	}
	
	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

}
