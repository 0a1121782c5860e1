/*
 * Keeps the last scan's image pixels in a static field between screens.
 */
package com.sensetime.sample.common;

/**
 * 用于记录扫描结果的图片
 */
public final class ImageHolder {

    /**
     * 扫描结果图片
     */
    public static int[] sImageData = null;

    private ImageHolder() {
    }
}
