/*
 * One View class that draws one of four decorations chosen by its kind byte. The same Paint and
 * Path are reused on every draw. The shader and path effect are cleared first so each branch
 * starts from a plain paint. All sizes come from the current width, height and density.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.View;

/**
 * A decorative view drawn by kind: 0 the dashed link between two avatars, 1 the splash backdrop
 * (faint map lines), 2 a lock-screen wallpaper, 3 the pointed tail under a map pin.
 */
public final class PinTail extends View {
    public final byte kind;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public PinTail(Context context, byte kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Stroke and dash sizes are given in dp and multiplied by density. At density 2, the link
        // line is 4 px wide with 8 px dashes and gaps.
        float density = getResources().getDisplayMetrics().density;
        paint.setShader(null);
        paint.setPathEffect(null);
        switch (this.kind) {
            case 0:
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * density);
                paint.setColor(Palette.dashedBorder);
                paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
                canvas.drawLine(0, h / 2, w, h / 2, paint);
                return;
            case 1:
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1.5f * density);
                // White at alpha 26 of 255, about 10% opacity.
                paint.setColor(Color.argb(26, 255, 255, 255));
                // i runs 1..5, giving five of each line. The near-horizontal lines sit at
                // h/6..5h/6 and rise by 0.2w across the width. The near-vertical lines start at
                // w/5..w, so the fifth starts at the right edge and slants off the view.
                for (int i = 1; i < 6; i++) {
                    canvas.drawLine(0, h * i / 6, w, h * i / 6 - w * 0.2f, paint);
                    canvas.drawLine(w * i / 5, 0, w * i / 5 + h * 0.1f, h, paint);
                }
                return;
            case 2:
                paint.setStyle(Paint.Style.FILL);
                // The gradient runs diagonally from the top-left corner to the bottom-right. CLAMP
                // holds the end colours beyond the corners.
                paint.setShader(new LinearGradient(0, 0, w, h, Color.parseColor("#2B4C8C"), Color.parseColor("#0E1A33"), Shader.TileMode.CLAMP));
                canvas.drawRect(0, 0, w, h, paint);
                return;
            // Handles kind 3 and any other value: a filled triangle from both top corners down to
            // the bottom middle.
            default:
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Palette.accent);
                path.reset();
                path.moveTo(0, 0);
                path.lineTo(w, 0);
                path.lineTo(w / 2, h);
                path.close();
                canvas.drawPath(path, paint);
        }
    }
}
