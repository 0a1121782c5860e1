/*
 * Mutable pair of a bitmap and an int type, passed around as one value; the empty constructor
 * leaves the bitmap null and the type 0 until the setters run.
 */
package com.calvitia.cardealer.activity.vin.ocr;

import android.graphics.Bitmap;

public class VinInBean {

    private Bitmap bitmap;
    private int type;

    public VinInBean() {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
