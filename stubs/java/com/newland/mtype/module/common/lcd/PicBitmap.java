// Stand-in for the Newland card-reader driver's PicBitmap: a picture to draw on the LCD (the real SDK can't be had here).
package com.newland.mtype.module.common.lcd;

import android.graphics.Bitmap;

public interface PicBitmap {

    Point getStartPoint();

    int getWidth();

    int getHeight();

    Bitmap getBitmap();
}
