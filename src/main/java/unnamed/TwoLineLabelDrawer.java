/*
 * Draws one bubble label: a bar background from PeopleMap.drawBar, a pin icon tinted with the
 * accent color, and two text lines placed above and below the label's vertical center. Every size
 * is given in dp and scaled by density.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.whereareyou.R;

/** A pin's two-line label: a pin icon, the note ("At Home") over its detail ("for 2 h"). */
public final class TwoLineLabelDrawer implements BubbleLabel.Drawer {
    public final float width;
    public final float density;
    public final String text;
    public final Paint textPaint;
    public final String detail;
    public final Paint detailPaint;
    public final Paint shadowPaint;
    public final Paint fillPaint;
    public final PeopleMap peopleMap;

    public TwoLineLabelDrawer(float width, float density, String text, Paint textPaint, String detail, Paint detailPaint, Paint shadowPaint, Paint fillPaint, PeopleMap peopleMap) {
        this.width = width;
        this.density = density;
        this.text = text;
        this.textPaint = textPaint;
        this.detail = detail;
        this.detailPaint = detailPaint;
        this.shadowPaint = shadowPaint;
        this.fillPaint = fillPaint;
        this.peopleMap = peopleMap;
    }

    @Override
    public void draw(Canvas canvas, float x, float centerY) {
        // With density 2, the bar is 88 px tall, the icon's left edge sits 16 px right of x, and
        // the text starts at x + 68 px.
        float height = 44.0F * density;
        PeopleMap.drawBar(density, shadowPaint, fillPaint, canvas, x, centerY, width, height, 14.0F * density);
        float iconLeft = x + 8.0F * density;
        PeopleMap.drawTintedIcon(peopleMap, canvas, R.drawable.ic_pin, iconLeft, centerY, 16.0F * density, Palette.accent);
        float textLeft = iconLeft + 26.0F * density;
        canvas.drawText(text, textLeft, centerY - 3.0F * density, textPaint);
        // ascent is negative, so subtracting it moves the detail's baseline down by its ascent
        // height; this puts the top of the detail about 3 dp below the center, while the note's
        // baseline sits 3 dp above it.
        canvas.drawText(detail, textLeft, centerY + 3.0F * density - detailPaint.ascent(), detailPaint);
    }
}
