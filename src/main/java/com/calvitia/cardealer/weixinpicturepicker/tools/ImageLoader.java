/*
 * Serializable interface for showing the image at a path in an ImageView, so different loading
 * libraries can be plugged in.
 */
package com.calvitia.cardealer.weixinpicturepicker.tools;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 *  ImageLoader接口，不同图片加载库有不同的功能
 */
public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView);
}
