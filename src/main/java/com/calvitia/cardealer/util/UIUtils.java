/*
 * Inflates a layout resource by id with no parent view, so the root's layout attributes are not
 * applied to the returned view.
 */
package com.calvitia.cardealer.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class UIUtils {
	/**
	 * 加载布局文件
	 *
	 * @param layoutId
	 *            资源文件的id
	 */
	public static View inflate(Context mContext, int layoutId) {
		return LayoutInflater.from(mContext).inflate(layoutId, null);
	}
}
