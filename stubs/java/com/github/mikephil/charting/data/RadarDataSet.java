// Stand-in for MPAndroidChart's RadarDataSet (com.github.PhilJay:MPAndroidChart v3, not served here): the values of one radar polygon and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class RadarDataSet {
    private final List<RadarEntry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private int fillColor = Color.rgb(140, 234, 255);
    private boolean drawFilled;
    private float lineWidth = 2.5f;
    private float valueTextSize = 9f;

    public RadarDataSet(List<RadarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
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

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public List<RadarEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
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

    public float getValueTextSize() {
        return valueTextSize;
    }
}
