// Stand-in for the Newland card-reader driver's LCD Point: a pixel position (the real SDK can't be had here).
package com.newland.mtype.module.common.lcd;

public class Point {

    private final int x;
    private final int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
