/*
 * Holds a width and a height that are fixed at construction. It has getters and a toString that
 * prints, for example, "Size[Width: 640, Height: 480]". There are no setters.
 */
package com.sensetime.library.finance.common.type;

/**
 * 宽高类
 */

public class Size {
    private int width;
    private int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Size[");
        builder.append("Width: ").append(width).append(", ");
        builder.append("Height: ").append(height).append("]");

        return builder.toString();
    }
}
