/*
 * Draws three rounded dots in a row, all as tall as the view, and stretches the one that matches
 * the progress field to three times its height.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** Three page dots for the welcome story; the dot of the current third of progress is drawn long. */
public final class PageDotsView extends View {
    public float progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public PageDotsView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float h = getHeight();
        float gap = h;
        // Progress is scaled to thirds and truncated, then capped at 2: for example, 0.5 gives
        // 1.5, then 1, the middle dot, while 1.0 gives 3, capped to the last dot.
        int current = Math.min(2, (int) (this.progress * 3));
        float x = 0;
        for (int i = 0; i < 3; i++) {
            float width = i == current ? h * 3 : h;
            paint.setColor(i == current ? Palette.accent : Palette.divider);
            rect.set(x, 0, x + width, h);
            // A corner radius of half the height makes short dots circles and the long dot a pill.
            canvas.drawRoundRect(rect, h / 2, h / 2, paint);
            // The gap equals the height, so at height h the row spans 3h + h + h plus two gaps, 7h
            // in all.
            x += width + gap;
        }
    }
}
