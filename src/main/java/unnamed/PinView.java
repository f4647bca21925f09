package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

/** Rings that spread from the middle, like a pulse around a pin that was just dropped on the map. */
public final class PinView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PinView(Context context) {
        super(context);
        paint.setColor(Palette.PULSE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float max = Math.min(getWidth(), getHeight()) / 2.0f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 2; i++) {
            // Each ring grows over 2.4 s and fades as it grows; the second starts half a cycle later.
            float t = ((now + i * 1200) % 2400) / 2400.0f;
            paint.setAlpha((int) (70 * (1 - t)));
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, max * t, paint);
        }
        if (isShown() && !Equality.reduceMotion(getContext())) {
            postInvalidateOnAnimation();
        }
    }
}
