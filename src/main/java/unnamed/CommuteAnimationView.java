package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;

import app.whereareyou.MainActivity;

/**
 * The welcome story, drawn from one position frac (0..1, looping) in three parts: people on one
 * map, one of them walking to School and arriving, and a phone ringing out loud. Each change of
 * position is passed to the callback.
 */
public final class CommuteAnimationView extends View {
    /** Where each part of the story starts and the last one ends. */
    public static final float[] fadeStopsA = {0.0f, 1.0f / 3, 2.0f / 3, 1.0f};
    public final Callback callback;
    public final boolean reducedMotion;
    public ValueAnimator animator;
    public float frac;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path road = new Path();
    public final float[] point = new float[2];

    public CommuteAnimationView(MainActivity activity, Callback callback) {
        super(activity);
        this.callback = callback;
        this.reducedMotion = Equality.reduceMotion(activity);
        setImportantForAccessibility(2);
    }

    public final float getFrac() {
        return this.frac;
    }

    public final void setFrac(float frac) {
        this.frac = frac;
        invalidate();
        this.callback.invoke(frac);
    }

    /** Jumps to the start of the next part (after the last part, back to the first). */
    public final void showNextPart() {
        float next = ((int) (this.frac * 3) + 1) / 3.0f;
        if (next >= 1.0f) {
            next = 0.0f;
        }
        if (this.animator != null) {
            this.animator.setCurrentFraction(next);
        } else {
            setFrac(next);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float d = getResources().getDisplayMetrics().density;
        canvas.drawColor(Palette.mapBackground);
        road.reset();
        road.moveTo(w * 0.18f, h * 0.78f);
        road.cubicTo(w * 0.45f, h * 0.78f, w * 0.4f, h * 0.3f, w * 0.8f, h * 0.28f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12 * d);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPath(road, paint);
        paint.setStyle(Paint.Style.FILL);
        // Home and School.
        paint.setColor(Palette.placeIconBackground);
        canvas.drawCircle(w * 0.18f, h * 0.78f, 22 * d, paint);
        canvas.drawCircle(w * 0.8f, h * 0.28f, 22 * d, paint);
        int part = Math.min(2, (int) (this.frac * 3));
        float t = this.frac * 3 - part;
        PathMeasure measure = new PathMeasure(road, false);
        if (part == 0) {
            // Three people spread over the map, gently bobbing.
            float bob = (float) Math.sin(t * Math.PI * 2) * 4 * d;
            drawPerson(canvas, w * 0.3f, h * 0.4f + bob, Palette.accent, d);
            drawPerson(canvas, w * 0.62f, h * 0.62f - bob, Palette.success, d);
            drawPerson(canvas, w * 0.78f, h * 0.45f + bob, Palette.warning, d);
        } else if (part == 1) {
            // One person walks to School; the place lights up on arrival.
            measure.getPosTan(measure.getLength() * Math.min(1.0f, t * 1.25f), point, null);
            if (t > 0.8f) {
                paint.setColor(Palette.success);
                paint.setAlpha((int) (255 * (t - 0.8f) / 0.2f));
                canvas.drawCircle(w * 0.8f, h * 0.28f, 30 * d, paint);
                paint.setAlpha(255);
            }
            drawPerson(canvas, point[0], point[1], Palette.accent, d);
        } else {
            // A phone rings: waves spread from the person.
            measure.getPosTan(measure.getLength(), point, null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * d);
            paint.setColor(Palette.accent);
            for (int i = 0; i < 3; i++) {
                float wave = (t * 3 + i / 3.0f) % 1.0f;
                paint.setAlpha((int) (255 * (1 - wave)));
                canvas.drawCircle(point[0], point[1], (16 + 40 * wave) * d, paint);
            }
            paint.setAlpha(255);
            paint.setStyle(Paint.Style.FILL);
            drawPerson(canvas, point[0], point[1], Palette.accent, d);
        }
    }

    public final void drawPerson(Canvas canvas, float x, float y, int color, float d) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, 13 * d, paint);
        paint.setColor(color);
        canvas.drawCircle(x, y, 10 * d, paint);
    }
}
