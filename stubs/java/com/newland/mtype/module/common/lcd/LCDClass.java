// Stand-in for the Newland card-reader driver's LCDClass: pixel size and type of the LCD (the real SDK can't be had here).
package com.newland.mtype.module.common.lcd;

public class LCDClass {

    private final int pixelWidth;
    private final int pixelHeight;
    private final ScreenType screenType;

    public LCDClass(int pixelWidth, int pixelHeight, ScreenType screenType) {
        this.pixelWidth = pixelWidth;
        this.pixelHeight = pixelHeight;
        this.screenType = screenType;
    }
}
