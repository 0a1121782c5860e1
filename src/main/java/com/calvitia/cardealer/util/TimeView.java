/*
 * Counts seconds on screen as "mm:ss": tick adds one to time and re-posts itself every second
 * until stop removes it. reStart does not reset the count; calling setTime(0) first restarts from
 * zero.
 */
package com.calvitia.cardealer.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 录音计时：reStart 后每秒加一，显示为 "mm:ss"
 */
public class TimeView extends TextView {
    private int time;
    /**
     * Re-posting itself each run keeps one chain of callbacks going.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            setTime(time + 1);
            postDelayed(this, 1000);
        }
    };

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param time 秒数
     */
    public void setTime(int time) {
        this.time = time;
        // Example: 125 shows "02:05"; minutes are not capped at 59.
        setText(String.format(Locale.CHINA, "%02d:%02d", time / 60, time % 60));
    }

    public void reStart() {
        // Removing any pending tick first stops repeated reStart calls from starting parallel
        // chains that would count faster.
        removeCallbacks(tick);
        postDelayed(tick, 1000);
    }

    public void stop() {
        removeCallbacks(tick);
    }
}
