/*
 * Receives the text result, failure reason or progress of a compression run.
 */
package com.calvitia.cardealer.activity.carloan.upload_image.video_compress;

public interface CompressListener {
    void onExecSuccess(String message);

    void onExecFail(String reason);

    void onExecProgress(String message);
}
