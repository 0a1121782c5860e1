// Stand-in for MPAndroidChart's YAxis (com.github.PhilJay:MPAndroidChart v3, not served here): on a radar chart, the value range from the centre to the rim and its grid rings.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) axisMinimum = 0f;
    }
}
