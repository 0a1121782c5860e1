/*
 * Reports that loading finished, or gives the reason it failed.
 */
package com.calvitia.cardealer.activity.carloan.upload_image.video_compress;

public interface InitListener {
    void onLoadSuccess();

    void onLoadFail(String reason);
}
