// Stand-in for MPAndroidChart's XAxis (com.github.PhilJay:MPAndroidChart v3, not served here): on a radar chart, the labels of the spokes.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
