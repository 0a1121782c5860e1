/*
 * Custom view that draws the characters of a string as a vertical column of equal cells and maps
 * touches onto those cells. setLetters replaces the string and redraws. onTouchEvent turns the
 * finger's y into a clamped cell index and calls the listener only when that index differs from
 * the last one reported in the current gesture. Lifting or cancelling clears that memory, so the
 * next touch reports again even on the same letter.
 */
package com.calvitia.cardealer.customizeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calvitia.cardealer.R;

/**
 * Vertical bar of initial letters. Touching or sliding over it reports the letter under the finger
 * and its index in the letter string, once per change of letter.
 */
public class SideIndexBar extends View {

    /**
     * Starts empty, so the length checks in onDraw and onTouchEvent work before setLetters; with
     * no letters nothing is drawn and touches go to View.
     */
    private String letters = "";
    private OnLetterChangedListener onLetterChangedListener;
    private Paint paint;
    /**
     * Index last reported in this gesture. -1 matches no valid index, so the first DOWN always
     * reaches the listener.
     */
    private int lastIndex = -1;

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels turned into pixels, so the size follows the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(getResources().getColor(R.color.fontColor));
    }

    public void setLetters(String letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length() == 0) {
            return;
        }
        // Example: a height of 520 with 26 letters gives cells 20 px tall, and letter i occupies
        // the band from 20*i to 20*(i+1).
        float cellHeight = (float) getHeight() / letters.length();
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // top is negative and bottom positive, so this centres the glyph box in the cell. With a
        // cell of 20, top -11 and bottom 3, the offset is (20-3+11)/2 = 14, and the glyph spans 3
        // to 17.
        float baselineOffset = (cellHeight - fm.bottom - fm.top) / 2f;
        for (int i = 0; i < letters.length(); i++) {
            canvas.drawText(String.valueOf(letters.charAt(i)), x, cellHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Proportional mapping: with height 520, 26 letters and y 130, 130/520*26 = 6.5
                // truncates to 6, the seventh letter.
                int index = (int) (event.getY() / getHeight() * letters.length());
                // Keeps the index in range when the finger is above or below the bar: y 520 gives
                // 26 and y -30 gives -1, which clamp to 25 and 0.
                index = Math.max(0, Math.min(letters.length() - 1, index));
                if (index != lastIndex) {
                    lastIndex = index;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onChanged(String.valueOf(letters.charAt(index)), index);
                    }
                }
                // Returning true on DOWN claims the gesture, so the MOVE, UP and CANCEL events
                // keep arriving here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Forgetting the index lets a fresh touch on the same letter fire the listener
                // again.
                lastIndex = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnLetterChangedListener {
        void onChanged(String s, int position);
    }
}
