/*
 * Draws a backdrop that fills the view: the map background colour, then four white street lines at
 * fixed fractions of the width and height, then an optional dark overlay whose strength comes from
 * dim.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** A full-size backdrop: a plain map-like ground with a few streets, darkened by dim (0..1). */
public final class ScrimView extends View {
    public final float dim;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScrimView(Context context, float dim) {
        super(context);
        this.dim = dim;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        canvas.drawColor(Palette.mapBackground);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // The stroke width is given in dp and converted to pixels with the display density, so 10
        // dp becomes 30 px at density 3.
        paint.setStrokeWidth(10 * getResources().getDisplayMetrics().density);
        canvas.drawLine(0, h * 0.3f, w, h * 0.42f, paint);
        canvas.drawLine(w * 0.35f, 0, w * 0.55f, h, paint);
        paint.setStrokeWidth(5 * getResources().getDisplayMetrics().density);
        canvas.drawLine(0, h * 0.7f, w, h * 0.62f, paint);
        canvas.drawLine(w * 0.8f, 0, w * 0.72f, h, paint);
        if (this.dim > 0) {
            // Alpha is dim scaled to 0..255 and truncated, so a dim of 0.5 gives alpha 127.
            canvas.drawColor(Color.argb((int) (this.dim * 255), 15, 23, 42));
        }
    }
}
