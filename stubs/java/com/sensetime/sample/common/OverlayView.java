// Stand-in for the SenseTime finance OCR library's sample OverlayView: draws the bank-card guide frame over the preview (the real SDK can't be had here).
package com.sensetime.sample.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {

    // Long side to short side of a bank card (85.6 mm x 54 mm).
    private static final float CARD_RATIO = 85.6f / 54f;

    private final Paint paint = new Paint();
    private boolean isVerticalCard = false;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    public void setIsVerticalCard(boolean isVertical) {
        isVerticalCard = isVertical;
        invalidate();
    }

    // The card frame: centred, 80% of the view at most, in the card's proportions.
    public Rect getCardRect() {
        int w = getWidth();
        int h = getHeight();
        float ratio = isVerticalCard ? 1f / CARD_RATIO : CARD_RATIO;
        int cw = (int) (w * 0.8f);
        int ch = (int) (cw / ratio);
        if (ch > h * 0.8f) {
            ch = (int) (h * 0.8f);
            cw = (int) (ch * ratio);
        }
        int left = (w - cw) / 2;
        int top = (h - ch) / 2;
        return new Rect(left, top, left + cw, top + ch);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(getCardRect(), paint);
    }
}
