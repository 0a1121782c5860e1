// Stand-in for PictureSelector's selection builder (PictureSelector 2.x, support-library line, not served here): builds the system picker (ACTION_GET_CONTENT) or camera intent and starts it for a result (the camera through PictureCameraActivity).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * minSelectNum, imageSpanCount, previewImage, previewVideo, isCamera, compress, isGif, openClickSound and previewEggs set up the
 * library's own gallery screen; the system picker that stands in for it has no such options, so they change nothing
 * (maxSelectNum only decides whether several may be picked).
 */
public class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    private final boolean camera;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private int videoQuality = 1;
    private int recordVideoSecond;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel minSelectNum(int min) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        return this;
    }

    public PictureSelectionModel isGif(boolean enable) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean enable) {
        return this;
    }

    public PictureSelectionModel videoQuality(int quality) {
        videoQuality = quality;
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        recordVideoSecond = seconds;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            boolean video = "video/*".equals(PictureMimeType.mime(mimeType));
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            if (video) {
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, videoQuality);
                if (recordVideoSecond > 0) intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoSecond);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(PictureMimeType.mime(mimeType));
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        }
        // the camera answers through the library's own screen, which hands a shot back as data
        activity.startActivityForResult(camera ? new Intent(activity, PictureCameraActivity.class).putExtra(PictureCameraActivity.EXTRA_CAMERA, intent) : intent, requestCode);
    }
}
