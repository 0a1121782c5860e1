/*
 * Wraps a single Bitmap, storing and returning it by reference without copying.
 */
package com.calvitia.cardealer.model.xibao;

import android.graphics.Bitmap;

public class XibaoAddBean {

    private Bitmap b;

    public Bitmap getB() {
        return b;
    }

    public void setB(Bitmap b) {
        this.b = b;
    }
}
