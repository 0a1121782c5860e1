// Stand-in for MPAndroidChart's AxisBase (com.github.PhilJay:MPAndroidChart v3, not served here): the range, labels and text style of a chart axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {
    float axisMinimum = 0f;
    float axisMaximum = Float.NaN;
    float textSize = 10f;
    int textColor = Color.DKGRAY;
    boolean drawLabels = true;
    int labelCount = 5;
    IAxisValueFormatter valueFormatter;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /**
     * This call is ignored here, whereas the library moves the axis labels by this offset.
     */
    public void setYOffset(float offset) {
    }

    /**
     * This call is ignored here, whereas the library adds this space above the axis maximum.
     */
    public void setSpaceMax(float space) {
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setDrawLabels(boolean draw) {
        drawLabels = draw;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : String.valueOf(value);
    }
}
