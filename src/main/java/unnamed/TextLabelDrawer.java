/*
 * Draws a pill-shaped label with its text, starting at x and vertically centred on centerY. The
 * shape comes from PeopleMap.drawBar, and the text is inset 10 dp from the left edge.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/** A pin's one-line note label: a white pill with the text, 10 dp of padding each side. */
public final class TextLabelDrawer implements BubbleLabel.Drawer {
    public final float width;
    public final float density;
    public final String text;
    public final Paint textPaint;
    public final Paint shadowPaint;
    public final Paint fillPaint;

    public TextLabelDrawer(float width, float density, String text, Paint textPaint, Paint shadowPaint, Paint fillPaint) {
        this.width = width;
        this.density = density;
        this.text = text;
        this.textPaint = textPaint;
        this.shadowPaint = shadowPaint;
        this.fillPaint = fillPaint;
    }

    @Override
    public void draw(Canvas canvas, float x, float centerY) {
        // The radius is half of a 28 dp height, so both ends are fully round. At density 2 the
        // pill is 56 px high with a 28 px radius.
        float height = 28.0F * density;
        PeopleMap.drawBar(density, shadowPaint, fillPaint, canvas, x, centerY, width, height, height / 2.0F);
        // Ascent is negative, so subtracting half of ascent plus descent centres the glyphs. With
        // ascent -20 and descent 6 the baseline falls at centerY + 7.
        canvas.drawText(text, x + 10.0F * density, centerY - (textPaint.ascent() + textPaint.descent()) / 2.0F, textPaint);
    }
}
