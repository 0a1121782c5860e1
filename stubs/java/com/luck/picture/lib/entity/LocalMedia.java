// Stand-in for PictureSelector's LocalMedia (PictureSelector 2.x, support-library line, not served here): one picked file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
