// Stand-in for MPAndroidChart's RadarChart (com.github.PhilJay:MPAndroidChart v3, not served here): a View that draws a web of spokes and rings, each data set as a polygon, the spoke labels and the description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;

public class RadarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private RadarData data;
    private boolean touchEnabled = true;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(RadarData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    private float px(int unit, float v) {
        return TypedValue.applyDimension(unit, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data, or with no data sets, this stub draws nothing, whereas the library draws
        // its no-data text in the middle of the view.
        if (data == null || data.getDataSets().isEmpty()) return;
        int count = 0;
        float max = yAxis.getAxisMaximum();
        boolean autoMax = Float.isNaN(max);
        if (autoMax) max = yAxis.getAxisMinimum();
        for (RadarDataSet set : data.getDataSets()) {
            count = Math.max(count, set.getEntries().size());
            for (int i = 0; autoMax && i < set.getEntries().size(); i++) {
                max = Math.max(max, set.getEntries().get(i).getValue());
            }
        }
        if (count < 3) return;
        float min = yAxis.getAxisMinimum();
        float range = max - min <= 0 ? 1 : max - min;
        float labelSize = px(TypedValue.COMPLEX_UNIT_SP, xAxis.getTextSize());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - labelSize * 2;
        if (radius <= 0) return;
        double step = 2 * Math.PI / count;
        // web: rings and spokes
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(px(TypedValue.COMPLEX_UNIT_DIP, 1));
        paint.setColor(Color.LTGRAY);
        int rings = Math.max(1, yAxis.getLabelCount());
        for (int r = 1; r <= rings; r++) {
            canvas.drawPath(polygon(cx, cy, radius * r / rings, count, step, null, 0, 1), paint);
        }
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, step * i), y(cy, radius, step * i), paint);
        }
        // data polygons
        for (RadarDataSet set : data.getDataSets()) {
            // Only the web, the outlines and the fills are drawn here; the library also draws
            // value labels at the points and a legend by default.
            Path path = polygon(cx, cy, radius, set.getEntries().size(), step, set, min, range);
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(path, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(px(TypedValue.COMPLEX_UNIT_DIP, set.getLineWidth()));
            canvas.drawPath(path, paint);
        }
        // spoke labels and description
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        if (xAxis.isDrawLabelsEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(labelSize);
            for (int i = 0; i < count; i++) {
                float lr = radius + labelSize;
                canvas.drawText(xAxis.getFormattedLabel(i), x(cx, lr, step * i), y(cy, lr, step * i) + labelSize / 2, paint);
            }
        }
        String text = description != null ? description.getText() : null;
        if (text != null && text.length() > 0) {
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(Color.BLACK);
            paint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, 8));
            canvas.drawText(text, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), paint);
        }
    }

    private static float x(float cx, float r, double angle) {
        return (float) (cx + r * Math.sin(angle));
    }

    private static float y(float cy, float r, double angle) {
        return (float) (cy - r * Math.cos(angle));
    }

    /** The polygon through count points; with a data set each point sits at its value's share of radius. */
    private static Path polygon(float cx, float cy, float radius, int count, double step, RadarDataSet set, float min, float range) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float r = radius;
            if (set != null) {
                r = radius * Math.max(0f, Math.min(1f, (set.getEntries().get(i).getValue() - min) / range));
            }
            if (i == 0) {
                path.moveTo(x(cx, r, 0), y(cy, r, 0));
            } else {
                path.lineTo(x(cx, r, step * i), y(cy, r, step * i));
            }
        }
        path.close();
        return path;
    }
}
