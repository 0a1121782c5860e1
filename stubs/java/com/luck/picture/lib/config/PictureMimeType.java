// Stand-in for PictureSelector's PictureMimeType (PictureSelector 2.x, support-library line, not served here): which kind of media to pick.
package com.luck.picture.lib.config;

public class PictureMimeType {
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    /** The MIME type the system picker and camera use for a media kind. */
    public static String mime(int type) {
        return type == TYPE_VIDEO ? "video/*" : "image/*";
    }
}
