// Stand-in for MPAndroidChart's RadarDataSet (com.github.PhilJay:MPAndroidChart v3, not served here): the values of one radar polygon and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class RadarDataSet {
    private final List<RadarEntry> entries;
    private int color = Color.rgb(140, 234, 255);
    private int fillColor = Color.rgb(140, 234, 255);
    private boolean drawFilled;
    private float lineWidth = 2.5f;

    /**
     * The label is dropped here, whereas the library keeps it as the set's name for the legend.
     */
    public RadarDataSet(List<RadarEntry> entries, String label) {
        this.entries = entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * This call is ignored, since this stub draws no value labels.
     */
    public void setValueTextSize(float valueTextSize) {
    }

    public List<RadarEntry> getEntries() {
        return entries;
    }

    public int getColor() {
        return color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
