// Stand-in for the Newland card-reader driver's PicRectangle: a rectangle to draw on the LCD (the real SDK can't be had here).
package com.newland.mtype.module.common.lcd;

public interface PicRectangle {

    Point getStartPoint();

    int getWidth();

    int getHeight();

    FilledType getFilledType();

    Color getColor();
}
