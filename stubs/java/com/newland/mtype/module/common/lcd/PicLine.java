// Stand-in for the Newland card-reader driver's PicLine: a line to draw on the LCD (the real SDK can't be had here).
package com.newland.mtype.module.common.lcd;

public interface PicLine {

    Point getStartPoint();

    Point getEndPoint();

    Color getColor();
}
