// Stand-in for Jay-Goo's WaveLineView (com.github.Jay-Goo:WaveLineView, not served here): a View that draws moving sine lines whose height follows the volume.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class WaveLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int backGroundColor = Color.WHITE;
    private int volume = 50;
    private int moveSpeed = 290;
    private boolean running;
    private float phase;
    private long lastFrame;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.BLACK);
    }

    public void startAnim() {
        running = true;
        lastFrame = SystemClock.uptimeMillis();
        invalidate();
    }

    /** Volume from 0 to 100. */
    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    public void setLineColor(int color) {
        paint.setColor(color);
    }

    public void setBackGroundColor(int color) {
        backGroundColor = color;
    }

    /** Pixels per second the waves move; 0 holds them still. */
    public void setMoveSpeed(int speed) {
        moveSpeed = speed;
    }

    public void onResume() {
        if (running) startAnim();
    }

    public void release() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backGroundColor);
        long now = SystemClock.uptimeMillis();
        phase += moveSpeed * (now - lastFrame) / 1000f;
        lastFrame = now;
        float w = getWidth();
        float mid = getHeight() / 2f;
        float amplitude = mid * 0.9f * volume / 100f;
        for (int line = 0; line < 3; line++) {
            float scale = 1f - line * 0.3f;
            path.reset();
            for (int x = 0; x <= w; x += 4) {
                // edges fade to zero so the lines start and end on the middle
                double envelope = Math.sin(Math.PI * x / w);
                float y = (float) (mid + amplitude * scale * envelope * Math.sin((x + phase * scale) * 2 * Math.PI / (w / 2)));
                if (x == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            paint.setAlpha(255 - line * 70);
            canvas.drawPath(path, paint);
        }
        paint.setAlpha(255);
        if (running) postInvalidateOnAnimation();
    }
}
