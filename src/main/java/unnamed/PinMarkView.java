/*
 * Draws a pin whose outline is revealed by the progress field and whose centre dot then grows. The
 * pin path is rebuilt from the current view size on every draw. progress is only read here, so
 * nothing in this view redraws on its own. The animator is cancelled when the view leaves the
 * window.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;

/** The splash mark: a map pin whose outline is drawn as progress goes 0..1, then its dot fills in. */
public final class PinMarkView extends View {
    public float progress;
    public ValueAnimator animator;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path pin = new Path();
    public final Path part = new Path();

    public PinMarkView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the animator from driving a detached view. Nulling it means a second
        // detach skips the cancel.
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The head circle has a radius of 30% of the width and is centred at 40% of the height,
        // with the tip at 92% of the height. For a 100×100 view: r=30, centre (50,40), tip
        // (50,92).
        float r = w * 0.3f;
        float cx = w / 2;
        float cy = h * 0.4f;
        pin.reset();
        pin.moveTo(cx, h * 0.92f);
        // This is the point at 150° on the head circle (cos −0.87, sin 0.5). The 240° arc ends at
        // 30°, and close() returns to the tip, forming the two sides of the pin.
        pin.lineTo(cx - r * 0.87f, cy + r * 0.5f);
        pin.arcTo(cx - r, cy - r, cx + r, cy + r, 150, 240, false);
        pin.close();
        PathMeasure measure = new PathMeasure(pin, false);
        // The outline is complete at progress 0.7. For example, progress 0.35 shows half the path
        // length.
        float drawn = Math.min(1.0f, this.progress / 0.7f);
        // Reset so the previous frame's segment does not accumulate in part.
        part.reset();
        measure.getSegment(0, measure.getLength() * drawn, part, true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(w * 0.06f);
        canvas.drawPath(part, paint);
        // The dot starts at progress 0.6, overlapping the end of the outline. At 0.8, dot is 0.5
        // and the radius is 0.19r; at 1.0 the radius is the full 0.38r.
        float dot = Math.max(0.0f, (this.progress - 0.6f) / 0.4f);
        if (dot > 0) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, r * 0.38f * Math.min(1.0f, dot), paint);
        }
    }
}
