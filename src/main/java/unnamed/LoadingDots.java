package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

/** Three white dots that pulse in turn while the view is shown. */
public final class LoadingDots extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingDots(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = Math.min(h / 2, w / 10);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each dot peaks once per 900 ms, a third of a cycle after the one before it.
            double phase = ((now + 900 - i * 300) % 900) / 900.0;
            float scale = (float) (0.6 + 0.4 * Math.max(0, Math.sin(phase * Math.PI)));
            paint.setAlpha((int) (255 * scale));
            canvas.drawCircle(w / 2 + (i - 1) * r * 3.2f, h / 2, r * scale, paint);
        }
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
