// Stand-in for MPAndroidChart's RadarEntry (com.github.PhilJay:MPAndroidChart v3, not served here): one value of a radar chart.
package com.github.mikephil.charting.data;

public class RadarEntry {
    private final float value;

    public RadarEntry(float value, Object data) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
