/*
 * Draws the label from a left edge x, centred on centerY: a shadowed pill bar, a route icon tinted
 * Palette.moving, then the text. All sizes are dp times density, and the caller supplies the
 * pill's width.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.whereareyou.R;

/** A pin's speed label: a white pill with a route icon and "N km/h". */
public final class SpeedLabelDrawer implements BubbleLabel.Drawer {
    public final float width;
    public final float density;
    public final String text;
    public final Paint textPaint;
    public final Paint shadowPaint;
    public final Paint fillPaint;
    public final PeopleMap peopleMap;

    public SpeedLabelDrawer(float width, float density, String text, Paint textPaint, Paint shadowPaint, Paint fillPaint, PeopleMap peopleMap) {
        this.width = width;
        this.density = density;
        this.text = text;
        this.textPaint = textPaint;
        this.shadowPaint = shadowPaint;
        this.fillPaint = fillPaint;
        this.peopleMap = peopleMap;
    }

    @Override
    public void draw(Canvas canvas, float x, float centerY) {
        float height = 32.0F * density;
        // The corner radius is half the 32 dp height, so the ends are fully round; at density 2
        // the bar is 64 px tall with a 32 px radius.
        PeopleMap.drawBar(density, shadowPaint, fillPaint, canvas, x, centerY, width, height, height / 2.0F);
        float iconLeft = x + 12.0F * density;
        PeopleMap.drawTintedIcon(peopleMap, canvas, R.drawable.ic_route, iconLeft, centerY, 18.0F * density, Palette.moving);
        // Ascent is negative, so the baseline sits below centerY. For example, ascent -20 and
        // descent 5 give centerY + 7.5, which centres the glyphs vertically.
        canvas.drawText(text, iconLeft + 26.0F * density, centerY - (textPaint.ascent() + textPaint.descent()) / 2.0F, textPaint);
    }
}
