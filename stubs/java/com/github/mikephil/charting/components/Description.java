// Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart v3, not served here): the text drawn in a chart's corner.
package com.github.mikephil.charting.components;

public class Description {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
