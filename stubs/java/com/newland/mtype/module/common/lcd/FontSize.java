// Stand-in for the Newland card-reader driver's LCD FontSize: Chinese and character glyph sizes (the real SDK can't be had here).
package com.newland.mtype.module.common.lcd;

public class FontSize {

    private final int chineseWidth;
    private final int chineseHeight;
    private final int charWidth;
    private final int charHeight;

    public FontSize(int chineseWidth, int chineseHeight, int charWidth, int charHeight) {
        this.chineseWidth = chineseWidth;
        this.chineseHeight = chineseHeight;
        this.charWidth = charWidth;
        this.charHeight = charHeight;
    }
}
