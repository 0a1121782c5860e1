/*
 * Draws one translucent white ring segment, centered in a square that fits the view, with a stroke
 * width that scales with the view's width.
 */
package com.calvitia.cardealer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 首页仪表盘背景：240° 的刻度弧
 */
public class DashboardView2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public DashboardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setAlpha(120);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getWidth() / 30f;
        paint.setStrokeWidth(stroke);
        // Subtracting the stroke keeps the thick line inside the view; e.g. 300x200 gives stroke
        // 10, size 190, left 55, top 5.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        rect.set(left, top, left + size, top + size);
        // Angles run clockwise from 3 o'clock: starting at 150° and sweeping 240° ends at 30°,
        // leaving the gap centered at the bottom.
        canvas.drawArc(rect, 150, 240, false, paint);
    }
}
